/*
 * Second step of the self-info flow: it captures a front-camera verification photo, uploads it,
 * checks it through ReportService, and then moves on to the upload-head fragment. takePhoto
 * requests the camera permission and launches the camera into photoFile. onActivityResult scales
 * and saves the capture and keeps its local path in photoUrl. On next, a local photoUrl is
 * uploaded by uploadPhoto, whose success hands the returned image URL to uploadAvatar; a passed
 * check stores that URL in the shared UserBean and opens the next fragment. photoUrl therefore
 * holds either a local path or a remote URL, and the File.exists test in onViewClicked tells them
 * apart.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.karumi.dexter.listener.single.PermissionListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.mine.EditSelfInfoActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.posting.impl.PostingApi;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.model.profile.SelfInfoSubmitter;
import com.obsaro.jwrablive.gift.ReportService;
import com.obsaro.jwrablive.bean.FeedsResourceBean;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ImageUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.FileUtil;
import com.obsaro.jwrablive.widgets.roundconner.GlideRoundTransform;

import java.io.File;
import java.util.Date;

public class EditSelfStep2Fragment extends BaseFragment {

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
    @Bind(R.id.tv_click_tips)
    TextView mTvTxtClick;
    @Bind(R.id.tv_next)
    TextView mTvNext;
    @Bind(R.id.iv_photo_self)
    ImageView mIvPhotoSelf;
    /**
     * The camera's output target, kept in the saved state under "photoFile" so onActivityResult
     * can still find it if the fragment is recreated while the camera is open.
     */
    private File photoFile;
    private String tempPath;
    private ReportService imageUploader;
    private LoadingDialogFragment loadingDialog;
    /**
     * The local path after a capture, or the remote URL after a passed check; it becomes empty
     * after a rejected check.
     */
    private String photoUrl;
    private String photoName;
    private FragmentManager fragmentManager;
    private PostingApi uploadService;
    /**
     * The host activity's userInfo, also written by EditSelfStep1Fragment, so changes to
     * mVeryPhoto here are seen by the other steps.
     */
    private UserBean userBean;

    /**
     * Passed to startActivityForResult and matched in onActivityResult to recognise the camera's
     * result.
     */
    private int cameraRequestCode = 18;

    public static EditSelfStep2Fragment newInstance() {
        EditSelfStep2Fragment fragment = new EditSelfStep2Fragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Uses the same "photoFile" key that onSaveInstanceState writes.
            photoFile = FileUtil.restoreFile(savedInstanceState, "photoFile", photoFile);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FileUtil.savePath(outState, "photoFile", photoFile);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_step2, null);
    }

    @Override
    protected void initData() {
        mTxtTitlebarTitle.setText(R.string.text_mine_review2);
        // Both services are created together, so checking uploadService alone keeps either from
        // being recreated when initData runs again.
        if (uploadService == null) {
            uploadService = new PostingApi();
            imageUploader = new ReportService();
        }
        fragmentManager = getFragmentManager();
        if (context instanceof EditSelfInfoActivity) {
            userBean = ((EditSelfInfoActivity) context).userInfo;
        }
        // A photo accepted in an earlier check is shown and adopted as photoUrl, so next can
        // proceed without taking a new photo.
        if (userBean != null && !TextUtils.isEmpty(userBean.mVeryPhoto)) {
            photoUrl = userBean.mVeryPhoto;
            Glide.with(context).load(photoUrl)
                    .placeholder(R.drawable.ic_feed_load_failed)
                    .error(R.drawable.ic_feed_load_failed)
                    .transform(new GlideRoundTransform(context, 5))
                    .into(mIvPhotoSelf);

            mTvTxtClick.setText(R.string.txt_click_retake);
        }
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.tv_next, R.id.iv_photo_self})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                getActivity().onBackPressed();
                break;
            case R.id.iv_photo_self:
                takePhoto();
                break;
            case R.id.tv_next:
                // With no photo yet, next starts a capture instead of moving on.
                if (TextUtils.isEmpty(photoUrl)) {
                    takePhoto();
                    break;
                }
                // A remote URL from an earlier check is not a local file, so it goes straight to
                // the next fragment; only a freshly captured local file is uploaded first.
                File file = new File(photoUrl);
                if (file.exists())
                    uploadPhoto(photoUrl);
                else
                    showUploadHeadFragment();
                break;
            default:
                break;
        }
    }

    private void showUploadHeadFragment() {
        String tag = EditSelfStepUploadHeadFragment.class.getSimpleName();
        // Reuses the fragment if the manager already holds it under its simple class name, which
        // is the same tag string EditSelfStep1Fragment uses.
        EditSelfStepUploadHeadFragment step3Fragment = (EditSelfStepUploadHeadFragment) fragmentManager.findFragmentByTag(tag);

        if (step3Fragment == null) {
            step3Fragment = EditSelfStepUploadHeadFragment.newInstance(true);
        }
        fragmentManager.beginTransaction().add(R.id.content_container, step3Fragment, tag)
                .hide(this).addToBackStack("tag").commit();
    }

    private void uploadPhoto(String photoUrl) {
        // Created once and not cancelable, so the user waits until the upload and the check
        // finish.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_load));
            loadingDialog.setCancelable(false);
        }
        // A dialog that is still visible or added means an upload is in progress, so a second tap
        // on next does nothing.
        if (!loadingDialog.isVisible() && !loadingDialog.isAdded()) {
            loadingDialog.show(getActivity().getFragmentManager(), "");
            // The upload name is built from tokenCustomerId and the current time in milliseconds.
            String photoCompressName = FolkApplication.tokenCustomerId + new Date().getTime() + ".jpg";
            String photoCompressUrl = photoUrl;
            // Files that ImageUtil.skipCompress accepts are sent as they are. Any other file is
            // decoded with the 720 by 1280 bounds, saved under photoCompressName, and the saved
            // path is uploaded instead.
            if (!ImageUtil.skipCompress(photoUrl)) {
                Bitmap bitmap = ImageUtil.decodeScaledBitmap(photoUrl, 720, 1280);
                photoCompressUrl = ImageUtil.saveBitmap(photoCompressName, bitmap, context);
            }
            uploadService.uploadImage(photoCompressUrl, photoCompressName, context, new ResultCallback<FeedsResourceBean>() {
                @Override
                public void onSuccess(FeedsResourceBean result) {
                    // The loading dialog stays up on success and is dismissed later by
                    // uploadAvatar's callbacks or its catch block.
                    String url = result.imageUrl;
                    uploadAvatar(url);
                }

                @Override
                public void onFailure(String code, String message) {
                    ToastUtil.showToast(context, message);
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Second stage after uploadImage: the remote URL goes to imageUploader.checkPhoto, and only an
     * accepted photo is kept in photoUrl and the shared mVeryPhoto.
     */
    private void uploadAvatar(final String url) {
        try {
            imageUploader.checkPhoto(url, this, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    loadingDialog.dismiss();
                    photoUrl = url;
                    if (userBean != null) {
                        userBean.mVeryPhoto = photoUrl;
                    }
                    showUploadHeadFragment();
                }

                @Override
                public void onFailure(String code, String message) {
                    // A rejected photo clears photoUrl and the shared mVeryPhoto and restores the
                    // add-picture image, so the next tap on next starts a new capture.
                    ToastUtil.showToast(context, message);
                    loadingDialog.dismiss();
                    photoUrl = "";
                    if (userBean != null) {
                        userBean.mVeryPhoto = photoUrl;
                    }
                    Glide.with(context).load(R.drawable.ic_add_pic).into(mIvPhotoSelf);
                }
            });
        } catch (Exception e1) {
            // If checkPhoto throws, the dialog is dismissed, the image and photoUrl are reset, and
            // a network error toast is shown.
            e1.printStackTrace();
            loadingDialog.dismiss();
            Glide.with(context).load(R.drawable.ic_add_pic).into(mIvPhotoSelf);
            photoUrl = "";
            ToastUtil.showToast(context, R.string.net_error_tips);
        }
    }

    /**
     * 拍照
     */
    protected void takePhoto() {
        // Does nothing while another Dexter permission request is in progress, so repeated taps do
        // not stack requests.
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermission(new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra("android.intent.extras.CAMERA_FACING", 1); // 调用前置摄像头
                    // Each capture gets a new file named by the current milliseconds in the photo
                    // directory, replacing photoFile so that onActivityResult reads this capture.
                    photoFile = new File(FileUtil.getPhotoDir(getActivity()), (System.currentTimeMillis()) + ".png");
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                        startActivityForResult(intent, cameraRequestCode);
                    } else {
                        ContentValues contentValues = new ContentValues(1);
                        contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                        Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent, cameraRequestCode);
                    }
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {
                    ToastUtil.showToast(context, R.string.toast_qx);
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    // Continues the request without showing any rationale, so the system prompt
                    // appears directly.
                    token.continuePermissionRequest();
                }
            }, android.Manifest.permission.CAMERA);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == cameraRequestCode) {
            // The capture is decoded with the 720 by 1280 bounds and saved again under a new .jpg
            // name; photoUrl becomes that saved path, not photoFile's path.
            if (resultCode == Activity.RESULT_OK && photoFile != null) {
                String capturePath = photoFile.getAbsolutePath();
                photoName = FolkApplication.tokenCustomerId + new Date().getTime() + ".jpg";
                Bitmap bitmap = ImageUtil.decodeScaledBitmap(capturePath, 720, 1280);
                photoUrl = ImageUtil.saveBitmap(photoName, bitmap, context);
                LogUtil.log("======uri======" + photoUrl);
                Glide.with(context).load(photoUrl)
                        .placeholder(R.drawable.ic_feed_load_failed)
                        .error(R.drawable.ic_feed_load_failed)
                        .transform(new GlideRoundTransform(context, 5))
                        .into(mIvPhotoSelf);
                mTvTxtClick.setText(R.string.txt_click_retake);
            } else {
                // photoFile is cleared only if the delete succeeds.
                if (photoFile != null && photoFile.exists()) { //当取消或不能上传等状态时，删除拍照产生新文件
                    if (photoFile.delete()) {
                        photoFile = null;
                    }
                }
            }
        }

    }

    /**
     * Sends the logged-in customer's id and sex together with the given URL through
     * SelfInfoSubmitter; success does nothing and failure shows the returned message.
     */
    private void submitVerifyInfo(String url) {
        SelfInfoSubmitter submitter = new SelfInfoSubmitter();
        String customerId = FolkApplication.ub.customerId;
        String sex = FolkApplication.ub.sex;
        try {
            submitter.submit(customerId, sex, url, context, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onFailure(String code, String message) {
                    ToastUtil.showToast(getActivity(), message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
