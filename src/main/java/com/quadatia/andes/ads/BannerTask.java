/*
 * Builds an AdView for one unit id and size and swaps it into the container found by id in the
 * activity. run creates and attaches views, so it has to run on the main thread.
 */
package com.quadatia.andes.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts a new banner into the container, in place of any earlier one.
 */
public class BannerTask implements Runnable {
    public final AndesAdsManager ads;
    public final Activity activity;
    public final String unitId;
    public final AdSize adSize;
    public final int containerId;

    public BannerTask(AndesAdsManager ads, Activity activity, String unitId, AdSize adSize, int containerId) {
        this.ads = ads;
        this.activity = activity;
        this.unitId = unitId;
        this.adSize = adSize;
        this.containerId = containerId;
    }

    @Override
    public void run() {
        ViewGroup container = activity.findViewById(containerId);
        AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(unitId);
        // Clearing first leaves the new AdView as the container's only child, so repeated runs
        // don't stack banners.
        container.removeAllViews();
        container.addView(adView);
        // The request goes out only after the size and unit id are set, which an AdView needs
        // before loadAd.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
