/*
 * Wraps track events as one request object, keeping the given collection by reference.
 */
package com.quadatia.epic.atom.dto;

import java.util.Collection;

public class AnalyticsReqTrack {

    public Collection<AnalyticsEventTrack> events;

    public AnalyticsReqTrack(Collection<AnalyticsEventTrack> events) {
        this.events = events;
    }
}
