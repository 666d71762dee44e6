package sorting;

import java.util.Comparator;

/**
 * Compares by the sort type and direction set on it.
 */
public abstract class SortComparator implements Comparator<Object> {
    public Object sortType;
    public Object sortDirection;
}
