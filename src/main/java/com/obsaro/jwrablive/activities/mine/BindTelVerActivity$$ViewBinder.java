/*
 * Fills the annotated view fields of a BindTelVerActivity from its layout and clears them again.
 * bind looks up each id through the finder, which requires the view to exist, and casts it to the
 * type of the matching field. unbind sets the same eight fields to null, so the activity no longer
 * holds its views.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class BindTelVerActivity$$ViewBinder<T extends BindTelVerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup passes the field's name in its message, so a missing or mistyped view is
        // reported against that field. Field names do not always follow the ids: edit_phone is
        // bound to mEditCode and edit_mobile to mEditTel.
        view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
        target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
        view = finder.findRequiredView(source, R.id.txt_fill_verify, "field 'mTxtFillVerify'");
        target.mTxtFillVerify = finder.castView(view, R.id.txt_fill_verify, "field 'mTxtFillVerify'");
        view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'");
        target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
        view = finder.findRequiredView(source, R.id.txt_fill_time, "field 'mTexTime'");
        target.mTexTime = finder.castView(view, R.id.txt_fill_time, "field 'mTexTime'");
        view = finder.findRequiredView(source, R.id.edit_phone, "field 'mEditCode'");
        target.mEditCode = finder.castView(view, R.id.edit_phone, "field 'mEditCode'");
        view = finder.findRequiredView(source, R.id.edit_mobile, "field 'mEditTel'");
        target.mEditTel = finder.castView(view, R.id.edit_mobile, "field 'mEditTel'");
        view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.txt_titlebar_save, "field 'mAbandonWd'");
        target.mAbandonWd = finder.castView(view, R.id.txt_titlebar_save, "field 'mAbandonWd'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigned, and no others.
        target.mTxtTitleBarTitle = null;
        target.mTxtFillVerify = null;
        target.mBtnNext = null;
        target.mTexTime = null;
        target.mEditCode = null;
        target.mEditTel = null;
        target.mBack = null;
        target.mAbandonWd = null;
    }
}
