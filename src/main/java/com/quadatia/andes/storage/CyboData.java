/*
 * Nullable per-device fields that CyboStorage loads, fills with defaults and persists.
 */
package com.quadatia.andes.storage;

public class CyboData {

    public String deviceId;

    public Long installedTs;

    public Long ratingTs;

    public Long donatedTs;

    public Long runCount;

    public Long activity;

}
