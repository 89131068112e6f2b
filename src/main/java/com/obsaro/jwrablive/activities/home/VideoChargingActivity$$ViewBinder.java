/*
 * Binds VideoChargingActivity's five view fields to its layout and sends clicks on the close,
 * report and evaluate buttons to the activity's onClick. unbind nulls the same five fields. A
 * missing id or a wrong widget class throws during bind. The three button listeners debounce
 * through ButterKnife's shared flag, so only the first of several rapid taps is delivered.
 */
package com.obsaro.jwrablive.activities.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class VideoChargingActivity$$ViewBinder<T extends VideoChargingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_root_bg, "field 'imgRootBg'");
    target.imgRootBg = finder.castView(view, R.id.img_root_bg, "field 'imgRootBg'");
    // Each button is cast into its field first, and then the same view object gets the listener.
    view = finder.findRequiredView(source, R.id.imgBtn_service_close, "field 'imgBtnServiceClose' and method 'onClick'");
    target.imgBtnServiceClose = finder.castView(view, R.id.imgBtn_service_close, "field 'imgBtnServiceClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.imgBtn_service_report, "field 'imgBtnServiceReport' and method 'onClick'");
    target.imgBtnServiceReport = finder.castView(view, R.id.imgBtn_service_report, "field 'imgBtnServiceReport'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_service_to_evaluate, "field 'btnServiceToEvaluate' and method 'onClick'");
    target.btnServiceToEvaluate = finder.castView(view, R.id.btn_service_to_evaluate, "field 'btnServiceToEvaluate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    // The dialog root, like the background image, is a field only, so this binder routes no taps
    // from it.
    view = finder.findRequiredView(source, R.id.rlayout_play_end_dialog_root, "field 'rlayoutPlayEndDialogRoot'");
    target.rlayoutPlayEndDialogRoot = finder.castView(view, R.id.rlayout_play_end_dialog_root, "field 'rlayoutPlayEndDialogRoot'");
  }

  /**
   * Only the field references are cleared here. The listeners set in bind stay attached to the
   * buttons.
   */
  @Override
  public void unbind(T target) {
    target.imgRootBg = null;
    target.imgBtnServiceClose = null;
    target.imgBtnServiceReport = null;
    target.btnServiceToEvaluate = null;
    target.rlayoutPlayEndDialogRoot = null;
  }
}
