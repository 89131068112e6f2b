/*
 * Lets a user build up a set of evaluation photos in a grid whose trailing empty-string entry acts
 * as an add button. Tapping that entry opens a bottom popup offering album, camera or cancel, and
 * tapping a filled entry opens a full-screen preview. Results come back through onActivityResult,
 * which rebuilds picPaths from lastPicPaths plus the new paths and then calls refreshPics to
 * re-append the placeholder and hand the list to the adapter. picPaths and lastPicPaths are shared
 * by all of these methods. initData must run before initListeners and initEvents, because those
 * use the title and the grid it sets up.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.EvaluatePhotoAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.jchat.PickPictureTotalActivity;
import com.obsaro.jwrablive.activities.mine.GalleryPersonActivity;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.FileUtil;
import com.obsaro.jwrablive.widgets.InnerGridView;

import java.io.File;
import java.util.ArrayList;

public class RecreationSendEvaluateActivity extends BaseActivity {


    public String title;


    @Bind(R.id.igv_send_pic)
    InnerGridView igvPic;

    //选择相册的引用值
    private static final int REQUEST_PICK_PICTURE = 11;
    //选择相机的引用值
    private static final int REQUEST_CAPTURE_PHOTO = 12;

    /**
     * Sends a copy of the paths, without the empty placeholder, to GalleryPersonActivity along
     * with the tapped position as a string. Its result is read by onActivityResult under
     * REQUEST_PICK_PICTURE.
     */
    private void showPreview(int position) {
        // There is nothing to preview when the list is missing or empty.
        if (picPaths == null || picPaths.size() <= 0) {
            return;
        }

        //去掉用于添加图片的空占位项
        ArrayList<String> previewPaths = new ArrayList<>(picPaths);
        // Working on a copy leaves picPaths, which the adapter was given, untouched.
        for (int i = 0; i < previewPaths.size(); i++) {
            if (TextUtils.isEmpty(previewPaths.get(i))) {
                previewPaths.remove(i);
            }
        }

        // The position is passed unchanged even though the placeholder was removed. This works
        // because the placeholder is only ever appended at the end, so the indexes of real photos
        // are the same in both lists.
        Intent intent = new Intent();
        intent.putExtra("position", "" + position);
        intent.putExtra("data", previewPaths);
        intent.setClass(activity, GalleryPersonActivity.class);
        startActivityForResult(intent, REQUEST_PICK_PICTURE);

    }


    //拍照输出的文件
    private File photoFile;

    /**
     * Saves the pending camera output file. If the activity is destroyed while the camera app is
     * in front, onActivityResult can still find where the photo was written.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FileUtil.savePath(outState, "photo_file", photoFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoFile = FileUtil.restoreFile(savedInstanceState, "photo_file", photoFile);
    }

    /**
     * Names the output file after the current time in milliseconds, so each capture gets a new
     * file. The file is kept in photoFile for the result handler.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoFile = new File(FileUtil.getImageDir(this), System.currentTimeMillis() + ".png");


        // Before Android N a plain file Uri can be handed to the camera app. From N on, file Uris
        // shared with another app are rejected, so a MediaStore row is inserted with the file's
        // path and its content Uri is passed instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));

            startActivityForResult(intent, REQUEST_CAPTURE_PHOTO);


        } else {

            ContentValues contentValues = new ContentValues(1);

            contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, REQUEST_CAPTURE_PHOTO);
        }
    }


    private void openAlbum() {
        Intent intent = new Intent();
        // Caps the selection so the grid tops out at nine photos. picPaths still holds the
        // placeholder here, so with 3 photos plus the placeholder the size is 4, and up to 6 more
        // may be picked.
        intent.putExtra("max_select", 10 - picPaths.size());
        intent.setClass(this, PickPictureTotalActivity.class);
        startActivityForResult(intent, REQUEST_PICK_PICTURE);

    }

    private View dialogView = null;

    protected LayoutInflater inflater;

    private PopupWindow popupWindow = null;


    /**
     * Builds the popup only on first use and reuses it afterwards. Each call shows it at the
     * bottom of the root layout and dims the window to 0.7 alpha, and the dismiss listener resets
     * the alpha to fully opaque.
     */
    private void showPopup() {

        if (dialogView == null) {
            inflater = LayoutInflater.from(this);
            dialogView = inflater.inflate(R.layout.dialog_person_profile, null);

            bindDialogViews(dialogView);

            popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow.setAnimationStyle(R.style.PopupAnimation);

            // Being focusable and outside-touchable, with a background drawable set below, lets a
            // tap outside the popup or the back key dismiss it.
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 不拦截触摸事件
                    return false;
                }
            });
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0F);
                }
            });

            // 半透明黑色背景
            ColorDrawable drawable = new ColorDrawable(0x90000000);
            popupWindow.setBackgroundDrawable(drawable);
        }

        popupWindow.showAtLocation(mRlayoutPersonRoot, Gravity.BOTTOM, 0, 0);

        setWindowAlpha(0.7F);
    }

    @Bind(R.id.ll_root)
    LinearLayout mRlayoutPersonRoot;

    /**
     * Routes the three popup entries to this activity's onClick, which tells them apart by view
     * id.
     */
    private void bindDialogViews(View view) {
        TextView txtAlbum = (TextView) view.findViewById(R.id.txt_dialog_album);
        TextView txtPhoto = (TextView) view.findViewById(R.id.txt_dialog_photo);
        TextView txtCancel = (TextView) view.findViewById(R.id.txt_dialog_cancel);

        txtAlbum.setOnClickListener(this);
        txtPhoto.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
    }

    /**
     * Used both to dim the screen behind the popup and to undo the dimming when it is dismissed.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;//透明度取值（0.0-1.0）
        getWindow().setAttributes(lp);
    }

    //上一次显示时展示的图片
    private ArrayList<String> lastPicPaths;
    // 发布评价中显示的图片
    private ArrayList<String> picPaths;
    //图片适配器
    private EvaluatePhotoAdapter picAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_recreation_send_evaluate);
    }

    /**
     * Relies on igvPic having already been bound by the view binder, since the adapter is attached
     * to it here.
     */
    @Override
    protected void initData() {
        super.initData();
        title = "星河养生馆";
        //初始化数据
        picPaths = new ArrayList<>();
        lastPicPaths = new ArrayList<>();
        // The single empty string is what the grid shows as the add entry.
        picPaths.add(picPaths.size(), "");
        picAdapter = new EvaluatePhotoAdapter(igvPic, picPaths, R.layout.item_gv_pic_layout);
        igvPic.setAdapter(picAdapter);


    }

    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton
            mBack;
    @Bind(R.id.txt_titlebar_title)
    TextView
            mTxtTitleBarTitle;


    @Override
    protected void initListeners() {
        super.initListeners();
        // title is assigned in initData, so this assumes initData has already run.
        mTxtTitleBarTitle.setText(title);
        mBack.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Uses the empty string as the test for the placeholder. The add entry opens the source
        // popup, and any real path opens the preview.
        igvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 如果该位置为空，则拍照或选择图片
                if (TextUtils.isEmpty(picPaths.get(position))) {
                    showPopup();
                } else {
                    // 否则，预览
                    showPreview(position);
                }
            }
        });


    }


    /**
     * For the album, the popup is dismissed only after the album is opened. For the camera, it is
     * dismissed first, before the permission check.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.txt_dialog_album:
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {

                    openAlbum();
                    popupWindow.dismiss();
                } else {

                    // Requests both storage permissions under code 26. The first callback opens
                    // the album and closes the popup, and the second shows a toast.
                    requestPermission(26,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            new Runnable() {
                                @Override
                                public void run() {
                                    openAlbum();
                                    popupWindow.dismiss();

                                }
                            },
                            new Runnable() {
                                @Override
                                public void run() {
                                    //不同意后的操作
                                    ToastUtil.show(activity, getString(R.string.toast_qx));
                                }
                            });
                }

                break;
            case R.id.txt_dialog_photo:

                popupWindow.dismiss();
                if (hasPermission(Manifest.permission.CAMERA)) {
                    openCamera();


                } else {

                    // Requests the camera permission under code 35. Only the first callback opens
                    // the camera; the popup is already closed at this point.
                    requestPermission(35,
                            new String[]{Manifest.permission.CAMERA},
                            new Runnable() {
                                @Override
                                public void run() {
                                    openCamera();
                                }
                            },
                            new Runnable() {
                                @Override
                                public void run() {
                                    //不同意后的操作
                                    ToastUtil.show(activity, getString(R.string.permission_failed));
                                }
                            });
                }


                break;

            case R.id.txt_dialog_cancel:
                popupWindow.dismiss();
                break;
        }

    }

    private LoadingDialogFragment loadingDialog;

    /**
     * Every branch rebuilds picPaths and then copies it into lastPicPaths before refreshPics
     * appends the placeholder, so that copy is taken without the add entry.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_PICK_PICTURE) {
            switch (resultCode) {
                // Appends newly picked paths to the earlier ones. For example, with 2 kept and 3
                // picked, picPaths becomes those 5 entries, and refreshPics adds the placeholder
                // as a sixth.
                case PickPictureTotalActivity.RESULT_PICKED:
                    if (picPaths != null) {
                        picPaths.clear();
                    }
                    // 添加从图片选择返回的结果
                    ArrayList<String> tempPicPaths = data.getStringArrayListExtra("picpaths");
                    picPaths.addAll(lastPicPaths);
                    picPaths.addAll(tempPicPaths);
                    lastPicPaths.clear();
                    lastPicPaths.addAll(picPaths);

                    refreshPics();
                    break;
                // Result code 14 replaces the whole list with the returned paths instead of
                // appending, so photos left out of that list are dropped.
                case 14:
                    if (picPaths != null) {
                        picPaths.clear();
                    }
                    // 添加从图片选择返回的结果
                    ArrayList<String> picPathsSend = data.getStringArrayListExtra("picpaths");
                    picPaths.addAll(picPathsSend);

                    lastPicPaths.clear();
                    lastPicPaths.addAll(picPaths);

                    refreshPics();
                    break;
            }

        } else if (requestCode == REQUEST_CAPTURE_PHOTO) {
            // A cancelled or failed capture leaves both lists untouched.
            if (resultCode != Activity.RESULT_OK) {

                return;
            }
            if (picPaths != null) {
                picPaths.clear();
            }
            // Uses the file chosen in openCamera, which may have been restored from saved state.
            String picPath = photoFile.getAbsolutePath();
            if(lastPicPaths!=null){
                picPaths.addAll(lastPicPaths);
            }
            picPaths.add(picPath);
            lastPicPaths.clear();
            lastPicPaths.addAll(picPaths);

            refreshPics();
        }
    }

    /**
     * Adds the add entry only while there are at most 8 photos. For example, 8 photos become 9
     * entries, while 9 photos stay at 9 entries with no add entry.
     */
    private void refreshPics() {
        if (picPaths.size() <= 8) {
            picPaths.add(picPaths.size(), "");
        }
        picAdapter.setData(picPaths);
    }


}
