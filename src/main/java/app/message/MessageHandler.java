/*
 * Holds what message checks share: the API client, the app, persistent storage of handled message
 * ids, and this device's id, short package name and installed version. All of these are read once,
 * at construction. markMessageDone is the one place where a message becomes handled.
 */
package app.message;

import android.content.pm.PackageInfo;

import app.api.AtomClient;
import app.util.AppUtils;
import com.quadatia.andes.app.AndesApplication;
import com.quadatia.andes.atom.storage.AtomStorage;
import com.quadatia.andes.log.AndesLogger;
import com.quadatia.epic.atom.dto.AtomMessage;
import versioning.VersionInfo;

public class MessageHandler {
    public static final AndesLogger LOG = new AndesLogger(MessageHandler.class);
    public final AtomClient api;
    public final AndesApplication app;
    public final String deviceId;
    public final String packageName;
    public final VersionInfo version;
    public final AtomStorage storage;

    public MessageHandler(AndesApplication app, AtomStorage storage, AtomClient api) {
        this.app = app;
        this.storage = storage;
        this.api = api;
        deviceId = app.storageGen.deviceId();
        // Strips the fixed prefix before sending the name; "com.brameza.uninstaller" becomes
        // "uninstaller".
        packageName = app.getPackageName().replaceAll("com\\.brameza\\.", "");
        PackageInfo info = AppUtils.getInstalledPackageInfo(app, app.getPackageName());
        // Unlike the other call sites, the result is used without a null check, since it looks up
        // the running app's own package.
        version = new VersionInfo<>(info.versionCode, info.versionName);
    }

    public final void markMessageDone(AtomMessage message) {
        // The id is added in memory before the asynchronous write, so it counts as handled at once
        // for the next check.
        storage.messageIds().add(message.id);
        storage.writeToDiskAsync();
        app.atom.reporter.logEvent("message.done: %s", message.id);
    }
}
