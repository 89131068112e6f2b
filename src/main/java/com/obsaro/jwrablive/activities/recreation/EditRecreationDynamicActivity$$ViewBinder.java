/*
 * Binds six views of the activity's layout into its fields and sends clicks on the back and send
 * title-bar items to the activity's doClick method. unbind later clears the same six fields.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

/**
 * The binder is generic over the activity type, so it also binds subclasses of
 * EditRecreationDynamicActivity.
 */
public class EditRecreationDynamicActivity$$ViewBinder<T extends EditRecreationDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description when the id is missing from the layout. A
    // removed or renamed view therefore breaks binding at startup instead of leaving a null field.
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_text_back, "field 'mCancel' and method 'doClick'");
    target.mCancel = finder.castView(view, R.id.titlebar_text_back, "field 'mCancel'");
    // ButterKnife's debouncing listener drops a click that follows too quickly on another, so a
    // double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_report_pic, "field 'mReportPicGv'");
    target.mReportPicGv = finder.castView(view, R.id.gv_report_pic, "field 'mReportPicGv'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_send_moment, "field 'mSendDy' and method 'doClick'");
    target.mSendDy = finder.castView(view, R.id.txt_titlebar_send_moment, "field 'mSendDy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_send_dynamic, "field 'mSendEdit'");
    target.mSendEdit = finder.castView(view, R.id.edit_send_dynamic, "field 'mSendEdit'");
    view = finder.findRequiredView(source, R.id.rlayout_person_root, "field 'mRlayoutPersonRoot'");
    target.mRlayoutPersonRoot = finder.castView(view, R.id.rlayout_person_root, "field 'mRlayoutPersonRoot'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding the views. The click listeners
   * are not removed and stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mTxtTitleBarTitle = null;
    target.mCancel = null;
    target.mReportPicGv = null;
    target.mSendDy = null;
    target.mSendEdit = null;
    target.mRlayoutPersonRoot = null;
  }
}
