/*
 * Looks up the prize screen's title text, back button, two buttons, four other text views, the
 * empty layout and a container layout by id, and stores each in the matching fragment field. The
 * rule link is one of those four text views and sits in the title bar's save slot. On unbind, all
 * ten fields are cleared again.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class PrizeFragment$$ViewBinder<T extends PrizeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup throws when its id is missing, so the layout must contain all ten ids.
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextBtn'");
    target.nextBtn = finder.castView(view, R.id.btn_next, "field 'nextBtn'");
    view = finder.findRequiredView(source, R.id.btn_next_invite, "field 'mInviteBtn'");
    target.mInviteBtn = finder.castView(view, R.id.btn_next_invite, "field 'mInviteBtn'");
    view = finder.findRequiredView(source, R.id.txt_mine_prize_person_account, "field 'mPersonAccount'");
    target.mPersonAccount = finder.castView(view, R.id.txt_mine_prize_person_account, "field 'mPersonAccount'");
    view = finder.findRequiredView(source, R.id.txt_mine_prize_person_account2, "field 'mPersonAccount2'");
    target.mPersonAccount2 = finder.castView(view, R.id.txt_mine_prize_person_account2, "field 'mPersonAccount2'");
    view = finder.findRequiredView(source, R.id.txt_prize_tips, "field 'mTips'");
    target.mTips = finder.castView(view, R.id.txt_prize_tips, "field 'mTips'");
    // The rule text view lives in the title bar's save slot, id txt_titlebar_save, which is why
    // PrizeFragment handles rule clicks under that id.
    view = finder.findRequiredView(source, R.id.txt_titlebar_save, "field 'mPrizeRule'");
    target.mPrizeRule = finder.castView(view, R.id.txt_titlebar_save, "field 'mPrizeRule'");
    view = finder.findRequiredView(source, R.id.emptyLayout_income, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.emptyLayout_income, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.layout_prize, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.layout_prize, "field 'mLinearLayout'");
  }

  /**
   * Once these fields are null, PrizeFragment's network callbacks see mEmptyLayout as null and
   * skip their view updates.
   */
  @Override public void unbind(T target) {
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
