/*
 * Records a single named user action as an analytics event, with the shared timestamp, deviceId
 * and appId stored by AnalyticsEvent. toString quotes each value in the same format as the other
 * event types.
 */
package com.quadatia.epic.atom.dto;

public class AnalyticsEventTrack extends AnalyticsEvent {

    public String action;

    public AnalyticsEventTrack(){};

    public AnalyticsEventTrack(Long timestamp, String deviceId, String appId, String action) {
        super(timestamp, deviceId, appId);

        this.action = action;
    }

    @Override
    public String toString() {
        return AnalyticsEventTrack.class.getSimpleName()
                +      "{ "
                +              "timestamp: \""     + timestamp
                +       "\", deviceId: \""         + deviceId
                +       "\", appId: \""            + appId
                +       "\", action: \""           + action

                +       "\" }";
    }
}
