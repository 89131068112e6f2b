/*
 * Binds the home fragment's title bar and feed pager. These are four feed tab labels, the address
 * and point labels, search and question buttons, a select label, the select-area row, the pager
 * and the title bar row. Eight of these views share one click path: each forwards the clicked view
 * to the fragment's setClickListener, which can branch on that view. Each clickable view is also
 * stored in a binder field, so unbind can detach its listener after the fragment's fields are
 * cleared.
 */
package com.obsaro.jwrablive.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The eight view fields below match the clickable views one to one. They exist only so unbind
   * can reach each view after the fragment's own fields have been nulled.
   */
  private View viewFollowFeed;

  private View viewNewFeed;

  private View viewCityFeed;

  private View viewHomeDynamic;

  private View viewSearch;

  private View viewSelect;

  private View viewSelectArea;

  private View viewQuestion;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused scratch reference. Each clickable view is looked up once, cast into its fragment
    // field, stored in its binder field and then given its listener.
    View view;
    // The lookup and the cast are split so that one found view can serve both a typed field and a
    // click binding. The description names both uses, so the error message for a missing id covers
    // either one.
    view = Utils.findRequiredView(source, R.id.txt_follow_feed, "field 'mTxtFollowFeed' and method 'setClickListener'");
    // castView throws if the view is not a TextView, so a change of widget type in the layout
    // fails here instead of at first use.
    target.mTxtFollowFeed = Utils.castView(view, R.id.txt_follow_feed, "field 'mTxtFollowFeed'", TextView.class);
    viewFollowFeed = view;
    // Every clickable view gets its own debounced listener instance, but they all call the same
    // handler with the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_new_feed, "field 'mTxtNewFeed' and method 'setClickListener'");
    target.mTxtNewFeed = Utils.castView(view, R.id.txt_new_feed, "field 'mTxtNewFeed'", TextView.class);
    viewNewFeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_city_feed, "field 'mTxtCityFeed' and method 'setClickListener'");
    target.mTxtCityFeed = Utils.castView(view, R.id.txt_city_feed, "field 'mTxtCityFeed'", TextView.class);
    viewCityFeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_home_dynamic, "field 'mTxtHomeDynamic' and method 'setClickListener'");
    target.mTxtHomeDynamic = Utils.castView(view, R.id.txt_home_dynamic, "field 'mTxtHomeDynamic'", TextView.class);
    viewHomeDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    // Display-only label: it is bound by type in one step and gets no listener, so unbind has
    // nothing to detach for it.
    target.mTxtAddresSelect = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_address_select, "field 'mTxtAddresSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_search, "field 'mTxtSearch' and method 'setClickListener'");
    // Cast to ImageButton, so the view under this id must be an ImageButton or a subclass, or
    // binding throws.
    target.mTxtSearch = Utils.castView(view, R.id.titlebar_imgBtn_search, "field 'mTxtSearch'", ImageButton.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    target.mVpHomeFeed = Utils.findRequiredViewAsType(source, R.id.vp_home_feed, "field 'mVpHomeFeed'", ViewPager.class);
    target.mLlHomeTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_home_title_bar, "field 'mLlHomeTitleBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_titlebar_select, "field 'mTxtSelect' and method 'setClickListener'");
    target.mTxtSelect = Utils.castView(view, R.id.txt_titlebar_select, "field 'mTxtSelect'", TextView.class);
    viewSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    target.mTxtPoint = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_address_point, "field 'mTxtPoint'", TextView.class);
    // A LinearLayout row rather than a text view, yet it shares the same click handler as the
    // labels.
    view = Utils.findRequiredView(source, R.id.ll_select_area, "field 'mLlSelectArea' and method 'setClickListener'");
    target.mLlSelectArea = Utils.castView(view, R.id.ll_select_area, "field 'mLlSelectArea'", LinearLayout.class);
    viewSelectArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_question, "field 'mImgBtnQuestion' and method 'setClickListener'");
    target.mImgBtnQuestion = Utils.castView(view, R.id.titlebar_imgBtn_question, "field 'mImgBtnQuestion'", ImageButton.class);
    viewQuestion = view;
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
    HomeFragment target = this.target;
    // unbind works only once: the fragment is taken into a local and the binder's copy is nulled
    // before any cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtFollowFeed = null;
    target.mTxtNewFeed = null;
    target.mTxtCityFeed = null;
    target.mTxtHomeDynamic = null;
    target.mTxtAddresSelect = null;
    target.mTxtSearch = null;
    target.mVpHomeFeed = null;
    target.mLlHomeTitleBar = null;
    target.mTxtSelect = null;
    target.mTxtPoint = null;
    target.mLlSelectArea = null;
    target.mImgBtnQuestion = null;

    // Listeners are cleared through the saved views. Each listener captures the fragment, so one
    // left attached would keep the fragment reachable through the view hierarchy.
    viewFollowFeed.setOnClickListener(null);
    viewFollowFeed = null;
    viewNewFeed.setOnClickListener(null);
    viewNewFeed = null;
    viewCityFeed.setOnClickListener(null);
    viewCityFeed = null;
    viewHomeDynamic.setOnClickListener(null);
    viewHomeDynamic = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSelect.setOnClickListener(null);
    viewSelect = null;
    viewSelectArea.setOnClickListener(null);
    viewSelectArea = null;
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
  }
}
