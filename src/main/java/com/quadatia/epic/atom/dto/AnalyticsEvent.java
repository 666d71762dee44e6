package com.quadatia.epic.atom.dto;

/**
 * Base of the analytics events: when, on which device and for which app.
 */
public class AnalyticsEvent {

    public Long timestamp;

    public String deviceId;

    public String appId;

    public AnalyticsEvent() {}

    public AnalyticsEvent(Long timestamp, String deviceId, String appId) {
        this.timestamp = timestamp;
        this.deviceId = deviceId;
        this.appId = appId;
    }
}
