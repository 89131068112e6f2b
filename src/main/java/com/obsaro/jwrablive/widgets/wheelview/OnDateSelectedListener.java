/*
 * Callback the date selector fires from its cancel and confirm buttons.
 */
package com.obsaro.jwrablive.widgets.wheelview;

/**
 * 时间选择器回调
 */
public interface OnDateSelectedListener {
	void onCancel();
	void onConfirm(String h, String m);
}
