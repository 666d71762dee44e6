package com.quadatia.andes.ui.animation;

import android.view.View;

public class AndesAnimationCommon {

    /**
     * Shrinks the view a little and brings it back, as a touch feedback.
     */
    public static void animateScale(final View view) {
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(100);
            }
        });
    }
}
