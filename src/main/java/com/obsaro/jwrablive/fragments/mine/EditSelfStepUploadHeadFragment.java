/*
 * Drives the head-photo step of a profile-completion flow. It shows a step header, lets the user
 * take, pick or save a head photo through a bottom popup, and uploads the chosen photo before
 * moving on to the info step. initData reads the shared user and calls updateStepViews, which
 * styles the header from the "isAuthed" argument and shows the current photo of currentUser. A
 * photo goes from the camera or album through cropPhoto to onActivityResult, which stores the
 * cropped path in currentUser.mLocalPhoto; tapping next then runs uploadPhoto, submitHeadPhoto and
 * openStepInfo. photoFile is the target file shared by these steps, and it is kept in the saved
 * state so it outlives recreation while another activity is in front.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.obsaro.jwrablive.activities.jchat.PickPictureTotalActivity;
import com.obsaro.jwrablive.activities.mine.EditSelfInfoActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.posting.impl.PostingApi;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.gift.ReportService;
import com.obsaro.jwrablive.bean.FeedsResourceBean;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ImageUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.FileUtil;
import com.obsaro.jwrablive.widgets.roundconner.GlideRoundTransform;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

/**
 *更新个人信息页面__上传头像
  */
public class EditSelfStepUploadHeadFragment extends BaseFragment
{
    /**
     * These view fields are filled by the generated binder and stay usable only between bind and
     * unbind.
     */
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitlebarTitle;
    @Bind(R.id.tv_step1)
    TextView mTvStep1;
    @Bind(R.id.view_line1)
    View mViewLine1;
    @Bind(R.id.view_line2)
    View mViewLine2;
    @Bind(R.id.tv_step2)
    TextView mTvStep2;
    @Bind(R.id.tv_step3)
    TextView mTvStep3;
    @Bind(R.id.view_line3)
    View mViewLine3;
    @Bind(R.id.tv_txt_step1)
    TextView mTvTxtStep1;
    @Bind(R.id.tv_txt_step2)
    TextView mTvTxtStep2;
    @Bind(R.id.tv_txt_step3)
    TextView mTvTxtStep3;
    @Bind(R.id.iv_photo_self)
    ImageView mIvPhotoSelf;
    @Bind(R.id.tv_click_tips)
    TextView mTvTxtClick;
    @Bind(R.id.tv_upload_tips)
    TextView mUploadTips;


    private LayoutInflater inflater;

    /**
     * The request codes tell camera, album and crop results apart in onActivityResult, so the
     * three values must stay distinct.
     */
    private static final int CAMERA_REQUEST_CODE = 17;
    private static final int ALBUM_REQUEST_CODE = 18;
    private static final int CROP_REQUEST_CODE = 19;

    /**
     * Both are built on the first showPhotoMenu and reused after that; onClick dismisses
     * photoPopup, which works because the buttons that reach onClick exist only inside dialogView.
     */
    private View dialogView;
    private PopupWindow photoPopup;

    private FragmentManager fragmentManager;
    @Bind(R.id.rl_step2_container)
    RelativeLayout mRelStep2Container;

    private File imageFile;
    /**
     * This is the file written by the camera, the copy made from an album pick, and the crop
     * output; onActivityResult reads it after another activity returns, which is why onCreate
     * restores it.
     */
    private File photoFile;
    /**
     * True only when the shared user's sex is exactly "1"; any other value, including null, counts
     * as not male.
     */
    private boolean isMale ;
    /**
     * Read from the arguments in updateStepViews; it chooses the three-step or two-step header and
     * is passed on to the info fragment.
     */
    boolean isAuthed = false;
    private LoadingDialogFragment loadingDialog;
    private PostingApi uploadApi;
    private ReportService userApi;
    /**
     * Taken from the host EditSelfInfoActivity and null under any other host; mLocalPhoto holds a
     * cropped file not yet uploaded, and photo holds the uploaded URL.
     */
    private UserBean currentUser;
    private int stepCode=34;
    @Bind(R.id.fl_container)
    View mLayout;
    @Bind(R.id.tv_next)
    TextView mTvNext;
    /**
     * The flag is stored under "isAuthed", the same key updateStepViews reads back.
     */
    public static EditSelfStepUploadHeadFragment newInstance(boolean authed) {
        EditSelfStepUploadHeadFragment uploadHeadFragment = new EditSelfStepUploadHeadFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAuthed",authed);
        uploadHeadFragment.setArguments(bundle);
        return uploadHeadFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only after recreation; on first creation photoFile stays null until the camera
        // or album sets it.
        if (savedInstanceState != null) {
            photoFile = FileUtil.restoreFile(savedInstanceState, "photoFile", photoFile);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the path under the same "photoFile" key that onCreate restores from.
        FileUtil.savePath(outState, "photoFile", photoFile);
    }


    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        // No parent is passed, so the inflated view is returned unattached.
        return layoutInflater.inflate(R.layout.fragment_edit_step3, null);
    }

    @Override
    protected void initData()
    {
        UserBean userBean = FolkApplication.ub;
        // Both APIs are created together under one null check, so a later call to initData reuses
        // them.
        if (uploadApi==null){
            uploadApi = new PostingApi();
            userApi = new ReportService();
        }
        isMale ="1".equals(userBean.sex);
        mTxtTitlebarTitle.setText(R.string.txt_uplode_photo);
        // Kept for the back button and openStepInfo, which both need initData to have run first.
        fragmentManager = getFragmentManager();
        //判断是否是女授与
        updateStepViews();

    }

    private void updateStepViews() {

        // Without arguments isAuthed keeps its current value, which starts as false.
        Bundle bundle = getArguments();
        if (bundle!=null){
            isAuthed = bundle.getBoolean("isAuthed", false);
        }
        int colorGray = context.getResources().getColor(R.color.txt_time_color2);
        int colorPink = context.getResources().getColor(R.color.colorPink);
        Drawable normalShape = ContextCompat.getDrawable(context, R.drawable.shape_round_gray_back);
        Drawable selectShape = ContextCompat.getDrawable(context, R.drawable.shape_round_pink_back);
        // Authed users see three steps with step 2 highlighted in pink. Others lose the step-2
        // block, and the last step is relabelled "2", so the header reads as two steps; the upload
        // tip then depends on gender.
        if (isAuthed){
            mTvStep1.setBackground(normalShape);
            mTvStep1.setTextColor(colorGray);
            mTvStep2.setBackground(selectShape);
            mTvStep2.setTextColor(Color.WHITE);
            mTvTxtStep1.setTextColor(colorGray);
            mTvTxtStep2.setTextColor(colorPink);
            mUploadTips.setText(R.string.txt_upload_photo_female_reminder1);
        }else {
            mRelStep2Container.setVisibility(View.GONE);
            mTvTxtStep2.setVisibility(View.GONE);
            mTvStep3.setText("2");
            mTvTxtStep3.setText(R.string.txt_step2);
            mUploadTips.setText(isMale ?R.string.txt_upload_photo_male:
                    R.string.txt_upload_photo_female_reminder2);

        }

        // currentUser is set only when the host is EditSelfInfoActivity; otherwise it stays as it
        // was.
        if (context instanceof EditSelfInfoActivity){
            EditSelfInfoActivity editSelfInfoActivity = (EditSelfInfoActivity) context;
            currentUser = editSelfInfoActivity.userInfo;
        }

        // A pending local crop wins over the uploaded URL, so coming back to this page shows the
        // photo chosen but not yet sent.
        if (currentUser!=null){
            if (!TextUtils.isEmpty(currentUser.mLocalPhoto)){
                Glide.with(context)
                        .load(currentUser.mLocalPhoto)
                        .placeholder(R.drawable.ic_feed_load_failed)
                        .error(R.drawable.ic_feed_load_failed)
                        .transform(new GlideRoundTransform(context,5))
                        .into(mIvPhotoSelf);
            }else if (!TextUtils.isEmpty(currentUser.photo)){
                Glide.with(context)
                        .load(currentUser.photo)
                        .placeholder(R.drawable.ic_feed_load_failed)
                        .error(R.drawable.ic_feed_load_failed)
                        .transform(new GlideRoundTransform(context,5))
                        .into(mIvPhotoSelf);
            }
        }

    }

    @OnClick({R.id.titlebar_imgBtn_back,R.id.iv_photo_self,R.id.tv_next})
    public void onViewClicked(View view) {
        // The three ids match the views the binder wires to this method.
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                // Pops the back stack when it has more than one entry; with exactly one entry, for
                // example, the activity finishes instead.
                if (fragmentManager.getBackStackEntryCount()>1){
                    fragmentManager.popBackStack();
                }else {
                    getActivity().finish();
                }
                break;
            case R.id.iv_photo_self:
                showPhotoMenu();
                break;
            case R.id.tv_next:
                //女的判断是否有头像
                if (TextUtils.isEmpty(currentUser.photo)&&TextUtils.isEmpty(currentUser.mLocalPhoto)&&!isMale){
                    showPhotoMenu();
                    return;
                }
                if (!TextUtils.isEmpty(currentUser.mLocalPhoto)){
                    uploadPhoto(currentUser.mLocalPhoto);
                }else {
                    openStepInfo();
                }

        }

    }

    /**
     * 进入最后完善信息界面
     */
    private void openStepInfo() {
        // The info fragment is added over content_container while this one is hidden rather than
        // replaced. Adding to the back stack lets back return here with this fragment's state
        // intact.
        EditSelfStepInfoFragment editSelfStepInfoFragment = EditSelfStepInfoFragment.newInstance(isAuthed);
        fragmentManager.beginTransaction()
                .add(R.id.content_container,editSelfStepInfoFragment,"EditSelfStepInfoFragment")
                .hide(this)
                .addToBackStack("tag")
                .commit();
    }

    @Override
    public void onClick(View v)
    {
        // Handles the popup buttons wired in bindMenuClicks, after the base class has handled the
        // click.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_dialog_cancel:
                photoPopup.dismiss();
                break;
            case R.id.txt_dialog_photo:
                // The camera path dismisses the popup before asking for permission, whereas album
                // and save dismiss only once permission is granted, leaving the menu open when it
                // is denied.
                photoPopup.dismiss();
                // A tap made while another Dexter request is pending is ignored.
                if (!Dexter.isRequestOngoing()) {
                    Dexter.checkPermission(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {

                            openCamera();

                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            ToastUtil.showToast(context, getString(R.string.toast_qx));
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // The request goes on without any explanation shown to the user.
                            token.continuePermissionRequest();
                        }
                    }, Manifest.permission.CAMERA);
                }
                break;
            case R.id.txt_dialog_album:
                if (!Dexter.isRequestOngoing()) {
                    Dexter.checkPermission(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            openAlbum();
                            photoPopup.dismiss();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            ToastUtil.showToast(context, getString(R.string.toast_qx));
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                break;
            case R.id.txt_dialog_save_pic:
                if (!Dexter.isRequestOngoing()) {
                    Dexter.checkPermission(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            savePhoto();
                            photoPopup.dismiss();

                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            ToastUtil.showToast(context, getString(R.string.toast_qx));
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;

        }
    }

    /**
     * 上传图片
     * @param path
     */
    private void uploadPhoto(String path) {
        // The loading dialog is created once, non-cancelable, and reused for later uploads.
        if (loadingDialog==null){
            loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_load));
            loadingDialog.setCancelable(false);
        }
        // If the dialog is already showing or added, the whole upload is skipped, so a second tap
        // during an upload starts nothing.
        if (!loadingDialog.isVisible()&&!loadingDialog.isAdded()){
            loadingDialog.show(getActivity().getFragmentManager(),"");
            // The name joins the customer id with the current milliseconds, e.g. id "42" at 1000
            // gives "421000.jpg".
            final String fileName = FolkApplication.tokenCustomerId+new Date().getTime() + ".jpg";
            String file=path;
            // A local path is compressed within 720x1280 and re-saved under fileName before
            // upload; a remote URL is handed to uploadImage unchanged.
            if (!ImageUtil.isRemoteUrl(path)){
                Bitmap bitmap = ImageUtil.compressImage(path, 720, 1280);
                file = ImageUtil.saveImage(fileName, bitmap, context);
            }
            uploadApi.uploadImage(file,fileName, context, new ResultCallback<FeedsResourceBean>() {
                @Override
                public void onSuccess(FeedsResourceBean result) {
                    String url = result.imageUrl;
                    // The dialog stays open here; submitHeadPhoto dismisses it when its check
                    // finishes.
                    submitHeadPhoto(url);
                }

                @Override
                public void onFailure(String code, String errorMessage) {
                    ToastUtil.showToast(context,errorMessage);
                    // mLocalPhoto is kept, so tapping next again retries the upload.
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     *提交上传头像
     * @param url
     */
    private void submitHeadPhoto(final String url) {
        try {
            // On success the uploaded URL becomes currentUser.photo and mLocalPhoto is cleared, so
            // the next tap on next skips the upload.
            userApi.checkPhoto(url, this, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result)
                {
                    loadingDialog.dismiss();
                    if (currentUser!=null){
                        currentUser.photo = url;
                        currentUser.mLocalPhoto = "";
                    }
                    openStepInfo();
                }


                @Override
                public void onFailure(String code, String errorMessage) {
                    // The local choice is dropped and the image falls back to the previous photo
                    // URL, so the user has to pick again.
                    ToastUtil.showToast(context,errorMessage);
                    loadingDialog.dismiss();
                    currentUser.mLocalPhoto="";
                    Glide.with(context)
                            .load(currentUser.photo)
                            .placeholder(R.drawable.ic_feed_load_failed)
                            .error(R.drawable.ic_feed_load_failed)
                            .transform(new GlideRoundTransform(context,5))
                            .into(mIvPhotoSelf);
                }
            });
        }catch (Exception e){
            // An exception thrown while issuing the call gets the same image fallback and a
            // network toast, but mLocalPhoto is left unchanged.
            e.printStackTrace();
            loadingDialog.dismiss();
            Glide.with(context)
                    .load(currentUser.photo)
                    .placeholder(R.drawable.ic_feed_load_failed)
                    .error(R.drawable.ic_feed_load_failed)
                    .transform(new GlideRoundTransform(context,5))
                    .into(mIvPhotoSelf);
            ToastUtil.showToast(context,R.string.net_error_tips);
        }
    }

    /**
     * 调起上传头像
     */
    private void showPhotoMenu() {
        // Builds the popup on first use; later calls only show it again.
        if (dialogView == null) {
            inflater = LayoutInflater.from(context);
            dialogView = inflater.inflate(R.layout.dialog_edit_head_photo, null);
            bindMenuClicks(dialogView);
            //PopupWindow浮动下拉框布局
            photoPopup = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置动画
            photoPopup.setAnimationStyle(R.style.PopupAnimation);
            //设置popupWindow可触摸
            photoPopup.setTouchable(true);
            //设置popupWindow获得焦点
            photoPopup.setFocusable(true);
            //设置popupwindow外可触摸事件
            photoPopup.setOutsideTouchable(true);
            // Returning false leaves touches to the popup's normal handling, including dismissal
            // on an outside tap.
            photoPopup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            // Every dismissal, by button or outside tap, resets the dimming that showPhotoMenu
            // applies.
            photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });

            ColorDrawable colorDrawable = new ColorDrawable(0x90000000);
            photoPopup.setBackgroundDrawable(colorDrawable);
        }

        //从底部显示
        photoPopup.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
        //设置popup后面其他蒙版
        setWindowAlpha(0.7f);

    }

    /**
     * All four buttons route to this fragment's onClick, which acts on their ids.
     */
    private void bindMenuClicks(View dialogView) {
        TextView tvAlbum = (TextView) dialogView.findViewById(R.id.txt_dialog_album);
        TextView tvPhoto = (TextView) dialogView.findViewById(R.id.txt_dialog_photo);
        TextView tvSavePic = (TextView) dialogView.findViewById(R.id.txt_dialog_save_pic);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.txt_dialog_cancel);
        tvPhoto.setOnClickListener(this);
        tvSavePic.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    /**
     * Changes the alpha of the whole activity window: 0.7 while the popup shows, 1 after it
     * closes.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.alpha = alpha;
        getActivity().getWindow().setAttributes(attributes);
    }

    private void openCamera() {
        photoFile = new File(FileUtil.getPhotoDir(context), System.currentTimeMillis() + ".png");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoFile = new File(FileUtil.getPhotoDir(context), System.currentTimeMillis() + ".png");
        // Below Android N the camera gets a file Uri. From N on, a MediaStore row is inserted with
        // the file's path as DATA and its content Uri is passed instead, because file Uris handed
        // to other apps are refused there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } else {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
            //得到 Uri
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        }
    }

    private void openAlbum() {
        Intent albumIntent = new Intent();
        // The picker is limited to one image and returns its path in the "picpaths" list.
        albumIntent.putExtra("max_select", 1);
        albumIntent.setClass(context, PickPictureTotalActivity.class);
        startActivityForResult(albumIntent, ALBUM_REQUEST_CODE);

    }

    /**
     * Copies photoFile into photoDir under a millisecond-based .jpeg name. After a successful copy
     * a media scan broadcast is sent so gallery apps list the copy.
     */
    private void saveToAlbum(File photoDir)
    {
        String photoName = System.currentTimeMillis() + ".jpeg";
        //保存
        File file = new File(photoDir, photoName);
        // If the copy fails, the method returns with no toast and no scan.
        if (!FileUtil.copyFile(photoFile, file)) {
            return;
        }

        Uri fileUri = Uri.fromFile(file);
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
        context.sendBroadcast(scanIntent);
        ToastUtil.showToast(context, getString(R.string.toast_baoc) + file.getAbsolutePath());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode) {
            //相机
            case CAMERA_REQUEST_CODE:
                // The capture is compressed within 720x1280 and saved as a jpg, and the crop reads
                // that copy; cropPhoto sends the crop output to photoFile, overwriting the raw
                // capture.
                if (resultCode == Activity.RESULT_OK) {
                    String originPath = photoFile.getAbsolutePath();
                    Bitmap bitmap = ImageUtil.compressImage(originPath, 720, 1280);
                    originPath = ImageUtil.saveImage(FolkApplication.tokenCustomerId+ new Date().getTime() + ".jpg", bitmap, context);
                    LogUtil.log("mFilePath11" + photoFile.getAbsolutePath());
                    LogUtil.log("originPath"+ originPath);
                    cropPhoto(originPath);
                }
                break;
            //相册
            case ALBUM_REQUEST_CODE:
                // The album returns its own RESULT_PICKED code. Only the first path is used; it is
                // copied to a new jpg photoFile, then the crop reads the original path and writes
                // over that copy.
                if (resultCode == PickPictureTotalActivity.RESULT_PICKED) {
                    ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("picpaths");
                    photoFile = new File(FileUtil.getPhotoDir(context), System.currentTimeMillis() + ".jpg");
                    FileUtil.copyFile(new File(stringArrayListExtra.get(0)), photoFile);
                    cropPhoto(stringArrayListExtra.get(0));
                }
                break;
            //裁剪结果
            case CROP_REQUEST_CODE:
                // The cropped file is only shown and recorded in mLocalPhoto here; the upload
                // waits until next is tapped.
                if (resultCode == Activity.RESULT_OK) {
                    if (photoFile!=null){
                        Glide.with(context)
                                .load(photoFile)
                                .placeholder(R.drawable.jmui_picture_not_found)
                                .error(R.drawable.jmui_picture_not_found)
                                .into(mIvPhotoSelf);
                        if (currentUser!=null){
                            currentUser.mLocalPhoto = photoFile.getAbsolutePath();
                        }
                    }
                }
                break;

        }
    }

    //裁剪图片操作
    private void cropPhoto(String path) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
            // The authority string must match the FileProvider declared for the app, and the read
            // grant lets the crop activity open the content Uri.
            Uri contentUri = FileProvider.getUriForFile(context, "com.obsaro.jwrablive.fileProvider", new File(path));
            cropIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.setDataAndType(contentUri, "image/*");
        } else {
            cropIntent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        }
        // The crop is square, 1:1, with a 300x300 output.
        cropIntent.putExtra("crop", "true");//可裁剪
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 300);
        cropIntent.putExtra("outputY", 300);
        cropIntent.putExtra("scale", true);
        // The output goes to photoFile, so callers must set photoFile before calling; both callers
        // in onActivityResult do.
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        cropIntent.putExtra("return-data", true);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropIntent.putExtra("noFaceDetection", true);
        cropIntent.putExtra("scaleUpIfNeeded", "true");
        startActivityForResult(cropIntent, CROP_REQUEST_CODE);
    }

    private void savePhoto()
    {
        // The pictures directory under external storage is created if it does not exist yet.
        File picturesDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        if (picturesDir == null) {
            ToastUtil.showToast(context, getString(R.string.txt_dir_fail));
        } else {
            if (!picturesDir.exists()) {
                picturesDir.mkdirs();
            }
            if (currentUser!=null){
                String localPhoto = currentUser.mLocalPhoto;
                String photo = currentUser.photo;
                // A local crop is copied by saveToAlbum. Otherwise an uploaded URL is downloaded
                // by OkHttp into the pictures directory under a name taken from the URL, and the
                // request is tagged with this fragment. With neither photo, only the popup is
                // dismissed.
                if (!TextUtils.isEmpty(localPhoto)){
                    saveToAlbum(picturesDir);
                }else if (!TextUtils.isEmpty(photo)){
                    String fileName = StringUtils2.getFileName(photo);
                    OkHttpUtils
                            .get()
                            .tag(this)
                            .url(photo)
                            .build().execute(new FileCallBack(picturesDir.getAbsolutePath(), fileName) {
                        @Override
                        public void onResponse(File response, int id) {
                            saveDownloaded(response,id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.showToast(context,getString(R.string.text_save_failed));
                        }

                        public void saveDownloaded(File file, int id)
                        {
                            // The media scan broadcast makes the downloaded file show up in
                            // gallery apps, just as saveToAlbum does for a copy.
                            Uri fileUri = Uri.fromFile(file);
                            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                            context.sendBroadcast(scanIntent);
                            ToastUtil.showToast(context, getString(R.string.toast_baoc) + file.getAbsolutePath());
                        }
                    });
                }else {
                    photoPopup.dismiss();
                }

            }
        }
    }
}
