/*
 * Connects a HomeGoddessFragment's bound fields and click handlers to views in its inflated
 * layout. bind looks up each required id in the source, casts the view into the matching target
 * field, and gives the add and login views debounced click listeners that both forward to
 * target.setClickListener. unbind nulls the same five fields so the fragment no longer holds those
 * views. bind has to run before the fragment touches any of these fields.
 */
package com.obsaro.jwrablive.fragments.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

public class HomeGoddessFragment$$ViewBinder<T extends HomeGoddessFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent and uses the quoted description in the
        // message, so a layout missing any of these ids stops binding at that step.
        view = finder.findRequiredView(source, R.id.springView_near_by, "field 'mSpv'");
        target.mSpv = finder.castView(view, R.id.springView_near_by, "field 'mSpv'");
        view = finder.findRequiredView(source, R.id.lv_near_by, "field 'mPlvHome'");
        target.mPlvHome = finder.castView(view, R.id.lv_near_by, "field 'mPlvHome'");
        view = finder.findRequiredView(source, R.id.home_near_by_empty_layout, "field 'mEmptyLayout'");
        target.mEmptyLayout = finder.castView(view, R.id.home_near_by_empty_layout, "field 'mEmptyLayout'");
        view = finder.findRequiredView(source, R.id.rl_into_goddess, "field 'mRlIntoGoddess'");
        target.mRlIntoGoddess = finder.castView(view, R.id.rl_into_goddess, "field 'mRlIntoGoddess'");
        view = finder.findRequiredView(source, R.id.unlog_container, "field 'mLLContainer'");
        target.mLLContainer = finder.castView(view, R.id.unlog_container, "field 'mLLContainer'");
        // Both click ids share one handler method, and the fragment switches on the clicked view's
        // id to pick the action; the debouncing listener drops rapid repeat clicks.
        view = finder.findRequiredView(source, R.id.txt_one_add, "method 'setClickListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClickListener(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login, "method 'setClickListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClickListener(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners set in bind stay attached to their
        // views.
        target.mSpv = null;
        target.mPlvHome = null;
        target.mEmptyLayout = null;
        target.mRlIntoGoddess = null;
        target.mLLContainer = null;
    }
}
