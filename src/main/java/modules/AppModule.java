/*
 * Reads the app's share, mail and row action labels from string resources when it is built from
 * the application.
 */
package modules;

import com.brameza.uninstaller.R;
import com.brameza.uninstaller.app.UninstallerApplication;

/**
 * The app's own labels: share texts, the mail subject and the row actions.
 */
public class AppModule {
    public final String shareTitle, shareSubject, mailSubject, share, uninstall, open, settings, store;

    /**
     * Each label is read once here and kept in a final field, so the instance never reloads its
     * strings.
     */
    public AppModule(UninstallerApplication app) {
        shareTitle = app.getString(R.string.shareTitle);
        shareSubject = app.getString(R.string.shareSubject);
        mailSubject = app.getString(R.string.mailSubject);
        share = app.getString(R.string.share);
        uninstall = app.getString(R.string.uninstall);
        open = app.getString(R.string.open);
        settings = app.getString(R.string.settings);
        store = app.getString(R.string.store);
    }
}
