/*
 * Keeps one CyboData record in the given directory through FileStorage, under the name
 * "CyboStorage", and exposes typed getters and setters for each of its fields. Every setter and
 * increment first changes the in-memory record and then calls writeToDiskAsync, so each change is
 * followed by a write request. verifyData replaces null fields with defaults, which is what lets
 * the long-returning getters unbox the Long fields; on a record that still has a null field,
 * unboxing throws NullPointerException.
 */
package com.quadatia.andes.storage;

import android.util.Log;

import com.quadatia.andes.log.AndesLogger;

import java.io.File;

import persist.FileStorage;

public class CyboStorage extends FileStorage<CyboData> {

    private static final String DEFAULT_DEVICE_ID = "";

    private static final long DEFAULT_DONATED_TS = 0L;

    private static final long DEFAULT_RUN_COUNT = 0L;

    private static final long DEFAULT_ACTIVITY = 0L;

    private static final AndesLogger log = new AndesLogger(CyboStorage.class);

    @Override
    public void onError(Throwable e) {
        String message  = log.formatThrowable(e);

        Log.w(log.tag, log.formatMessage(message), e);
    }

    // Fills in defaults for any values missing from the stored data.
    @Override
    public void verifyData() {
        // One timestamp is taken for the whole pass, so a fresh record gets the same value for
        // both its install time and its rating time.
        long ts =      System.currentTimeMillis();

             // A missing record becomes an empty one, so every field below starts null and
             // receives its default.
             if (data == null) data =      new CyboData();
        CyboData d = this.data;

             if (d.deviceId == null) d.deviceId = DEFAULT_DEVICE_ID;

             if (d.installedTs == null) d.installedTs = ts;
             if (d.ratingTs == null) d.ratingTs = ts;
             if (d.donatedTs == null) d.donatedTs = DEFAULT_DONATED_TS;

             if (d.runCount == null) d.runCount = (DEFAULT_RUN_COUNT);
             if (d.    activity == null) d.    activity = (DEFAULT_ACTIVITY);
    }

    /**
     * The name "CyboStorage" and the CyboData class are passed to FileStorage together with the
     * directory the record lives in.
     */
    public CyboStorage(File directory) {
        super(directory, "CyboStorage", CyboData.class);
    }

    public long     activity()  { return data.activity; }
    /**
     * The ++ unboxes the Long, adds one and reboxes it: for example, 4 becomes 5, a write is
     * scheduled and 5 is returned.
     */
    public long activityInc()  { data.activity++; writeToDiskAsync(); return activity(); }

    public String deviceId ()  { return data.deviceId ; }
    public void   deviceId (String  id) { data.deviceId  = id; writeToDiskAsync(); }

    public long donatedTs  ()  { return data.donatedTs; }
    public void donatedTs  (long ts) { data.donatedTs = ts; writeToDiskAsync(); }

    public long installedTs()  { return data.installedTs; }
    public void installedTs(long ts) { data.installedTs = ts; writeToDiskAsync(); }

    public long  ratingTs  ()  { return data.ratingTs; }
    public void  ratingTs  (long ts) { data.ratingTs = ts; writeToDiskAsync(); }

    public long   runCount ()  { return data.runCount; }
    public long   runCountInc()  { data.runCount++; writeToDiskAsync(); return runCount(); }

}
