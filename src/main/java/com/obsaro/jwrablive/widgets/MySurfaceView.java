/*
 * A SurfaceView subclass adding nothing beyond a context-only constructor.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.view.SurfaceView;

public class MySurfaceView extends SurfaceView {
    public MySurfaceView(Context context) {
        super(context);
    }
}
