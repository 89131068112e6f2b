/*
 * Links MainDynamicFragment's annotated fields to views found in the inflated layout, and wires
 * the title button's click to setClickListener through a debouncing listener. unbind reverses this
 * and may be called only once per binding.
 */
package com.obsaro.jwrablive.fragments.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.obsaro.jwrablive.R;

public class MainDynamicFragment_ViewBinding implements Unbinder {
  private MainDynamicFragment target;

  private View questionView;

  @UiThread
  public MainDynamicFragment_ViewBinding(final MainDynamicFragment target, View source) {
    this.target = target;

    View view;
    target.tabHomeMain = Utils.findRequiredViewAsType(source, R.id.tab_dynamic_main, "field 'tabHomeMain'", SlidingTabLayout.class);
    target.vpHomeMain = Utils.findRequiredViewAsType(source, R.id.vp_dynamic_main, "field 'vpHomeMain'", ViewPager.class);
    // The question button is kept in questionView so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_question, "field 'imgBtnQuestion' and method 'setClickListener'");
    target.imgBtnQuestion = Utils.castView(view, R.id.titlebar_imgBtn_question, "field 'imgBtnQuestion'", ImageButton.class);
    questionView = view;
    // The debouncing listener drops rapid repeat taps before they reach setClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClickListener(clickedView);
      }
    });
    target.mRlayoutPersonRoot = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_main, "field 'mRlayoutPersonRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDynamicFragment target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHomeMain = null;
    target.vpHomeMain = null;
    target.imgBtnQuestion = null;
    target.mRlayoutPersonRoot = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    questionView.setOnClickListener(null);
    questionView = null;
  }
}
