/*
 * Fills twenty view fields of a SettingActivity from its window and nulls them again on unbind.
 * Thirteen rows are bound as RelativeLayout, along with a back ImageButton, a logout Button and
 * five TextViews. No listeners are attached here, so any click handling for these views has to be
 * set up elsewhere. Every lookup is required: a missing id, or a view whose class does not match,
 * stops binding with an IllegalStateException naming the field.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    // Fields are assigned in order. If one lookup throws, the fields before it are already set and
    // the rest stay unassigned.
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.rlayout_setting_msg, "field 'mMsg'", RelativeLayout.class);
    target.mSafe = Utils.findRequiredViewAsType(source, R.id.rlayout_mine_safe, "field 'mSafe'", RelativeLayout.class);
    target.mBlack = Utils.findRequiredViewAsType(source, R.id.rlayout_setting_black, "field 'mBlack'", RelativeLayout.class);
    target.mHelp = Utils.findRequiredViewAsType(source, R.id.rlayout_setting_help, "field 'mHelp'", RelativeLayout.class);
    target.mClean = Utils.findRequiredViewAsType(source, R.id.rlayout_setting_clean, "field 'mClean'", RelativeLayout.class);
    target.mReRec = Utils.findRequiredViewAsType(source, R.id.rlayout_setting_rec, "field 'mReRec'", RelativeLayout.class);
    target.mAbout = Utils.findRequiredViewAsType(source, R.id.rlayout_setting_about, "field 'mAbout'", RelativeLayout.class);
    target.mYj = Utils.findRequiredViewAsType(source, R.id.rlayout_setting_yj, "field 'mYj'", RelativeLayout.class);
    target.mPf = Utils.findRequiredViewAsType(source, R.id.rlayout_setting_pf, "field 'mPf'", RelativeLayout.class);
    target.mSecret = Utils.findRequiredViewAsType(source, R.id.rlayout_secret, "field 'mSecret'", RelativeLayout.class);
    target.mKFsetting = Utils.findRequiredViewAsType(source, R.id.rlayout_customer_setting, "field 'mKFsetting'", RelativeLayout.class);
    target.mLanguageRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_setting_language, "field 'mLanguageRlayout'", RelativeLayout.class);
    target.mOnlineRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_setting_online, "field 'mOnlineRlayout'", RelativeLayout.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    target.logoutBtn = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'logoutBtn'", Button.class);
    target.mCache = Utils.findRequiredViewAsType(source, R.id.txt_setting_cache, "field 'mCache'", TextView.class);
    target.mLanguageTex = Utils.findRequiredViewAsType(source, R.id.text_setting_language, "field 'mLanguageTex'", TextView.class);
    target.mOnlineTex = Utils.findRequiredViewAsType(source, R.id.text_setting_online, "field 'mOnlineTex'", TextView.class);
    // mTipTex is read from img_mine_tip but typed as TextView. The type check passes only if that
    // layout view is a TextView or a subclass of it.
    target.mTipTex = Utils.findRequiredViewAsType(source, R.id.img_mine_tip, "field 'mTipTex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind throws instead of repeating the work; unbind
    // must not run twice.
    this.target = null;

    // Releasing every field lets the views be garbage-collected even while the activity object
    // itself stays referenced. Keep this list in step with the constructor when a field is added.
    target.mTxtTitleBarTitle = null;
    target.mMsg = null;
    target.mSafe = null;
    target.mBlack = null;
    target.mHelp = null;
    target.mClean = null;
    target.mReRec = null;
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
