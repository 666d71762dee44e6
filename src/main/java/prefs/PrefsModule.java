/*
 * Turns the installed packages into UninstallerDto items sorted by the stored sort type and
 * direction. It also reports the result of uninstall requests as an event. getItems uses the sort
 * dialog's comparator, which is shared, and loads the sort values into it from storage before each
 * sort.
 */
package prefs;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.brameza.uninstaller.app.UninstallerApplication;
import com.brameza.uninstaller.dto.UninstallerDto;
import com.quadatia.andes.log.AndesLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import constants.Defaults;
import listeners.ResultListener;
import sorting.SortComparator;

/**
 * The installed packages as list items, and the uninstall result.
 */
public class PrefsModule implements ResultListener {
    public final UninstallerApplication application;
    public final PackageManager packageManager;
    public final AndesLogger log = new AndesLogger(PrefsModule.class);

    public PrefsModule(UninstallerApplication application) {
        this.application = application;
        this.packageManager = application.getPackageManager();
    }

    /**
     * A new list of every installed package, sorted by the stored sort.
     */
    public List<UninstallerDto> getItems() {
        // Each call builds a new list, so callers never share one.
        List<UninstallerDto> items = new ArrayList<>();
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            // The label and icon are loaded through the package manager. The size is the length of
            // the file at sourceDir, and 0 when sourceDir is null; File.length also gives 0 for a
            // file that does not exist.
            items.add(new UninstallerDto(info.packageName, app.loadLabel(packageManager).toString(), info.versionName,
                    app.loadIcon(packageManager), info.lastUpdateTime, app.sourceDir == null ? 0L : new File(app.sourceDir).length()));
        }
        // The comparator belongs to the sort dialog and is shared. Its type and direction are
        // overwritten from storage here, so the last stored choice always sets the order.
        SortComparator comparator = application.sortDialog.comparator;
        comparator.sortType = application.storage.sortType();
        comparator.sortDirection = application.storage.sortDirection();
        // Collections.sort is stable, so packages that compare equal keep the order the package
        // manager gave.
        Collections.sort(items, comparator);
        return items;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code are ignored. The result code is logged with %s.
        if (requestCode == Defaults.UNINSTALL_REQUEST_CODE) {
            application.atom.reporter.logEvent("uninstall.result: %s", resultCode);
        }
    }
}
