/*
 * A plain FrameLayout subclass with only the two standard constructors, so layouts can name it as
 * its own view type.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame that holds the video being cropped. */
public class VideoTrimFrameLayout extends FrameLayout {

    public VideoTrimFrameLayout(Context context) {
        super(context);
    }

    public VideoTrimFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
