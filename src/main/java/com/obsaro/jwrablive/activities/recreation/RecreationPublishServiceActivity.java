/*
 * Form screen for creating a service or, when started with a serviceId extra, editing an existing
 * one, in which case loadService fetches the stored service and bindServiceData fills the form and
 * picture list. Pictures come from a gallery picker or the camera through onActivityResult, are
 * kept as paths in picturePaths and are shown in a ViewPager by PicturePagerAdapter. Longer texts
 * are edited in SignActivity and come back by request code. Publishing runs validateAndSubmit,
 * which fills requestParams, then uploadPictures hands the pictures to ImageCompressor, and its
 * callback calls publishService, which adds the picture list, id and shop fields and posts them.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.jchat.PickPictureTotalActivity;
import com.obsaro.jwrablive.activities.mine.GalleryPersonActivity;
import com.obsaro.jwrablive.activities.mine.SignActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.RecreationServiceBean;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.dialogs.builder.CustomDialog;
import com.obsaro.jwrablive.util.FileUtil;
import com.obsaro.jwrablive.util.ImageCompressor;
import com.obsaro.jwrablive.util.ImageUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.DateTimeWheelPicker;
import com.obsaro.jwrablive.widgets.EmptyLayout;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布或编辑服务页面
 */

public class RecreationPublishServiceActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * 相机请求码
     */
    private static final int REQUEST_CAMERA = 0x0c;

    /**
     * Shared by the picture picker and the gallery preview, so onActivityResult handles both under
     * one case and tells them apart only by result code.
     */
    private static final int REQUEST_PICK_PICTURE = 0x0b;

    /**
     * Request codes for the three SignActivity text editors; each one maps back to exactly one
     * text view in onActivityResult.
     */
    private static final int REQUEST_WARM_TIPS = 15;

    private static final int REQUEST_RULES = 14;

    private static final int REQUEST_GOODS_INFO = 13;

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitlebarTitle;
    /**
     * 拍照 按钮
     */
    @Bind(R.id.iv_cam_icon)
    ImageView mIvCamIcon;
    /**
     * 添加图片 按钮
     */
    @Bind(R.id.iv_add_pic_ic)
    ImageView mIvAddPicIc;
    /**
     * 图片页数显示
     */
    @Bind(R.id.tv_pages)
    TextView mTvPages;
    /**
     * 商品名称输入框
     */
    @Bind(R.id.edt_goods_name)
    EditText mEdtGoodsName;
    /**
     * 商品名输入提示
     */
    @Bind(R.id.tv_goods_name_tips)
    TextView mTvGoodsNameTips;
    /**
     * 商品信息
     */
    @Bind(R.id.tv_goods_info)
    TextView mTvGoodsInfo;
    /**
     * 商品价格
     */
    @Bind(R.id.edt_goods_price)
    EditText mEdtGoodsPrice;
    /**
     * 商品优惠价格
     */
    @Bind(R.id.edt_goods_off_price)
    EditText mEdtGoodsOffPrice;
    /**
     * 节假日可用选项
     */
    @Bind(R.id.cbx_used_holiday)
    CheckBox mCbxUsedHoliday;
    /**
     * 最适宜使用人数输入框
     */
    @Bind(R.id.edt_use_for_num)
    EditText mEdtUseForNum;
    /**
     * 规则提醒输入框
     */
    @Bind(R.id.edt_goods_rules)
    TextView mEdtGoodsRules;
    /**
     * 开始服务时间显示框
     */
    @Bind(R.id.tv_time_start)
    TextView mTvTimeStart;
    /**
     * 结束服务时间显示框
     */
    @Bind(R.id.tv_time_end)
    TextView mTvTimeEnd;
    /**
     * 错误布局
     */
    @Bind(R.id.empty_layout)
    EmptyLayout mEmptyLayout;
    /**
     * 温馨提示输入框
     */
    @Bind(R.id.tv_warm_input)
    TextView mTvWarmTips;

    @Bind(R.id.vp_display)
    ViewPager mViewPager;

    /**
     * Created by refreshPictureViews the first time the list is non-empty and null until then;
     * later refreshes only notify it.
     */
    private PicturePagerAdapter pagerAdapter;

    /**
     * Index last reported by onPageSelected; a tap on any pager page previews from this index.
     */
    private int currentPage = 0;

    /**
     * Picture paths or addresses in display order; PicturePagerAdapter reads this field directly,
     * and openPicturePicker and refreshPictureViews both work against a limit of eight.
     */
    private ArrayList<String> picturePaths; // 图片源列表

    /**
     * Recreated from photoDialogBuilder on each picture-button tap; the dialog's own click
     * handlers dismiss it through this field.
     */
    private CustomDialog photoDialog;

    private CustomDialog.Builder photoDialogBuilder;

    /**
     * Shared by loadService and the submit path; validateAndSubmit clears it and refills it, and
     * publishService adds the remaining keys before sending.
     */
    private Map<String, String> requestParams;

    /**
     * Epoch milliseconds of the chosen start; 0 means not chosen, and validation rejects anything
     * below 1.
     */
    private long startTimeMillis;

    /**
     * Epoch milliseconds of the chosen end; the picker resets it to 0 whenever it would not come
     * after the start.
     */
    private long endTimeMillis;

    private RecreationRepository serviceApi;

    private LoadingDialogFragment progressDialog2;

    /**
     * Blocking dialog shown while the pictures are processed, dismissed in both compressAll
     * callbacks.
     */
    private LoadingDialogFragment loadingDialog;

    /**
     * Target file handed to the camera app; it is saved and restored with the instance state so
     * the camera result can still find it if the activity was recreated meanwhile.
     */
    private File capturedImageFile;

    /**
     * Comma-joined paths built in uploadPictures' success callback and read once by
     * publishService.
     */
    private StringBuilder uploadedPicturePaths;

    /**
     * Set when an upload starts and cleared by the compress failure or either publish callback;
     * while set, more publish taps still refill requestParams but start no new upload.
     */
    private boolean isSubmitting;

    @Override
    public void initView() {
        // The @Bind fields refer to views in this layout, so it has to be in place before anything
        // touches them.
        setContentView(R.layout.activity_publish_service);
    }

    @Override
    protected void initData() {
        // Chooses create or edit mode from the serviceId extra: with an id it fetches the service
        // and switches the title, otherwise it hides the empty layout at once.
        requestParams = new HashMap<>();
        mTxtTitlebarTitle.setText(R.string.txt_publish_service);
        // 图片相关
        picturePaths = new ArrayList<>();
        serviceApi = new RecreationRepository();
        buildPhotoDialog();
        mViewPager.addOnPageChangeListener(this);
        // Built once here and reused for every submit; uploadPictures only shows it when it is not
        // already added.
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_load));
        Intent intent = getIntent();
        // Tapping the error layout retries the fetch and puts the layout back into its loading
        // state.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadService();
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
        });
        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats that
        // the same as an empty id, giving create mode.
        serviceId = intent.getStringExtra("serviceId");
        if (!TextUtils.isEmpty(serviceId)) {
            loadService();
            mTxtTitlebarTitle.setText(R.string.txt_edit_ser);// 进入编辑页面时 title  显示的文字
        } else {
            mEmptyLayout.dismiss();
        }
    }

    /**
     * Sends requestParams with serviceId to fetchService; success fills the form and hides the
     * empty layout, failure leaves the layout in its loading state so a tap can retry.
     */
    private void loadService() {
        requestParams.put("serviceId", serviceId);
        serviceApi.fetchService(requestParams, this, new ResultCallback<RecreationServiceBean>() {
            @Override
            public void onSuccess(RecreationServiceBean bean) {
                bindServiceData(bean);
                mEmptyLayout.dismiss();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
        });
    }

    /**
     * Copies the fetched service into the form; numbers become text by concatenation with an empty
     * string, and the holiday box is ticked only when holidayIsUse equals 1.
     */
    private void bindServiceData(RecreationServiceBean bean) {
        mEdtGoodsName.setText(bean.serviceName);
        mTvGoodsInfo.setText(bean.serviceDescribe);
        mEdtGoodsPrice.setText(bean.servicePriceOri + "");
        mEdtGoodsOffPrice.setText(bean.servicePriceCur + "");
        startTimeMillis = bean.validPeriodStart;
        endTimeMillis = bean.validPeriodEnd;
        mEdtUseForNum.setText(bean.applyNumber + "");
        mEdtGoodsRules.setText(bean.ruleRemind);
        mTvWarmTips.setText(bean.warmTips);
        mCbxUsedHoliday.setChecked(1 == bean.holidayIsUse ? true : false);
        // servicePicture is a comma-separated list; for example "a.jpg,b.jpg" yields two entries,
        // which are appended after any pictures already in picturePaths.
        String[] pictureUrls = bean.servicePicture.split(",");

        // Uses the same pattern that parseTimestamp parses with, so the displayed times and the
        // stored millis agree.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String startDate = sdf.format(startTimeMillis);
        String endDate = sdf.format(endTimeMillis);
        mTvTimeStart.setText(startDate);
        mTvTimeEnd.setText(endDate);

        for (String url : pictureUrls) {
            picturePaths.add(url);
        }
        refreshPictureViews();
    }

    /**
     * Prepares the bottom chooser sheet; only the builder is kept here, and onViewClicked calls
     * create on it for each tap. Each of the three entries dismisses photoDialog after acting.
     */
    private void buildPhotoDialog() {
        photoDialogBuilder = new CustomDialog.Builder(this)
                .setCustomLayout(R.layout.dialog_person_choose_photo)
                .setOnClickListener(R.id.txt_dialog_photo,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Gallery entry: with read access the picker opens directly;
                                // otherwise read and write storage access are requested, the
                                // picker opens from the granted callback, and a toast is shown on
                                // denial.
                                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    openPicturePicker();
                                } else {
                                    requestPermission(26, new String[]{
                                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    openPicturePicker();
                                                }
                                            }, new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.show(activity, getString(R.string.toast_qx));
                                                }
                                            }
                                    );
                                }
                                // Dismissed straight away even while a permission prompt is
                                // pending; the granted callback opens the picker on its own later.
                                photoDialog.dismiss();
                            }
                        })
                .setOnClickListener(R.id.txt_dialog_psis,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //已经有相机权限，直接调用操作
                                if (hasPermission(Manifest.permission.CAMERA)) {
                                    launchCamera();
                                } else {
                                    //请求权限
                                    requestPermission(35,
                                            new String[]{Manifest.permission.CAMERA},
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    launchCamera();
                                                }
                                            }, new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.show(activity, getString(R.string.permission_failed));
                                                }
                                            });
                                }
                                photoDialog.dismiss();
                            }
                        }).setOnClickListener(R.id.txt_dialog_cancel,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoDialog.dismiss();
                            }
                        }).setGravityBottom().setFullWidth().setCancelable(
                        true).setAnimation(R.style.PopupAnimation)
                .setDimBackground(true);
    }

    /**
     * Single handler for every clickable view wired by the view binder; the three text rows open
     * SignActivity with the current text, a 500-character limit and a title, and the reply comes
     * back in onActivityResult under the matching request code.
     */
    @OnClick({R.id.titlebar_imgBtn_back, R.id.iv_cam_icon, R.id.iv_add_pic_ic,
            R.id.tv_goods_info, R.id.ll_start_container, R.id.ll_end_container,
            R.id.rl_gz_container, R.id.rl_warm_container, R.id.btn_publish_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.iv_cam_icon:
            case R.id.iv_add_pic_ic:
                // Both picture buttons lead to the same chooser, rebuilt from the shared builder
                // each time and kept in photoDialog so that its buttons can dismiss it.
                photoDialog = photoDialogBuilder.create();
                break;
            case R.id.tv_goods_info:
                Intent intent1 = new Intent(RecreationPublishServiceActivity.this,
                        SignActivity.class);
                intent1.putExtra("sign", mTvGoodsInfo.getText() + "");
                intent1.putExtra("max_len", 500);
                intent1.putExtra("title", getString(R.string.txt_goods_info));
                startActivityForResult(intent1, REQUEST_GOODS_INFO);
                break;
            // true edits the start time, false edits the end time; the same picker code serves
            // both.
            case R.id.ll_start_container:
                showDateTimePicker(true);
                break;
            case R.id.ll_end_container:
                showDateTimePicker(false);
                break;
            case R.id.rl_gz_container:
                Intent intent2 = new Intent(RecreationPublishServiceActivity.this, SignActivity.class);
                intent2.putExtra("sign", mEdtGoodsRules.getText() + "");
                intent2.putExtra("max_len", 500);
                intent2.putExtra("title", getString(R.string.txt_rules_tips));
                startActivityForResult(intent2, REQUEST_RULES);
                break;
            case R.id.rl_warm_container:
                Intent intent3 = new Intent(RecreationPublishServiceActivity.this,
                        SignActivity.class);
                intent3.putExtra("sign", mTvWarmTips.getText() + "");
                intent3.putExtra("max_len", 500);
                intent3.putExtra("title",
                        getString(R.string.txt_warm_tips));
                startActivityForResult(intent3, REQUEST_WARM_TIPS);
                break;
            case R.id.btn_publish_service:
                validateAndSubmit();
                break;
            default:
                break;
        }
    }


    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast: pictures,
     * name, description, both prices, time range and people count; rules and warm tips are
     * optional.
     */
    private void validateAndSubmit() {
        // Clearing also drops the serviceId that loadService put in. publishService
        // adds it back, along with the picture and shop fields.
        requestParams.clear();

        if(picturePaths.size() < 1){
            ToastUtil.show(this, getString(R.string.txt_add_ser_pic_tip));
            return;
        }

        // 服务名称
        String serviceName = mEdtGoodsName.getText().toString().trim();
        if (TextUtils.isEmpty(serviceName)) {
            ToastUtil.show(this, getString(R.string.txt_add_ser_name));
            return;
        }

        // 服务详情
        String serviceInfo = mTvGoodsInfo.getText().toString().trim();
        if (TextUtils.isEmpty(serviceInfo)) {
            ToastUtil.show(this, getString(R.string.txt_add_ser_info));
            return;
        }

        // 商品原价
        String servicePriceOri = mEdtGoodsPrice.getText().toString().trim();
        if (TextUtils.isEmpty(servicePriceOri)) {
            ToastUtil.show(RecreationPublishServiceActivity.this,
                    getString(R.string.txt_add_ser_ori_price));
            return;
        }

        // 商品现价格
        String servicePriceCur = mEdtGoodsOffPrice.getText().toString().trim();
        if (TextUtils.isEmpty(servicePriceCur)) {
            ToastUtil.show(this, getString(R.string.txt_add_ser_cur_price));
            return;
        }

        // 现价大于原价
        try {
            // Rejects a current price above the original, while equal prices pass; original 100
            // and current 120 gives 20 > 0 and is refused, and text that is not a number ends on
            // the same message through the catch.
            if (Double.parseDouble(servicePriceCur)
                    - Double.parseDouble(servicePriceOri) > 0) {
                ToastUtil.show(this, getString(R.string.txt_add_ser_price_error));
                return;
            }
        } catch (NumberFormatException e) {
            ToastUtil.show(this, getString(R.string.txt_add_ser_price_error));
            return;
        }

        // 时间段
        if (startTimeMillis < 1 || endTimeMillis < 1
                || startTimeMillis >= endTimeMillis) {
            // Reached when either time is unset (0 after a reset or a parse failure) or the start
            // is not strictly before the end.
            ToastUtil.show(this, getString(R.string.txt_add_ser_time));
            return;
        }

        // 适宜人数
        String suitPeopleNum = mEdtUseForNum.getText().toString().trim();
        if (TextUtils.isEmpty(suitPeopleNum)) {
            ToastUtil.show(this, getString(R.string.txt_add_ser_apply_num));
            return;
        }

        // 规则提醒
        String ruleRemind = mEdtGoodsRules.getText().toString().trim();
        // 温馨提示
        String warmTips = mTvWarmTips.getText().toString().trim();


        // 组装数据
        requestParams.put("serviceName", serviceName);
        requestParams.put("serviceDescribe", serviceInfo);
        requestParams.put("servicePriceOri", servicePriceOri);
        requestParams.put("servicePriceCur", servicePriceCur);
        requestParams.put("validPeriodStart", startTimeMillis + "");
        requestParams.put("validPeriodEnd", endTimeMillis + "");
        requestParams.put("applyNumber", suitPeopleNum);
        requestParams.put("ruleRemind", TextUtils.isEmpty(ruleRemind) ? "" : ruleRemind);
        requestParams.put("warmTips", TextUtils.isEmpty(warmTips) ? "" : warmTips);
        requestParams.put("holidayIsUse", mCbxUsedHoliday.isChecked() ? "1" : "0");

        // 剩余字段在上传图片回调中组装
        if(!isSubmitting) {
            // Set before the upload so that another tap cannot start a second one while this one
            // runs.
            isSubmitting = true;
            uploadPictures();
        }
    }

    /**
     * Completes requestParams with the joined picture paths, the service id (empty in create mode)
     * and the shop id from FolkApplication.ub.customerId, then posts them. On success it returns
     * the id, name and current price with RESULT_OK and closes; on failure it shows the message
     * and allows another attempt.
     */
    private void publishService() {
        requestParams.put("servicePicture", uploadedPicturePaths.toString());
        requestParams.put("serviceId", TextUtils.isEmpty(serviceId) ? "" : serviceId);
        requestParams.put("shopId", FolkApplication.ub.customerId);

        // 调用发布服务接口
        serviceApi.addShopService(requestParams, RecreationPublishServiceActivity.this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String serviceId) {
                isSubmitting = false;
                ToastUtil.show(activity, getString(R.string.txt_pubser_success));
                Intent intent = new Intent(activity, RecreationAuthorShopActivity.class);
                intent.putExtra("serviceId", serviceId);
                // Name and price are read back from requestParams, which still hold the values of
                // this submission.
                intent.putExtra("serviceName", requestParams.get("serviceName"));
                intent.putExtra("servicePrice", requestParams.get("servicePriceCur"));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                isSubmitting = false;
                ToastUtil.show(activity, errMsg);
            }
        });
    }

    /**
     * 启动照相机
     */
    private void launchCamera() {
        capturedImageFile = new File(FileUtil.getImageDir(this), System.currentTimeMillis() + ".png");

        Intent takePicIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capturedImageFile = new File(FileUtil.getImageDir(this), System.currentTimeMillis() + ".png");
        // Before API 24 a file Uri goes to the camera directly; from 24 the path is registered in
        // MediaStore as DATA and the returned content Uri is passed instead, because handing a
        // file Uri to another app raises FileUriExposedException there.
        int ver = Build.VERSION.SDK_INT;
        if (ver < 24) {
            takePicIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(capturedImageFile));
            startActivityForResult(takePicIntent, REQUEST_CAMERA);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, capturedImageFile.getAbsolutePath());
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            takePicIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(takePicIntent, REQUEST_CAMERA);
        }
    }

    /**
     * 打开图片选择器
     */
    private void openPicturePicker() {
        // The picker is told how many more pictures it may return; with 3 already present,
        // max_select is 5.
        Intent intent = new Intent();
        intent.putExtra("max_select", 8 - picturePaths.size());
        intent.setClass(this, PickPictureTotalActivity.class);
        startActivityForResult(intent, REQUEST_PICK_PICTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the camera target path so that onActivityResult still has it after the activity
        // has been recreated.
        FileUtil.savePath(outState, "capturedImageFile", capturedImageFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The current value is passed along as the fallback to FileUtil.restoreFile.
        capturedImageFile = FileUtil.restoreFile(savedInstanceState, "capturedImageFile", capturedImageFile);
    }

    /**
     * Dispatches on request code; under the shared picture code, RESULT_PICKED appends a fresh
     * selection, while result code 14 replaces the list with the one returned, or empties it when
     * none comes back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            case REQUEST_PICK_PICTURE:
                if (resultCode == PickPictureTotalActivity.RESULT_PICKED) {
                    ArrayList<String> pickedList = data.getStringArrayListExtra("picpaths");
                    // A pick that would push the total past eight is dropped whole; 6 existing
                    // plus 3 picked is 9, so none are added, though the views still refresh.
                    if (picturePaths.size() + pickedList.size() <= 8)
                        picturePaths.addAll(pickedList);
                    refreshPictureViews();
                    LogUtil.log("====pickedList=======" + pickedList);
                } else if (resultCode == 14) {
                    ArrayList<String> list = data
                            .getStringArrayListExtra("picpaths");
                    LogUtil.log("RESULT_CODE_DELETE_PICTURE" + list);
                    // The returned list replaces picturePaths outright; the adapter reads the
                    // field on every call, so it sees the new list.
                    if (list != null)
                        picturePaths = list;
                    else {
                        picturePaths.clear();
                    }
                    refreshPictureViews();
                }
                break;

            case REQUEST_RULES:
                if (resultCode == RESULT_OK) {
                    String signContext = data
                            .getStringExtra("signContext");
                    if (signContext != null) {
                        mEdtGoodsRules
                                .setText(signContext);
                    }
                }
                break;
            case REQUEST_GOODS_INFO:
                if (resultCode == RESULT_OK) {
                    String signContext = data
                            .getStringExtra("signContext");
                    if (signContext != null)
                        mTvGoodsInfo
                                .setText(signContext);
                }
                break;
            case REQUEST_WARM_TIPS:
                if (resultCode == RESULT_OK) {
                    String signContext = data
                            .getStringExtra("signContext");
                    if (signContext != null)
                        mTvWarmTips
                                .setText(signContext);
                }
                break;

            case REQUEST_CAMERA: {
                if (resultCode == RESULT_OK) {
                    // 拍照返回
                    String originPath = capturedImageFile.getAbsolutePath();
                    // A copy decoded with 720 and 1280 as bounds is saved under a name made from
                    // tokenCustomerId and the current millis; both branches below do the same, and
                    // the returned path is only logged.
                    String headPath = FolkApplication.tokenCustomerId + new Date().getTime()
                            + ".jpg";
                    if (!ImageUtil.exists(originPath)) {
                        headPath = ImageUtil.saveBitmap(headPath, ImageUtil.decodeSampled(originPath, 720, 1280), this);
                    } else {
                        headPath = ImageUtil.saveBitmap(headPath, ImageUtil.decodeSampled(originPath, 720, 1280), this);
                    }
                    LogUtil.log("mFilePath11" + capturedImageFile.getAbsolutePath());
                    LogUtil.log("originPath" + headPath);
                    // The list receives the camera's own file path, not the saved copy.
                    picturePaths.add(capturedImageFile.getAbsolutePath());
                    refreshPictureViews();
                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * Drops empty entries, then opens GalleryPersonActivity at the given index with the whole
     * list; its answer arrives under REQUEST_PICK_PICTURE and is handled by that case in
     * onActivityResult.
     */
    private void previewPicture(int selected) {
        if (picturePaths == null || picturePaths.size() <= 0)
            return;

        for (int i = 0; i < picturePaths.size(); i++) {
            if (TextUtils.isEmpty(picturePaths.get(i))) {
                picturePaths.remove(i);
            }
        }

        Intent intent1 = new Intent();
        intent1.putExtra("position", selected + "");
        intent1.putExtra("flag", "0");
        intent1.putExtra("data", picturePaths);
        intent1.setClass(activity,GalleryPersonActivity.class);
        startActivityForResult(intent1, REQUEST_PICK_PICTURE);
    }

    /**
     * 刷新显示图片
     */
    private void refreshPictureViews() {
        if (pagerAdapter == null && picturePaths.size() > 0) {
            mViewPager.setVisibility(View.VISIBLE);
            pagerAdapter = new PicturePagerAdapter();
            mViewPager.setAdapter(pagerAdapter);
            mIvAddPicIc.setVisibility(View.VISIBLE);
            mTvPages.setVisibility(View.VISIBLE);
        } else {
            //没有图片时隐藏图片、添加按钮和页数
            if (picturePaths.size() == 0) {
                mViewPager.setVisibility(View.GONE);
                mIvAddPicIc.setVisibility(View.GONE);
                mTvPages.setVisibility(View.GONE);
            } else {
                //有图片时显示图片、添加按钮和页数
                mViewPager.setVisibility(View.VISIBLE);
                mIvAddPicIc.setVisibility(View.VISIBLE);
                mTvPages.setVisibility(View.VISIBLE);
            }
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
        }
        if (picturePaths.size() > 0) {
            // Every refresh jumps back to the first page, so after adding a fourth picture the
            // counter reads "1/4".
            mViewPager.setCurrentItem(0);
            mTvPages.setText("1/" + picturePaths.size());// 默认显示第一张
        }

        // Once there are eight or more pictures the add button is hidden, matching the
        // eight-picture limit used by the picker.
        if(picturePaths.size() > 7){
            mIvAddPicIc.setVisibility(View.GONE);
        }
    }

    /**
     * Shows one ImageView per entry of picturePaths; the page view is its own key object, which is
     * why isViewFromObject compares identity and destroyItem removes the object directly.
     */
    class PicturePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return picturePaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A tap on any page previews from currentPage, the page last selected, rather than
            // from this page's position.
            ImageView iv = new ImageView(activity);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewPager.LayoutParams p = new ViewPager.LayoutParams();
            p.height = ViewPager.LayoutParams.MATCH_PARENT;
            p.width = ViewPager.LayoutParams.MATCH_PARENT;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    previewPicture(currentPage);
                }
            });

            // Glide loads local paths and remote addresses alike, so edited services with server
            // pictures and newly picked files share this code.
            Glide.with(activity).load(picturePaths.get(position))
                    .into(iv);

            container.addView(iv, p);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    private int minYear;
    private int minMonth;
    private int minDay;
    private int minHour;
    private int minMinute;

    private int maxYear;
    private int maxMonth;
    private int maxDay;

    private int maxHour;
    private int maxMinute;

    /**
     * 显示时间选择控件
     */
    private void showDateTimePicker(final boolean isStart) {
        DateTimeWheelPicker picker = new DateTimeWheelPicker(this, 3);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so January becomes 1 for the picker.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        if (!isStart) {
            year = minYear > year ? minYear : year;
            month = minMonth > month ? minMonth : month;
            day = minDay >= day ? minDay : day;
            hour = minHour >= hour ? minHour : hour;
            minute = minMinute >= minute ? minMinute : minute;
        }

        // 可选时间从下一小时开始（23点时不变）
        hour = (hour != 23) ? (hour + 1) : hour;
        picker.setRangeDateStart(year, month, day, hour, minute);// 起始时间
        picker.setRangeDateEnd(year + 1, month, day, hour, minute);// 结束时间
        picker.setSelectedItem(year, month, day, hour, minute);
        picker.setOnDateTimePickListener(new DateTimeWheelPicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                LogUtil.log("year:" + year + ",Month:" + month + ",mDay:" + day + ",hour:" + hour + ",minute:" + minute);
                String time = String.format(getString(R.string.txt_y_m_d),
                        year, month, day, hour, minute);
                if (isStart) {
                    mTvTimeStart.setText(time);
                    // If the formatted text does not match parseTimestamp's pattern, the result is
                    // 0, which validation treats as unset.
                    startTimeMillis = parseTimestamp(time);
                    // Only a strictly earlier end is cleared here; an equal start and end survive
                    // this branch but fail validateAndSubmit's start-before-end check.
                    if (endTimeMillis < startTimeMillis) {
                        endTimeMillis =0;
                        mTvTimeEnd.setText("");
                    }

                } else {
                    endTimeMillis = parseTimestamp(time);
                    mTvTimeEnd.setText(time);
                    LogUtil.log("mEndTimeStamp==" + endTimeMillis);
                    if (startTimeMillis >= endTimeMillis) {
                        mTvTimeEnd.setText("");
                        endTimeMillis = 0;
                        ToastUtil.show(activity, getString(R.string.txt_time_end_tips));
                    }
                }
            }
        });
        picker.show();
    }

    /**
     * Parses with the default locale and time zone, using the same pattern bindServiceData formats
     * with; text that does not parse yields 0.
     */
    private long parseTimestamp(String time) {
        long timestamp = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            Date date = sdf.parse(time);
            timestamp = date.getTime();
        } catch (ParseException ignored) {
        }
        return timestamp;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the counter and currentPage in step; moving to the third of five pictures shows
        // "3/5".
        mTvPages.setText((position + 1) + "/" + picturePaths.size());
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard of whichever view has focus, so it does not stay up while
        // SignActivity, the picker or the camera is in front.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 上传图片
     */
    private void uploadPictures() {
        // Shows the non-cancellable dialog unless it is already added, then gives every path to
        // ImageCompressor.compressAll. On success the returned list [a, b] is joined as "a,b," and
        // the trailing comma is cut to give "a,b" before publishService runs; on failure the
        // message is shown and isSubmitting is cleared so the user can try again.
        if(loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.setCancelable(false);
            loadingDialog.show(getFragmentManager(), "loadingDialogFragment");
        }
        new ImageCompressor(this).compressAll(picturePaths,
                new ResultCallback<List<String>>() {

                    @Override
                    public void onSuccess(List<String> list) {
                        LogUtil.log("上传 后的地址" + list + "====");

                        uploadedPicturePaths = new StringBuilder();
                        for (String str : list) {
                            uploadedPicturePaths.append(str).append(",");
                        }
                        uploadedPicturePaths.delete(uploadedPicturePaths.length() - 1, uploadedPicturePaths.length());

                        // 调用网络访问
                        publishService();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        LogUtil.log("errCode===" + errCode + "errMsg==" + errMsg);
                        ToastUtil.show(RecreationPublishServiceActivity.this.activity, errMsg);
                        isSubmitting = false;
                        loadingDialog.dismiss();
                    }
                });
    }
    /**
     * Replaced in initData by the serviceId extra, which may be null; loadService and
     * publishService read it, and publishService sends an empty string when it is empty or null.
     */
    private String serviceId = "";
}
