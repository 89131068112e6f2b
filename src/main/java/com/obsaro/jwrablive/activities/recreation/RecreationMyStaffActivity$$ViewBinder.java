/*
 * Binds the staff-list screen's views to RecreationMyStaffActivity's fields and routes taps on
 * five of them to the activity's setClickListener. bind looks up each view by its resource id
 * through the Finder. It casts the view to the field's type, stores it on the target, and for
 * clickable ids attaches a listener in the same step. The description strings name the field and
 * method, and ButterKnife puts them in its error when a required view is missing. unbind clears
 * every field it set, so the activity drops its view references. It does not remove the click
 * listeners already on the views.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

public class RecreationMyStaffActivity$$ViewBinder<T extends RecreationMyStaffActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached right after its
        // own view is found, before the next lookup replaces it.
        View view;
        // findRequiredView fails with an error instead of returning null, so a layout that lacks
        // any of these ids breaks binding at startup.
        view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitle'");
        target.mTxtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitle'");
        view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack' and method 'setClickListener'");
        target.mImgBtnBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'");
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap on back or delete
        // reaches setClickListener only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All five buttons share one handler, which tells them apart by
                // clickedView.getId().
                target.setClickListener(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.titlebar_tv_save, "field 'mTxtAddStaff' and method 'setClickListener'");
        target.mTxtAddStaff = finder.castView(view, R.id.titlebar_tv_save, "field 'mTxtAddStaff'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClickListener(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.spv_my_staff, "field 'mSpvMyStaff'");
        target.mSpvMyStaff = finder.castView(view, R.id.spv_my_staff, "field 'mSpvMyStaff'");
        view = finder.findRequiredView(source, R.id.lv_my_staff, "field 'mLvMyStaff'");
        target.mLvMyStaff = finder.castView(view, R.id.lv_my_staff, "field 'mLvMyStaff'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.titlebar_tv_cancel, "field 'mTvcancel' and method 'setClickListener'");
        target.mTvcancel = finder.castView(view, R.id.titlebar_tv_cancel, "field 'mTvcancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClickListener(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.titlebar_tv_count, "field 'mTvcount'");
        target.mTvcount = finder.castView(view, R.id.titlebar_tv_count, "field 'mTvcount'");
        view = finder.findRequiredView(source, R.id.titlebar_tv_selectall, "field 'mTvselectall' and method 'setClickListener'");
        target.mTvselectall = finder.castView(view, R.id.titlebar_tv_selectall, "field 'mTvselectall'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClickListener(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'setClickListener'");
        target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClickListener(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.titlebar_unselect_container, "field 'mRlunSelectContainer'");
        target.mRlunSelectContainer = finder.castView(view, R.id.titlebar_unselect_container, "field 'mRlunSelectContainer'");
        view = finder.findRequiredView(source, R.id.titlebar_select_container, "field 'mRlSelectContainer'");
        target.mRlSelectContainer = finder.castView(view, R.id.titlebar_select_container, "field 'mRlSelectContainer'");
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared here. The activity's own list, adapter and selection
        // state are left unchanged.
        target.mTxtTitle = null;
        target.mImgBtnBack = null;
        target.mTxtAddStaff = null;
        target.mSpvMyStaff = null;
        target.mLvMyStaff = null;
        target.emptyLayout = null;
        target.mTvcancel = null;
        target.mTvcount = null;
        target.mTvselectall = null;
        target.mTvDelete = null;
        target.mRlunSelectContainer = null;
        target.mRlSelectContainer = null;
    }
}
