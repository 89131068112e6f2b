/*
 * Looks up the home screen's title-bar, tab and pager views in an inflated layout and stores them
 * in fields of a HomeMainFragment. If an id is missing or its view has the wrong type,
 * construction fails with an IllegalStateException that names the field. Four title-bar views send
 * their clicks through a debouncing listener to the fragment's single setClickListener, which
 * tells them apart by the View passed in. Those four views are also kept here so that unbind can
 * detach their listeners later. unbind runs once, on the main thread, and a second call throws.
 */
package com.obsaro.jwrablive.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.obsaro.jwrablive.R;

public class HomeMainFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private HomeMainFragment target;

  /**
   * These view references are kept apart from the fragment's fields because unbind nulls those
   * fields but still needs each view to remove its listener. The search button has no field on the
   * fragment, so this set holds its only reference here.
   */
  private View viewImgBtnQuestion;

  private View viewSelectArea;

  private View viewImgBtnMenu;

  private View viewImgBtnSearch;

  /**
   * Each lookup throws if source has no view with the id or the view is of another type. The
   * quoted text only feeds that error message.
   */
  @UiThread
  public HomeMainFragment_ViewBinding(final HomeMainFragment target, View source) {
    this.target = target;

    View view;
    target.tabHomeMain = Utils.findRequiredViewAsType(source, R.id.tab_home_main, "field 'tabHomeMain'", SlidingTabLayout.class);
    target.vpHomeMain = Utils.findRequiredViewAsType(source, R.id.vp_home_main, "field 'vpHomeMain'", ViewPager.class);
    // Fetched as a plain View first so the one reference serves the cast field, the stored copy
    // and the listener.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_question, "field 'imgBtnQuestion' and method 'setClickListener'");
    target.imgBtnQuestion = Utils.castView(view, R.id.titlebar_imgBtn_question, "field 'imgBtnQuestion'", ImageButton.class);
    viewImgBtnQuestion = view;
    // The listener captures target, so the view keeps the fragment reachable until unbind clears
    // the listener. Debouncing drops a second tap that arrives before the main thread has
    // re-enabled clicks after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    target.mRlayoutPersonRoot = Utils.findRequiredViewAsType(source, R.id.rl_home_main, "field 'mRlayoutPersonRoot'", RelativeLayout.class);
    target.mImgNewTips = Utils.findRequiredViewAsType(source, R.id.img_new_tips, "field 'mImgNewTips'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_area, "field 'llSelectArea' and method 'setClickListener'");
    target.llSelectArea = Utils.castView(view, R.id.ll_select_area, "field 'llSelectArea'", LinearLayout.class);
    viewSelectArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    target.txtSelectAddress = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_address_select, "field 'txtSelectAddress'", TextView.class);
    target.txtMsgTips = Utils.findRequiredViewAsType(source, R.id.img_msg_tip, "field 'txtMsgTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_menu, "field 'imgBtnMenu' and method 'setClickListener'");
    target.imgBtnMenu = Utils.castView(view, R.id.titlebar_imgBtn_menu, "field 'imgBtnMenu'", ImageButton.class);
    viewImgBtnMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    // This view is bound only for its click and gets no fragment field, so setClickListener can
    // recognise it solely by the View argument.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_search, "method 'setClickListener'");
    viewImgBtnSearch = view;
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
    // this.target is cleared before any field, so a second call hits the null check and throws
    // instead of touching the views twice.
    HomeMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHomeMain = null;
    target.vpHomeMain = null;
    target.imgBtnQuestion = null;
    target.mRlayoutPersonRoot = null;
    target.mImgNewTips = null;
    target.llSelectArea = null;
    target.txtSelectAddress = null;
    target.txtMsgTips = null;
    target.imgBtnMenu = null;

    // Removing each listener drops the view's hold on the fragment through the anonymous listener.
    viewImgBtnQuestion.setOnClickListener(null);
    viewImgBtnQuestion = null;
    viewSelectArea.setOnClickListener(null);
    viewSelectArea = null;
    viewImgBtnMenu.setOnClickListener(null);
    viewImgBtnMenu = null;
    viewImgBtnSearch.setOnClickListener(null);
    viewImgBtnSearch = null;
  }
}
