/*
 * Starts an alpha animation on the view with fill-after set, so the view stays at the final alpha
 * once it ends. This is an animation transform, and the view's own alpha property is not changed.
 */
package com.obsaro.jwrablive.util;

import android.view.View;
import android.view.animation.AlphaAnimation;

/** Fades a view from one alpha to another over the given milliseconds. */
public class AnimationUtil {
    public static void alphaAnimate(View view, float from, float to, int durationMillis) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(durationMillis);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
