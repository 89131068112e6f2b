/*
 * Lets the user collect up to 20 picture paths and publish them as one record. picPaths is shared
 * by the grid adapter, item clicks and result handling, and it ends with an empty string that acts
 * as the add tile while the list is not full. Tapping the tile opens a bottom popup that leads to
 * the camera or a picker, and tapping a picture opens a gallery screen. Each of these removes the
 * tile first, and onActivityResult adds it back. Send compresses the pictures, joins the returned
 * URLs with commas and submits them, then shows a confirmation and finishes after 1500 ms.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.AlbumAdapter2;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.jchat.PickPictureTotalActivity;
import com.obsaro.jwrablive.activities.mine.GalleryPersonActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.common.listener.DialogDismissListener;
import com.obsaro.jwrablive.dialogs.InfoAlertDialogFragment;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.ImageCompressor;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.ImageUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.FileUtil;
import com.obsaro.jwrablive.util.FragmentUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 娱乐环境
 */
public class RecreationEnvSendPicActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Assigned by the ViewBinder's bind. initData dereferences several of these fields, so binding
     * must already have run when it is called.
     */
    @Bind(R.id.layout_qr_code)
    LinearLayout mLayout;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitlebarTitle;
    @Bind(R.id.tv_item_open_tips)
    TextView mTxtTips;
    @Bind(R.id.titlebar_tv_save)
    TextView mTitlebarTvSave;
    @Bind(R.id.gv_album_pic)
    GridView mGvAlbumPic;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImbacktn;
    @Bind(R.id.txt_titlebar_send_pic)
    TextView txtSendPic;

    /**
     * Built once, on the first showPopupWindow call, and reused after that. The dialog-option
     * cases in onClick are reached only through views inside popupView, so popupWindow already
     * exists when they dismiss it.
     */
    private View popupView = null;
    private PopupWindow popupWindow = null;
    private LoadingDialogFragment loadingDialog;
    private InfoAlertDialogFragment infoDialog;
    private ArrayList<String> picPaths;
    private AlbumAdapter2 picAdapter;
    /**
     * Both the picker and GalleryPersonActivity are started with this code, so onActivityResult
     * tells them apart by resultCode.
     */
    private static final int REQUEST_PICK_PICTURE = 11;// 选择图片
    private static final int REQUEST_CAPTURE_PHOTO = 12;// 调用系统相机
    protected LayoutInflater inflater;
    /**
     * The file the camera writes into, read back in onActivityResult. It is saved and restored
     * with instance state so the path survives if the activity is recreated while the camera is
     * open.
     */
    private File photoFile;
    private String pendingUrls;
    /**
     * Comma-separated upload results, built in uploadImages' success callback and read by
     * publishPost.
     */
    private StringBuilder joinedUrls;
    private RecreationRepository publishApi;

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_recreation_env_send_pic);
    }

    @Override
    protected void initData() {
        // Each dialog is created once here and reused on every send.
        loadingDialog = LoadingDialogFragment.newInstance("正在请求中...");
        infoDialog = InfoAlertDialogFragment.newInstance("视频发布成功，已提交审核", 0);
        publishApi = new RecreationRepository();
        mImbacktn.setOnClickListener(this);
        mTxtTitlebarTitle.setText("发布图片");
        // Image paths shown in the grid. While fewer than 20 entries, an empty string is appended
        // as the add-picture tile, and other code expects it to be the last entry.
        picPaths = getIntent().getStringArrayListExtra("album_list");
        // Without an album_list extra, the screen starts with an empty list that holds only the
        // add tile.
        if (picPaths == null)
            picPaths = new ArrayList<>();
        // An extra that already holds 20 paths gets no tile, so the grid offers no way to add
        // more.
        if (picPaths.size() < 20)
            picPaths.add("");
        picAdapter = new AlbumAdapter2(activity);
        picAdapter.setPaths(picPaths);
        mGvAlbumPic.setAdapter(picAdapter);
        mGvAlbumPic.setOnItemClickListener(this);
        txtSendPic.setVisibility(View.VISIBLE);
        mTxtTips.setVisibility(View.VISIBLE);
        txtSendPic.setOnClickListener(this);
        mTxtTips.setText("最多可上传20张图片，禁止上传黄色、恐怖等照片");

    }

    /**
     * 调用系统相机
     */
    private void openCamera() {
        // Drops the last entry on the assumption that it is the add tile, because this is reached
        // only from a tap on the tile. Every branch of the capture result adds the tile back.
        picPaths.remove(picPaths.size() - 1);
        photoFile = new File(FileUtil.getImageDir(this), System.currentTimeMillis() + ".png");
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(intent, REQUEST_CAPTURE_PHOTO);
        } else {
            ContentValues contentValues = new ContentValues(1);
            // The inserted row points at photoFile's path, so onActivityResult can read the
            // capture through photoFile.
            contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
            Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, REQUEST_CAPTURE_PHOTO);
        }
    }

    /**
     * 打开图库
     */
    private void openAlbum() {
        // With 5 pictures plus the tile, removing the tile leaves 5, so max_select becomes 20 - 5
        // = 15 and the total stays within 20.
        picPaths.remove(picPaths.size() - 1);
        Intent intent = new Intent();
        intent.putExtra("max_select", 20 - picPaths.size());
        intent.setClass(this, PickPictureTotalActivity.class);
        /* 取得相片后返回本画面 */
        startActivityForResult(intent, REQUEST_PICK_PICTURE);
    }

    private void showPopupWindow() {
        if (popupView == null) {
            inflater = LayoutInflater.from(activity);
            popupView = inflater.inflate(R.layout.dialog_edit_head_photo, null);
            initPopupViews(popupView);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Returning false consumes nothing, so touches reach the popup's own views as usual.
            popupWindow.setTouchInterceptor(
                    new View.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });
            // Restores full window opacity however the popup closes, undoing the 0.7 dimming set
            // in showPopupWindow.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
            ColorDrawable dw = new ColorDrawable(0x90000000);
            popupWindow.setBackgroundDrawable(dw);
        }
        // Anchored to mLayout only for its window token, and placed at the bottom of the screen.
        popupWindow.showAtLocation(this.mLayout, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.7f);
    }

    private void initPopupViews(View contentView) {
        TextView takePhoto = (TextView) contentView.findViewById(R.id.txt_dialog_photo);
        TextView choosePhoto = (TextView) contentView.findViewById(R.id.txt_dialog_album);
        TextView cancelPhoto = (TextView) contentView.findViewById(R.id.txt_dialog_save_pic);
        TextView cancel = (TextView) contentView.findViewById(R.id.txt_dialog_cancel);
        // The save option in this shared layout is hidden, leaving the camera, album and cancel
        // choices.
        cancelPhoto.setVisibility(View.GONE);
        takePhoto.setOnClickListener(this);
        choosePhoto.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * 设置屏幕透明度
     *
     * @param alpha
     */
    public void setWindowAlpha(float alpha) {
        // Sets the alpha of the whole activity window, from 0 (transparent) to 1 (opaque).
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.txt_dialog_cancel:
                popupWindow.dismiss();
                break;
            case R.id.txt_dialog_photo:
                // The popup closes before the permission check. If permission is requested, the
                // first Runnable opens the camera once it is granted, and the second shows a
                // failure toast.
                popupWindow.dismiss();
                if (hasPermission(Manifest.permission.CAMERA)) {
                    openCamera();
                } else {
                    requestPermission(35, new String[]{Manifest.permission.CAMERA},
                            new Runnable() {
                                @Override
                                public void run() {
                                    openCamera();
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(activity, getString(R.string.permission_failed));
                                }
                            });
                }
                break;
            case R.id.txt_dialog_album:
                // Unlike the camera path, the popup is dismissed only after openAlbum runs, either
                // now or once the storage permission is granted.
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    openAlbum();
                    popupWindow.dismiss();
                } else {
                    requestPermission(26, new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            new Runnable() {
                                @Override
                                public void run() {
                                    openAlbum();
                                    popupWindow.dismiss();
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(activity, getString(R.string.toast_qx));
                                }
                            });
                }
                break;
            case R.id.txt_titlebar_send_pic:
                // submit runs only when ActivityNavigator.isFastClick(1000L) returns false.
                if (!ActivityNavigator.isFastClick(1000L)) {
                    submit();
                }
                break;
        }
    }

    /**
     * 提交信息
     */
    private void submit() {
        uploadImages();
    }

    /**
     * 上传图片
     */
    private void uploadImages() {
        // The empty add tile alone does not count as a picture, so a list holding only the tile
        // is treated as empty.
        if (picPaths == null || picPaths.size() == 0 || (picPaths.size() == 1 && TextUtils.isEmpty(picPaths.get(0)))) {
            // Leaves joinedUrls empty, and no request is sent.
            joinedUrls = new StringBuilder();
            ToastUtil.show(activity, "请至少选择1张图片");
            return;
        } else {
            // The loading dialog is a single reused fragment, so it is shown only when it is not
            // already added.
            if (loadingDialog != null && !loadingDialog.isAdded()) {
                loadingDialog.show(getFragmentManager(), "");
            }
            // picPaths is passed as it is, trailing empty tile included when present. Empty
            // strings in the returned list are skipped below.
            new ImageCompressor(activity).compressAll(picPaths, new ResultCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> paths) {
                    LogUtil.log("上传 后的地址" + paths + "====");
                    joinedUrls = new StringBuilder();
                    // Returned paths ["a", "", "b"] build "a,b,", and the delete below trims this
                    // to "a,b".
                    for (String url : paths) {
                        if (!TextUtils.isEmpty(url)) {
                            joinedUrls.append(url).append(",");
                        }
                    }
                    joinedUrls.delete(joinedUrls.length() - 1, joinedUrls.length());
                    // The loading dialog stays up until publishPost's callbacks dismiss it.
                    publishPost();
                }

                @Override
                public void onFailure(String errCode, String errMsg) {
                    LogUtil.log("errCode===" + errCode + "errMsg==" + errMsg);
                    ToastUtil.show(activity, errMsg);
                    if (loadingDialog != null && loadingDialog.isAdded()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }

    private void publishPost() {
        // Sends joinedUrls together with FolkApplication.tokenCustomerId. Both callbacks close the
        // loading dialog opened in uploadImages.
        publishApi.submitRecord(FolkApplication.tokenCustomerId, "1", "", "", joinedUrls.toString(), this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                // The dialog cannot be cancelled, and its dismiss listener finishes the activity.
                infoDialog.setCancelable(false);
                infoDialog.setListener(new DialogDismissListener() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
                // Removes any leftover fragment tagged infoDialog before the shared instance is
                // shown again.
                FragmentUtil.removeByTag(activity, "infoDialog");
                if (!infoDialog.isAdded()) {
                    infoDialog.show(getFragmentManager(), "infoDialog");
                }
                // After 1500 ms, closes the confirmation and finishes the activity.
                // dismissAllowingStateLoss still works if state was saved in the meantime.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (infoDialog != null && infoDialog.isAdded()) {
                            infoDialog.dismissAllowingStateLoss();
                        }
                        finish();
                    }
                }, 1500);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.show(activity, ErrorMessages.REQUEST_FAILED);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
        // An empty entry is the add tile, which opens the camera and album popup. Any other entry
        // opens that picture in the gallery.
        if (TextUtils.isEmpty(picPaths.get(position))) {
            showPopupWindow();
        } else {
            openGallery(position);
        }
    }

    private void openGallery(int position) {
        if (picPaths != null && picPaths.size() > 0) {
            // Strips the add tile so GalleryPersonActivity gets only real paths. The tile is last,
            // so position still indexes the same picture.
            for (int i = 0; i < picPaths.size(); i++) {
                if (TextUtils.isEmpty(picPaths.get(i))) {
                    picPaths.remove(i);
                }
            }
            Intent intent = new Intent();
            intent.putExtra("position", "" + position);
            intent.putExtra("flag", "0");
            intent.putExtra("data", picPaths);
            intent.setClass(activity, GalleryPersonActivity.class);
            // Uses REQUEST_PICK_PICTURE, so the gallery's result is handled by the same case as
            // the picker's and the tile is restored there.
            startActivityForResult(intent, REQUEST_PICK_PICTURE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path across recreation while the camera app is in front.
        FileUtil.savePath(outState, "photoFile", photoFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoFile = FileUtil.restoreFile(savedInstanceState, "photoFile", photoFile);
    }

    /**
     * 接受系统返回的图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // openCamera, openAlbum and openGallery each removed the add tile, so the branches below
        // append it again whenever fewer than 20 entries remain.
        switch (requestCode) {
            case REQUEST_PICK_PICTURE:
                // With 5 pictures after the tile was removed and 3 picked, the list has 8 entries,
                // and the tile makes 9.
                if (resultCode == PickPictureTotalActivity.RESULT_PICKED) {
                    ArrayList<String> picpaths = data.getStringArrayListExtra("picpaths");
                    LogUtil.log("RESULT_CODE_SELECT_PICTURE" + picpaths.toString());
                    if (picpaths != null && picpaths.size() > 0) {
                        picPaths.addAll(picpaths);
                        if (picPaths.size() < 20) {
                            picPaths.add("");
                        }
                    }
                    picAdapter.setPaths(picPaths);
                    picAdapter.notifyDataSetChanged();
                } else if (resultCode == 14) {
                    ArrayList<String> picpaths = data.getStringArrayListExtra("picpaths");
                    LogUtil.log("RESULT_CODE_DELETE_PICTURE" + picpaths.toString());
                    if (picpaths != null) {
                        // The field now refers to a new list object, which is why setPaths is
                        // called again before notifying the adapter.
                        picPaths = picpaths;
                        if (picPaths.size() < 20) {
                            picPaths.add("");
                        }
                    } else {
                        picPaths.clear();
                    }
                    picAdapter.setPaths(picPaths);
                    picAdapter.notifyDataSetChanged();
                } else {
                    // Any other result, such as a cancel, leaves the pictures unchanged and only
                    // restores the tile.
                    if (picPaths.size() < 20) {
                        picPaths.add("");
                    }
                    picAdapter.setPaths(picPaths);
                    picAdapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_CAPTURE_PHOTO:
                // The capture is decoded with 720x1280 as the scaling bounds and saved as a .jpg
                // named from tokenCustomerId plus the current time in milliseconds. Either result
                // of isImageFile leads to the same decode and save.
                if (resultCode == Activity.RESULT_OK) {
                    String path = photoFile.getAbsolutePath();
                    String fileName = FolkApplication.tokenCustomerId + (new Date()).getTime() + ".jpg";
                    String originPath = "";
                    if (!ImageUtil.isImageFile(path)) {
                        Bitmap bitmap = ImageUtil.decodeScaledBitmap(path, 720, 1280);
                        originPath = ImageUtil.saveBitmap(fileName, bitmap, this);
                    } else {
                        Bitmap bitmap = ImageUtil.decodeScaledBitmap(path, 720, 1280);
                        originPath = ImageUtil.saveBitmap(fileName, bitmap, this);
                    }
                    LogUtil.log("originPath" + originPath);
                    // The saved copy is added, not photoFile itself, and the tile follows it
                    // unless the list has reached 20.
                    picPaths.add(originPath);
                    if (picPaths.size() < 20) {
                        picPaths.add("");
                    }
                    picAdapter.setPaths(picPaths);
                    picAdapter.notifyDataSetChanged();
                } else {
                    // A cancelled or failed capture adds no picture, but the tile that openCamera
                    // removed is appended again.
                    if (picPaths.size() < 20) {
                        picPaths.add("");
                    }
                    picAdapter.setPaths(picPaths);
                }
                break;
        }
    }
}
