package com.obsaro.jwrablive.widgets.roundconner;

import android.content.Context;

/** A blur with no mask: hides a locked picture while keeping its colours. */
public class BlurTransformationNo extends BlurTransformation {

    public BlurTransformationNo(Context context, float radius) {
        super(context, radius, 0, 0f);
    }
}
