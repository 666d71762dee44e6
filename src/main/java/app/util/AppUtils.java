/*
 * Static, stateless helpers: an installed-package lookup, a permission check that also consults
 * the permission's app op, a cursor column lookup with a quoted-name fallback, and small list,
 * range and integer utilities. Each method works only from its arguments and, for the Android
 * ones, the given Context.
 */
package app.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Binder;
import android.os.Build;

import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import compat.AppOpsHelper;
import ranges.NumberRange;
import ranges.StepRange;

public class AppUtils {
    /**
     * Always builds a StepRange with step -1, whatever first and last are.
     */
    public static final StepRange intRange(int first, int last) {
        return new StepRange(first, last, -1);
    }
    public static PackageInfo getInstalledPackageInfo(Context context, String packageToFind)
    {
        // Scans all installed packages in order, with flag 0 requesting no extra details. The
        // reference test lets a null name match a package whose name is null.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);

        for (PackageInfo packageInfo : packageInfos) {
            if (packageInfo.packageName == packageToFind || (packageInfo.packageName != null && packageInfo.packageName.equals(packageToFind))) {
                return packageInfo;
            }
        }
        return null;
    }

    /* Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied. */
    public static int checkAppPermission(Context context, String permission) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // The plain permission check for this process's pid and uid comes first, and a denial
        // there skips the app-op check.
        int checkComponentPermission = context.checkPermission(permission, myPid, myUid);
        if (checkComponentPermission != PackageManager.PERMISSION_DENIED) {
            String op = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                op = AppOpsManager.permissionToOp(permission);
            }
            // No mapped op, or an API below 23 where none is looked up, means granted.
            if (op == null) {
                return PackageManager.PERMISSION_GRANTED;
            }
            // Without a context package name, the first package of this uid is used instead, and a
            // uid with no packages means denied.
            if (packageName == null) {
                String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                if (packagesForUid == null || packagesForUid.length <= 0) {
                    return PackageManager.PERMISSION_DENIED;
                }
                packageName = packagesForUid[0];
            }
            int mode;
            // For the context's own package, API 29+ checks the op for the calling uid and, if
            // that is allowed, again for this uid with the op package name; otherwise noteProxyOp
            // decides.
            if (android.os.Process.myUid() == myUid && Objects.equals(context.getPackageName(), packageName)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppOpsManager appOpsManager = AppOpsHelper.Api29.getAppOpsManager(context);
                    mode = AppOpsHelper.Api29.checkOp(appOpsManager, op, Binder.getCallingUid(), packageName);
                    if (mode == AppOpsManager.MODE_ALLOWED) {
                        mode = AppOpsHelper.Api29.checkOp(appOpsManager, op, myUid, AppOpsHelper.Api29.getOpPackageName(context));
                    }
                } else {
                    mode = AppOpsHelper.noteProxyOp(context, op, packageName);
                }
            } else {
                mode = AppOpsHelper.noteProxyOp(context, op, packageName);
            }
            return mode != AppOpsManager.MODE_ALLOWED ? PermissionChecker.PERMISSION_DENIED_APP_OP : PackageManager.PERMISSION_GRANTED;
        }
        return PackageManager.PERMISSION_DENIED;
    }

    public static final StepRange stepRange(StepRange progression, int step) {
        // The step is a magnitude whose sign comes from the source progression: step 3 on a
        // progression with step -1 gives -3.
        if (!(step > 0)) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        int first = progression.first;
        int last = progression.last;
        int i;
        if (progression.step > 0) {
            i = step;
        } else {
            i = -step;
        }
        return new StepRange(first, last, i);
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static final <T> List<T> orEmpty(List<? extends T> list) {
        // Sizes 0 and 1 map to immutable library lists, and larger lists are returned as the same
        // instance.
        switch(list.size())
        {
            case 0:
                return Collections.emptyList();
            case 1:
                return listOf(list.get(0));
            default:
                return (List<T>) list;
        }
    }

    public static final <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }

    public static final int floorMod(int x, int y) {
        // Java's % keeps the dividend's sign, so a negative remainder is shifted by y: -7 % 3 is
        // -1, giving 2.
        int r = x % y;
        if (r < 0) {
            return r + y;
        }
        return r;
    }

    public static final NumberRange downToRange(int from, int to) {
        // to - 1 would underflow at Integer.MIN_VALUE, so that case gets the empty range;
        // otherwise (2, 5) yields NumberRange(2, 4).
        if (to <= Integer.MIN_VALUE) {
            return NumberRange.EMPTY;
        }
        return new NumberRange(from, to - 1);
    }

    public static final <T> List<T> listOfNotNull(T... elements) {
        // Returns a new mutable list of the non-null elements in their original order.
        ArrayList<T> arrayList = new ArrayList<>();
        for (T element : elements) {
            if (element != null) {
                arrayList.add(element);
            }
        }
        return arrayList;
    }
    public static int getColumnIndex(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        if (index >= 0) {
            return index;
        }

        // A missing column is retried as a backtick-quoted name, so order becomes `order`. If that
        // is absent too, getColumnIndexOrThrow throws IllegalArgumentException.
        index = cursor.getColumnIndexOrThrow("`" + columnName + '`');

        return index;
    }

}
