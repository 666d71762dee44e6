/*
 * Persists atom state through FileStorage under the name AtomStorage: handled message ids, the
 * last message-check time and three queues of analytics events. Each mutator changes the in-memory
 * AtomData and then calls writeToDiskAsync, so callers never save by hand. verifyData replaces
 * null fields with empty defaults, which the getters rely on.
 */
package com.quadatia.andes.atom.storage;

import android.util.Log;

import com.quadatia.andes.log.AndesLogger;
import com.quadatia.epic.atom.dto.AnalyticsEventDonate;
import com.quadatia.epic.atom.dto.AnalyticsEventStart;
import com.quadatia.epic.atom.dto.AnalyticsEventTrack;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

import persist.FileStorage;

/**
 * Done message ids, the last message check and the analytics events waiting to be sent.
 */
public class AtomStorage extends FileStorage<AtomData> {

    private static final AndesLogger log = new AndesLogger(AtomStorage.class);

    public AtomStorage(File directory) {
        super(directory, "AtomStorage", AtomData.class);
    }

    @Override
    public void onError(Throwable e) {
        // Storage failures are logged as warnings with the throwable attached and are not
        // rethrown.
        Log.w(log.tag, log.formatMessage(log.formatThrowable(e)), e);
    }

    @Override
    public void verifyData() {
        // Data read from storage can lack any field, so each null is filled on its own and values
        // that were read are kept.
        if (data == null) data = new AtomData();
        // A LinkedHashSet keeps ids in insertion order and ignores duplicates.
        if (data.messageIds == null) data.messageIds = new LinkedHashSet<>();
        if (data.messageTs == null) data.messageTs = 0L;
        if (data.starts == null) data.starts = new ArrayList<>();
        if (data.tracks == null) data.tracks = new ArrayList<>();
        if (data.donates == null) data.donates = new ArrayList<>();
    }

    /**
     * The live set is returned with no setter beside it, so adding an id here is saved only by a
     * later writeToDiskAsync call.
     */
    public Collection<String> messageIds() { return data.messageIds; }

    /**
     * Unboxes the stored Long, which verifyData defaults to 0.
     */
    public long messageTs() { return data.messageTs; }
    public void messageTs(Long ts) { data.messageTs = ts; writeToDiskAsync(); }

    public Collection<AnalyticsEventStart> starts() { return data.starts; }
    /**
     * Clearing is written at once, so a sent queue won't come back after a restart.
     */
    public void startsClear() { data.starts.clear(); writeToDiskAsync(); }
    public void add(AnalyticsEventStart event) { data.starts.add(event); writeToDiskAsync(); }

    public Collection<AnalyticsEventTrack> tracks() { return data.tracks; }
    public void tracksClear() { data.tracks.clear(); writeToDiskAsync(); }
    public void add(AnalyticsEventTrack event) { data.tracks.add(event); writeToDiskAsync(); }

    public Collection<AnalyticsEventDonate> donates() { return data.donates; }
    public void donatesClear() { data.donates.clear(); writeToDiskAsync(); }
    public void add(AnalyticsEventDonate event) { data.donates.add(event); writeToDiskAsync(); }
}
