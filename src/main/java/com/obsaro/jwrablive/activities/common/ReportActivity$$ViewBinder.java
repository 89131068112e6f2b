/*
 * Connects the report screen's layout to a ReportActivity. bind looks up six views by id in the
 * given source and casts each one into the matching field. It also routes clicks on the back
 * button and the submit button to target.setClickListener. unbind clears those six fields again,
 * so the fields hold views only between a bind and the next unbind.
 */
package com.obsaro.jwrablive.activities.common;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup here is a required one, and the text names both the field and the click
        // method so a lookup failure can point at both; the same view is then reused for the
        // listener.
        view = (View) finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack' and method 'setClickListener'");
        target.mImgBtnBack = (ImageButton) finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'");
        // The debouncing listener hands each accepted click to doClick, and setClickListener
        // switches on the view id to tell the back button from the submit button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClickListener(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
        target.mTxtTitleBarTitle = (TextView) finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
        view = (View) finder.findRequiredView(source, R.id.edit_report_title_desc, "field 'mEditReportTitleDest'");
        target.mEditReportTitleDest = (EditText) finder.castView(view, R.id.edit_report_title_desc, "field 'mEditReportTitleDest'");
        view = (View) finder.findRequiredView(source, R.id.gv_report_pic, "field 'mGvReportPic'");
        target.mGvReportPic = (GridView) finder.castView(view, R.id.gv_report_pic, "field 'mGvReportPic'");
        view = (View) finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
        target.emptyLayout = (EmptyLayout) finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
        view = (View) finder.findRequiredView(source, R.id.rlayout_person_root, "field 'mRlayoutPersonRoot'");
        target.mRlayoutPersonRoot = (RelativeLayout) finder.castView(view, R.id.rlayout_person_root, "field 'mRlayoutPersonRoot'");
        // The submit button is bound only for its click, with no field, so unbind has nothing to
        // clear for it.
        view = (View) finder.findRequiredView(source, R.id.btn_report_pic_submit, "method 'setClickListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClickListener(v);
            }
        });
    }

    /**
     * Only the fields are set back to null here; the click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.mImgBtnBack = null;
        target.mTxtTitleBarTitle = null;
        target.mEditReportTitleDest = null;
        target.mGvReportPic = null;
        target.emptyLayout = null;
        target.mRlayoutPersonRoot = null;
    }
}
