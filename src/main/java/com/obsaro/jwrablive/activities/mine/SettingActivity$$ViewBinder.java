/*
 * Connects SettingActivity's nineteen view fields to the inflated settings layout and disconnects
 * them. bind resolves each id against source with findRequiredView, casts the result to the
 * field's declared type with castView and assigns it, while unbind sets the same nineteen fields
 * back to null. The activity's listeners, visibility changes and cache label all go through these
 * fields, so they are usable only between the two calls.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class SettingActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.mine.SettingActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each line repeats one pattern: the quoted description names the target field and is used
        // in the failure message when the id is missing from source or the view found has the
        // wrong class.
        target.mTxtTitleBarTitle = finder.castView((View) finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'"), R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
        // The id alone decides which view lands in which field, and each target field must exist
        // under this name in SettingActivity, so renaming one side without the other breaks
        // compilation.
        target.mMsg = finder.castView((View) finder.findRequiredView(source, R.id.rlayout_setting_msg, "field 'mMsg'"), R.id.rlayout_setting_msg, "field 'mMsg'");
        target.mSafe = finder.castView((View) finder.findRequiredView(source, R.id.rlayout_mine_safe, "field 'mSafe'"), R.id.rlayout_mine_safe, "field 'mSafe'");
        target.mBlack = finder.castView((View) finder.findRequiredView(source, R.id.rlayout_setting_black, "field 'mBlack'"), R.id.rlayout_setting_black, "field 'mBlack'");
        target.mHelp = finder.castView((View) finder.findRequiredView(source, R.id.rlayout_setting_help, "field 'mHelp'"), R.id.rlayout_setting_help, "field 'mHelp'");
        target.mClean = finder.castView((View) finder.findRequiredView(source, R.id.rlayout_setting_clean, "field 'mClean'"), R.id.rlayout_setting_clean, "field 'mClean'");
        target.mAbout = finder.castView((View) finder.findRequiredView(source, R.id.rlayout_setting_about, "field 'mAbout'"), R.id.rlayout_setting_about, "field 'mAbout'");
        target.mYj = finder.castView((View) finder.findRequiredView(source, R.id.rlayout_setting_yj, "field 'mYj'"), R.id.rlayout_setting_yj, "field 'mYj'");
        target.mPf = finder.castView((View) finder.findRequiredView(source, R.id.rlayout_setting_pf, "field 'mPf'"), R.id.rlayout_setting_pf, "field 'mPf'");
        target.mSecret = finder.castView((View) finder.findRequiredView(source, R.id.rlayout_secret, "field 'mSecret'"), R.id.rlayout_secret, "field 'mSecret'");
        target.mKFsetting = finder.castView((View) finder.findRequiredView(source, R.id.rlayout_customer_setting, "field 'mKFsetting'"), R.id.rlayout_customer_setting, "field 'mKFsetting'");
        target.mLanguageRlayout = finder.castView((View) finder.findRequiredView(source, R.id.rlayout_setting_language, "field 'mLanguageRlayout'"), R.id.rlayout_setting_language, "field 'mLanguageRlayout'");
        target.mOnlineRlayout = finder.castView((View) finder.findRequiredView(source, R.id.rlayout_setting_online, "field 'mOnlineRlayout'"), R.id.rlayout_setting_online, "field 'mOnlineRlayout'");
        // mBack and logoutBtn receive an ImageButton and a Button; castView is generic and takes
        // its result type from the field being assigned.
        target.mBack = finder.castView((View) finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'"), R.id.titlebar_imgBtn_back, "field 'mBack'");
        target.logoutBtn = finder.castView((View) finder.findRequiredView(source, R.id.btn_logout, "field 'logoutBtn'"), R.id.btn_logout, "field 'logoutBtn'");
        // The last four fields are text views the activity rewrites at runtime: the cache size
        // label, the language name, the server label and mTipTex, which SettingActivity shows or
        // hides from user data.
        target.mCache = finder.castView((View) finder.findRequiredView(source, R.id.txt_setting_cache, "field 'mCache'"), R.id.txt_setting_cache, "field 'mCache'");
        target.mLanguageTex = finder.castView((View) finder.findRequiredView(source, R.id.text_setting_language, "field 'mLanguageTex'"), R.id.text_setting_language, "field 'mLanguageTex'");
        target.mOnlineTex = finder.castView((View) finder.findRequiredView(source, R.id.text_setting_online, "field 'mOnlineTex'"), R.id.text_setting_online, "field 'mOnlineTex'");
        target.mTipTex = finder.castView((View) finder.findRequiredView(source, R.id.img_mine_tip, "field 'mTipTex'"), R.id.img_mine_tip, "field 'mTipTex'");
    }

    /**
     * Clears the fields in the same order they were bound so the activity keeps no reference to
     * views once unbinding has run; after this any access to these fields in SettingActivity gets
     * null.
     */
    @Override
    public void unbind(T target) {
        target.mTxtTitleBarTitle = null;
        target.mMsg = null;
        target.mSafe = null;
        target.mBlack = null;
        target.mHelp = null;
        target.mClean = null;
        target.mAbout = null;
        target.mYj = null;
        target.mPf = null;
        target.mSecret = null;
        target.mKFsetting = null;
        target.mLanguageRlayout = null;
        target.mOnlineRlayout = null;
        target.mBack = null;
        target.logoutBtn = null;
        target.mCache = null;
        target.mLanguageTex = null;
        target.mOnlineTex = null;
        target.mTipTex = null;
    }
}
