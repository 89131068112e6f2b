// Stand-in for FlycoTabLayout's SegmentTabLayout (com.flyco.tablayout), which no registry serves:
// a row of equal tabs; a tap selects a tab and tells the listener (reselect when already selected).
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends FrameLayout {
    private final TabStrip strip;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        strip.setTapListener(new TabStrip.OnTapListener() {
            @Override
            public void onTap(int position) {
                TabStrip.tap(strip, position, listener);
            }
        });
    }

    /**
     * Null or empty titles give an empty strip here, where the library throws
     * IllegalStateException.
     */
    public void setTabData(String[] titles) {
        strip.setTitles(titles, true);
    }

    public void setCurrentTab(int position) {
        strip.select(position);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
