/*
 * Binds the dynamic-type fragment's swipe refresh container, recycler list, empty layout, login
 * panel and type header into its fields. Clicks on the login button go to setClickListener along
 * with the clicked view. Unbind nulls the fields, then detaches the button's listener and forgets
 * the button. Every lookup is required, so a layout that lacks any of these ids fails at bind time
 * with an exception naming the field.
 */
package com.obsaro.jwrablive.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class HomeDynamicTypeFragment_ViewBinding implements Unbinder {
  private HomeDynamicTypeFragment target;

  /**
   * The login button's view is kept here only for unbinding, because the fragment itself gets no
   * field for it.
   */
  private View viewLogin;

  @UiThread
  public HomeDynamicTypeFragment_ViewBinding(final HomeDynamicTypeFragment target, View source) {
    this.target = target;

    target.spvHomeDynamic = Utils.findRequiredViewAsType(source, R.id.spv_home_dynamic, "field 'spvHomeDynamic'", SwipeRefreshLayout.class);
    target.refreshRecyclerViewDynamic = Utils.findRequiredViewAsType(source, R.id.recycler_view_home_dynamic, "field 'refreshRecyclerViewDynamic'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_home_dynamic, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mRlLogin = Utils.findRequiredViewAsType(source, R.id.view_login, "field 'mRlLogin'", RelativeLayout.class);
    target.rlDynamicType = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_type, "field 'rlDynamicType'", RelativeLayout.class);
    viewLogin = Utils.findRequiredView(source, R.id.btn_login, "method 'setClickListener'");
    viewLogin.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v through lets one handler in the fragment serve several views by checking which
        // one was clicked.
        target.setClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDynamicTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spvHomeDynamic = null;
    target.refreshRecyclerViewDynamic = null;
    target.mEmptyLayout = null;
    target.mRlLogin = null;
    target.rlDynamicType = null;

    // Removing the listener releases the fragment captured by the anonymous listener before the
    // binder forgets the button.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
