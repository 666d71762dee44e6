/*
 * Called when a permission request's answers arrive; it receives no arguments.
 */
package permlisteners;

public interface PermissionListener {
    void onPermissionsResult();
}
