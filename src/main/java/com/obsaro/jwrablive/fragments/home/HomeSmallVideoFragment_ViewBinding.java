/*
 * Connects HomeSmallVideoFragment's annotated view fields and click method to an inflated layout.
 * The constructor looks up each required view by id, casts it to the field's type, and gives the
 * record button and the area selector debounced listeners that call setClickListener. unbind
 * clears those fields and listeners and may be called only once.
 */
package com.obsaro.jwrablive.fragments.home;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class HomeSmallVideoFragment_ViewBinding implements Unbinder {
  private HomeSmallVideoFragment target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View viewImgBtnQuestion;

  private View viewLlSelectArea;

  @UiThread
  public HomeSmallVideoFragment_ViewBinding(final HomeSmallVideoFragment target, View source) {
    this.target = target;

    View view;
    target.tabHomeVideo = Utils.findRequiredViewAsType(source, R.id.tab_home_video, "field 'tabHomeVideo'", TabLayout.class);
    target.vpHomeVideo = Utils.findRequiredViewAsType(source, R.id.vp_home_video, "field 'vpHomeVideo'", ViewPager.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_question, "field 'imgBtnQuestion' and method 'setClickListener'");
    target.imgBtnQuestion = Utils.castView(view, R.id.titlebar_imgBtn_question, "field 'imgBtnQuestion'", ImageButton.class);
    viewImgBtnQuestion = view;
    // The debounced listener ignores rapid repeat taps before forwarding the view to
    // setClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_area, "field 'llSelectArea' and method 'setClickListener'");
    target.llSelectArea = Utils.castView(view, R.id.ll_select_area, "field 'llSelectArea'", LinearLayout.class);
    viewLlSelectArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    target.txtSelectAddress = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_address_select, "field 'txtSelectAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSmallVideoFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHomeVideo = null;
    target.vpHomeVideo = null;
    target.txtTitle = null;
    target.imgBtnQuestion = null;
    target.llSelectArea = null;
    target.txtSelectAddress = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // classes.
    viewImgBtnQuestion.setOnClickListener(null);
    viewImgBtnQuestion = null;
    viewLlSelectArea.setOnClickListener(null);
    viewLlSelectArea = null;
  }
}
