/*
 * Dialog action for a newer-version message: it opens this app's own store page. The handler
 * passed in is not kept, so the message is not marked handled here.
 */
package app.message;

import android.app.Activity;

import store.PackageUtils;
import task.Task;

public class UpdatePromptCallback implements Task {
    public final Activity activity;

    public UpdatePromptCallback(MessageHandler manager, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PackageUtils.openSelfStore(activity);
    }
}
