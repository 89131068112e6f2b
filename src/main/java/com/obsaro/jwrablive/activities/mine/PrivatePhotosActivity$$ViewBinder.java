/*
 * Connects PrivatePhotosActivity's fields to the views of its bound layout. bind finds each view
 * by resource id, casts it to the field's type and stores it on the target. For the back and save
 * title-bar views it also installs a listener that forwards clicks to the target's doClick. unbind
 * clears the same seven fields, so bind must run before the activity reads them.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class PrivatePhotosActivity$$ViewBinder<T extends PrivatePhotosActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is not in the layout, with the quoted field named in
        // the message, so every one of these ids must be present.
        view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
        target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
        view = finder.findRequiredView(source, R.id.titlebar_text_back, "field 'mCancel' and method 'doClick'");
        target.mCancel = finder.castView(view, R.id.titlebar_text_back, "field 'mCancel'");
        // DebouncingOnClickListener suppresses rapid repeat clicks before they reach doClick; the
        // activity's isSending flag also guards Save against a second tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.doClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.gv_report_pic, "field 'mReportPicGv'");
        target.mReportPicGv = finder.castView(view, R.id.gv_report_pic, "field 'mReportPicGv'");
        view = finder.findRequiredView(source, R.id.txt_titlebar_send_moment, "field 'mSendDy' and method 'doClick'");
        target.mSendDy = finder.castView(view, R.id.txt_titlebar_send_moment, "field 'mSendDy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.doClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_private_photo_tips, "field 'mpPhotoTips'");
        target.mpPhotoTips = finder.castView(view, R.id.txt_private_photo_tips, "field 'mpPhotoTips'");
        view = finder.findRequiredView(source, R.id.empty_private_photo, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.empty_private_photo, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.rlayout_person_root, "field 'mRlayoutPersonRoot'");
        target.mRlayoutPersonRoot = finder.castView(view, R.id.rlayout_person_root, "field 'mRlayoutPersonRoot'");
    }

    /**
     * Once these fields are null, any activity code that can still run must check them before use,
     * as the photo-loading callback does with emptyLayout.
     */
    @Override public void unbind(T target) {
        target.mTxtTitleBarTitle = null;
        target.mCancel = null;
        target.mReportPicGv = null;
        target.mSendDy = null;
        target.mpPhotoTips = null;
        target.emptyLayout = null;
        target.mRlayoutPersonRoot = null;
    }
}
