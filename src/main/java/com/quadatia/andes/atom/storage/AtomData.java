package com.quadatia.andes.atom.storage;

import com.quadatia.epic.atom.dto.AnalyticsEventDonate;
import com.quadatia.epic.atom.dto.AnalyticsEventStart;
import com.quadatia.epic.atom.dto.AnalyticsEventTrack;

import java.util.List;
import java.util.Set;

/**
 * Fields stay null when absent from storage, until AtomStorage.verifyData fills defaults.
 */
public class AtomData {

    public Set<String> messageIds;

    public Long messageTs;

    public List<AnalyticsEventStart> starts;

    public List<AnalyticsEventTrack> tracks;

    public List<AnalyticsEventDonate> donates;

}
