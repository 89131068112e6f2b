/*
 * ViewPager whose touch handling catches IllegalArgumentException from the superclass. It prints
 * the stack trace and reports the event as not handled or not intercepted, instead of letting the
 * exception propagate.
 */
package com.obsaro.jwrablive.widgets.zoom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFixed extends ViewPager {

	public ViewPagerFixed(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewPagerFixed(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Stays false if the superclass throws, so the event counts as unconsumed.
		boolean res = false;
		try {
			res = super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return res;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Stays false if the superclass throws, so children keep receiving the gesture.
		boolean res = false;
		try {
			res = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		return res;
	}

}
