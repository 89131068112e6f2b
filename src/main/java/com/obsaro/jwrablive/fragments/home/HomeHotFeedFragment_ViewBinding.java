/*
 * Binds the hot feed fragment's tab layout and pager, plus a notify banner row with its close icon
 * and text, into that fragment's fields, and clears all five on unbind. No click handlers are
 * registered, so the binder keeps no views of its own and unbind only nulls fields.
 */
package com.obsaro.jwrablive.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class HomeHotFeedFragment_ViewBinding implements Unbinder {
  private HomeHotFeedFragment target;

  @UiThread
  public HomeHotFeedFragment_ViewBinding(HomeHotFeedFragment target, View source) {
    this.target = target;

    // Required lookup: if the layout lacks this id or the view is not a TabLayout, construction
    // throws with the field name in the message.
    target.mTabHomeNew = Utils.findRequiredViewAsType(source, R.id.tab_home_hot, "field 'mTabHomeNew'", TabLayout.class);
    target.mVpHomeNew = Utils.findRequiredViewAsType(source, R.id.vp_home_hot, "field 'mVpHomeNew'", ViewPager.class);
    target.mRlNotCertifyNotify = Utils.findRequiredViewAsType(source, R.id.rl_not_certify_notify, "field 'mRlNotCertifyNotify'", RelativeLayout.class);
    target.mImgClose = Utils.findRequiredViewAsType(source, R.id.img_notify_close, "field 'mImgClose'", ImageView.class);
    target.mTxtNotify = Utils.findRequiredViewAsType(source, R.id.txt_notify, "field 'mTxtNotify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHotFeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabHomeNew = null;
    target.mVpHomeNew = null;
    target.mRlNotCertifyNotify = null;
    target.mImgClose = null;
    target.mTxtNotify = null;
  }
}
