package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

/**
 * Format and join helpers.
 */
public class Strings {
    public static final Charset charset = StandardCharsets.UTF_8;

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }

    public static String join(Collection<String> parts) {
        return String.join(",", parts);
    }
}
