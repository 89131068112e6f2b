/*
 * Connects ContactSearchActivity's six annotated fields to views in its layout and routes clicks
 * on the clear and cancel views to the activity's onClick. Each lookup fails with a message naming
 * the field when its id is missing from the layout. unbind nulls all six fields but leaves the
 * click listeners attached to the views.
 */
package com.obsaro.jwrablive.activities.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullToRefreshLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullableListView;

/**
 * 查找好友
 */
public class ContactSearchActivity$$ViewBinder<T extends ContactSearchActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mEtSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'"), R.id.et_search, "field 'mEtSearch'");
        // One local view is reused for the clear and cancel ids, so each field is cast and its
        // listener set before the variable is reassigned.
        View view;
        view = finder.findRequiredView(source, R.id.txt_titlebar_clear, "field 'mClearImage' and method 'onClick'");
        target.mClearImage = finder.castView(view, R.id.txt_titlebar_clear, "field 'mClearImage'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession and
        // forwards the rest to target.onClick, where the view id chooses the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_titlebar_cancel, "field 'mTxtTitleBarCancel' and method 'onClick'");
        target.mTxtTitleBarCancel = finder.castView(view, R.id.txt_titlebar_cancel, "field 'mTxtTitleBarCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mPlvNewPublish = finder.castView(finder.findRequiredView(source, R.id.plv_new_publish, "field 'mPlvNewPublish'"), R.id.plv_new_publish, "field 'mPlvNewPublish'");
        target.mPrlNewPublish = finder.castView(finder.findRequiredView(source, R.id.prl_new_publish, "field 'mPrlNewPublish'"), R.id.prl_new_publish, "field 'mPrlNewPublish'");
        // Assigned without a cast because the field is declared as a plain View.
        target.emptyview = finder.findRequiredView(source, R.id.emptyview, "field 'emptyview'");
    }

    @Override
    public void unbind(T target) {
        target.mEtSearch = null;
        target.mClearImage = null;
        target.mTxtTitleBarCancel = null;
        target.mPlvNewPublish = null;
        target.mPrlNewPublish = null;
        target.emptyview = null;
    }
}
