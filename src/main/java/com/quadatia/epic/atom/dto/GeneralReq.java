/*
 * Request body made of a device id and an app id. toString uses the runtime class name, so a
 * subclass prints its own name.
 */
package com.quadatia.epic.atom.dto;

public class GeneralReq {

    public String deviceId;

    public String appId;

    public GeneralReq(){}

    public GeneralReq(String deviceId, String appId) {
        this.deviceId     = deviceId;
        this.appId        = appId;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName()
            +      "{ deviceId: "       + deviceId
            +       ", appId: "         + appId + " }"
           ;
    }
}
