/*
 * Fills SetSafeEmailActivity's four view fields from a view hierarchy and clears them again: bind
 * looks up each id in source and casts the view to the field's type, and unbind sets the same four
 * fields back to null.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class SetSafeEmailActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.mine.SetSafeEmailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent, so every
        // one of these ids must exist in the layout the activity inflates.
        target.mTxtTitleBarTitle = finder.castView((View) finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'"), R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
        target.mBtnNext = finder.castView((View) finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'"), R.id.btn_next, "field 'mBtnNext'");
        target.mBack = finder.castView((View) finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'"), R.id.titlebar_imgBtn_back, "field 'mBack'");
        target.emailEdit = finder.castView((View) finder.findRequiredView(source, R.id.edit_safe_email, "field 'emailEdit'"), R.id.edit_safe_email, "field 'emailEdit'");
    }

    @Override
    public void unbind(T target) {
        target.mTxtTitleBarTitle = null;
        target.mBtnNext = null;
        target.mBack = null;
        target.emailEdit = null;
    }
}
