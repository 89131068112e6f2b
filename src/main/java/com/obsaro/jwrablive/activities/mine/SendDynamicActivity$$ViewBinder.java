/*
 * Binds the views of a SendDynamicActivity to its fields and sends their clicks back to it. bind
 * looks up each required view in source by id, casts it to the field's type and stores it on
 * target. The back view and the send view also get a listener that calls target.doClick. unbind
 * clears the same seven fields so the activity stops holding its views, and it is meant to follow
 * a bind.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class SendDynamicActivity$$ViewBinder<T extends SendDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTxtTitleBarTitle = finder.castView((View) finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'"), R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    // This view fills the mCancel field and also takes the click listener, so it is looked up once
    // into the shared local. The send button lookup below reuses the same local.
    view = finder.findRequiredView(source, R.id.titlebar_text_back, "field 'mCancel' and method 'doClick'");
    target.mCancel = finder.castView(view, R.id.titlebar_text_back, "field 'mCancel'");
    // DebouncingOnClickListener drops a click that comes while an earlier click is still being
    // dispatched, so a fast double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.doClick(v);
      }
    });
    target.mReportPicGv = finder.castView((View) finder.findRequiredView(source, R.id.gv_report_pic, "field 'mReportPicGv'"), R.id.gv_report_pic, "field 'mReportPicGv'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_send_moment, "field 'mSendDy' and method 'doClick'");
    target.mSendDy = finder.castView(view, R.id.txt_titlebar_send_moment, "field 'mSendDy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.doClick(v);
      }
    });
    target.mSendEdit = finder.castView((View) finder.findRequiredView(source, R.id.edit_send_dynamic, "field 'mSendEdit'"), R.id.edit_send_dynamic, "field 'mSendEdit'");
    target.mPrivatePhotoChb = finder.castView((View) finder.findRequiredView(source, R.id.switch_private_photo, "field 'mPrivatePhotoChb'"), R.id.switch_private_photo, "field 'mPrivatePhotoChb'");
    target.mRlayoutPersonRoot = finder.castView((View) finder.findRequiredView(source, R.id.rlayout_person_root, "field 'mRlayoutPersonRoot'"), R.id.rlayout_person_root, "field 'mRlayoutPersonRoot'");
  }

  /**
   * Nulls each field that bind assigned, so the views can be released with the layout.
   */
  @Override public void unbind(T target) {
    target.mTxtTitleBarTitle = null;
    target.mCancel = null;
    target.mReportPicGv = null;
    target.mSendDy = null;
    target.mSendEdit = null;
    target.mPrivatePhotoChb = null;
    target.mRlayoutPersonRoot = null;
  }
}
