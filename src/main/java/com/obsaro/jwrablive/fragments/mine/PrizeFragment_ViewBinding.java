/*
 * Looks up ten views in a PrizeFragment's layout and stores them in the fragment's fields, without
 * attaching any click handling, and unbind() nulls those fields again. The constructor must run on
 * the UI thread against the inflated root. It throws IllegalStateException at the first id that is
 * missing or whose view has the wrong type.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class PrizeFragment_ViewBinding implements Unbinder {
  private PrizeFragment target;

  @UiThread
  public PrizeFragment_ViewBinding(PrizeFragment target, View source) {
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    // This back id is cast to ImageButton, so the layout must hold an ImageButton there, not just
    // an ImageView.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", Button.class);
    target.mInviteBtn = Utils.findRequiredViewAsType(source, R.id.btn_next_invite, "field 'mInviteBtn'", Button.class);
    target.mPersonAccount = Utils.findRequiredViewAsType(source, R.id.txt_mine_prize_person_account, "field 'mPersonAccount'", TextView.class);
    target.mPersonAccount2 = Utils.findRequiredViewAsType(source, R.id.txt_mine_prize_person_account2, "field 'mPersonAccount2'", TextView.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.txt_prize_tips, "field 'mTips'", TextView.class);
    // mPrizeRule is bound to the title bar's save id, so changes to that title-bar element change
    // which view this field reaches.
    target.mPrizeRule = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_save, "field 'mPrizeRule'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout_income, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.layout_prize, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeFragment target = this.target;
    // A null target means unbind() already ran; the check makes a second call throw instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared, as the constructor attached no listeners.
    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.nextBtn = null;
    target.mInviteBtn = null;
    target.mPersonAccount = null;
    target.mPersonAccount2 = null;
    target.mTips = null;
    target.mPrizeRule = null;
    target.mEmptyLayout = null;
    target.mLinearLayout = null;
  }
}
