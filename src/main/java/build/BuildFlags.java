/*
 * Two compile-time boolean switches, both set to true.
 */
package build;

public class BuildFlags {
    public static final boolean OPTIONAL_ENABLED = true;
    public static final boolean EXTRA_ENABLED = true;
}
