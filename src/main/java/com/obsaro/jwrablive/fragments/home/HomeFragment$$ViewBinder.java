/*
 * Connects HomeFragment to its inflated layout. bind looks up twelve views by id and stores each
 * in the matching field of the fragment. It also gives eight of them a click listener that
 * forwards to the fragment's setClickListener, which then dispatches on the clicked view's id.
 * unbind clears the same twelve fields, so the fragment stops holding the old views, while the
 * listeners stay attached to those views. bind has to run before any code reads the fields, and
 * the field set must stay in step with the @Bind and @OnClick annotations in HomeFragment.
 */
package com.obsaro.jwrablive.fragments.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class HomeFragment$$ViewBinder<T extends com.obsaro.jwrablive.fragments.home.HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches. Each view is resolved with findRequiredView, which
   * fails with an error naming the field instead of returning null; castView then converts it to
   * the field's declared type. The lookups are independent of each other, so their order is free.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message string serves only for that error, so it names both the field and the click
    // method bound to this id.
    view = finder.findRequiredView(source, R.id.txt_follow_feed, "field 'mTxtFollowFeed' and method 'setClickListener'");
    target.mTxtFollowFeed = finder.castView(view, R.id.txt_follow_feed, "field 'mTxtFollowFeed'");
    // The debouncing listener ignores a repeat click that arrives before the main thread has
    // re-enabled clicks, so a fast double tap reaches setClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_new_feed, "field 'mTxtNewFeed' and method 'setClickListener'");
    target.mTxtNewFeed = finder.castView(view, R.id.txt_new_feed, "field 'mTxtNewFeed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_city_feed, "field 'mTxtCityFeed' and method 'setClickListener'");
    target.mTxtCityFeed = finder.castView(view, R.id.txt_city_feed, "field 'mTxtCityFeed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_home_dynamic, "field 'mTxtHomeDynamic' and method 'setClickListener'");
    target.mTxtHomeDynamic = finder.castView(view, R.id.txt_home_dynamic, "field 'mTxtHomeDynamic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    // Views bound without a listener (this label, the pager, the title bar and the point marker)
    // are only read or updated from code.
    view = finder.findRequiredView(source, R.id.txt_titlebar_address_select, "field 'mTxtAddresSelect'");
    target.mTxtAddresSelect = finder.castView(view, R.id.txt_titlebar_address_select, "field 'mTxtAddresSelect'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_search, "field 'mTxtSearch' and method 'setClickListener'");
    target.mTxtSearch = finder.castView(view, R.id.titlebar_imgBtn_search, "field 'mTxtSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vp_home_feed, "field 'mVpHomeFeed'");
    target.mVpHomeFeed = finder.castView(view, R.id.vp_home_feed, "field 'mVpHomeFeed'");
    view = finder.findRequiredView(source, R.id.ll_home_title_bar, "field 'mLlHomeTitleBar'");
    target.mLlHomeTitleBar = finder.castView(view, R.id.ll_home_title_bar, "field 'mLlHomeTitleBar'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_select, "field 'mTxtSelect' and method 'setClickListener'");
    target.mTxtSelect = finder.castView(view, R.id.txt_titlebar_select, "field 'mTxtSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_titlebar_address_point, "field 'mTxtPoint'");
    target.mTxtPoint = finder.castView(view, R.id.txt_titlebar_address_point, "field 'mTxtPoint'");
    view = finder.findRequiredView(source, R.id.ll_select_area, "field 'mLlSelectArea' and method 'setClickListener'");
    target.mLlSelectArea = finder.castView(view, R.id.ll_select_area, "field 'mLlSelectArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_question, "field 'mImgBtnQuestion' and method 'setClickListener'");
    target.mImgBtnQuestion = finder.castView(view, R.id.titlebar_imgBtn_question, "field 'mImgBtnQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
  }

  /**
   * Sets each bound field back to null; code must not touch these fields after unbind until bind
   * runs again.
   */
  @Override public void unbind(T target) {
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
  }
}
