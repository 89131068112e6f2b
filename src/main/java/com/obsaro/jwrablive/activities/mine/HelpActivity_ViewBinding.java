/*
 * Connects the twelve view fields of a HelpActivity to views in its layout, and later disconnects
 * them, following ButterKnife's Unbinder contract. A constructor looks up each view by resource id
 * under a root view and stores it, already cast, in the matching activity field. unbind clears
 * those same fields and the stored target. Binding needs the layout to be in place first, and each
 * binding can be unbound only once.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class HelpActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It also acts as the bound flag: it stays non-null until
   * unbind runs.
   */
  private HelpActivity target;

  /**
   * Uses the window's decor view as the lookup root, so views anywhere in the activity's content
   * are found. Calling this before the content view is set makes the first lookup fail.
   */
  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the fields in the order written below. findRequiredViewAsType throws
   * IllegalStateException, naming the field, when the id is missing or the view has a different
   * class. So a layout that loses one of these ids fails here instead of leaving a null field.
   */
  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    target.rechargeRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_help_recharge, "field 'rechargeRlayout'", RelativeLayout.class);
    target.reModeRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_help_recharge_mode, "field 'reModeRlayout'", RelativeLayout.class);
    target.cashRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_help_cash, "field 'cashRlayout'", RelativeLayout.class);
    target.sendPackageRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_help_send_package, "field 'sendPackageRlayout'", RelativeLayout.class);
    target.sendCardRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_help_send_card, "field 'sendCardRlayout'", RelativeLayout.class);
    target.sendAskCardRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_help_send_ask_card, "field 'sendAskCardRlayout'", RelativeLayout.class);
    target.singleRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_help_single, "field 'singleRlayout'", RelativeLayout.class);
    target.freezeRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_help_freeze, "field 'freezeRlayout'", RelativeLayout.class);
    target.forgetPwdRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_help_forget_pwd, "field 'forgetPwdRlayout'", RelativeLayout.class);
    target.mSendGiftRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_help_send_gift, "field 'mSendGiftRlayout'", RelativeLayout.class);
  }

  /**
   * Drops the activity's references to its views so they are not used after teardown. CallSuper
   * asks any overriding method to call this one too.
   */
  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // A repeated call on the same binding fails fast instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first marks the binding as spent. The field resets below go
    // through the local copy.
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.rechargeRlayout = null;
    target.reModeRlayout = null;
    target.cashRlayout = null;
    target.sendPackageRlayout = null;
    target.sendCardRlayout = null;
    target.sendAskCardRlayout = null;
    target.singleRlayout = null;
    target.freezeRlayout = null;
    target.forgetPwdRlayout = null;
    target.mSendGiftRlayout = null;
  }
}
