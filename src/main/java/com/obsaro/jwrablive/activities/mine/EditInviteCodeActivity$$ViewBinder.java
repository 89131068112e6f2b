/*
 * Binds the title text, back button, invite button and invite-code field of an
 * EditInviteCodeActivity, and routes clicks on the two buttons to the activity's doClick. unbind
 * drops the four view references but leaves the listeners set on the views.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class EditInviteCodeActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.mine.EditInviteCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    // The description names both the field and doClick, so the failure message for a missing view
    // points at both uses of this id.
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack' and method 'doClick'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.doClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_invited_prize, "field 'mBtnInvitedPrize' and method 'doClick'");
    target.mBtnInvitedPrize = finder.castView(view, R.id.btn_invited_prize, "field 'mBtnInvitedPrize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.doClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_invite_prize, "field 'mEditInvitePrize'");
    target.mEditInvitePrize = finder.castView(view, R.id.edit_invite_prize, "field 'mEditInvitePrize'");
  }

  @Override
  public void unbind(T target) {
    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.mBtnInvitedPrize = null;
    target.mEditInvitePrize = null;
  }
}
