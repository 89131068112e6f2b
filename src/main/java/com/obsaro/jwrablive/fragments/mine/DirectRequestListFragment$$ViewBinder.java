/*
 * Looks up five views of the list fragment by resource id with the ButterKnife Finder, casts each
 * to its field's type and stores it in the fragment, failing with the quoted description when one
 * is missing. The login button also gets a click listener that forwards to setClickListener.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class DirectRequestListFragment$$ViewBinder<T extends DirectRequestListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plv_my_send_invitation, "field 'mPlvMySendInvitation'");
    target.mPlvMySendInvitation = finder.castView(view, R.id.plv_my_send_invitation, "field 'mPlvMySendInvitation'");
    view = finder.findRequiredView(source, R.id.prl_my_send_invitation, "field 'mPrlMySendIvtation'");
    target.mPrlMySendIvtation = finder.castView(view, R.id.prl_my_send_invitation, "field 'mPrlMySendIvtation'");
    view = finder.findRequiredView(source, R.id.llayout_login_or_register, "field 'mLlaoutLoginOrRegister'");
    target.mLlaoutLoginOrRegister = finder.castView(view, R.id.llayout_login_or_register, "field 'mLlaoutLoginOrRegister'");
    view = finder.findRequiredView(source, R.id.emptyLayout_my_send_invitation, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout_my_send_invitation, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.btn_login_reg, "field 'btnLogin' and method 'setClickListener'");
    target.btnLogin = finder.castView(view, R.id.btn_login_reg, "field 'btnLogin'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap reaches
    // setClickListener once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.setClickListener(v);
        }
      });
  }

  /**
   * Nulls the five view fields; the listener set on the login button stays on that view.
   */
  @Override public void unbind(T target) {
    target.mPlvMySendInvitation = null;
    target.mPrlMySendIvtation = null;
    target.mLlaoutLoginOrRegister = null;
    target.emptyLayout = null;
    target.btnLogin = null;
  }
}
