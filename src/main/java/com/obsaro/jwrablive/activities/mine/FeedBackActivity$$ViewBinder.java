/*
 * Binds the feedback screen's seven views onto the activity's fields by resource id and clears
 * them again. bind looks up each view in the source with findRequiredView, casts it to the field's
 * type and stores it on the target; unbind sets the same seven fields back to null so the activity
 * no longer holds the views.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is not in the
        // inflated layout, so every id here must exist in the feedback layout.
        view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");

        view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
        target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
        view = finder.findRequiredView(source, R.id.edit_feed_context, "field 'questionEdit'");
        target.questionEdit = finder.castView(view, R.id.edit_feed_context, "field 'questionEdit'");
        view = finder.findRequiredView(source, R.id.edit_feed_tel, "field 'telEdit'");
        target.telEdit = finder.castView(view, R.id.edit_feed_tel, "field 'telEdit'");
        view = finder.findRequiredView(source, R.id.gv_report_pic, "field 'mGvReportPic'");
        target.mGvReportPic = finder.castView(view, R.id.gv_report_pic, "field 'mGvReportPic'");
        view = finder.findRequiredView(source, R.id.btn_next, "field 'nextBtn'");
        target.nextBtn = finder.castView(view, R.id.btn_next, "field 'nextBtn'");
        view = finder.findRequiredView(source, R.id.rlayout_person_root, "field 'mRlayoutPersonRoot'");
        target.mRlayoutPersonRoot = finder.castView(view, R.id.rlayout_person_root, "field 'mRlayoutPersonRoot'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind; a field added to bind needs a matching line here.
        target.mBack = null;
        target.mTxtTitleBarTitle = null;
        target.questionEdit = null;
        target.telEdit = null;
        target.mGvReportPic = null;
        target.nextBtn = null;
        target.mRlayoutPersonRoot = null;
    }
}
