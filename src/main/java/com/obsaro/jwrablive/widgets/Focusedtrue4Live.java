/*
 * TextView whose isFocused always returns true, so focus-dependent behaviour such as marquee
 * scrolling runs without real focus.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class Focusedtrue4Live extends TextView{

	public Focusedtrue4Live(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean isFocused() {
		return true;
	}
}
