/*
 * Thin entry point that passes its arguments straight to ActivityNavigator.startActivity, so it
 * launches exactly the same way.
 */
package com.obsaro.jwrablive.common;

import android.content.Context;
import android.os.Bundle;

/** Opens a screen with a bundle of extras. */
public class ActivityLauncher {
    public static void startActivityWithBundle(Context context, Class<?> target, Bundle extras) {
        ActivityNavigator.startActivity(context, target, extras);
    }
}
