/*
 * File-backed settings store for the sort type and direction, kept in an UninstallerData record by
 * the FileStorage base. verifyData fills defaults for missing values. The setters pass values
 * through safe with the same defaults and then start an asynchronous write. Errors are logged as
 * warnings.
 */
package com.brameza.uninstaller.storage;

import android.util.Log;

import com.quadatia.andes.log.AndesLogger;
import com.brameza.uninstaller.dto.UninstallerSort;

import java.io.File;

import persist.FileStorage;
import text.Strings;

/**
 * Storage for the app settings.
 * @see persist.FileStorage
 */
public class UninstallerStorage extends FileStorage<UninstallerData> {
    private static final AndesLogger log =
        new AndesLogger(UninstallerStorage.class);

    /**
     * The default is timestamp in descending order, used both by verifyData and by the setters.
     */
    private static final UninstallerSort.Type DEFAULT_SORT_TYPE =
        UninstallerSort.Type.Timestamp;

    private static final UninstallerSort.Direction DEFAULT_SORT_DIRECTION =
        UninstallerSort.Direction.Descending;

    /* Overrides */

    @Override
    public void onError(Throwable cause) {
        // The cause's message is used as the format pattern with the cause as its argument, then
        // logged under the logger's tag.
        String message = Strings.format(cause.getMessage(), new Object[]{cause});
        Log.w(log.tag, log.formatMessage(message));
    }

    /* Constructor */

    public UninstallerStorage(File directory) {
        super(directory,
            "UninstallerStorage",
            UninstallerData.class);
    }

    public UninstallerSort.Direction sortDirection() {
        return this.data.sortDirection;
    }

    public void sortDirection(UninstallerSort.Direction value) {
        // The value goes through safe, with the default as fallback, before the asynchronous
        // write.
        this.data.sortDirection = safe(value, DEFAULT_SORT_DIRECTION);
        this.writeToDiskAsync();
    }

    public UninstallerSort.Type sortType() {
        return this.data.sortType;
    }

    public void sortType(UninstallerSort.Type value) {
        this.data.sortType = safe(value, DEFAULT_SORT_TYPE);
        this.writeToDiskAsync();
    }

    /**
     * Fills in the defaults for missing values.
     */
    @Override
    public void verifyData() {
        // A missing record is created first, so the field checks below cannot hit null.
        if (data == null) {
            data = new UninstallerData();
        }

        if (data.sortType == null) {
            data.sortType = DEFAULT_SORT_TYPE;
        }

        if (data.sortDirection == null) {
            data.sortDirection = DEFAULT_SORT_DIRECTION;
        }
    }
}
