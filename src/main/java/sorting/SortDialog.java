/*
 * Holds a sort dialog's comparator and its title and content layout ids. It also builds maps from
 * each sort type and direction value to the id of the view that selects it, taken from the option
 * lists.
 */
package sorting;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A sort dialog's parts: its comparator, its layouts and the button id of each type and direction.
 */
public class SortDialog<T, Type, Direction> {
    public final SortComparator comparator;
    /**
     * A LinkedHashMap keeps insertion order, so iterating it follows the option lists.
     */
    public final Map<Type, Integer> typeButtons = new LinkedHashMap<>();
    public final Map<Direction, Integer> directionButtons = new LinkedHashMap<>();
    public final int titleLayout;
    public final int contentLayout;

    public SortDialog(SortComparator comparator, List<SortOption<Type>> typeOptions, List<SortOption<Direction>> directionOptions, int titleLayout, int contentLayout) {
        this.comparator = comparator;
        // If two options share a value, the later view id replaces the earlier one, but the entry
        // keeps its first position.
        for (SortOption<Type> option : typeOptions) {
            typeButtons.put(option.value, option.viewId);
        }
        for (SortOption<Direction> option : directionOptions) {
            directionButtons.put(option.value, option.viewId);
        }
        this.titleLayout = titleLayout;
        this.contentLayout = contentLayout;
    }
}
