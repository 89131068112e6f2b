/*
 * Shows the user's current avatar full size and offers, through a bottom popup, to replace it with
 * a camera shot or a picked picture, or to save the shown image to the public Pictures folder. A
 * new image always goes through the system crop screen into photoFile; when the crop succeeds the
 * image view is refreshed and the new path becomes this activity's result under photo_path.
 * photoFile is the shared working file: openCamera or the pick result sets it before cropImage
 * needs it as output, savePic copies from it, and it survives instance-state saves so a camera
 * result can still find it.
 */
package com.obsaro.jwrablive.activities.mine;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.jchat.PickPictureTotalActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.FileUtil;
import com.obsaro.jwrablive.util.ImageUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.zoom.PhotoView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 编辑个人信息中的上传头像
 */

public class EditHeadPhotoActivity extends BaseActivity {
    /**
     * Request codes that tell onActivityResult whether the picker, the camera or the crop screen
     * is answering.
     */
    private static final int REQUEST_PICK_PHOTO = 0xb;
    private static final int REQUEST_CAMERA = 0xc;
    private static final int REQUEST_CROP = 0xd;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImageBack;
    @Bind(R.id.titlebar_imgBtn_more)
    ImageButton mImageMore;

    @Bind(R.id.img_mine_head_photo)
    PhotoView mImageHeadPhoto;
    @Bind(R.id.layout_qr_code)
    LinearLayout mLayout;

    /**
     * Working image file: the camera's target, the copy of a picked picture, the crop output and
     * the source savePic copies from. It stays null until one of those flows, or savePic's
     * local-path branch, sets it.
     */
    private File photoFile;

    /**
     * Avatar location passed in by the caller; Glide loads it as given, and savePic treats it as a
     * local file when one exists there and otherwise as a URL to download.
     */
    private String photoPath;

    protected LayoutInflater layoutInflater;
    private View popupView = null;
    private PopupWindow popupWindow = null;

    private LoadingDialogFragment loadingDialog;


    @Override
    public void initView() {
        setContentView(R.layout.activity_edit_head_photo);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_unload_pic));

        mImageBack.setOnClickListener(this);
        mImageMore.setOnClickListener(this);

        // "0".equals(sex) also copes with a null sex: only "0" picks the female default, anything
        // else, null included, picks the male one.
        String sex = FolkApplication.ub.sex;
        photoPath = getIntent().getStringExtra("photo_path");
        // A missing or empty photo_path extra falls back to the default avatar for the user's sex.
        if (!TextUtils.isEmpty(photoPath)) {
            Glide.with(activity)
                    .load(photoPath)
                    .placeholder(R.drawable.jmui_picture_not_found)   //占位图
                    .error(R.drawable.jmui_picture_not_found)   //异常显示图
                    .into(mImageHeadPhoto);
        } else {
            Glide.with(activity)
                    .load(Integer.valueOf("0".equals(sex) ? R.drawable.ic_normal_female : R.drawable.ic_normal_male))
                    .placeholder(R.drawable.jmui_picture_not_found)   //占位图
                    .error(R.drawable.jmui_picture_not_found)   //异常显示图
                    .into(mImageHeadPhoto);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;

            case R.id.titlebar_imgBtn_more:
                showPopup();
                break;

            // These ids exist only in the popup layout, whose views get this listener in
            // initPopupViews; showPopup creates the window right after, so popupWindow is set
            // whenever these cases run.
            case R.id.txt_dialog_cancel:
                popupWindow.dismiss();
                break;

            case R.id.txt_dialog_photo:
                // The popup closes before the camera permission is asked for; the album branch
                // below closes it only after the picker has been started.
                popupWindow.dismiss();

                // 打开照相机
                if (hasPermission(Manifest.permission.CAMERA)) {
                    openCamera();
                } else {    // 动态获取权限
                    // Hands requestPermission two Runnables: one that opens the camera and one
                    // that shows a permission toast.
                    requestPermission(35, new String[]{Manifest.permission.CAMERA}, new Runnable() {
                        @Override
                        public void run() {
                            openCamera();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(activity, getString(R.string.permission_failed));
                        }
                    });
                }
                break;

            case R.id.txt_dialog_album:
                // 打开相册
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    openAlbum();
                    popupWindow.dismiss();
                } else {
                    requestPermission(26, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                        @Override
                        public void run() {
                            openAlbum();
                            popupWindow.dismiss();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(activity, getString(R.string.toast_qx));
                        }
                    });
                }
                break;

            case R.id.txt_dialog_save_pic:
                // Unlike the two branches above, no hasPermission check comes first; the request
                // is made every time and savePic runs from its first Runnable.
                requestPermission(26, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        savePic();
                        popupWindow.dismiss();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(activity, getString(R.string.toast_qx));
                    }
                });
                break;

        }
    }

    /**
     * Launches the camera with photoFile, a timestamp-named PNG in FileUtil's photo directory, as
     * the output target; onActivityResult later reads the shot from that path.
     */
    private void openCamera() {

        photoFile = new File(FileUtil.getPhotoDir(this),
                System.currentTimeMillis() + ".png");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoFile = new File(FileUtil.getPhotoDir(this),
                System.currentTimeMillis() + ".png");
        // Below Android N a file URI is passed directly; from N on, file URIs handed to other apps
        // raise FileUriExposedException, so a MediaStore row with the file's path as DATA is
        // inserted and its content URI is given to the camera instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
            Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /**
     * Opens the in-app picker limited to one selection; the chosen path comes back in the picpaths
     * list of the REQUEST_PICK_PHOTO result.
     */
    private void openAlbum() {
        Intent intent = new Intent();
        intent.putExtra("max_select", 1);
        intent.setClass(this, PickPictureTotalActivity.class);
        startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    /**
     * Saves the shown avatar into the Pictures folder of external storage, trying three sources in
     * order: an existing photoFile, a local file at photoPath, then a download of photoPath. If
     * photoPath is empty and photoFile is null, nothing is saved and no message appears.
     */
    private void savePic() {
        File file = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        if (file == null) {
            ToastUtil.showToast(this, getString(R.string.txt_dir_fail));
        } else {
            // mkdirs also creates missing parent folders; its return value is ignored, so a
            // failure only shows up later when the copy or download fails.
            if (!file.exists()) {
                file.mkdirs();
            }
            if (photoFile != null) {
                saveToAlbum(file);

            } else {
                            File photoFile = TextUtils.isEmpty(photoPath) ? null : new File(photoPath);
                            if (photoFile != null && photoFile.exists()) {
                                // Storing the found file in the field lets saveToAlbum, which
                                // reads photoFile, copy it; later saves then take the first
                                // branch.
                                this.photoFile = photoFile;
                                saveToAlbum(file);
                            } else {
                                if (!TextUtils.isEmpty(photoPath)) {
                                    // No local file exists at photoPath, so it is fetched as a URL
                                    // and written into the Pictures folder under the name
                                    // StringUtils2.getFileName derives from it.
                                    String targetFileName = StringUtils2.getFileName(photoPath);
                                    OkHttpUtils.get()
                                            .tag(this)
                                            .url(photoPath)
                                            .build()
                                            .execute(new FileCallBack(file.getAbsolutePath(), targetFileName) {
                                                @Override
                                                public void onResponse(File response, int id) {
                                                    onFileDownloaded(response, id);
                                                }

                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    ToastUtil.showToast(activity, getString(R.string.text_save_failed));

                                                }

                                                // Asks the media scanner to index the downloaded
                                                // file so gallery apps list it, then shows the saved
                                                // path.
                                                public void onFileDownloaded(File file, int id) {
                                                    Uri uri = Uri.fromFile(file);
                                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                                                    sendBroadcast(intent);
                                                    ToastUtil.showToast(activity, getString(R.string.toast_baoc) + file.getAbsolutePath());
                                                }
                                            });
                                }
                            }
                        }
                    }
                }


    /**
     * Copies photoFile into the given folder under a new millisecond-timestamp name ending in
     * .jpeg, whatever the source format, so repeated saves do not overwrite each other. If the
     * copy reports failure the method returns without a message; otherwise the copy is scanned
     * into the media store and its path is shown.
     */
    private void saveToAlbum(File file) {
        // 创建一个和原文件差不多的文件，但是在sdcard
        String fileName = System.currentTimeMillis() + ".jpeg";
        File targetFile = new File(file, fileName);
        if (!FileUtil.copyFile(photoFile, targetFile)) {
            return;
        }
        Uri uri = Uri.fromFile(targetFile);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        ToastUtil.showToast(activity, getString(R.string.toast_baoc) + targetFile.getAbsolutePath());
    }

    private Bitmap fetchBitmap(String url) {
        Bitmap bitmap = null;

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Response response;
        try {
            response = client.newCall(request).execute();
            //得到从网上获取资源，转换成我们想要的类型
            InputStream inputSteam = response.body().byteStream();
            bitmap = BitmapFactory.decodeStream(inputSteam);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Builds the popup on first use, then shows it at the bottom of the window holding mLayout and
     * dims the activity to 0.7 opacity; the dismiss listener restores full opacity however the
     * popup closes.
     */
    private void showPopup() {
        if (null == popupView) {
            layoutInflater = LayoutInflater.from(activity);
            popupView = layoutInflater.inflate(R.layout.dialog_edit_head_photo, null);
            initPopupViews(popupView);

            popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            // With focus and outside touches enabled, the back key or a tap outside dismisses the
            // popup, which then runs the dismiss listener.
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });

            ColorDrawable dw = new ColorDrawable(0x90000000);
            popupWindow.setBackgroundDrawable(dw);
        }

        popupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.7f);
    }

    /**
     * All four options report to this activity's onClick, which tells them apart by id.
     */
    private void initPopupViews(View popupView) {
        TextView mTvTakePhoto = (TextView) popupView.findViewById(R.id.txt_dialog_photo);
        TextView mTvPickAlbum = (TextView) popupView.findViewById(R.id.txt_dialog_album);
        TextView mTvSavePic = (TextView) popupView.findViewById(R.id.txt_dialog_save_pic);
        TextView mTvCancel = (TextView) popupView.findViewById(R.id.txt_dialog_cancel);

        mTvTakePhoto.setOnClickListener(this);
        mTvSavePic.setOnClickListener(this);
        mTvPickAlbum.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    /**
     * Changes the opacity of the whole activity window, 1 being fully opaque; showPopup passes 0.7
     * and the dismiss listener passes 1.
     */
    public void setWindowAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    /**
     * photoFile is kept under photo_file because the activity can be recreated while the camera or
     * crop screen is in front, and the REQUEST_CAMERA and REQUEST_CROP branches read it
     * afterwards.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FileUtil.savePath(outState, "photo_file", photoFile);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoFile = FileUtil.restoreFile(savedInstanceState, "photo_file", photoFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with any other request code is ignored, as is one whose result code does not
        // match the success code checked in its case.
        switch (requestCode) {
            case REQUEST_PICK_PHOTO:
                if (resultCode == PickPictureTotalActivity.RESULT_PICKED) {
                    // The picker was opened with max_select 1, so only the first path is used.
                    ArrayList<String> picpaths = data.getStringArrayListExtra("picpaths");
                    // photoFile now points at a copy of the picked picture in the photo
                    // directory, and cropImage writes its output over that copy.
                    photoFile = new File(FileUtil.getPhotoDir(this),
                            System.currentTimeMillis() + ".png");
                    FileUtil.copyFile(new File(picpaths.get(0)), photoFile);
                    cropImage(picpaths.get(0));
                }
                break;

            case REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    // photoFile must still hold the camera target here; onRestoreInstanceState
                    // brings it back if the activity was recreated in the meantime.
                    String mFilePath = photoFile.getAbsolutePath();
                    String originPath;
                    // The shot is decoded with the arguments 720 and 1280 and saved under a name
                    // made of the customer id and the current milliseconds, so id 42 gives 42, the
                    // digits of the time, then .jpg; that saved copy, not the raw shot, is what
                    // gets cropped.
                    String fName = FolkApplication.tokenCustomerId + new Date().getTime() + ".jpg";
                    if (!ImageUtil.check(mFilePath)) {
                        originPath = ImageUtil.saveBitmap(fName, ImageUtil.decodeBitmap(mFilePath, 720, 1280), this);
                    } else {
                        originPath = ImageUtil.saveBitmap(fName, ImageUtil.decodeBitmap(mFilePath, 720, 1280), this);
                    }
                    LogUtil.log("mFilePath11" + photoFile.getAbsolutePath());
                    LogUtil.log("originPath" + originPath);
                    // The crop then writes its output back over photoFile, the camera's original
                    // file.
                    cropImage(originPath);
                }
                break;

            case REQUEST_CROP:
                // photoFile now holds the cropped image; showing it and setting it as the result
                // under photo_path lets the caller pick up the new avatar. The activity stays
                // open, so the caller gets this result only once the user leaves.
                if (resultCode == RESULT_OK && photoFile != null) {
                    Glide.with(activity)
                            .load(photoFile)
                            .placeholder(R.drawable.jmui_picture_not_found)   //占位图
                            .error(R.drawable.jmui_picture_not_found)   //异常显示图
                            .into(mImageHeadPhoto);

                    Intent intent = new Intent();
                    intent.putExtra("photo_path", photoFile.getAbsolutePath());
                    setResult(RESULT_OK, intent);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Sends imagePath to the system crop action with a 1:1 aspect and 300 by 300 output, writing a
     * JPEG to photoFile; photoFile must be set before this is called, as both callers do.
     */
    private void cropImage(String imagePath) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        //兼容Android 7.0设置intent.setDataAndType的第一个参数时，需要使用FileProvider.getUriForFile
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uriForFile = FileProvider.getUriForFile(this, "com.obsaro.jwrablive.fileProvider", new File(imagePath));
            // The read grant lets the crop screen open the content URI that this app's provider
            // hands out.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uriForFile, "image/*");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(imagePath)), "image/*");
        }
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // return-data also asks for the cropped bitmap in the result Intent, though the
        // REQUEST_CROP branch reads only photoFile.
        intent.putExtra("return-data", true);
        //设置输出原始图片地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scaleUpIfNeeded", "true");
        startActivityForResult(intent, REQUEST_CROP);
    }
}
