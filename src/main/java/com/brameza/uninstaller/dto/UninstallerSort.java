/*
 * Enums for a sort direction and for sorting by name, size or timestamp.
 */
package com.brameza.uninstaller.dto;

public class UninstallerSort {
    public enum Direction {
        Ascending,
        Descending,
    }

    public enum Type {
        Name,
        Size,
        Timestamp,
    }
}
