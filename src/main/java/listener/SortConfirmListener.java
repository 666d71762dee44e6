/*
 * When OK is pressed, finds the checked radio button in the dialog's view for the sort types and
 * then for the directions. It stores the matching values in the dialog's storage and then runs the
 * callback.
 */
package listener;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;

import com.brameza.uninstaller.dto.UninstallerSort;

import java.util.Map;

import app.sort.SortOptionsDialog;
import callback.SortCallback;

/**
 * OK of the sort dialog: stores the checked type and direction, then calls back.
 */
public class SortConfirmListener implements DialogInterface.OnClickListener {
    public final SortOptionsDialog dialog;
    public final View view;
    public final SortCallback callback;

    public SortConfirmListener(SortOptionsDialog dialog, View view, SortCallback callback) {
        this.dialog = dialog;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Each entry maps a sort value to a radio button id, and each id must resolve to a
        // RadioButton in view. When none is checked, nothing is stored and the old value stays;
        // when several are, the last in map order wins.
        for (Map.Entry<UninstallerSort.Type, Integer> entry : dialog.typeButtons.entrySet()) {
            if (((RadioButton) view.findViewById(entry.getValue())).isChecked()) {
                dialog.storage.sortType(entry.getKey());
            }
        }
        for (Map.Entry<UninstallerSort.Direction, Integer> entry : dialog.directionButtons.entrySet()) {
            if (((RadioButton) view.findViewById(entry.getValue())).isChecked()) {
                dialog.storage.sortDirection(entry.getKey());
            }
        }
        // Runs only after both loops, so the callback sees the newly stored type and direction.
        callback.run();
    }
}
