/*
 * A GLSurfaceView subclass that adds nothing beyond the two standard constructors, so layouts can
 * declare it and code can find it by type.
 */
package com.obsaro.jwrablive.widgets.alivideo;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/** The camera preview surface the recorder draws into. */
public class AliyunSVideoGlSurfaceView extends GLSurfaceView {

    public AliyunSVideoGlSurfaceView(Context context) {
        super(context);
    }

    public AliyunSVideoGlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
