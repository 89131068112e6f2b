/*
 * Delegates straight to ActivityNavigator.startActivity, so launches behave exactly as they do
 * there.
 */
package com.obsaro.jwrablive.common;

import android.content.Context;
import android.os.Bundle;

/** Opens a screen with a bundle of extras. */
public class IntentUtil {
    public static void startActivity(Context context, Class<?> target, Bundle extras) {
        ActivityNavigator.startActivity(context, target, extras);
    }
}
