/*
 * Wires the activity's views to its fields and its click handling through ButterKnife. bind looks
 * up each view id in source, requiring the view to exist, casts it to the field's type and stores
 * it on the target. The back button, the send-moment button and the send icon also get a click
 * listener that forwards to the target's setClickListener. unbind clears the eight view fields so
 * the target no longer holds the views.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class PersonalDynamicsActivity$$ViewBinder<T extends PersonalDynamicsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error raised when the id is missing or of the wrong
    // type, naming the field that could not be bound.
    view = finder.findRequiredView(source, R.id.springView_personal_dynamic, "field 'mSpvDynamic'");
    target.mSpvDynamic = finder.castView(view, R.id.springView_personal_dynamic, "field 'mSpvDynamic'");
    view = finder.findRequiredView(source, R.id.plv_home_dynamic, "field 'mPlvDynamic'");
    target.mPlvDynamic = finder.castView(view, R.id.plv_home_dynamic, "field 'mPlvDynamic'");
    view = finder.findRequiredView(source, R.id.home_dynamic_empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.home_dynamic_empty_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.editTextBodyLl, "field 'mLlEditTextBody'");
    target.mLlEditTextBody = finder.castView(view, R.id.editTextBodyLl, "field 'mLlEditTextBody'");
    view = finder.findRequiredView(source, R.id.circleEt, "field 'mEditCircle'");
    target.mEditCircle = finder.castView(view, R.id.circleEt, "field 'mEditCircle'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack' and method 'setClickListener'");
    target.mImgBtnBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'");
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a quick double tap reaches setClickListener once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_titlebar_send_moment1, "field 'mTxtSendMoment' and method 'setClickListener'");
    target.mTxtSendMoment = finder.castView(view, R.id.txt_titlebar_send_moment1, "field 'mTxtSendMoment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setClickListener(p0);
        }
      });
    // The send icon is looked up only to attach its listener; it has no field on the target, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.sendIv, "method 'setClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setClickListener(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mSpvDynamic = null;
    target.mPlvDynamic = null;
    target.mEmptyLayout = null;
    target.mLlEditTextBody = null;
    target.mEditCircle = null;
    target.mTxtTitle = null;
    target.mImgBtnBack = null;
    target.mTxtSendMoment = null;
  }
}
