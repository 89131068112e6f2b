/*
 * Connects GoddessListFilterActivity's four annotated fields to views in its layout and routes
 * clicks on the back button and the txt_one_add view to the activity's onClick. Each required
 * lookup fails with a message naming the field or method when its id is missing from the layout.
 * unbind nulls the four fields.
 */
package com.obsaro.jwrablive.activities.contact;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

/**
 * 筛选女神页
 */
public class GoddessListFilterActivity$$ViewBinder<T extends GoddessListFilterActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.lvGoddessFilter = finder.castView(finder.findRequiredView(source, R.id.lv_goddess_filter, "field 'lvGoddessFilter'"), R.id.lv_goddess_filter, "field 'lvGoddessFilter'");
        target.rlIntoGoddess = finder.castView(finder.findRequiredView(source, R.id.rl_into_goddess, "field 'rlIntoGoddess'"), R.id.rl_into_goddess, "field 'rlIntoGoddess'");
        target.mTxtTitle = finder.castView(finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitle'"), R.id.txt_titlebar_title, "field 'mTxtTitle'");
        // The back button both fills mImgBack and gets a debounced listener that forwards its
        // clicks to target.onClick.
        View view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBack' and method 'onClick'");
        target.mImgBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // txt_one_add has no field: the view is looked up only to attach the click listener, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.txt_one_add, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.lvGoddessFilter = null;
        target.rlIntoGoddess = null;
        target.mTxtTitle = null;
        target.mImgBack = null;
    }
}
