/*
 * Copies views from an inflated layout into the fields of a HomeHotFeedRankFragment, and later
 * clears those fields again. bind looks up each id with ButterKnife's findRequiredView and then
 * castView converts the found view to the field's declared type. unbind nulls the same twelve
 * fields, so the fragment keeps no view references once its view is gone. bind has to run before
 * the fragment touches any of these fields.
 */
package com.obsaro.jwrablive.fragments.home;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.FilterItemView;
import com.obsaro.jwrablive.widgets.recyclerview.widget.WrapRecyclerView;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

public class HomeHotFeedRankFragment$$ViewBinder<T extends HomeHotFeedRankFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spv_hot_feed, "field 'spvHotFeed'");
    target.spvHotFeed = finder.castView(view, R.id.spv_hot_feed, "field 'spvHotFeed'");
    view = finder.findRequiredView(source, R.id.recycler_view_hot_feed, "field 'recyclerViewHotFeed'");
    target.recyclerViewHotFeed = finder.castView(view, R.id.recycler_view_hot_feed, "field 'recyclerViewHotFeed'");
    view = finder.findRequiredView(source, R.id.empty_hot_feed, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_hot_feed, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.filter_item_area, "field 'fivArea'");
    target.fivArea = finder.castView(view, R.id.filter_item_area, "field 'fivArea'");
    view = finder.findRequiredView(source, R.id.filter_item_constellation, "field 'fivConstellation'");
    target.fivConstellation = finder.castView(view, R.id.filter_item_constellation, "field 'fivConstellation'");
    view = finder.findRequiredView(source, R.id.filter_item_age, "field 'fivAge'");
    target.fivAge = finder.castView(view, R.id.filter_item_age, "field 'fivAge'");
    view = finder.findRequiredView(source, R.id.filter_item_job, "field 'fivJob'");
    target.fivJob = finder.castView(view, R.id.filter_item_job, "field 'fivJob'");
    view = finder.findRequiredView(source, R.id.filter_item_chat_theme, "field 'fivChatTheme'");
    target.fivChatTheme = finder.castView(view, R.id.filter_item_chat_theme, "field 'fivChatTheme'");
    view = finder.findRequiredView(source, R.id.rl_not_certify_notify, "field 'mRlNotCertifyNotify'");
    target.mRlNotCertifyNotify = finder.castView(view, R.id.rl_not_certify_notify, "field 'mRlNotCertifyNotify'");
    view = finder.findRequiredView(source, R.id.img_notify_close, "field 'mImgClose'");
    target.mImgClose = finder.castView(view, R.id.img_notify_close, "field 'mImgClose'");
    view = finder.findRequiredView(source, R.id.txt_notify, "field 'mTxtNotify'");
    target.mTxtNotify = finder.castView(view, R.id.txt_notify, "field 'mTxtNotify'");
    view = finder.findRequiredView(source, R.id.barLayout, "field 'barLayout'");
    target.barLayout = finder.castView(view, R.id.barLayout, "field 'barLayout'");
  }

  @Override
  public void unbind(T target) {
    target.spvHotFeed = null;
    target.recyclerViewHotFeed = null;
    target.mEmptyLayout = null;
    target.fivArea = null;
    target.fivConstellation = null;
    target.fivAge = null;
    target.fivJob = null;
    target.fivChatTheme = null;
    target.mRlNotCertifyNotify = null;
    target.mImgClose = null;
    target.mTxtNotify = null;
    target.barLayout = null;
  }
}
