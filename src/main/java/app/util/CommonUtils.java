/*
 * General helpers: network state, suppressed-exception attachment, object identity text,
 * precondition checks that throw with a message, enum lookup by stored value, a plain-text share
 * chooser, a store-availability check and hint lookup for input connections. None keeps state.
 * addSuppressed relies on the reflected method held by PlatformSupport and on sneakyThrow to
 * rethrow failures unchecked.
 */
package app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.lang.reflect.Method;

import enums.IntValued;
import enums.Valued;
import platform.PlatformSupport;
import store.PackageUtils;
import widget.HintProvider;

public class CommonUtils {
    public static boolean isNetworkConnected(Context context) {
        // No active network yields false; otherwise the result is that network's connected flag.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    public static void addSuppressed(Throwable throwable, Throwable exception) {
        try {
            // A throwable cannot suppress itself, so that case is skipped. A null reflected method
            // makes the call do nothing, and any failure of the call is rethrown unchecked through
            // sneakyThrow.
            if (throwable != exception) {
                Method addSuppressed = PlatformSupport.Reflection.addSuppressedMethod;
                if (addSuppressed != null)
                    addSuppressed.invoke(throwable, exception);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    public static void appendObjectIdentity(Object o, StringBuilder builder) {
        String suffix;
        if (o == null) {
            suffix = "null";
        } else {
            // Anonymous classes have an empty simple name, so the full name is cut after its last
            // dot: a.b.Outer$1 becomes Outer$1. The output is the name, '{' and the hex identity
            // hash, or just null.
            String simpleName = o.getClass().getSimpleName();
            if (simpleName.length() <= 0) {
                simpleName = o.getClass().getName();
                int lastDotIndex = simpleName.lastIndexOf('.');
                if (lastDotIndex > 0) {
                    simpleName = simpleName.substring(lastDotIndex + 1);
                }
            }
            builder.append(simpleName);
            builder.append('{');
            suffix = Integer.toHexString(System.identityHashCode(o));
        }
        builder.append(suffix);
    }
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null)
            throw new NullPointerException(String.valueOf(errorMessage));

        return reference;
    }
    public static void checkState(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }
    public static void checkArgument(
            boolean expression, Object errorMessage) {
        if (!expression)
            throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
    public static int checkNonNegativeWithMessage(int value, String errorMessageOnFail) {
        if (value < 0) {
            throw new IllegalArgumentException(errorMessageOnFail);
        }
        return value;
    }
    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }
    public static <E extends Enum<E> & IntValued> E enumFromIntValue(Class<E> enumType, int value) {
        // Scans the constants in declaration order and returns the first whose int value matches,
        // so among duplicates the earliest declared wins. Returns null when nothing matches.
        for (E enumValue : enumType.getEnumConstants()) {
            if (enumValue.value() == value) {
                return enumValue;
            }
        }
        return null;
    }

    public static <V, E extends Enum<E> & Valued<V>> E enumFromValue(Class<E> enumType, V value) {
        for (E enumValue : enumType.getEnumConstants()) {
            // equals is called on each constant's value, so a null argument matches no constant
            // whose value is non-null.
            if (enumValue.value().equals(value)) {
                return enumValue;
            }
        }
        return null;
    }
    public static void shareText(Activity activity, String title, String text, String extraText) {
        // The calling package goes under both the androidx key and the older support key, so
        // readers of either key find it. NEW_DOCUMENT opens the share as its own document.
        Intent intent = new Intent()
                .setAction(Intent.ACTION_SEND)
                .putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName())
                .putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        Activity callingActivity = null;
        {
            // Unwraps ContextWrapper layers until it finds an Activity. Because the argument is
            // itself an Activity, the first pass picks it, and its component name is added.
            Context context = activity;
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    callingActivity = (Activity) context;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }

        if (callingActivity != null) {
            ComponentName componentName = callingActivity.getComponentName();
            intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
                    .putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
        }

        // The subject extra gets text and the body gets extraText. Stream, clip data and the
        // read-URI grant flag are cleared so that only plain text is sent.
        intent.putExtra(Intent.EXTRA_SUBJECT, text);
        intent.putExtra(Intent.EXTRA_TEXT, (CharSequence) extraText);
        intent.setType("text/plain");
        intent.setAction(Intent.ACTION_SEND);
        intent.removeExtra(Intent.EXTRA_STREAM);
        intent.setClipData(null);
        intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);

        activity.startActivity(Intent.createChooser(intent, title));
    }
    /* True when some app can open a store page. */
    public static boolean canOpenStore(Context context) {
        // Builds a VIEW intent for the market URL plus this package. resolveActivity returns null
        // when no activity handles it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PackageUtils.MARKET_URL + context.getPackageName()));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
    public static InputConnection createInputConnectionWithHint(InputConnection baseInputConnection, EditorInfo outAttrs, View hostView) {
        // Fills a hint only when there is a connection and the editor set none. Ancestors are
        // walked while they are Views, and the first HintProvider's hint is used. The connection
        // itself is returned unchanged.
        if (baseInputConnection != null && outAttrs.hintText == null) {
            for (ViewParent parent = hostView.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof HintProvider) {
                    outAttrs.hintText = ((HintProvider) parent).getHint();
                    break;
                }
            }
        }
        return baseInputConnection;
    }

    /* Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type lets callers write throw sneakyThrow(x).
        throw (T) thrown;
    }
}
