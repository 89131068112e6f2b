/*
 * Shows a bottom-anchored dialog where the user picks numeric ranges on SeekBarPressure bars,
 * either height and weight or chest, waist and hip. initData reads the type and source flag set by
 * newInstance, loads the customer's saved filter from FeedFilterCache, and seeds each bar, caption
 * and label from it or from fixed defaults. initView hides the groups the type does not use, and
 * the seek-bar listeners keep ten bound strings and the labels current. On confirm with a
 * registered listener, the bounds go into static AppConfig fields and to the listener method
 * matching the type; the dialog then dismisses.
 */
package com.obsaro.jwrablive.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.FeedFilterBean;
import com.obsaro.jwrablive.notification.FeedFilterCache;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.widgets.SeekBarPressure;

import java.util.List;

/**
 * Range state lives in plain String fields rather than in the bars, so confirm reads whatever the
 * loaders or the latest onProgressChanged call last wrote.
 */
public class HeightHipDialogFragment extends BaseDialogFragment {
    @Bind(R.id.ll_height)
    LinearLayout llHeight;
    @Bind(R.id.seekBar_height_range)
    SeekBarPressure seekBarHeightRange;

    @Bind(R.id.ll_height_bar)
    LinearLayout llHeightBar;
    @Bind(R.id.ll_weight)
    LinearLayout llWeight;
    @Bind(R.id.seekBar_weight_range)
    SeekBarPressure seekBarWeightRange;

    @Bind(R.id.ll_weight_bar)
    LinearLayout llWeightBar;
    @Bind(R.id.ll_chest)
    LinearLayout llChest;
    @Bind(R.id.seekBar_chest_range)
    SeekBarPressure seekBarChestRange;
    @Bind(R.id.ll_chest_bar)
    LinearLayout llChestBar;

    @Bind(R.id.ll_waist)
    LinearLayout llWaist;
    @Bind(R.id.seekBar_waist_range)
    SeekBarPressure seekBarWaistRange;
    @Bind(R.id.ll_waist_bar)
    LinearLayout llWaistBar;
    @Bind(R.id.ll_hip)
    LinearLayout llHip;
    @Bind(R.id.seekBar_hip_range)
    SeekBarPressure seekBarHipRange;
    @Bind(R.id.ll_hip_bar)
    LinearLayout llHipBar;

    /**
     * Combined captions, assembled only when confirm is pressed from the five labels below.
     */
    private String heightResult="" ;
    private String hipResult =" ";
    private String dialogType;
    /**
     * Caption pieces in the form name:low-high. The loaders replace these initial values using a
     * string-resource prefix, and so does each seek-bar callback, so the initial values only
     * survive when neither has run.
     */
    private String heightLabel = "升高:140cm-200cm";
    private String weightLabel = " 体重:30kg-100kg";
    private String chestLabel = "胸:70-100";
    private String waistLabel = "腰:50-100";
    private String hipLabel = " 臀:70-100";

    /**
     * Selected bounds as whole-number text; these are the values written to AppConfig and handed
     * to the listener. The initializers act as defaults when no saved filter is loaded.
     */
    private String heightLow = "140";
    private String heightHigh = "200";
    private String weightLow = "30";
    private String weightHigh = "100";

    private String chestLow = "70";
    private String chestHigh = "100";
    private String waistLow = "50";
    private String waistHigh = "100";

    private String hipLow = "70";
    private String hipHigh = "100";


    /**
     * First saved filter for the current customer, or null when none exists; null makes every
     * bound fall back to its default.
     */
    private FeedFilterBean feedFilter;
    private FeedFilterCache filterStore;

    @Bind(R.id.txt_height_range)
    TextView txtHeightRange;

    @Bind(R.id.txt_weight_range)
    TextView txtWeightRange;

    @Bind(R.id.txt_chest_range)
    TextView txtChestRange;
    @Bind(R.id.txt_waist_range)
    TextView txtWaistRange;
    @Bind(R.id.txt_hip_range)
    TextView txtHipRange;

    /**
     * Chooses which saved filter set initData loads. "0" reads type "3" and "1" reads type "4".
     * Any other value, including a null argument, skips setRange and all progress seeding.
     */
    private String nearOrContact="-1";//为0附近人时判断


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout params are not applied; the
        // window size is set in onStart instead.
        return  inflater.inflate(R.layout.layout_height_hip_selector, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind runs the generated ViewBinder against this view, filling the @Bind
        // fields and the click handlers that initData, initView and initListeners dereference.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, contentView);

        return  super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog() is null when the fragment is shown as an embedded view rather than as a
        // dialog, and the window sizing is skipped in that case.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the window to the full screen width with content height and pins it to the
            // bottom edge, giving a bottom-sheet style panel.
            dialog.getWindow().setLayout(
                    ScreenUtil.getScreenWidth(getActivity()),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            Window window = dialog.getWindow();
            WindowManager.LayoutParams winLayoutParams = window.getAttributes();
            winLayoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(winLayoutParams);
        }
    }

    /**
     * type should be "height" or "hip", because initView and onClick compare against those values.
     * nearOrContact should be "0" or "1" for saved ranges to be loaded. Creating the fragment any
     * other way leaves getArguments() null, and initData then throws.
     */
    public static HeightHipDialogFragment newInstance(String type,String nearOrContact) {
        final HeightHipDialogFragment fragment = new HeightHipDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("DialogType", type);//弹出框类型：height/hip
        bundle.putString("NearOrContact", nearOrContact);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();

        // The cache must exist before either loader runs, since both query it.
        filterStore = new FeedFilterCache(getActivity());

        //弹出框类型：height/hip
        dialogType = getArguments().getString("DialogType");

        nearOrContact = getArguments().getString("NearOrContact");

        // Putting the constant first in equals keeps a null flag from throwing; loading is simply
        // skipped.
        if ("0".equals(nearOrContact)) {
            needsRuntimePermission();
        } else if ("1".equals(nearOrContact)) {
            loadContactRanges();
        }
    }

    private void needsRuntimePermission() {
        // Loads saved filters of type "3" for the logged-in customer id and keeps only the first
        // entry; a null or empty result leaves feedFilter as it was.
        List<FeedFilterBean> filters = filterStore.findByCustomerAndType(FolkApplication.tokenCustomerId, "3");
        if (filters != null && filters.size() > 0) {
            feedFilter = filters.get(0);
        }

        double heightLow;
        double heightHigh;
        double weightLow;
        double weightHigh;
        double chestLow;
        double chestHigh;
        double waistLow;
        double waistHigh;
        double hipLow;
        double hipHigh;

        // Offset subtracted from weight values to get seek-bar progress.
        double lowBound = 30;//体重默认左下限

        // Each bar works in progress units offset from its minimum. Height progress is centimetres
        // minus 140, so the defaults 140 and 200 map to 0 and 60, and a saved start of "170" maps
        // to 30.
        seekBarHeightRange.setRange(60, 140);

        if (feedFilter == null || TextUtils.isEmpty(feedFilter.getsHeight())) {
            heightLow = 140;
        } else {
            // A stored value that is not a number makes parseDouble throw NumberFormatException. A
            // decimal such as "172.5" is accepted here and later truncated to 172 by the int
            // casts.
            heightLow = Double.parseDouble(feedFilter.getsHeight());
        }

        seekBarHeightRange.setProgressLow(heightLow - 140);

        if (feedFilter == null || TextUtils.isEmpty(feedFilter.geteHeight())) {
            heightHigh = 200;
        } else {
            heightHigh = Double.parseDouble(feedFilter.geteHeight());
        }
        seekBarHeightRange.setProgressHigh(heightHigh - 140);
        // The caption shown under the bar omits the name prefix that heightLabel carries; both use
        // the same truncated values.
        txtHeightRange.setText((int) heightLow + "cm-" + (int) heightHigh + "cm");
        // this. is needed because the local doubles shadow the String fields of the same name.
        this.heightLow = "" + (int) heightLow;
        this.heightHigh = "" + (int) heightHigh;

        heightLabel = getString(R.string.txt_height) + ":" + this.heightLow + "cm-" + this.heightHigh + "cm";

        // Weight progress is kilograms minus lowBound (30), so the defaults 30 and 100 map to 0
        // and 70.
        seekBarWeightRange.setRange(70, 30);

        if (feedFilter == null || TextUtils.isEmpty(feedFilter.getsWeight())) {
            weightLow = 30;
        } else {
            weightLow = Double.parseDouble(feedFilter.getsWeight());
        }
        seekBarWeightRange.setProgressLow(weightLow - lowBound);
        if (feedFilter == null || TextUtils.isEmpty(feedFilter.geteWeight())) {
            weightHigh = 100;
        } else {
            weightHigh = Double.parseDouble(feedFilter.geteWeight());
        }
        seekBarWeightRange.setProgressHigh(weightHigh - lowBound);
        txtWeightRange.setText((int) weightLow + "kg-" + (int) weightHigh + "kg");
        this.weightLow = "" + (int) weightLow;
        this.weightHigh = "" + (int) weightHigh;

        weightLabel = getString(R.string.txt_weight) + ":" + this.weightLow + "kg-" + this.weightHigh + "kg";

        // Waist progress is the value minus 50. Its default upper bound is 90, so without a saved
        // filter waistHigh becomes "90" instead of its field initializer "100".
        seekBarWaistRange.setRange(40, 50);

        if (feedFilter == null || TextUtils.isEmpty(feedFilter.getsWaist())) {
            waistLow = 50;
        } else {
            waistLow = Double.parseDouble(feedFilter.getsWaist());
        }
        seekBarWaistRange.setProgressLow(waistLow - 50);
        if (feedFilter == null || TextUtils.isEmpty(feedFilter.geteWaist())) {
            waistHigh = 90;//默认右上限
        } else {
            waistHigh = Double.parseDouble(feedFilter.geteWaist());
        }
        seekBarWaistRange.setProgressHigh(waistHigh - 50);
        txtWaistRange.setText((int) waistLow + "-" + (int) waistHigh);
        this.waistLow = "" + (int) waistLow;
        this.waistHigh = "" + (int) waistHigh;

        waistLabel = getString(R.string.txt_waist) + ":" + this.waistLow + "-" + this.waistHigh;

        // Chest reads the saved bust fields. Progress is the value minus 70, so the defaults 70
        // and 100 map to 0 and 30.
        seekBarChestRange.setRange(30, 70);

        if (feedFilter == null || TextUtils.isEmpty(feedFilter.getsBust())) {
            chestLow = 70;
        } else {
            chestLow = Double.parseDouble(feedFilter.getsBust());
        }
        seekBarChestRange.setProgressLow(chestLow - 70);
        if (feedFilter == null || TextUtils.isEmpty(feedFilter.geteBust())) {
            chestHigh = 100;
        } else {
            chestHigh = Double.parseDouble(feedFilter.geteBust());
        }
        seekBarChestRange.setProgressHigh(chestHigh - 70);
        txtChestRange.setText((int) chestLow + "-" + (int) chestHigh);
        this.chestLow = "" + (int) chestLow;
        this.chestHigh = "" + (int) chestHigh;
        chestLabel = getString(R.string.txt_chest) + ":" + this.chestLow + "-" + this.chestHigh;

        // Hip uses the same offset and defaults as chest.
        seekBarHipRange.setRange(30, 70);
        if (feedFilter == null || TextUtils.isEmpty(feedFilter.getsHip())) {
            hipLow = 70;
        } else {
            hipLow = Double.parseDouble(feedFilter.getsHip());
        }
        seekBarHipRange.setProgressLow(hipLow - 70);
        if (feedFilter == null || TextUtils.isEmpty(feedFilter.geteHip())) {
            hipHigh = 100;//默认右上限
        } else {
            hipHigh = Double.parseDouble(feedFilter.geteHip());
        }
        seekBarHipRange.setProgressHigh(hipHigh - 70);
        txtHipRange.setText((int) hipLow + "-" + (int) hipHigh);
        this.hipLow = "" + (int) hipLow;
        this.hipHigh = "" + (int) hipHigh;

        // hipLabel puts a space before the colon, unlike the other labels built here; the hip
        // listener repeats this format.
        hipLabel = getString(R.string.txt_hip) + " :" + this.hipLow + "-" + this.hipHigh;
    }

    /**
     * Seeds everything exactly as needsRuntimePermission does, except that it reads saved filters
     * of type "4". Any change to offsets, defaults or label formats has to be made in both
     * methods.
     */
    private void loadContactRanges() {
        List<FeedFilterBean> filters = filterStore.findByCustomerAndType(FolkApplication.tokenCustomerId, "4");
        if (filters != null && filters.size() > 0) {
            feedFilter = filters.get(0);
        }

        double heightLow;
        double heightHigh;
        double weightLow;
        double weightHigh;
        double chestLow;
        double chestHigh;
        double waistLow;
        double waistHigh;
        double hipLow;
        double hipHigh;
        double lowBound = 30;


        seekBarHeightRange.setRange(60, 140);

        if (feedFilter == null || TextUtils.isEmpty(feedFilter.getsHeight())) {
            heightLow = 140;
        } else {
            heightLow = Double.parseDouble(feedFilter.getsHeight());
        }

        seekBarHeightRange.setProgressLow(heightLow - 140);

        if (feedFilter == null || TextUtils.isEmpty(feedFilter.geteHeight())) {
            heightHigh = 200;
        } else {
            heightHigh = Double.parseDouble(feedFilter.geteHeight());
        }
        seekBarHeightRange.setProgressHigh(heightHigh - 140);
        txtHeightRange.setText((int) heightLow + "cm-" + (int) heightHigh + "cm");
        this.heightLow = "" + (int) heightLow;
        this.heightHigh = "" + (int) heightHigh;

        heightLabel = getString(R.string.txt_height) + ":" + this.heightLow + "cm-" + this.heightHigh + "cm";

        seekBarWeightRange.setRange(70, 30);

        if (feedFilter == null || TextUtils.isEmpty(feedFilter.getsWeight())) {
            weightLow = 30;
        } else {
            weightLow = Double.parseDouble(feedFilter.getsWeight());
        }
        seekBarWeightRange.setProgressLow(weightLow - lowBound);
        if (feedFilter == null || TextUtils.isEmpty(feedFilter.geteWeight())) {
            weightHigh = 100;
        } else {
            weightHigh = Double.parseDouble(feedFilter.geteWeight());
        }
        seekBarWeightRange.setProgressHigh(weightHigh - lowBound);
        txtWeightRange.setText((int) weightLow + "kg-" + (int) weightHigh + "kg");
        this.weightLow = "" + (int) weightLow;
        this.weightHigh = "" + (int) weightHigh;

        weightLabel = getString(R.string.txt_weight) + ":" + this.weightLow + "kg-" + this.weightHigh + "kg";

        seekBarWaistRange.setRange(40, 50);

        if (feedFilter == null || TextUtils.isEmpty(feedFilter.getsWaist())) {
            waistLow = 50;
        } else {
            waistLow = Double.parseDouble(feedFilter.getsWaist());
        }
        seekBarWaistRange.setProgressLow(waistLow - 50);
        if (feedFilter == null || TextUtils.isEmpty(feedFilter.geteWaist())) {
            waistHigh = 90;
        } else {
            waistHigh = Double.parseDouble(feedFilter.geteWaist());
        }
        seekBarWaistRange.setProgressHigh(waistHigh - 50);
        txtWaistRange.setText((int) waistLow + "-" + (int) waistHigh);
        this.waistLow = "" + (int) waistLow;
        this.waistHigh = "" + (int) waistHigh;

        waistLabel = getString(R.string.txt_waist) + ":" + this.waistLow + "-" + this.waistHigh;

        seekBarChestRange.setRange(30, 70);

        if (feedFilter == null || TextUtils.isEmpty(feedFilter.getsBust())) {
            chestLow = 70;
        } else {
            chestLow = Double.parseDouble(feedFilter.getsBust());
        }
        seekBarChestRange.setProgressLow(chestLow - 70);
        if (feedFilter == null || TextUtils.isEmpty(feedFilter.geteBust())) {
            chestHigh = 100;
        } else {
            chestHigh = Double.parseDouble(feedFilter.geteBust());
        }
        seekBarChestRange.setProgressHigh(chestHigh - 70);
        txtChestRange.setText((int) chestLow + "-" + (int) chestHigh);
        this.chestLow = "" + (int) chestLow;
        this.chestHigh = "" + (int) chestHigh;
        chestLabel = getString(R.string.txt_chest) + ":" + this.chestLow + "-" + this.chestHigh;

        seekBarHipRange.setRange(30, 70);
        if (feedFilter == null || TextUtils.isEmpty(feedFilter.getsHip())) {
            hipLow = 70;
        } else {
            hipLow = Double.parseDouble(feedFilter.getsHip());
        }
        seekBarHipRange.setProgressLow(hipLow - 70);
        if (feedFilter == null || TextUtils.isEmpty(feedFilter.geteHip())) {
            hipHigh = 100;
        } else {
            hipHigh = Double.parseDouble(feedFilter.geteHip());
        }
        seekBarHipRange.setProgressHigh(hipHigh - 70);
        txtHipRange.setText((int) hipLow + "-" + (int) hipHigh);
        this.hipLow = "" + (int) hipLow;
        this.hipHigh = "" + (int) hipHigh;

        hipLabel = getString(R.string.txt_hip) + " :" + this.hipLow + "-" + this.hipHigh;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Relies on initData having set dialogType; a null type throws here. "height" hides the
        // chest, waist and hip groups, "hip" hides height and weight, and any other value leaves
        // all five groups visible.
        if(dialogType.equals("height")){
            llChest.setVisibility(View.GONE);
            seekBarChestRange.setVisibility(View.GONE);
            llChestBar.setVisibility(View.GONE);
            llWaist.setVisibility(View.GONE);
            seekBarWaistRange.setVisibility(View.GONE);
            llWaistBar.setVisibility(View.GONE);
            llHip.setVisibility(View.GONE);
            seekBarHipRange.setVisibility(View.GONE);
            llHipBar.setVisibility(View.GONE);

        }else if(dialogType.equals("hip")){
            llHeight.setVisibility(View.GONE);
            seekBarHeightRange.setVisibility(View.GONE);
            llHeightBar.setVisibility(View.GONE);
            llWeight.setVisibility(View.GONE);
            seekBarWeightRange.setVisibility(View.GONE);
            llWeightBar.setVisibility(View.GONE);

        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Each callback stores the reported low and high, truncated to ints, into the bound
        // strings, the caption and the label. No offset is added back, so the values published on
        // confirm are exactly what the bar reports. The before and after hooks do nothing.
        seekBarHeightRange.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressChanged(SeekBarPressure seekBarPressure, double progressLow, double progressHigh) {
                heightLabel = getString(R.string.txt_height) + ":" + (int) progressLow + "cm-" + (int) progressHigh + "cm";
                    txtHeightRange.setText((int) progressLow + "cm-" + (int) progressHigh + "cm");
                    heightLow = (int) progressLow + "";
                    heightHigh = (int) progressHigh + "";
            }

            @Override
            public void onProgressAfter() {

            }
        });

        seekBarWeightRange.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressChanged(SeekBarPressure seekBarPressure, double progressLow, double progressHigh) {
                weightLabel = getString(R.string.txt_weight) + ":" + (int) progressLow + "kg-" + (int) progressHigh + "kg";
                txtWeightRange.setText((int) progressLow + "kg-" + (int) progressHigh + "kg");
                weightLow = (int) progressLow + "";
                weightHigh = (int) progressHigh + "";
            }

            @Override
            public void onProgressAfter() {

            }
        });
        // The chest, waist and hip listeners follow the same pattern with unitless captions.
        seekBarChestRange.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressChanged(SeekBarPressure seekBarPressure, double progressLow, double progressHigh) {
                chestLabel = getString(R.string.txt_chest) + ":" + (int) progressLow + "-" + (int) progressHigh;
                txtChestRange.setText((int) progressLow + "-" + (int) progressHigh);
                chestLow = (int) progressLow + "";
                chestHigh = (int) progressHigh + "";
            }

            @Override
            public void onProgressAfter() {

            }
        });
        seekBarWaistRange.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressChanged(SeekBarPressure seekBarPressure, double progressLow, double progressHigh) {
                waistLabel = getString(R.string.txt_waist) + ":" + (int) progressLow + "-" + (int) progressHigh;
                txtWaistRange.setText((int) progressLow + "-" + (int) progressHigh);
                waistLow = (int) progressLow + "";
                waistHigh = (int) progressHigh + "";
            }

            @Override
            public void onProgressAfter() {

            }
        });
        seekBarHipRange.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressChanged(SeekBarPressure seekBarPressure, double progressLow, double progressHigh) {
                // Keeps the space before the colon used when hipLabel is first built.
                hipLabel = getString(R.string.txt_hip) + " :" + (int) progressLow + "-" + (int) progressHigh;
                txtHipRange.setText((int) progressLow + "-" + (int) progressHigh);
                hipLow = (int) progressLow + "";
                hipHigh = (int) progressHigh + "";
            }

            @Override
            public void onProgressAfter() {

            }
        });


    }

    @OnClick({R.id.txt_height_hip_cancel, R.id.txt_height_hip_confirm})
    public void onClick(View view) {
        // Shared handler for the two ids routed by the ViewBinder; any other id matches no case
        // and does nothing.
        switch (view.getId()) {
            case R.id.txt_height_hip_cancel:
                dismiss();
                break;

            case R.id.txt_height_hip_confirm:
                // Without a registered listener, confirm only dismisses, and AppConfig is left
                // untouched as well.
                if (confirmListener != null) {
                    // All ten bounds are published whatever the dialog type. A height confirm
                    // therefore also rewrites the chest, waist and hip values with whatever this
                    // instance holds, whether loaded, default or initializer.
                    AppConfig.filterHeightLow = heightLow;
                    AppConfig.filterHeightHigh = heightHigh;
                    AppConfig.filterWeightLow = weightLow;
                    AppConfig.filterWeightHigh = weightHigh;

                    AppConfig.filterChestLow = chestLow;
                    AppConfig.filterChestHigh = chestHigh;
                    AppConfig.filterWaistLow = waistLow;
                    AppConfig.filterWaistHigh = waistHigh;
                    AppConfig.filterHipLow = hipLow;
                    AppConfig.filterHipHigh = hipHigh;

                    // Both results are rebuilt on every confirm, so they reflect the latest slider
                    // moves, but only the one matching dialogType is sent.
                    heightResult = heightLabel + " " + weightLabel;
                    hipResult = chestLabel + " " + waistLabel + " " + hipLabel;

                    // A type other than "height" or "hip" still publishes to AppConfig but calls
                    // neither listener method.
                    if(dialogType.equals("height")){
                        confirmListener.onHeightSelected(heightResult,heightLow, heightHigh, weightLow, weightHigh);
                    }else if(dialogType.equals("hip")){
                        confirmListener.onHipSelected(hipResult,chestLow, chestHigh, waistLow, waistHigh,hipLow,hipHigh);
                    }

                }

                // Dismissal comes after the callback, so the listener runs while the fragment is
                // still attached.
                dismiss();
                break;
        }
    }

    /**
     * Optional receiver of the confirmed ranges, which must be set before confirm is pressed. It
     * is not kept in the arguments Bundle, so a fragment recreated by the system has no receiver
     * until one is set again.
     */
    private RangeSelectListener confirmListener;

    public void setConfirmListener(RangeSelectListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Receives the combined caption plus the raw bound strings, each low before high.
     * onHeightSelected gets height and weight, and onHipSelected gets chest, waist and hip.
     */
    public interface RangeSelectListener {
        void onHeightSelected(String heightHipLabel,String heightLow, String heightHigh, String weightLow, String weightHigh);
        void onHipSelected(String heightHipLabel,String chestLow, String chestHigh, String waistLow, String waistHigh,String hipLow, String hipHigh);
    }
}
