/*
 * Gathers what a screen's support area needs: the application, the activity, its support button,
 * and the banner container and ad unit ids, with the standard banner size.
 */
package support;

import android.app.Activity;
import android.widget.Button;

import com.google.android.gms.ads.AdSize;
import com.quadatia.andes.app.AndesApplication;

import util.Apps;

/**
 * The support button and the banner container of a screen.
 */
public class SupportPanel {
    public static final AdSize AD_SIZE = AdSize.BANNER;
    public final AndesApplication app;
    public final Activity activity;
    public final Button button;
    public final int adContainerId;
    public final String adUnitId;

    public SupportPanel(Activity activity, int buttonId, int adContainerId, String adUnitId) {
        // Apps.of casts the application context, so the application must be an AndesApplication.
        this.app = Apps.of(activity);
        this.activity = activity;
        // findViewById only finds the button once the activity's content view is set; before that,
        // button is null.
        this.button = activity.findViewById(buttonId);
        this.adContainerId = adContainerId;
        this.adUnitId = adUnitId;
    }
}
