/*
 * Connects the upload-head fragment's layout to its fields and click handling. bind looks up each
 * required view in source by resource id, casts it when the field is a typed widget, and stores it
 * on target. The photo, next and back views also get a debouncing click listener that forwards to
 * target.onViewClicked, where the view id picks the action. unbind nulls the same fields, so the
 * fragment keeps no view references once its views are gone. bind therefore has to run after the
 * layout is inflated, and unbind after the fragment stops using its views.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class EditSelfStepUploadHeadFragment$$ViewBinder<T extends EditSelfStepUploadHeadFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused for every lookup; each field assignment reads it straight after
    // the find that filled it.
    View view;
    // The quoted description names the field and is used in the error raised when a required view
    // is absent from the layout.
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    target.mTxtTitlebarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.tv_step1, "field 'mTvStep1'");
    target.mTvStep1 = finder.castView(view, R.id.tv_step1, "field 'mTvStep1'");
    view = finder.findRequiredView(source, R.id.view_line1, "field 'mViewLine1'");
    // Fields declared as plain View take the found view directly, with no cast.
    target.mViewLine1 = view;
    view = finder.findRequiredView(source, R.id.view_line2, "field 'mViewLine2'");
    target.mViewLine2 = view;
    view = finder.findRequiredView(source, R.id.tv_step2, "field 'mTvStep2'");
    target.mTvStep2 = finder.castView(view, R.id.tv_step2, "field 'mTvStep2'");
    view = finder.findRequiredView(source, R.id.tv_step3, "field 'mTvStep3'");
    target.mTvStep3 = finder.castView(view, R.id.tv_step3, "field 'mTvStep3'");
    view = finder.findRequiredView(source, R.id.view_line3, "field 'mViewLine3'");
    target.mViewLine3 = view;
    view = finder.findRequiredView(source, R.id.tv_txt_step1, "field 'mTvTxtStep1'");
    target.mTvTxtStep1 = finder.castView(view, R.id.tv_txt_step1, "field 'mTvTxtStep1'");
    view = finder.findRequiredView(source, R.id.tv_txt_step2, "field 'mTvTxtStep2'");
    target.mTvTxtStep2 = finder.castView(view, R.id.tv_txt_step2, "field 'mTvTxtStep2'");
    view = finder.findRequiredView(source, R.id.tv_txt_step3, "field 'mTvTxtStep3'");
    target.mTvTxtStep3 = finder.castView(view, R.id.tv_txt_step3, "field 'mTvTxtStep3'");
    view = finder.findRequiredView(source, R.id.iv_photo_self, "field 'mIvPhotoSelf' and method 'onViewClicked'");
    target.mIvPhotoSelf = finder.castView(view, R.id.iv_photo_self, "field 'mIvPhotoSelf'");
    // The debouncing listener ignores a click that arrives right after one it has just handled, so
    // a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_click_tips, "field 'mTvTxtClick'");
    target.mTvTxtClick = finder.castView(view, R.id.tv_click_tips, "field 'mTvTxtClick'");
    view = finder.findRequiredView(source, R.id.tv_upload_tips, "field 'mUploadTips'");
    target.mUploadTips = finder.castView(view, R.id.tv_upload_tips, "field 'mUploadTips'");
    view = finder.findRequiredView(source, R.id.rl_step2_container, "field 'mRelStep2Container'");
    target.mRelStep2Container = finder.castView(view, R.id.rl_step2_container, "field 'mRelStep2Container'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'mLayout'");
    target.mLayout = view;
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button has no field; only its listener is attached, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay set on the views themselves.
    target.mTxtTitlebarTitle = null;
    target.mTvStep1 = null;
    target.mViewLine1 = null;
    target.mViewLine2 = null;
    target.mTvStep2 = null;
    target.mTvStep3 = null;
    target.mViewLine3 = null;
    target.mTvTxtStep1 = null;
    target.mTvTxtStep2 = null;
    target.mTvTxtStep3 = null;
    target.mIvPhotoSelf = null;
    target.mTvTxtClick = null;
    target.mUploadTips = null;
    target.mRelStep2Container = null;
    target.mLayout = null;
    target.mTvNext = null;
  }
}
