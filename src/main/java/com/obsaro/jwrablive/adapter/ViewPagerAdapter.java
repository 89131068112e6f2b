/*
 * PagerAdapter over a list of ready-made views, where each page's key is the view itself and
 * isViewFromObject compares by identity. count is cached when the list is passed in, so the list
 * has to be replaced through setViews for getCount to change. getItemPosition always answers
 * POSITION_NONE, so notifyDataSetChanged makes the pager rebuild every page.
 */
package com.obsaro.jwrablive.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.obsaro.jwrablive.widgets.zoom.ViewPagerFixed;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    private int count;
    private ArrayList<View> views;

    public ViewPagerAdapter(ArrayList<View> views) {
        this.views = views;
        // A null list gives a count of 0.
        count = (views == null) ? 0 : views.size();
    }

    public void setViews(ArrayList<View> views) {
        this.views = views;
        count = (views == null) ? 0 : views.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    // 重写getItemPosition,notifyDataSetChanged会刷新
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The container is cast to ViewPagerFixed, so this adapter works only inside that pager.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPagerFixed) container).removeView((View) object);
    }

    /**
     * The empty override means nothing runs when the pager finishes an update.
     */
    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // The position wraps by count, so with 3 views position 4 maps to index 1. The view is
        // added at index 0 of the container, and any exception from the cast or from addView is
        // dropped.
        try {
            ((ViewPagerFixed) container).addView(views.get(position % count), 0);
        } catch (Exception e) {
        }
        // Returns the view itself as the page key, which is what isViewFromObject compares
        // against.
        return views.get(position % count);
    }

}
