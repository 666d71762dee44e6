/*
 * Wraps a collection of donate events in one request object, holding the given collection.
 */
package com.quadatia.epic.atom.dto;

import java.util.Collection;

public class AnalyticsReqDonate {

    public Collection<AnalyticsEventDonate> events;

    public AnalyticsReqDonate(Collection<AnalyticsEventDonate> events) {
        this.events = events;
    }
}
