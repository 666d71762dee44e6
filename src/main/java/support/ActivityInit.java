package support;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the ads library for the screen before its support panel loads a banner.
 */
public class ActivityInit {
    public final Activity activity;

    public ActivityInit(Activity activity) {
        this.activity = activity;
        MobileAds.initialize(activity);
    }
}
