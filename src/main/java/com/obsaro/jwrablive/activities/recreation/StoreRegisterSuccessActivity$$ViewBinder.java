/*
 * Copies the views of a StoreRegisterSuccessActivity's layout into its title, back button, shop
 * id, status and tip fields, and sends clicks on the "verify now" and "skip" views to the
 * activity's one click handler. bind must run before the activity uses these fields; unbind clears
 * them.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class StoreRegisterSuccessActivity$$ViewBinder<T extends StoreRegisterSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'imgBtnBack'");
    target.imgBtnBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'imgBtnBack'");
    view = finder.findRequiredView(source, R.id.txt_shop_id, "field 'mTxtShopId'");
    target.mTxtShopId = finder.castView(view, R.id.txt_shop_id, "field 'mTxtShopId'");
    view = finder.findRequiredView(source, R.id.txt_now_verify, "field 'mTxtVerify' and method 'setClickListener'");
    target.mTxtVerify = finder.castView(view, R.id.txt_now_verify, "field 'mTxtVerify'");
    // Each of the two clickable views gets its own debouncing listener that calls the same
    // handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_review_tips, "field 'mTvReviewTips'");
    target.mTvReviewTips = finder.castView(view, R.id.tv_review_tips, "field 'mTvReviewTips'");
    view = finder.findRequiredView(source, R.id.tv_review_tips2, "field 'mTvReviewTipsBottom'");
    target.mTvReviewTipsBottom = finder.castView(view, R.id.tv_review_tips2, "field 'mTvReviewTipsBottom'");
    view = finder.findRequiredView(source, R.id.iv_review_status, "field 'mIvReviewStatus'");
    target.mIvReviewStatus = finder.castView(view, R.id.iv_review_status, "field 'mIvReviewStatus'");
    view = finder.findRequiredView(source, R.id.tv_current_status, "field 'mTvCurrentStatus'");
    target.mTvCurrentStatus = finder.castView(view, R.id.tv_current_status, "field 'mTvCurrentStatus'");
    // This view is only used for its click and is not kept in a field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.txt_no_verify, "method 'setClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setClickListener(v);
      }
    });
  }

  /**
   * All eight stored fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.imgBtnBack = null;
    target.mTxtShopId = null;
    target.mTxtVerify = null;
    target.mTvReviewTips = null;
    target.mTvReviewTipsBottom = null;
    target.mIvReviewStatus = null;
    target.mTvCurrentStatus = null;
  }
}
