/*
 * Application subclass that passes the configured entry list and settings to its base class. Once
 * created, it builds the app-wide modules, the settings storage and the sort dialog. The public
 * fields are null until onCreate has run.
 */
package com.brameza.uninstaller.app;

import com.quadatia.andes.app.AndesApplication;
import com.brameza.uninstaller.storage.UninstallerStorage;

import arrays.ArrayJoiner;
import build.BuildFlags;
import config.AppConfig;
import modules.AppModule;
import prefs.PrefsModule;
import app.sort.SortOptionsDialog;

public class UninstallerApplication extends AndesApplication {
    public PrefsModule prefsModule;
    public AppModule appModule;
    public UninstallerStorage storage;
    public SortOptionsDialog sortDialog;

    public UninstallerApplication() {
        super(entries(), AppConfig.SETTINGS);
    }

    /* Base entries, extended by the ones of the enabled build flags. */
    private static String[] entries() {
        // The order is base entries, then optional entries, then extra entries, each added only
        // when its build flag is on.
        String[] entries = AppConfig.BASE_ENTRIES;
        if (BuildFlags.OPTIONAL_ENABLED) {
            entries = ArrayJoiner.concat(entries, AppConfig.OPTIONAL_ENTRIES);
        }
        return BuildFlags.EXTRA_ENABLED ? ArrayJoiner.concat(entries, AppConfig.EXTRA_ENTRIES) : entries;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        this.appModule = new AppModule(this);
        // getFilesDir needs the attached base context, which the constructor does not yet have.
        this.storage = new UninstallerStorage(this.getFilesDir());
        this.sortDialog = new SortOptionsDialog(this);
        this.prefsModule = new PrefsModule(this);
    }
}
