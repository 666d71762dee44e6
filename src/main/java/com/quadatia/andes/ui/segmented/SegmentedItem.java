package com.quadatia.andes.ui.segmented;

/**
 * One segment: the text shown and the value posted when it is clicked.
 */
public class SegmentedItem<E> {
    public final String name;
    public final E value;

    public SegmentedItem(String name, E value) {
        this.name = name;
        this.value = value;
    }
}
