package com.obsaro.jwrablive.widgets.springview.utils;

import android.content.Context;

public class DensityUtil {
    private DensityUtil() {
    }

    /** Converts a size in dp into whole pixels for the context's screen, rounded. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
