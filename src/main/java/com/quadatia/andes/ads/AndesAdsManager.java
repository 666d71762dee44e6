package com.quadatia.andes.ads;

import com.quadatia.andes.app.AndesApplication;

/**
 * Ads of the app; banners are loaded by BannerTask on the app's main handler.
 */
public class AndesAdsManager {
    public final AndesApplication app;

    public AndesAdsManager(AndesApplication app) {
        this.app = app;
    }
}
