package sorting;

/**
 * A sort value and the id of the view that selects it.
 */
public class SortOption<V> {
    public final V value;
    public final int viewId;

    public SortOption(V value, int viewId) {
        this.value = value;
        this.viewId = viewId;
    }
}
