/*
 * Binds a HeightHipDialogFragment that has five ranges: height, weight, chest, waist and hip. For
 * each range, it writes a LinearLayout container, a SeekBarPressure, a LinearLayout bar and a
 * range TextView into the fragment, twenty fields in all. It routes clicks on the cancel and
 * confirm views to the fragment's onClick. unbind nulls all twenty fields and removes the two
 * listeners, and throws if called twice.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.SeekBarPressure;

public class HeightHipDialogFragment_ViewBinding implements Unbinder {
  private HeightHipDialogFragment target;

  /**
   * Cancel and confirm have no fragment fields, so these two are the only references left for
   * removing their listeners.
   */
  private View mTxtHeightHipCancelView;

  private View mTxtHeightHipConfirmView;

  @UiThread
  public HeightHipDialogFragment_ViewBinding(final HeightHipDialogFragment target, View source) {
    this.target = target;

    View view;
    // Lookups run in order and stop at the first missing id or wrong type with an
    // IllegalStateException. For example, a layout lacking ll_chest leaves the height and weight
    // fields set and the rest unset.
    target.llHeight = Utils.findRequiredViewAsType(source, R.id.ll_height, "field 'llHeight'", LinearLayout.class);
    // findRequiredViewAsType fails here if the view at this id is not a SeekBarPressure.
    target.seekBarHeightRange = Utils.findRequiredViewAsType(source, R.id.seekBar_height_range, "field 'seekBarHeightRange'", SeekBarPressure.class);
    target.llHeightBar = Utils.findRequiredViewAsType(source, R.id.ll_height_bar, "field 'llHeightBar'", LinearLayout.class);
    target.llWeight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'llWeight'", LinearLayout.class);
    target.seekBarWeightRange = Utils.findRequiredViewAsType(source, R.id.seekBar_weight_range, "field 'seekBarWeightRange'", SeekBarPressure.class);
    target.llWeightBar = Utils.findRequiredViewAsType(source, R.id.ll_weight_bar, "field 'llWeightBar'", LinearLayout.class);
    target.llChest = Utils.findRequiredViewAsType(source, R.id.ll_chest, "field 'llChest'", LinearLayout.class);
    target.seekBarChestRange = Utils.findRequiredViewAsType(source, R.id.seekBar_chest_range, "field 'seekBarChestRange'", SeekBarPressure.class);
    target.llChestBar = Utils.findRequiredViewAsType(source, R.id.ll_chest_bar, "field 'llChestBar'", LinearLayout.class);
    target.llWaist = Utils.findRequiredViewAsType(source, R.id.ll_waist, "field 'llWaist'", LinearLayout.class);
    target.seekBarWaistRange = Utils.findRequiredViewAsType(source, R.id.seekBar_waist_range, "field 'seekBarWaistRange'", SeekBarPressure.class);
    target.llWaistBar = Utils.findRequiredViewAsType(source, R.id.ll_waist_bar, "field 'llWaistBar'", LinearLayout.class);
    target.llHip = Utils.findRequiredViewAsType(source, R.id.ll_hip, "field 'llHip'", LinearLayout.class);
    target.seekBarHipRange = Utils.findRequiredViewAsType(source, R.id.seekBar_hip_range, "field 'seekBarHipRange'", SeekBarPressure.class);
    target.llHipBar = Utils.findRequiredViewAsType(source, R.id.ll_hip_bar, "field 'llHipBar'", LinearLayout.class);
    // The range TextViews follow the same height, weight, chest, waist, hip order as the groups
    // above.
    target.txtHeightRange = Utils.findRequiredViewAsType(source, R.id.txt_height_range, "field 'txtHeightRange'", TextView.class);
    target.txtWeightRange = Utils.findRequiredViewAsType(source, R.id.txt_weight_range, "field 'txtWeightRange'", TextView.class);
    target.txtChestRange = Utils.findRequiredViewAsType(source, R.id.txt_chest_range, "field 'txtChestRange'", TextView.class);
    target.txtWaistRange = Utils.findRequiredViewAsType(source, R.id.txt_waist_range, "field 'txtWaistRange'", TextView.class);
    target.txtHipRange = Utils.findRequiredViewAsType(source, R.id.txt_hip_range, "field 'txtHipRange'", TextView.class);
    // Both the cancel and confirm views call the same onClick, with the tapped view as argument,
    // so the fragment distinguishes them by that view.
    view = Utils.findRequiredView(source, R.id.txt_height_hip_cancel, "method 'onClick'");
    mTxtHeightHipCancelView = view;
    // Debouncing is shared across all debounced listeners, so a tap on cancel followed at once by
    // a tap on confirm passes only the first to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_height_hip_confirm, "method 'onClick'");
    mTxtHeightHipConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeightHipDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second call throws here, before any field is touched.
    this.target = null;

    // Every field set in the constructor is cleared here, in the same order it was bound.
    target.llHeight = null;
    target.seekBarHeightRange = null;
    target.llHeightBar = null;
    target.llWeight = null;
    target.seekBarWeightRange = null;
    target.llWeightBar = null;
    target.llChest = null;
    target.seekBarChestRange = null;
    target.llChestBar = null;
    target.llWaist = null;
    target.seekBarWaistRange = null;
    target.llWaistBar = null;
    target.llHip = null;
    target.seekBarHipRange = null;
    target.llHipBar = null;
    target.txtHeightRange = null;
    target.txtWeightRange = null;
    target.txtChestRange = null;
    target.txtWaistRange = null;
    target.txtHipRange = null;

    // Detaching the listeners drops their captured reference to the fragment.
    mTxtHeightHipCancelView.setOnClickListener(null);
    mTxtHeightHipCancelView = null;
    mTxtHeightHipConfirmView.setOnClickListener(null);
    mTxtHeightHipConfirmView = null;
  }
}
