package navigation;

/**
 * A screen whose Up navigation acts as Back.
 */
public interface NavigationDelegate {
    boolean onSupportNavigateUp();
}
