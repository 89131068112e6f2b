/*
 * Connects the login activity's layout views to its fields and sends taps on six of them to one
 * click handler. bind looks up each view by id in the given source through the Finder, casts it to
 * the field's type, stores it on the target, and for the clickable ids adds a listener that
 * forwards to target.doClick. unbind clears the same thirteen fields. bind can only succeed once
 * the target's layout holds every listed id, because each lookup is a required one.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

/**
 * The generic bound lets this binder serve the activity or any subclass of it. The fields are
 * written directly, so they must stay non-private and in this package.
 */
public class LoginToMobileActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.mine.LoginToMobileActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each cast and listener call uses it before the
        // next lookup overwrites it.
        View view;
        // findRequiredView throws, naming the field in the description string, when the id is
        // absent. A layout missing any of these ids therefore fails here instead of leaving a null
        // field behind.
        view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
        target.mTxtTitleBarTitle = (TextView) finder.castView(view, R.id.txt_titlebar_title,
                "field 'mTxtTitleBarTitle'");
        view = finder.findRequiredView(source, R.id.rlayout_login_rootView, "field 'mRlroot'");
        target.mRlroot = (LinearLayout) finder.castView(view, R.id.rlayout_login_rootView, "field 'mRlroot'");
        view = finder.findRequiredView(source, R.id.edit_login_tel, "field 'mTel'");
        target.mTel = (EditText) finder.castView(view, R.id.edit_login_tel, "field 'mTel'");
        view = finder.findRequiredView(source, R.id.edit_login_pwd, "field 'mPwd'");
        target.mPwd = (EditText) finder.castView(view, R.id.edit_login_pwd, "field 'mPwd'");
        view = finder.findRequiredView(source, R.id.rlayout_ver_phone, "field 'mVerCode'");
        target.mVerCode = (RelativeLayout) finder.castView(view, R.id.rlayout_ver_phone, "field 'mVerCode'");
        view = finder.findRequiredView(source, R.id.edit_phone_code, "field 'mEditTelCode'");
        target.mEditTelCode = (EditText) finder.castView(view, R.id.edit_phone_code, "field 'mEditTelCode'");
        // The description names both the field and the method because this view is stored and also
        // wired to doClick.
        view = finder.findRequiredView(source, R.id.txt_fill_code, "field 'mFillCode' and method 'doClick'");
        target.mFillCode = (ImageView) finder.castView(view, R.id.txt_fill_code, "field 'mFillCode'");
        // The debouncing listener ignores further clicks until the main thread re-enables it.
        // Rapid double taps therefore reach doClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the tapped view to the same method, so target.doClick has
                // to branch on the view's id.
                target.doClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack' and method 'doClick'");
        target.mBack = (ImageButton) finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'doClick'");
        target.mBtnLogin = (Button) finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_reg_area_code, "field 'mAreaCodeTex'");
        target.mAreaCodeTex = (TextView) finder.castView(view, R.id.txt_reg_area_code, "field 'mAreaCodeTex'");
        view = finder.findRequiredView(source, R.id.txt_reg_country, "field 'mCountryTex'");
        target.mCountryTex = (TextView) finder.castView(view, R.id.txt_reg_country, "field 'mCountryTex'");
        view = finder.findRequiredView(source, R.id.txt_reg_country_tips, "field 'mTipsText'");
        target.mTipsText = (TextView) finder.castView(view, R.id.txt_reg_country_tips, "field 'mTipsText'");
        view = finder.findRequiredView(source, R.id.rlayout_reg_yzsjh, "field 'mAreaRlayout' and method 'doClick'");
        target.mAreaRlayout = (RelativeLayout) finder.castView(view, R.id.rlayout_reg_yzsjh, "field 'mAreaRlayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        // The register and forgot-password links get only a click listener and no field, so unbind
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.txt_login_reg, "method 'doClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_login_forget_pwd, "method 'doClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    /**
     * Nulls every field that bind assigned so the target keeps no view references. The click
     * listeners are not removed and stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mTxtTitleBarTitle = null;
        target.mRlroot = null;
        target.mTel = null;
        target.mPwd = null;
        target.mVerCode = null;
        target.mEditTelCode = null;
        target.mFillCode = null;
        target.mBack = null;
        target.mBtnLogin = null;
        target.mAreaCodeTex = null;
        target.mCountryTex = null;
        target.mTipsText = null;
        target.mAreaRlayout = null;
    }
}
