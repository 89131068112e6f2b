/*
 * Wires the edit screen's views into ChatEditActivity's fields and sends four of them to the
 * activity's onClick. bind looks up each view by id in the source, which fails if a required view
 * is absent, then casts it to the field's type. For the clickable views it also attaches a
 * debouncing listener. unbind nulls every field that bind set, so the activity keeps no view
 * references afterwards. bind has to run once the layout exists, since every lookup needs its
 * view.
 */
package com.obsaro.jwrablive.activities.message;

import android.view.View;

import com.obsaro.jwrablive.R;

public class ChatEditActivity$$ViewBinder<T extends ChatEditActivity> implements butterknife.ButterKnife.ViewBinder<T> {
	@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		// The shared variable view is reused for each view that needs both a field and a click
		// listener; views bound only to a field are looked up inline.
		View view;
		view = finder.findRequiredView(source, R.id.txt_edit_title, "field 'mTxtEditTitle' and method 'onClick'");
		target.mTxtEditTitle = finder.castView(view, R.id.txt_edit_title, "field 'mTxtEditTitle'");
		// DebouncingOnClickListener ignores a click that comes right after an accepted one, so a
		// quick double tap reaches onClick only once.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View v
			) {
				target.onClick(v);
			}
		});
		target.mTxtTitlebarTitle = finder.castView(finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'"), R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
		view = finder.findRequiredView(source, R.id.txt_cancle_title, "field 'mTxtCancleTitle' and method 'onClick'");
		target.mTxtCancleTitle = finder.castView(view, R.id.txt_cancle_title, "field 'mTxtCancleTitle'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View v
			) {
				target.onClick(v);
			}
		});
		target.mPlvCallLog = finder.castView(finder.findRequiredView(source, R.id.plv_call_log, "field 'mPlvCallLog'"), R.id.plv_call_log, "field 'mPlvCallLog'");
		target.mSpringViewCallLog = finder.castView(finder.findRequiredView(source, R.id.springView_call_log, "field 'mSpringViewCallLog'"), R.id.springView_call_log, "field 'mSpringViewCallLog'");
		view = finder.findRequiredView(source, R.id.txt_delete, "field 'mTxtDelete' and method 'onClick'");
		target.mTxtDelete = finder.castView(view, R.id.txt_delete, "field 'mTxtDelete'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View v
			) {
				target.onClick(v);
			}
		});
		target.mEmptyLayout = finder.castView(finder.findRequiredView(source, R.id.msg_empty_layout, "field 'mEmptyLayout'"), R.id.msg_empty_layout, "field 'mEmptyLayout'");
		view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBtnBack' and method 'onClick'");
		target.mBtnBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBtnBack'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View v
			) {
				target.onClick(v);
			}
		});
	}

	@Override public void unbind(T target) {
		target.mTxtEditTitle = null;
		target.mTxtTitlebarTitle = null;
		target.mTxtCancleTitle = null;
		target.mPlvCallLog = null;
		target.mSpringViewCallLog = null;
		target.mTxtDelete = null;
		target.mEmptyLayout = null;
		target.mBtnBack = null;
	}
}
