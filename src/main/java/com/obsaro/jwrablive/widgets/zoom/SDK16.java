package com.obsaro.jwrablive.widgets.zoom;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * Wrapper class to use {@link android.view.View#postOnAnimation(Runnable)} on
 * API16
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {
	/**
	 * View.postOnAnimation exists only from API 16, so call this only on Jelly Bean or later.
	 */
	public static void postOnAnimation(View view, Runnable runnable) {
		view.postOnAnimation(runnable);
	}
}
