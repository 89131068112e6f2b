package com.obsaro.jwrablive.widgets.wheelview;

/**
 * The simple Listener interface for tracking events in wheel
 */

public interface OnWheelScrollListener {
    /**
     * 当wheel开始滚动时，调用该方法
     *
     * @param wheel the wheel view
     */
	void onScrollingStarted(WheelView wheel);

    /**
     * 当wheel结束滚动时，调用该方法
     *
     * @param wheel the wheel view
     */
	void onScrollingFinished(WheelView wheel);

}
