/*
 * Runs when the user accepts an install prompt. It first records the message as handled so later
 * checks skip it, then opens the store page for the package named in the message.
 */
package app.message;

import android.app.Activity;

import com.quadatia.epic.atom.dto.AtomMessage;
import store.PackageUtils;
import task.Task;

public class InstallPromptCallback implements Task {
    public final MessageHandler manager;
    public final AtomMessage message;
    public final Activity activity;

    public InstallPromptCallback(MessageHandler manager, AtomMessage message, Activity activity) {
        this.manager = manager;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void run() {
        manager.markMessageDone(message);
        PackageUtils.openStorePage(activity, message.packageName);
    }
}
