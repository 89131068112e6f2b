/*
 * Lets the user write feedback with a contact number and up to three pictures, then uploads it.
 * initData seeds picPaths with an empty string that the grid shows as an add tile; tapping it
 * opens a bottom popup choosing camera or album, and tapping a picture opens the preview screen.
 * Results from the camera, album and preview screens come back in onActivityResult, which rebuilds
 * picPaths from savedPicPaths plus the new paths and then lets refreshPicGrid re-append the add
 * tile. submitFeedback turns the non-empty paths into a file map and sends it with the text fields
 * through ApiServiceImpl.addFeedback.
 */
package com.obsaro.jwrablive.activities.mine;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.jchat.PickPictureTotalActivity;
import com.obsaro.jwrablive.adapter.EvaluatePhotoAdapter;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.util.FileUtil;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @content 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Used for both the album picker and the picture preview, so onActivityResult tells them apart
     * by result code rather than request code.
     */
    private static final int REQUEST_ALBUM = 11;
    private static final int REQUEST_CAMERA = 12;

    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;

    @Bind(R.id.edit_feed_context)
    EditText questionEdit;
    @Bind(R.id.edit_feed_tel)
    EditText telEdit;
    @Bind(R.id.gv_report_pic)
    GridView mGvReportPic;
    @Bind(R.id.btn_next)
    Button nextBtn;// 下一步



    /**
     * Built on the same picPaths list, and refreshed through setData after every change to it.
     */
    private EvaluatePhotoAdapter picAdapter;
    /**
     * The list shown in the grid: the real image paths, followed by an empty string standing for
     * the add tile when fewer than three pictures are chosen.
     */
    private ArrayList<String> picPaths;// 上传的图片的地址
    /**
     * Holds only the real paths, because it is copied from picPaths before refreshPicGrid appends
     * the empty add-tile entry; new camera or album results are appended to it.
     */
    private ArrayList<String> savedPicPaths;

    /**
     * Target file for the camera shot; saved and restored with the instance state so the path
     * survives if the activity is recreated while the camera app is open.
     */
    private File cameraImageFile;

    @Bind(R.id.rlayout_person_root)
    LinearLayout mRlayoutPersonRoot;

    private View popupView = null;
    private PopupWindow popupWindow = null;
    protected LayoutInflater inflater;

    private LoadingDialogFragment loadingDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_feed_back);
    }

    @Override
    public boolean isStatusBarTranslucent()
    {
        return true;
    }
    @Override
    protected void initListeners() {
        super.initListeners();

        mTxtTitleBarTitle.setText(R.string.title_feedback);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        mBack.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        mGvReportPic.setOnItemClickListener(this);

        mBack.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {
        super.initData();
        picPaths = new ArrayList<>();
        savedPicPaths = new ArrayList<>();
        // The empty string is the add-tile placeholder, so the grid starts with a single add tile
        // and no pictures.
        picPaths.add(picPaths.size(), "");
        picAdapter = new EvaluatePhotoAdapter(mGvReportPic, picPaths,
                R.layout.item_gv_pic_layout);
        mGvReportPic.setAdapter(picAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes picPaths directly because the adapter is backed by that list; an empty
        // entry means the add tile was tapped.
        if (TextUtils.isEmpty(picPaths.get(position))) {
            showPicPopup();
        } else {
            previewPictures(position);
        }
    }

    /**
     * @content 到大图预览
     */
    private void previewPictures(int position) {
        // Removes empty entries while scanning, so the preview screen receives real paths only;
        // picPaths itself is changed here and is rebuilt when the preview returns.
        if (picPaths != null && picPaths.size() > 0) {
            for (int i = 0; i < picPaths.size(); i++) {
                if (TextUtils.isEmpty(picPaths.get(i))) {
                    picPaths.remove(i);
                }
            }
            Intent intent = new Intent();
            // The position travels as a string, not an int extra.
            intent.putExtra("position", position + "");
            intent.putExtra("data", picPaths);
            intent.setClass(activity, GalleryPersonActivity.class);
            // The preview answers under REQUEST_ALBUM with result code 14, handled in
            // onActivityResult.
            startActivityForResult(intent, REQUEST_ALBUM);
        }
    }

    /**
     * @content 开启相机
     */
    private void openCamera() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //生成文件名称
        cameraImageFile = new File(FileUtil.getImageDirPath(this), System.currentTimeMillis() + ".png");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, cameraImageFile.getAbsolutePath());
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // 指定存储路径，这样就可以保存原图了
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intentFromCapture, REQUEST_CAMERA);
        } else {
            Uri uri = Uri.fromFile(cameraImageFile);
            // 指定存储路径，这样就可以保存原图了
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intentFromCapture, REQUEST_CAMERA);
        }
    }

    /**
     * @content 打开照片墙
     */
    private void openAlbum() {
        Intent intent = new Intent();
        // The picker limit counts the placeholder: with one picture plus the add tile, picPaths
        // has size 2 and 4 - 2 = 2 more may be picked, giving three in total; from an empty start,
        // [""] gives 3.
        intent.putExtra("max_select", 4 - picPaths.size());
        intent.setClass(this, PickPictureTotalActivity.class);
        startActivityForResult(intent,REQUEST_ALBUM);
    }

    /**
     * @content 选择图片方式
     */
    private void showPicPopup() {
        // The popup and its listeners are built only on first use and reused for every later tap
        // on the add tile.
        if (null == popupView) {
            inflater = LayoutInflater.from(this);
            popupView = inflater.inflate(R.layout.dialog_person_profile, null);
            initPopupListeners(popupView);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //动画效果
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            //点击其他地方消失
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Returning false lets outside touches reach the popup itself, so tapping outside can
            // still dismiss it.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 这里如果返回true的话，touch事件将被拦截
                    // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                    return false;
                }
            });
            // Every way of closing the popup, including an outside tap, restores full window
            // opacity here.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //添加pop窗口关闭事件
                    setWindowAlpha(1f);
                }
            });
            ColorDrawable dw = new ColorDrawable(0x90000000);
            popupWindow.setBackgroundDrawable(dw);
        }
        // Anchored at the bottom of the root layout, and the window behind is dimmed to 0.7 until
        // the dismiss listener resets it.
        popupWindow.showAtLocation(mRlayoutPersonRoot, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.7f);
    }

    /***
     * 初始化popup上面的实例化对象及监听事件
     */
    private void initPopupListeners(View view) {
        // All three labels route to this activity's onClick, which tells them apart by view id.
        TextView mAlbum = (TextView) view.findViewById(R.id.txt_dialog_album);//相册
        TextView mPhoto = (TextView) view.findViewById(R.id.txt_dialog_photo);//相机
        TextView mCancel = (TextView) view.findViewById(R.id.txt_dialog_cancel);//取消

        mAlbum.setOnClickListener(this);
        mPhoto.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setWindowAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, which is how the screen behind the popup
        // is dimmed and restored.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch then covers this screen's ids and
        // ignores all others.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                submitFeedback();
                break;
            case R.id.titlebar_imgBtn_back:
                FeedBackActivity.this.finish();
                break;
            case R.id.txt_dialog_cancel:
                popupWindow.dismiss();
                break;
            case R.id.txt_dialog_photo://拍照
                // The popup closes before the permission check, so it is gone whether or not the
                // camera permission is granted.
                popupWindow.dismiss();
                if (hasPermission(Manifest.permission.CAMERA)) {
                    openCamera();
                } else {
                    // The first runnable is given the camera launch for a grant, the second a
                    // failure toast for a denial.
                    requestPermission(35, new String[]{Manifest.permission.CAMERA},
                            new Runnable() {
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
            case R.id.txt_dialog_album://相册
                // Here the popup is dismissed only after the album opens, so on a denied request
                // it stays on screen.
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    openAlbum();
                    popupWindow.dismiss();
                } else {
                    requestPermission(26,
                            new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            new Runnable() {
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
            default:
                break;
        }
    }

    /**
     * @content 上传数据
     */
    private void submitFeedback() {
        // Each real path maps to its file name, the text after the last slash: "/a/b/123.png"
        // gives key "123.png"; a path without a slash keeps its whole text, and two paths with the
        // same file name leave only the later one in the map.
        Map<String, File> stringFileMap = new HashMap<>();
        for (String path : picPaths) {
            if (!TextUtils.isEmpty(path)) {
                stringFileMap.put(path.substring(path.lastIndexOf("/") + 1, path.length()), new File(path));
            }
        }

        String question = questionEdit.getText().toString().trim();
        String tel=telEdit.getText().toString().trim();

        Map<String, String> param = new HashMap<>();
        param.put("customerId", FolkApplication.tokenCustomerId);
        param.put("question", question);
        param.put("tel", tel);

        // The server is told whether pictures are attached by "1" or "0", decided by the map size
        // after empty entries were skipped.
        if (stringFileMap.size() == 0) {
            param.put("isPicture", "0");// 用户未提交照片
        } else {
            param.put("isPicture", "1");// 用户已提交照片
        }

        // An empty trimmed question only shows a toast; nothing is sent and no loading dialog
        // appears.
        if("".equals(StringUtils3.toSafeString(question))){
            ToastUtil.showText(getString(R.string.toast_feedback_not_data), activity);
        }else{
            ApiServiceImpl request = new ApiServiceImpl();
            loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_load));
            // Any loading dialog still registered under this tag is removed first, so only one is
            // shown.
            FragmentUtil.removeByTag(activity, "loadingDialogFragment");
            loadingDialog.show(getFragmentManager(), "loadingDialogFragment");

            // Both callbacks dismiss the loading dialog; success finishes the screen, failure
            // keeps it open with the server's message so the user can retry.
            request.addFeedback(param,stringFileMap, FeedBackActivity.this, new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    if(null != loadingDialog){
                        loadingDialog.dismiss();
                    }
                    ToastUtil.showToast(activity, getString(R.string.toast_feedback_sueccess));
                    FeedBackActivity.this.finish();//反馈成功后
                }

                @Override
                public void onFailure(String code, String msg) {
                    if(null != loadingDialog){
                        loadingDialog.dismiss();
                    }
                    ToastUtil.showToast(activity, msg);
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so that onRestoreInstanceState can put the camera target back after the activity
        // is recreated.
        FileUtil.savePath(outState, "cameraImageFile", cameraImageFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraImageFile = FileUtil.restoreFile(savedInstanceState, "cameraImageFile", cameraImageFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_ALBUM:
                //相册返回
                if (resultCode == PickPictureTotalActivity.RESULT_PICKED) {
                    if (picPaths != null) {
                        // Clearing also drops the add-tile placeholder; refreshPicGrid appends a
                        // fresh one if there is room.
                        picPaths.clear();
                    }

                    ArrayList<String> paths = data.getStringArrayListExtra("picpaths");
                    picPaths.addAll(savedPicPaths);
                    picPaths.addAll(paths);

                    // savedPicPaths is refilled before refreshPicGrid runs, so it never contains
                    // the placeholder.
                    savedPicPaths.clear();
                    savedPicPaths.addAll(picPaths);

                    refreshPicGrid();
                } else if (resultCode == 14) {//大图预览返回
                    if (picPaths != null) {
                        picPaths.clear();
                    }
                    ArrayList<String> paths = data.getStringArrayListExtra("picpaths");
                    picPaths.addAll(paths);

                    savedPicPaths.clear();
                    savedPicPaths.addAll(picPaths);

                    refreshPicGrid();
                }
                break;
            case REQUEST_CAMERA:
                //相机返回
                if (resultCode == Activity.RESULT_OK) {
                    if (null != picPaths) {
                        picPaths.clear();
                    }
                    // Uses the path chosen in openCamera, or the one restored from saved state if
                    // the activity was recreated meanwhile.
                    String path = cameraImageFile.getAbsolutePath();
                    if (null != savedPicPaths) {
                        picPaths.addAll(savedPicPaths);
                    }
                    picPaths.add(path);

                    savedPicPaths.clear();
                    savedPicPaths.addAll(picPaths);
                    refreshPicGrid();
                }
                break;
        }
    }

    /**
     * @content 刷新图片
     */
    private void refreshPicGrid() {
        // The add tile returns only while there is room: two pictures give size 2, so "" is
        // appended as a third entry; with three pictures nothing is appended and the grid has no
        // add tile.
        if (picPaths.size() <= 2) {
            picPaths.add(picPaths.size(), "");
        }
        picAdapter.setData(picPaths);
    }
}
