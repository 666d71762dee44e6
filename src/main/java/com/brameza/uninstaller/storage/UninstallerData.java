/*
 * Settings record holding the chosen sort direction and sort type; both start null.
 */
package com.brameza.uninstaller.storage;

import com.brameza.uninstaller.dto.UninstallerSort;

public class UninstallerData {
    public UninstallerSort.Direction sortDirection;
    public UninstallerSort.Type sortType;

    public UninstallerData() {

    }
}
