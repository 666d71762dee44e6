/*
 * Base activity that keeps per-screen state in an ActivityDelegateState. onCreate fills that state
 * and sets up the content view and toolbar, and the later callbacks read the fields set there, so
 * onCreate must run first. onStart logs an event and, when checkPermissions is set and some app
 * permission is missing, asks for the app's permissions, first showing a rationale dialog if
 * needed. Results from other activities go to every registered ResultListener. Permission results
 * with request code 1 notify every PermissionListener, and both kinds of up navigation act as
 * back.
 */
package ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quadatia.andes.resource.general.GenStrings;

import activitystate.ActivityDelegateState;
import callbacks.ResultCallbacks;
import listeners.ResultListener;
import navigation.NavigationDelegate;
import permlisteners.PermissionListener;
import runtimeperms.PermissionHelper;
import text.Strings;
import util.Apps;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity implements NavigationDelegate {

    /**
     * Shared with subclasses. Its app, resultCallbacks and permissionHelper stay unset until
     * onCreate runs.
     */
    public final ActivityDelegateState delegate;
    /**
     * Id of the Toolbar looked up in onCreate. It must exist in the contentView layout.
     */
    public final int toolbarId;

    public BaseActivity(
            int contentView,
            int toolbarId,
            boolean showHomeAsUp,
            boolean setTitle,
            boolean checkPermissions
    ) {
        // This activity is passed as both activity and host, and onCreate casts host back to
        // BaseActivity to reach toolbarId.
        delegate      = new ActivityDelegateState(this, this, contentView, showHomeAsUp, setTitle, checkPermissions);
        this.toolbarId = toolbarId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityDelegateState state = delegate;
        // Created anew on each onCreate, so a recreated activity gets fresh callbacks and a fresh
        // helper.
        state.app = Apps.of(state.activity);
        state.resultCallbacks = new ResultCallbacks();
        state.permissionHelper = new PermissionHelper(state.activity);
        // Must come before findViewById below, or the toolbar lookup finds no view.
        state.activity.setContentView(state.contentView);
        boolean showHomeAsUp = state.showHomeAsUp;
        boolean setTitle = state.setTitle;
        BaseActivity host = (BaseActivity) state.host;
        Toolbar toolbar = host.findViewById(host.toolbarId);
        host.getDelegate().setSupportActionBar(toolbar);
        // May be null when no action bar is installed, hence the check.
        ActionBar titleBar = host.getSupportActionBar();
        if (titleBar != null) {
            titleBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
            titleBar.setHomeButtonEnabled(showHomeAsUp);
            titleBar.setDisplayShowTitleEnabled(setTitle);
            // The home icon is always hidden. The up arrow shows only when showHomeAsUp is set.
            titleBar.setDisplayShowHomeEnabled(false);
        }
    }

    @Override
    public boolean onNavigateUp() {
        // Up navigation behaves like back instead of opening a parent activity.
        delegate.activity.onBackPressed();
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls then return the newest intent instead of the launch intent.
        delegate.activity.setIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityDelegateState state = delegate;
        // With a tag of Main, the event logged is "Main.onStart".
        state.app.atom.reporter.logEvent(Strings.format("%s.%s", state.tag, "onStart"));
        if (state.checkPermissions) {
            String[] permissions = state.app.permissions;
            PermissionHelper helper = state.permissionHelper;
            // Starts true and is ANDed per permission, so an empty list counts as all granted and
            // nothing is requested.
            boolean allGranted = true;
            for (String permission : permissions) {
                allGranted &= ContextCompat.checkSelfPermission(helper.activity, permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (!allGranted) {
                boolean showRationale = false;
                for (String permission : permissions) {
                    Activity activity = state.permissionHelper.activity;
                    // Below API 23 this adds false, so no rationale is shown. The OR means one
                    // permission needing a rationale is enough.
                    showRationale |= Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            ? activity.shouldShowRequestPermissionRationale(permission) : false;
                }
                // The dialog only informs: its OK button has no listener, and the request below is
                // made at once without waiting for it.
                if (showRationale) {
                    Context context = state.activity;
                    GenStrings strings = state.app.stringGen;
                    String title = strings.permissionTitle;
                    String message = strings.permissionRationale;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    builder.setPositiveButton(strings.ok, null);
                    builder.show();
                }
                // Request code 1 is handled in onRequestPermissionsResult.
                if (permissions.length > 0) {
                    // Requests the whole list, including permissions already granted. The result
                    // arrives in onRequestPermissionsResult with code 1.
                    ActivityCompat.requestPermissions(state.permissionHelper.activity, permissions, 1);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every listener gets every result and must check requestCode itself.
        for (ResultListener listener : delegate.resultCallbacks.listeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionHelper helper = delegate.permissionHelper;
        // Only the request made in onStart is handled. Other codes are ignored here.
        if (requestCode == 1) {
            ArrayList<String> granted = new ArrayList<>();
            ArrayList<String> denied = new ArrayList<>();
            // Assumes grantResults matches permissions index by index. Each permission lands in
            // exactly one of the two lists.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permission);
            }
            String[] grantedArray = granted.toArray(new String[0]);
            String[] deniedArray = denied.toArray(new String[0]);
            for (PermissionListener listener : helper.listeners) {
                // Each listener is called once per code-1 result, with no arguments.
                listener.onPermissionsResult();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.activity.getIntent();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up button also goes back, matching onNavigateUp.
        delegate.activity.onBackPressed();
        return true;
    }

}
