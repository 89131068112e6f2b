/*
 * Connects the nearby-feed fragment's view fields to the views of its inflated layout, and later
 * releases them. bind looks up each of the twelve ids in source through the ButterKnife Finder and
 * assigns the cast result to the matching field of target. unbind sets the same twelve fields back
 * to null. bind must run after the layout exists and before the fragment reads any of these
 * fields.
 */
package com.obsaro.jwrablive.fragments.home;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.FilterItemView;
import com.obsaro.jwrablive.widgets.recyclerview.widget.WrapRecyclerView;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

public class HomeNearByFeedFragment$$ViewBinder<T extends HomeNearByFeedFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from
        // source, so a layout missing any of these ids stops binding. castView then converts the
        // found View to the field's declared type.
        target.recyclerViewHotFeed = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view_near_feed, "field 'recyclerViewHotFeed'"), R.id.recycler_view_near_feed, "field 'recyclerViewHotFeed'");
        target.mSpvNearBy = finder.castView((View) finder.findRequiredView(source, R.id.spv_near_by, "field 'mSpvNearBy'"), R.id.spv_near_by, "field 'mSpvNearBy'");
        target.mEmptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.empty_near_feed, "field 'mEmptyLayout'"), R.id.empty_near_feed, "field 'mEmptyLayout'");
        target.fivArea = finder.castView((View) finder.findRequiredView(source, R.id.filter_item_area, "field 'fivArea'"), R.id.filter_item_area, "field 'fivArea'");
        target.fivConstellation = finder.castView((View) finder.findRequiredView(source, R.id.filter_item_constellation, "field 'fivConstellation'"), R.id.filter_item_constellation, "field 'fivConstellation'");
        target.fivAge = finder.castView((View) finder.findRequiredView(source, R.id.filter_item_age, "field 'fivAge'"), R.id.filter_item_age, "field 'fivAge'");
        target.fivJob = finder.castView((View) finder.findRequiredView(source, R.id.filter_item_job, "field 'fivJob'"), R.id.filter_item_job, "field 'fivJob'");
        target.fivChatTheme = finder.castView((View) finder.findRequiredView(source, R.id.filter_item_chat_theme, "field 'fivChatTheme'"), R.id.filter_item_chat_theme, "field 'fivChatTheme'");
        target.fivSex = finder.castView((View) finder.findRequiredView(source, R.id.filter_item_sex, "field 'fivSex'"), R.id.filter_item_sex, "field 'fivSex'");
        target.fivFlag = finder.castView((View) finder.findRequiredView(source, R.id.filter_item_flag, "field 'fivFlag'"), R.id.filter_item_flag, "field 'fivFlag'");
        target.fivVideo = finder.castView((View) finder.findRequiredView(source, R.id.filter_item_video, "field 'fivVideo'"), R.id.filter_item_video, "field 'fivVideo'");
        target.barLayout = finder.castView((View) finder.findRequiredView(source, R.id.barLayout, "field 'barLayout'"), R.id.barLayout, "field 'barLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the fragment's null checks on mSpvNearBy, mEmptyLayout and
        // barLayout skip view work when a network callback returns after unbinding.
        target.recyclerViewHotFeed = null;
        target.mSpvNearBy = null;
        target.mEmptyLayout = null;
        target.fivArea = null;
        target.fivConstellation = null;
        target.fivAge = null;
        target.fivJob = null;
        target.fivChatTheme = null;
        target.fivSex = null;
        target.fivFlag = null;
        target.fivVideo = null;
        target.barLayout = null;
    }
}
