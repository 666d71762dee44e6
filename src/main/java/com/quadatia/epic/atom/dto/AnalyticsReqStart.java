/*
 * Wraps start events into a single request object that holds the caller's collection.
 */
package com.quadatia.epic.atom.dto;

import java.util.Collection;

public class AnalyticsReqStart {

    public Collection<AnalyticsEventStart> events;

    public AnalyticsReqStart(Collection<AnalyticsEventStart> events) {
        this.events = events;
    }
}
