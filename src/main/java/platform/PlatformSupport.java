/*
 * Looks up Throwable.addSuppressed by reflection once, when Reflection is first used, keeping null
 * when the lookup fails.
 */
package platform;

import java.lang.reflect.Method;

public class PlatformSupport {
    public static class Reflection {
        /* Throwable.addSuppressed, or null where the platform lacks it. */
        public static final Method addSuppressedMethod = find();

        /**
         * Any throwable from getMethod gives null.
         */
        private static Method find() {
            try {
                return Throwable.class.getMethod("addSuppressed", Throwable.class);
            } catch (Throwable e) {
                return null;
            }
        }
    }
}
