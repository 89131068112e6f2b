/*
 * Connects the fields of a HomeNewFeedTypeFragment to the views of its inflated layout, and later
 * disconnects them. bind looks up each id in the source through the Finder, casts the view to the
 * field's type and stores it on the target. unbind clears the same eleven fields to null, so the
 * fragment can use them only between the two calls.
 */
package com.obsaro.jwrablive.fragments.home;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.FilterItemView;
import com.obsaro.jwrablive.widgets.recyclerview.widget.WrapRecyclerView;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

/**
 * Generic over HomeNewFeedTypeFragment and its subclasses, so the same binder fills the fields
 * that subclasses inherit.
 */
public class HomeNewFeedTypeFragment$$ViewBinder<T extends HomeNewFeedTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required, and the quoted field text names the field in the error raised for a
    // missing id; castView then checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.spv_new_feed, "field 'spvNewFeed'");
    target.spvNewFeed = (SpringView) finder.castView(view, R.id.spv_new_feed, "field 'spvNewFeed'");
    // The field recyclerViewHotFeed is filled from the recycler_view_new_feed id; the id, not the
    // field name, decides which view is used.
    view = finder.findRequiredView(source, R.id.recycler_view_new_feed, "field 'recyclerViewHotFeed'");
    target.recyclerViewHotFeed = (WrapRecyclerView) finder.castView(view, R.id.recycler_view_new_feed, "field 'recyclerViewHotFeed'");
    view = finder.findRequiredView(source, R.id.empty_new_feed, "field 'mEmptyLayout'");
    target.mEmptyLayout = (EmptyLayout) finder.castView(view, R.id.empty_new_feed, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.filter_item_area, "field 'fivArea'");
    target.fivArea = (FilterItemView) finder.castView(view, R.id.filter_item_area, "field 'fivArea'");
    view = finder.findRequiredView(source, R.id.filter_item_constellation, "field 'fivConstellation'");
    target.fivConstellation = (FilterItemView) finder.castView(view, R.id.filter_item_constellation, "field 'fivConstellation'");
    view = finder.findRequiredView(source, R.id.filter_item_age, "field 'fivAge'");
    target.fivAge = (FilterItemView) finder.castView(view, R.id.filter_item_age, "field 'fivAge'");
    view = finder.findRequiredView(source, R.id.filter_item_job, "field 'fivJob'");
    target.fivJob = (FilterItemView) finder.castView(view, R.id.filter_item_job, "field 'fivJob'");
    view = finder.findRequiredView(source, R.id.filter_item_chat_theme, "field 'fivChatTheme'");
    target.fivChatTheme = (FilterItemView) finder.castView(view, R.id.filter_item_chat_theme, "field 'fivChatTheme'");
    view = finder.findRequiredView(source, R.id.rl_not_certify_notify, "field 'mRlNotCertifyNotify'");
    target.mRlNotCertifyNotify = (RelativeLayout) finder.castView(view, R.id.rl_not_certify_notify, "field 'mRlNotCertifyNotify'");
    view = finder.findRequiredView(source, R.id.img_notify_close, "field 'mImgClose'");
    target.mImgClose = (ImageView) finder.castView(view, R.id.img_notify_close, "field 'mImgClose'");
    view = finder.findRequiredView(source, R.id.barLayout, "field 'barLayout'");
    target.barLayout = (AppBarLayout) finder.castView(view, R.id.barLayout, "field 'barLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each bound reference lets the views be released while the fragment object lives on;
    // any later use of these fields sees null.
    target.spvNewFeed = null;
    target.recyclerViewHotFeed = null;
    target.mEmptyLayout = null;
    target.fivArea = null;
    target.fivConstellation = null;
    target.fivAge = null;
    target.fivJob = null;
    target.fivChatTheme = null;
    target.mRlNotCertifyNotify = null;
    target.mImgClose = null;
    target.barLayout = null;
  }
}
