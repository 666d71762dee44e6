/*
 * When run, shows a rate dialog with texts from the app's GenStrings. The positive button opens
 * this app's store page through the panel's activity. The negative button has no listener, so it
 * only dismisses the dialog.
 */
package support;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.quadatia.andes.resource.general.GenStrings;

import store.PackageUtils;

/**
 * The rate prompt: rating opens this app's store page, the other button closes it.
 */
public class DelayedPrompt implements Runnable {
    public final SupportPanel panel;

    public DelayedPrompt(SupportPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // The strings come from the panel's application, which SupportPanel obtains through
        // Apps.of.
        GenStrings strings = panel.app.stringGen;
        new AlertDialog.Builder(panel.activity)
                .setTitle(strings.rateTitle)
                .setMessage(strings.rateMessage)
                .setPositiveButton(strings.ratePositive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PackageUtils.openSelfStore(panel.activity);
                    }
                })
                .setNegativeButton(strings.rateNegative, null)
                .show();
    }
}
