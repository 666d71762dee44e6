package runtimeperms;

import android.app.Activity;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import permlisteners.PermissionListener;

/**
 * The screen that asks for permissions and the listeners of its answers.
 */
public class PermissionHelper {
    public final Activity activity;
    public final Collection<PermissionListener> listeners = new CopyOnWriteArrayList<>();

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }
}
