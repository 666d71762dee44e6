/*
 * Holds the shared java.util.logging logger named bytestream; it cannot be instantiated.
 */
package bytestream;

import java.util.logging.Logger;

public final class Loggers {
    public static final Logger LOGGER = Logger.getLogger("bytestream");

    private Loggers() {
    }
}
