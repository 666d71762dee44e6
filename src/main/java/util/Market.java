package util;

import android.content.Intent;
import android.net.Uri;

import com.quadatia.andes.app.AndesApplication;

import store.PackageUtils;

public class Market {
    /**
     * Opens this app's store page from the application, so in a new task.
     */
    public static void rate(AndesApplication app) {
        Launcher.start(app, new Intent(Intent.ACTION_VIEW, Uri.parse(PackageUtils.MARKET_URL + app.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
