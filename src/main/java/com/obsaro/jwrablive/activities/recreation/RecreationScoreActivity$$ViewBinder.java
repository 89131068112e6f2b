/*
 * Wires RecreationScoreActivity to its inflated layout. bind looks up seven views by id and stores
 * them in the activity's fields. It also gives the back button and the submit button a debouncing
 * click listener each, and both listeners forward to onViewClicked. unbind clears those seven
 * fields again.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class RecreationScoreActivity$$ViewBinder<T extends RecreationScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every listed id
    // must exist in the layout; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    target.mTxtTitlebarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.rbar_score, "field 'mRbarScore'");
    target.mRbarScore = finder.castView(view, R.id.rbar_score, "field 'mRbarScore'");
    view = finder.findRequiredView(source, R.id.edt_score_content, "field 'mEdtScoreContent'");
    target.mEdtScoreContent = finder.castView(view, R.id.edt_score_content, "field 'mEdtScoreContent'");
    view = finder.findRequiredView(source, R.id.tv_edt_tips, "field 'mTvEdtTips'");
    target.mTvEdtTips = finder.castView(view, R.id.tv_edt_tips, "field 'mTvEdtTips'");
    view = finder.findRequiredView(source, R.id.rcv_score, "field 'mRcvScore'");
    target.mRcvScore = finder.castView(view, R.id.rcv_score, "field 'mRcvScore'");
    view = finder.findRequiredView(source, R.id.rcv_label, "field 'mRcvLable'");
    target.mRcvLable = finder.castView(view, R.id.rcv_label, "field 'mRcvLable'");
    view = finder.findRequiredView(source, R.id.ll_prize_container, "field 'mLinearContainer'");
    target.mLinearContainer = finder.castView(view, R.id.ll_prize_container, "field 'mLinearContainer'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable has run on the
    // main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_evaluate_submit, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the view fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mTxtTitlebarTitle = null;
    target.mRbarScore = null;
    target.mEdtScoreContent = null;
    target.mTvEdtTips = null;
    target.mRcvScore = null;
    target.mRcvLable = null;
    target.mLinearContainer = null;
  }
}
