/*
 * Binds five of VideoChargingActivity's fields to its layout with Butter Knife's required lookups,
 * and sends clicks on the close, report and evaluate controls to the activity's onClick. unbind
 * nulls those fields and detaches the three listeners, and throws if called again.
 */
package com.obsaro.jwrablive.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class VideoChargingActivity_ViewBinding implements Unbinder {
  private VideoChargingActivity target;

  private View viewServiceClose;

  private View viewServiceReport;

  private View viewServiceToEvaluate;

  /**
   * Searches from the window decor view, so the activity's content view must already be set.
   */
  @UiThread
  public VideoChargingActivity_ViewBinding(VideoChargingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or wrong widget class throws IllegalStateException and stops binding partway
   * through.
   */
  @UiThread
  public VideoChargingActivity_ViewBinding(final VideoChargingActivity target, View source) {
    this.target = target;

    View view;
    target.imgRootBg = Utils.findRequiredViewAsType(source, R.id.img_root_bg, "field 'imgRootBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgBtn_service_close, "field 'imgBtnServiceClose' and method 'onClick'");
    target.imgBtnServiceClose = Utils.castView(view, R.id.imgBtn_service_close, "field 'imgBtnServiceClose'", ImageButton.class);
    viewServiceClose = view;
    // Debouncing listener: after one click passes, repeats are ignored until a re-enable step
    // posted to the view runs. The close, report and evaluate listeners all call the same onClick
    // with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_service_report, "field 'imgBtnServiceReport' and method 'onClick'");
    target.imgBtnServiceReport = Utils.castView(view, R.id.imgBtn_service_report, "field 'imgBtnServiceReport'", ImageButton.class);
    viewServiceReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_service_to_evaluate, "field 'btnServiceToEvaluate' and method 'onClick'");
    target.btnServiceToEvaluate = Utils.castView(view, R.id.btn_service_to_evaluate, "field 'btnServiceToEvaluate'", Button.class);
    viewServiceToEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound last and with no listener, so it is a field only.
    target.rlayoutPlayEndDialogRoot = Utils.findRequiredViewAsType(source, R.id.rlayout_play_end_dialog_root, "field 'rlayoutPlayEndDialogRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChargingActivity target = this.target;
    // Rejects a second call before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRootBg = null;
    target.imgBtnServiceClose = null;
    target.imgBtnServiceReport = null;
    target.btnServiceToEvaluate = null;
    target.rlayoutPlayEndDialogRoot = null;

    // Detaching the listeners, which hold the target, stops clicks from reaching the activity
    // after unbind.
    viewServiceClose.setOnClickListener(null);
    viewServiceClose = null;
    viewServiceReport.setOnClickListener(null);
    viewServiceReport = null;
    viewServiceToEvaluate.setOnClickListener(null);
    viewServiceToEvaluate = null;
  }
}
