/*
 * Finds the five views of the set-password screen and stores each one in the matching
 * SetPwdActivity field, cast to that field's type. No click listeners are attached here, because
 * the activity registers itself for the next and back buttons. unbind sets the same fields back to
 * null.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class SetPwdActivity$$ViewBinder<T extends SetPwdActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
        target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
        view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'");
        target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
        // mEditPwd is bound to R.id.edit_phone and mEdit2Pwd to R.id.edit_again_phone; renaming
        // those ids means changing both this binder and the activity's @Bind annotations.
        view = finder.findRequiredView(source, R.id.edit_phone, "field 'mEditPwd'");
        target.mEditPwd = finder.castView(view, R.id.edit_phone, "field 'mEditPwd'");
        view = finder.findRequiredView(source, R.id.edit_again_phone, "field 'mEdit2Pwd'");
        target.mEdit2Pwd = finder.castView(view, R.id.edit_again_phone, "field 'mEdit2Pwd'");
        view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    }

    @Override
    public void unbind(T target) {
        target.mTxtTitleBarTitle = null;
        target.mBtnNext = null;
        target.mEditPwd = null;
        target.mEdit2Pwd = null;
        target.mBack = null;
    }
}
