/*
 * Thin wrappers over String.format and a comma join.
 */
package text;

import java.util.Collection;

/**
 * Format and join helpers.
 */
public class Strings {
    public static String format(String format, Object... args) {
        return String.format(format, args);
    }

    public static String join(Collection<String> parts) {
        // Joins with no spaces: ["a", "b"] gives "a,b".
        return String.join(",", parts);
    }
}
