/*
 * Binds a DirectRequestListFragment's list screen: a pullable list inside a pull-to-refresh
 * layout, a login-or-register layout, an empty-state layout, and a login button. The login button
 * is both stored as btnLogin and given a debouncing listener that forwards clicks to the
 * fragment's setClickListener. The same view is kept here as loginView so unbind can remove the
 * listener after nulling the five fragment fields. The constructor must run before unbind, and
 * unbind works only once.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullToRefreshLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullableListView;

public class DirectRequestListFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; set to null by unbind and checked to reject a repeat call.
   */
  private DirectRequestListFragment target;

  /**
   * Kept only so unbind can detach the login button's listener.
   */
  private View loginView;

  @UiThread
  public DirectRequestListFragment_ViewBinding(final DirectRequestListFragment target,
      View source) {
    this.target = target;

    View view;
    // The list and refresh layout use the app's PullToRefresh widgets; the type checks throw if
    // the layout uses other classes for these ids.
    target.mPlvMySendInvitation = Utils.findRequiredViewAsType(source, R.id.plv_my_send_invitation, "field 'mPlvMySendInvitation'", PullableListView.class);
    target.mPrlMySendIvtation = Utils.findRequiredViewAsType(source, R.id.prl_my_send_invitation, "field 'mPrlMySendIvtation'", PullToRefreshLayout.class);
    target.mLlaoutLoginOrRegister = Utils.findRequiredViewAsType(source, R.id.llayout_login_or_register, "field 'mLlaoutLoginOrRegister'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout_my_send_invitation, "field 'emptyLayout'", EmptyLayout.class);
    // A single lookup backs both the btnLogin field and the click listener, so the description
    // names both.
    view = Utils.findRequiredView(source, R.id.btn_login_reg, "field 'btnLogin' and method 'setClickListener'");
    // Checks the found view is a Button before storing it, throwing with the field name otherwise.
    target.btnLogin = Utils.castView(view, R.id.btn_login_reg, "field 'btnLogin'", Button.class);
    loginView = view;
    // Debounced so that a rapid repeat tap on the login button does not call setClickListener
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectRequestListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlvMySendInvitation = null;
    target.mPrlMySendIvtation = null;
    target.mLlaoutLoginOrRegister = null;
    target.emptyLayout = null;
    target.btnLogin = null;

    // Clearing the listener removes the reference from the button to the fragment held by the
    // anonymous class.
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
