/*
 * Shows a server message as an alert whose one positive button runs the stored task, then limits
 * how many lines the title and message views may show. The fields are kept exactly as passed, and
 * each call to show builds and shows a new dialog from them.
 */
package dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import task.Task;

/**
 * A server message: title, text and one button that runs the task.
 */
public class MessageDialog {
    public final Activity activity;
    public final String title;
    public final String text;
    public final String button;
    public final Task task;

    public MessageDialog(Activity activity, String title, String text, String button, Task task) {
        this.activity = activity;
        this.title = title;
        this.text = text;
        this.button = button;
        this.task = task;
    }

    /**
     * Shows the dialog with the title cut to titleLines lines and the text to textLines.
     */
    public AlertDialog show(int titleLines, int textLines) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button also dismisses the dialog, as AlertDialog does by
                        // default, after the task runs.
                        task.run();
                    }
                })
                .show();
        // The lookups come after show, because the dialog's views are only made once it is shown;
        // either view may be absent, so each line limit is set only when its view is found.
        TextView titleView = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        TextView textView = dialog.findViewById(android.R.id.message);
        if (titleView != null) titleView.setMaxLines(titleLines);
        if (textView != null) textView.setMaxLines(textLines);
        return dialog;
    }
}
