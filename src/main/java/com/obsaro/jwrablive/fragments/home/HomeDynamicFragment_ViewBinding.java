/*
 * Binds the dynamic-feed fragment's tab strip, pager, tips banner, close icon and root layout into
 * its fields, and routes clicks on the post view to postMoment. The binder keeps its own reference
 * to the clicked view, so unbind can still detach the listener after the fragment's fields are
 * nulled. Construction and unbind are marked for the UI thread and run once each, in that order.
 */
package com.obsaro.jwrablive.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class HomeDynamicFragment_ViewBinding implements Unbinder {
  private HomeDynamicFragment target;

  /**
   * Held only so unbind can remove the click listener, since the fragment has no field for this
   * view.
   */
  private View viewPostMoment;

  @UiThread
  public HomeDynamicFragment_ViewBinding(final HomeDynamicFragment target, View source) {
    this.target = target;

    target.mTabHomeDynamic = Utils.findRequiredViewAsType(source, R.id.tab_home_dynamic, "field 'mTabHomeDynamic'", TabLayout.class);
    target.mVpHomeDynamic = Utils.findRequiredViewAsType(source, R.id.vp_home_dynamic, "field 'mVpHomeDynamic'", ViewPager.class);
    target.mRlDynamicTips = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_tips, "field 'mRlDynamicTips'", RelativeLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_notify_close, "field 'imgClose'", ImageView.class);
    target.mRootHomeDynamic = Utils.findRequiredViewAsType(source, R.id.root_home_dynamic, "field 'mRootHomeDynamic'", LinearLayout.class);
    viewPostMoment = Utils.findRequiredView(source, R.id.txt_post_moment, "method 'postMoment'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after the
    // first one, so a quick double tap calls postMoment only once.
    viewPostMoment.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postMoment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabHomeDynamic = null;
    target.mVpHomeDynamic = null;
    target.mRlDynamicTips = null;
    target.imgClose = null;
    target.mRootHomeDynamic = null;

    // Clearing the listener drops the anonymous class's capture of the fragment, so the view no
    // longer keeps it reachable.
    viewPostMoment.setOnClickListener(null);
    viewPostMoment = null;
  }
}
