/*
 * Thin wrappers over AppOpsManager calls that use the NoThrow variants. A refused op yields a mode
 * result instead of a SecurityException.
 */
package compat;

import android.app.AppOpsManager;
import android.content.Context;

/**
 * App op checks as AppUtils.checkAppPermission makes them.
 */
public class AppOpsHelper {

    /**
     * Notes the op on behalf of proxiedPackageName and returns an AppOpsManager mode constant.
     */
    public static int noteProxyOp(Context context, String op, String proxiedPackageName) {
        return context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, proxiedPackageName);
    }

    public static class Api29 {
        public static AppOpsManager getAppOpsManager(Context context) {
            return context.getSystemService(AppOpsManager.class);
        }

        /**
         * Only checks the mode and records no op usage, unlike noteProxyOp.
         */
        public static int checkOp(AppOpsManager appOpsManager, String op, int uid, String packageName) {
            return appOpsManager.checkOpNoThrow(op, uid, packageName);
        }

        public static String getOpPackageName(Context context) {
            return context.getOpPackageName();
        }
    }
}
