/*
 * Passes through to ActivityNavigator.setBackgroundAlpha, so non-activity contexts are ignored the
 * same way.
 */
package com.obsaro.jwrablive.common;

import android.content.Context;

/** Dims or restores the window behind a popup. */
public class WindowHelper {
    public static void setWindowAlpha(float alpha, Context context) {
        ActivityNavigator.setBackgroundAlpha(alpha, context);
    }
}
