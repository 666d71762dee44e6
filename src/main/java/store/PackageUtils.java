/*
 * Builds store page links for a package: the market scheme to open a store app, and the https form
 * to put into shared text.
 */
package store;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import util.Launcher;

/**
 * Store pages: market:// to open them, the https link to put in a text.
 */
public class PackageUtils {
    public static final String MARKET_URL = "market://details?id=";
    public static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    public static void openStorePage(Activity activity, String packageName) {
        // Launcher only logs an ActivityNotFoundException, so with no store app installed, nothing
        // opens and nothing is thrown.
        Launcher.start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + packageName)));
    }

    public static void openSelfStore(Activity activity) {
        // Opens through the activity, so unlike Market.rate no new task flag is added.
        openStorePage(activity, activity.getPackageName());
    }

    public static String getStoreUrl(String packageName) {
        return STORE_URL + packageName;
    }
}
