/*
 * Collects a new store's name, phone, map-picked address and coordinates, a cropped logo image, a
 * business category and a minimum per-person spend, then submits them. The logo comes from the
 * camera or the album, chosen in a bottom popup. Either path saves or copies the image and sends
 * it to a crop screen whose output targets photoFile, and the result is shown in the head image
 * view. Saving validates every field, uploads photoFile, and only calls addShop after the upload
 * returns an image URL. On success it posts a RecreationShopEvent on EventBus and finishes.
 * photoFile survives activity recreation through the saved instance state.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.jchat.PickPictureTotalActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.posting.impl.PostingApi;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.EventMessage.RecreationShopEvent;
import com.obsaro.jwrablive.bean.FeedsResourceBean;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.FileUtil;
import com.obsaro.jwrablive.util.ImageUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.picker.OptionPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能、添加门店信息
 */

public class AddStoreActivity extends BaseActivity {

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitle;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImgBtnBack;
    @Bind(R.id.edit_store_name)
    EditText mEditName;
    @Bind(R.id.edit_store_phone)
    EditText mEditPhone;
    @Bind(R.id.txt_store_address)
    TextView mTxtAddress;
    @Bind(R.id.img_store_head)
    ImageView mImgSoreHead;
    @Bind(R.id.txt_store_job)
    TextView mTxtSoreJob;
    @Bind(R.id.edit_personal_consume)
    EditText mEditConsume;
    @Bind(R.id.activity_add_store)
    LinearLayout mLayout;// 最外层LinearLayout

    /**
     * The inflater, popup view and PopupWindow are built together on the first showPhotoPopup call
     * and then reused.
     */
    private LayoutInflater inflater;
    private View dialogView;
    private PopupWindow popupWindow;

    /**
     * Image to upload as the logo, set by openCamera or by the album result, and also the crop
     * output target; validation requires it to be non-null.
     */
    private File photoFile;
    private String latitude;// 纬度
    private String longitude;// 经度
    /**
     * Starts as an empty string so validation can test it before any map result arrives; latitude
     * and longitude stay null until then.
     */
    private String shopAddress="";// 店铺地址
    /**
     * Set only by the business picker callback.
     */
    private String businessItems;// 经营项目
    private String storeName;
    private String storePhone;
    private String minConsumption;
    private PostingApi imageUploader;
    private String imageName;
    private String shopLogo;
    private RecreationRepository shopApi;
    private LoadingDialogFragment loadingDialog;

    /**
     * Request codes that let onActivityResult tell the four child screens apart, so they must stay
     * distinct.
     */
    private final static int REQUEST_PICK_PICTURE = 18;// 选择照片
    private final static int REQUEST_CROP = 19;// 裁剪照片
    private final static int REQUEST_MAP_ADDRESS = 20;// 定位地址
    private final static int REQUEST_CAMERA = 21;// 拍照

    @Override
    public void initView() {
        setContentView(R.layout.activity_add_store);
    }

    @Override
    protected void initData() {
        super.initData();
        imageUploader = new PostingApi();
        shopApi = new RecreationRepository();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Created once and made non-cancelable, so the user cannot close it while a request runs;
        // it is shown before the upload and dismissed in the callbacks.
        loadingDialog = LoadingDialogFragment.newInstance("正在请求中...");
        loadingDialog.setCancelable(false);
        mTxtTitle.setText("添加门店");
        mImgBtnBack.setVisibility(View.VISIBLE);
    }

    /**
     * Single handler for every view the ViewBinder wires up, dispatched on the clicked view's id.
     */
    @OnClick({R.id.txt_get_store_address, R.id.rl_store_head, R.id.rl_sore_job, R.id.txt_save_store, R.id.titlebar_imgBtn_back})
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.txt_get_store_address:
                // The picked location comes back in the REQUEST_MAP_ADDRESS branch of
                // onActivityResult.
                startActivityForResult(new Intent(activity,MapFriendSelectActivity.class),REQUEST_MAP_ADDRESS);
                break;
            case R.id.rl_store_head:
                showPhotoPopup();
                break;
            case R.id.rl_sore_job:
                showJobPicker();
                break;
            case R.id.txt_save_store:
                validateAndUploadLogo();
                break;
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order: name, phone, address, photo, business item, minimum spend. The
     * first failure shows one toast and returns, so nothing is uploaded. Text fields are trimmed
     * first, so a name typed as "   " becomes "" and is rejected.
     */
    private void validateAndUploadLogo() {
        storeName = mEditName.getText().toString().trim();
        if (TextUtils.isEmpty(storeName)) {
            ToastUtil.show(activity, getString(R.string.txt_input_store_name));
            return;
        }
        storePhone = mEditPhone.getText().toString().trim();
        if (TextUtils.isEmpty(storePhone)) {
            ToastUtil.show(activity, getString(R.string.txt_input_store_phone));
            return;
        }
        if (TextUtils.isEmpty(shopAddress)) {
            ToastUtil.show(activity, "请点击右侧的定位获取位置");
            return;
        }
        if (photoFile == null) {
            ToastUtil.show(activity, "请选择店铺头像");
            return;
        }
        if (TextUtils.isEmpty(businessItems)) {
            ToastUtil.show(activity, "请选择经营项目");
            return;
        }
        minConsumption=mEditConsume.getText().toString().trim();
        if (TextUtils.isEmpty(minConsumption)) {
            ToastUtil.show(activity, "请设置最低人均消费金额");
            return;
        }

        // The isAdded check keeps a second tap from showing the same dialog fragment again while
        // it is already on screen.
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.show(AddStoreActivity.this.getFragmentManager(), "");
        }

        // 上传店铺头像
        imageName = System.currentTimeMillis() + ".jpg";
        // The store is only submitted after the upload succeeds and returns a non-empty image URL,
        // which becomes shopLogo.
        imageUploader.uploadImage(photoFile.getAbsolutePath(), imageName, activity, new ResultCallback<FeedsResourceBean>() {
            @Override
            public void onSuccess(FeedsResourceBean result) {
                shopLogo = result.imageUrl;
                if (result != null && !TextUtils.isEmpty(shopLogo)) {
                    submitStore();
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // An upload failure only closes the dialog; the form keeps its values, so the user
                // can tap save again.
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * Builds the addShop form from the values validation just read. shopId is the current customer
     * id from FolkApplication.ub, and shopLogo is the URL returned by the upload.
     */
    private void submitStore() {
        Map<String, String> params = new HashMap<>();
        params.put("businessItems", businessItems);
        params.put("shopId", FolkApplication.ub.customerId);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("shopAddress", shopAddress);
        params.put("shopLogo", shopLogo);
        params.put("shopName", storeName);
        params.put("telephone", storePhone);
        params.put("minConsumption", minConsumption);

        shopApi.addShop(params, this, new ResultCallback<BaseUrlBean<String>>() {
            @Override
            public void onSuccess(BaseUrlBean<String> result) {
                // The dialog is dismissed before the event is posted and the screen finishes.
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                // The event carries the customer id, the address and the name text read again from
                // the field, which is not trimmed, unlike the submitted storeName.
                RecreationShopEvent shopEvent=new RecreationShopEvent();
                shopEvent.shopId= FolkApplication.ub.customerId;
                shopEvent.shopAddress=shopAddress;
                shopEvent.shopName=mEditName.getText().toString();
                EventBus.getDefault().post(shopEvent);
                finish();
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // The server's message is shown as it is, and the dialog is closed so the user can
                // retry.
                ToastUtil.show(activity, msg);
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Receives clicks from the popup's option views, which initPopupViews points at this activity.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.txt_dialog_cancel:// 取消
                popupWindow.dismiss();
                break;
            case R.id.txt_dialog_photo:
                popupWindow.dismiss();
                // Dexter handles one permission request at a time, so a tap while another request
                // is pending does nothing.
                if (!Dexter.isRequestOngoing()) {
                    Dexter.checkPermission(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            openCamera();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            ToastUtil.show(activity, getString(R.string.toast_qx));
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // Continues straight to the system permission prompt without showing a
                            // custom rationale.
                            token.continuePermissionRequest();
                        }
                    }, Manifest.permission.CAMERA);
                }
                break;
            // Unlike the camera option, the popup stays open here until the permission is granted.
            case R.id.txt_dialog_album:
                if (!Dexter.isRequestOngoing()) {
                    Dexter.checkPermission(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            openAlbum();
                            popupWindow.dismiss();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            ToastUtil.show(activity, getString(R.string.toast_qx));
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
        }
    }

    /**
     * 显示选择店铺头像的弹窗
     */
    private void showPhotoPopup() {
        // Built on the first call only; later calls just show the same popup again.
        if (dialogView == null) {
            inflater = LayoutInflater.from(activity);
            dialogView = inflater.inflate(R.layout.dialog_edit_head_photo, null);
            initPopupViews(dialogView);
            popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Returning false lets touches go through normal handling, including closing the popup
            // on an outside touch.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            // Restores full window opacity whenever the popup closes, whether by cancel, an option
            // or an outside touch.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
            // 半透明背景
            ColorDrawable dw = new ColorDrawable(0x90000000);
            popupWindow.setBackgroundDrawable(dw);
        }
        // 在底部显示
        popupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.7f);
    }

    /**
     * 设置popWindow事件
     */
    private void initPopupViews(View view) {
        TextView photo = (TextView) view.findViewById(R.id.txt_dialog_photo);// 照相
        TextView album = (TextView) view.findViewById(R.id.txt_dialog_album);// 从相册中选择
        TextView saveImg = (TextView) view.findViewById(R.id.txt_dialog_save_pic);// 保存图片
        // The save-picture option is hidden, so only photo, album and cancel can be reached.
        saveImg.setVisibility(View.GONE);
        TextView cancel = (TextView) view.findViewById(R.id.txt_dialog_cancel);
        photo.setOnClickListener(this);
        saveImg.setOnClickListener(this);
        album.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window through its layout params, which need to
        // be set back for the change to apply.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 拍照
     */
    private void openCamera() {
        photoFile = new File(FileUtil.getPhotoDir(activity), System.currentTimeMillis() + ".png");
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoFile = new File(FileUtil.getPhotoDir(activity), System.currentTimeMillis() + ".png");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(cameraIntent, REQUEST_CAMERA);
        } else {
            ContentValues values = new ContentValues(1);
            // The DATA column points the new MediaStore row at photoFile's path, so the captured
            // image is written to that file.
            values.put(MediaStore.MediaColumns.DATA, photoFile.getAbsolutePath());
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(cameraIntent, REQUEST_CAMERA);
        }
    }

    /**
     * 从相册中选取照片
     */
    private void openAlbum() {
        Intent intent = new Intent();
        // Limits the picker to one image; the result handler reads only the first path.
        intent.putExtra("max_select", 1);
        intent.setClass(activity, PickPictureTotalActivity.class);
        startActivityForResult(intent, REQUEST_PICK_PICTURE);
    }

    /**
     * 保存图片到本地
     */
    private void saveImageToGallery(File mPath) {
        String fileName = System.currentTimeMillis() + ".jpeg";
        File file = new File(mPath, fileName);
        // 复制文件
        FileUtil.copyFile(photoFile, file);
        Uri localUri = Uri.fromFile(file);
        Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
        activity.sendBroadcast(localIntent);
        ToastUtil.show(activity, getString(R.string.toast_baoc) + file.getAbsolutePath());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves photoFile's path, so a camera result that arrives after the activity is recreated
        // still knows where the photo went.
        FileUtil.savePath(outState, "photoFile", photoFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads photoFile back from the bundle under the same key used in onSaveInstanceState.
        photoFile = FileUtil.restoreFile(savedInstanceState, "photoFile", photoFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICK_PICTURE:
                // The picker reports success with its own RESULT_PICKED code, not RESULT_OK.
                if (resultCode == PickPictureTotalActivity.RESULT_PICKED) {
                    // 图片的保存路径在pathList集合里
                    ArrayList<String> pathList = data.getStringArrayListExtra("picpaths");
                    // The picked file is copied to a new jpg in the photo directory, and the crop
                    // reads the picked original but writes to photoFile. If the crop is cancelled,
                    // photoFile still holds the full copy, so validation passes with an uncropped
                    // logo.
                    String pickedPath = pathList.get(0);
                    photoFile = new File(FileUtil.getPhotoDir(activity), System.currentTimeMillis() + ".jpg");
                    FileUtil.copyFile(new File(pickedPath), photoFile);
                    cropImage(pickedPath);
                }
                break;
            case REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // Loads photoFile, the file the crop output targeted, rather than any data
                    // returned in the intent.
                    if (photoFile != null) {
                        // 显示裁剪后的店铺头像
                        Glide.with(activity)
                                .load(photoFile)
                                .centerCrop()
                                .placeholder(R.drawable.jmui_picture_not_found)
                                .error(R.drawable.jmui_picture_not_found)
                                .into(mImgSoreHead);
                    }
                }
                break;
            case REQUEST_MAP_ADDRESS:// 地图选址
                // A null intent means nothing was picked; the result code is not checked, so any
                // returned data updates the address and coordinates.
                if (data != null) {
                    latitude = data.getExtras().getString("latitude");
                    longitude = data.getExtras().getString("longitude");
                    shopAddress = data.getExtras().getString("mAddress");
                    LogUtil.debug("latitude:" + latitude + ",longitude:" + longitude);
                    mTxtAddress.setText(shopAddress);
                }
                break;
            case REQUEST_CAMERA:// 回调照相的结果
                if (resultCode == RESULT_OK) {
                    // The captured photo is scaled with the 720 and 1280 arguments and saved under
                    // a name made of the token customer id, the current milliseconds and ".jpg".
                    // The crop then reads that saved copy and still writes its output to
                    // photoFile.
                    String mFilePath = photoFile.getAbsolutePath();
                    String originPath = ImageUtil.saveImage(FolkApplication.tokenCustomerId + new Date().getTime() + ".jpg",
                            ImageUtil.scaleImage(mFilePath, 720, 1280), activity);
                    LogUtil.debug("mFilePath11" + photoFile.getAbsolutePath());
                    LogUtil.debug("originPath" + originPath);
                    // 裁剪图片
                    cropImage(originPath);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 裁剪图片
     */
    private void cropImage(String path) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7.0 及以上通过FileProvider提供Uri
            Uri uriForFile = FileProvider.getUriForFile(activity, "com.obsaro.jwrablive.fileProvider", new File(path));
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uriForFile, "image/*");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        }
        intent.putExtra("crop", "true");
        // 剪切的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 输出图片大小
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // 是否保留比例
        intent.putExtra("scale", true);
        // The crop is asked both to return data and to write to photoFile; only the written file
        // is used afterwards.
        intent.putExtra("return-data", true);
        intent.putExtra("output", Uri.fromFile(photoFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("scaleUpIfNeeded", "true");
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * 选择经营项目
     */
    private void showJobPicker() {
        // Seven fixed categories; the picked text is sent to the server as it is, as
        // businessItems.
        String jobName[] = {"茶艺", "足疗按摩", "酒吧", "KTV", "网吧网咖", "保健休闲", "美容美发"};
        OptionPicker picker = new OptionPicker(activity, jobName);
        picker.setSelectedIndex(0);
        picker.setOffset(1);
        picker.setTextSize(14);
        picker.setSelectedItem(StringUtils2.getString(activity, R.string.txt_job_no_limit));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The chosen text becomes both the label and businessItems. Closing the picker
                // without choosing leaves businessItems empty, so saving stays blocked.
                mTxtSoreJob.setText(item);
                businessItems = item;
            }
        });
        picker.show();
    }
}
