/*
 * Looks up the settings screen's pay switch, title-bar back button and title text by id in the
 * source and stores each in the activity's field, cast to that field's type. Unbinding clears the
 * same three fields so the views are no longer held once the activity is torn down.
 */
package com.obsaro.jwrablive.activities.jchat;

import android.view.View;

import com.obsaro.jwrablive.R;

public class ChatSettingPayActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.jchat.ChatSettingPayActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with the quoted field description if its id is absent, before
        // any cast.
        view = finder.findRequiredView(source, R.id.chat_sw_toggle, "field 'mSwitchCompat'");
        target.mSwitchCompat = finder.castView(view, R.id.chat_sw_toggle, "field 'mSwitchCompat'");
        view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImagback'");
        target.mImagback = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImagback'");
        view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTVtitle'");
        target.mTVtitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTVtitle'");
    }

    @Override public void unbind(T target) {
        // Only the fields that bind assigned are reset.
        target.mSwitchCompat = null;
        target.mImagback = null;
        target.mTVtitle = null;
    }
}
