/*
 * Holds the request code that marks uninstall results in activity results.
 */
package constants;

public class Defaults {
    public static final int UNINSTALL_REQUEST_CODE = 2;
}
