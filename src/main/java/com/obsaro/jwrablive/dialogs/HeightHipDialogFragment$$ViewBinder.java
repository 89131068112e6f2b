/*
 * Wires a HeightHipDialogFragment to its inflated layout. bind looks up twenty views by resource
 * id, casts each one to the field's declared type and stores it on the target. It then attaches
 * debounced click listeners so that the cancel and confirm views both call the target's
 * onClick(View). unbind sets the same twenty fields back to null but leaves the click listeners on
 * the views. The fields bound here have to match the @Bind fields and the @OnClick ids declared in
 * the fragment.
 */
package com.obsaro.jwrablive.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.SeekBarPressure;

/**
 * The type parameter lets one binder fill any subclass of the dialog fragment, because it only
 * touches fields declared on HeightHipDialogFragment.
 */
public class HeightHipDialogFragment$$ViewBinder<T extends HeightHipDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field when the id is absent from source,
        // and castView fails the same way when the view is not the expected class. A layout change
        // that drops or retypes one of these views therefore shows up at bind time rather than as
        // a null later on.
        target.llHeight = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_height, "field 'llHeight'"), R.id.ll_height, "field 'llHeight'");
        target.seekBarHeightRange = (SeekBarPressure) finder.castView((View)finder.findRequiredView(source, R.id.seekBar_height_range, "field 'seekBarHeightRange'"), R.id.seekBar_height_range, "field 'seekBarHeightRange'");
        target.llHeightBar = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_height_bar, "field 'llHeightBar'"), R.id.ll_height_bar, "field 'llHeightBar'");
        target.llWeight = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_weight, "field 'llWeight'"), R.id.ll_weight, "field 'llWeight'");
        target.seekBarWeightRange = (SeekBarPressure) finder.castView((View)finder.findRequiredView(source, R.id.seekBar_weight_range, "field 'seekBarWeightRange'"), R.id.seekBar_weight_range, "field 'seekBarWeightRange'");
        target.llWeightBar = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_weight_bar, "field 'llWeightBar'"), R.id.ll_weight_bar, "field 'llWeightBar'");
        target.llChest = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_chest, "field 'llChest'"), R.id.ll_chest, "field 'llChest'");
        target.seekBarChestRange = (SeekBarPressure) finder.castView((View)finder.findRequiredView(source, R.id.seekBar_chest_range, "field 'seekBarChestRange'"), R.id.seekBar_chest_range, "field 'seekBarChestRange'");
        target.llChestBar = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_chest_bar, "field 'llChestBar'"), R.id.ll_chest_bar, "field 'llChestBar'");
        target.llWaist = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_waist, "field 'llWaist'"), R.id.ll_waist, "field 'llWaist'");
        target.seekBarWaistRange = (SeekBarPressure) finder.castView((View)finder.findRequiredView(source, R.id.seekBar_waist_range, "field 'seekBarWaistRange'"), R.id.seekBar_waist_range, "field 'seekBarWaistRange'");
        target.llWaistBar = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_waist_bar, "field 'llWaistBar'"), R.id.ll_waist_bar, "field 'llWaistBar'");
        target.llHip = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_hip, "field 'llHip'"), R.id.ll_hip, "field 'llHip'");
        target.seekBarHipRange = (SeekBarPressure) finder.castView((View)finder.findRequiredView(source, R.id.seekBar_hip_range, "field 'seekBarHipRange'"), R.id.seekBar_hip_range, "field 'seekBarHipRange'");
        target.llHipBar = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_hip_bar, "field 'llHipBar'"), R.id.ll_hip_bar, "field 'llHipBar'");
        target.txtHeightRange = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.txt_height_range, "field 'txtHeightRange'"), R.id.txt_height_range, "field 'txtHeightRange'");
        target.txtWeightRange = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.txt_weight_range, "field 'txtWeightRange'"), R.id.txt_weight_range, "field 'txtWeightRange'");
        target.txtChestRange = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.txt_chest_range, "field 'txtChestRange'"), R.id.txt_chest_range, "field 'txtChestRange'");
        target.txtWaistRange = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.txt_waist_range, "field 'txtWaistRange'"), R.id.txt_waist_range, "field 'txtWaistRange'");
        target.txtHipRange = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.txt_hip_range, "field 'txtHipRange'"), R.id.txt_hip_range, "field 'txtHipRange'");
        ((View)finder.findRequiredView(source, R.id.txt_height_hip_cancel, "method 'onClick'")).setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View view
                ) {
                    // Both buttons forward to the same target method, which tells them apart by
                    // view.getId(). DebouncingOnClickListener filters out rapid repeat taps before
                    // they reach onClick.
                    target.onClick(view);
                }
            });
        ((View)finder.findRequiredView(source, R.id.txt_height_hip_confirm, "method 'onClick'")).setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View view
                ) {
                    // Same forwarding for the confirm view; this is the id that onClick matches to
                    // publish the selected ranges.
                    target.onClick(view);
                }
            });
    }

    @Override
    public void unbind(T target) {
        // Every field written in bind is cleared here, in the same order, so each new binding
        // added above needs a matching line here.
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
    }
}
