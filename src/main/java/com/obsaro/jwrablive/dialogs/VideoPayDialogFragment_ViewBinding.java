/*
 * Sends clicks on the three pay-dialog buttons to VideoPayDialogFragment.setClickListener. The
 * constructor finds each view by id, fails if one is missing, and keeps it so unbind can remove
 * its listener later. Only click handlers are set here; none of the fragment's fields are touched.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class VideoPayDialogFragment_ViewBinding implements Unbinder {
  private VideoPayDialogFragment target;

  private View viewYes;

  private View viewNo;

  private View viewNoRemind;

  @UiThread
  public VideoPayDialogFragment_ViewBinding(final VideoPayDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_video_pay_yes, "method 'setClickListener'");
    viewYes = view;
    // The debouncing listener ignores repeated clicks in quick succession, so one tap reports one
    // choice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_video_pay_no, "method 'setClickListener'");
    viewNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_video_pay_no_remind, "method 'setClickListener'");
    viewNoRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setClickListener(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPayDialogFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener stops the buttons from holding the fragment after unbinding.
    viewYes.setOnClickListener(null);
    viewYes = null;
    viewNo.setOnClickListener(null);
    viewNo = null;
    viewNoRemind.setOnClickListener(null);
    viewNoRemind = null;
  }
}
