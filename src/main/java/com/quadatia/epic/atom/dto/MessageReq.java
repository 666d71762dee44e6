package com.quadatia.epic.atom.dto;

/**
 * Asks the server for the messages of this device and app.
 */
public class MessageReq extends GeneralReq {

    public MessageReq(String deviceId, String appId) {
        super(deviceId, appId);
    }
}
