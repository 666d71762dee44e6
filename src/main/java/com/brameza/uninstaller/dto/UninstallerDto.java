/*
 * Mutable holder of one app's package name, display name, version name, icon, timestamp and size.
 * The no-argument constructor leaves every field null, and the boxed Long fields may hold null.
 */
package com.brameza.uninstaller.dto;

import android.graphics.drawable.Drawable;

/**
 * Represents a single uninstaller item info.
 */
public class UninstallerDto {
    /* Properties */
    public String packageName;
    public String name;
    public String versionName;
    public Drawable icon;
    public Long timestamp;
    public Long size;

    public UninstallerDto() {

    }

    public UninstallerDto(
        String packageName,
        String name,
        String versionName,
        Drawable icon,
        Long timestamp,
        Long size) {
        this.packageName = packageName;
        this.name = name;
        this.versionName = versionName;
        this.icon = icon;
        this.timestamp = timestamp;
        this.size = size;
    }
}
