package activitystate;

import android.app.Activity;

import com.quadatia.andes.app.AndesApplication;

import callbacks.ResultCallbacks;
import runtimeperms.PermissionHelper;

/**
 * Per-screen state of BaseActivity. The constructor keeps the options; app, resultCallbacks and
 * permissionHelper are filled in BaseActivity.onCreate.
 */
public class ActivityDelegateState {
    public final Activity activity;
    public final Object host;
    public final int contentView;
    public final boolean showHomeAsUp;
    public final boolean setTitle;
    public final boolean checkPermissions;
    /* The screen's name, as analytics reports it. */
    public final String tag;
    public AndesApplication app;
    public ResultCallbacks resultCallbacks;
    public PermissionHelper permissionHelper;

    public ActivityDelegateState(Activity activity, Object host, int contentView, boolean showHomeAsUp, boolean setTitle, boolean checkPermissions) {
        this.activity = activity;
        this.host = host;
        this.contentView = contentView;
        this.showHomeAsUp = showHomeAsUp;
        this.setTitle = setTitle;
        this.checkPermissions = checkPermissions;
        this.tag = activity.getClass().getSimpleName();
    }
}
