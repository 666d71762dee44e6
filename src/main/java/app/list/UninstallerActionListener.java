/*
 * Carries out the entry picked in a row's action dialog for the current item's package: uninstall,
 * launch, open the system app-details screen, open the store page, or share a store link. The
 * activity, app and item fields must all be set before a choice arrives. The row click handler
 * sets them each time it builds the menu.
 */
package app.list;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import app.util.CommonUtils;
import com.quadatia.andes.log.AndesLogger;
import com.brameza.uninstaller.app.UninstallerApplication;
import com.brameza.uninstaller.dto.UninstallerDto;
import constants.Defaults;
import prefs.PrefsModule;
import store.PackageUtils;
import text.Strings;

public class UninstallerActionListener implements DialogInterface.OnClickListener {
    public Activity activity;
    public UninstallerApplication app;
    public UninstallerDto item;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String packageName = item.packageName;
        switch (which) {
            case 0:
                // Asks the system to uninstall the package. EXTRA_RETURN_RESULT makes the outcome
                // come back to the activity under the uninstall request code.
                this.activity.startActivityForResult(new Intent(Intent.ACTION_UNINSTALL_PACKAGE,
                        Uri.parse(Strings.format("package:%s", packageName))).putExtra(Intent.EXTRA_RETURN_RESULT, true),
                        Defaults.UNINSTALL_REQUEST_CODE);
                break;
            case 1:
                Intent launchIntent = this.app.prefsModule.packageManager.getLaunchIntentForPackage(packageName);
                // A package with no launcher entry gives null, and this choice then does nothing.
                if (launchIntent != null) {
                    this.activity.startActivity(launchIntent);
                }
                break;
            case 2:
                Uri uri = Uri.parse(Strings.format("package:%s", packageName));
                // NEW_TASK together with CLEAR_TASK opens the settings screen in a fresh task
                // rather than on top of this one.
                this.activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                break;
            case 3:
                PackageUtils.openStorePage(this.activity, packageName);
                break;
            case 4:
                PrefsModule prefsModule = this.app.prefsModule;
                Activity activity = this.activity;
                Object[] args = new Object[2];
                args[0] = prefsModule.application.appModule.shareTitle;
                ApplicationInfo applicationInfo;
                try {
                    // A lookup failure, such as a package that is no longer installed, is logged
                    // as a warning. It leaves the label empty, so the share still goes ahead.
                    applicationInfo = prefsModule.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                } catch (Throwable e) {
                    AndesLogger log = prefsModule.log;
                    String s = log.formatThrowable(e);
                    Log.w(log.tag, log.formatMessage(s), e);
                    applicationInfo = null;
                }
                args[1] = applicationInfo != null ? applicationInfo.loadLabel(prefsModule.packageManager).toString() : "";
                // The subject reads "<share title> - <app label>". With no label it ends in " - ".
                String subject = String.format("%s - %s", args);
                String storeUrl = PackageUtils.getStoreUrl(packageName);
                // The store URL for the package is the shared text, sent with the share label and
                // the subject above.
                CommonUtils.shareText(activity, prefsModule.application.appModule.share, subject, storeUrl);
                break;
        }
    }
}
