/*
 * Stand-in for Google Mobile Ads' AdView: ad services are not rebuilt here. A loaded banner is a
 * plain amber placeholder of the ad's height with the word "Ad".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public final class AdView extends TextView {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(0xFF212121);
        setBackgroundColor(0xFFFFCA28);
        setMinHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }
}
