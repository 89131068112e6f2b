/*
 * Screen for reporting a post: the user types a description, attaches pictures from a picker or
 * the camera, and submits them together with the post details passed in the "postInfo" extra.
 * picPaths backs the picture grid and may end with an empty string, which is shown as the add
 * cell. Tapping the add cell opens a bottom popup whose album and camera options check permissions
 * before launching the picker or the camera. onActivityResult rebuilds picPaths from savedPicPaths
 * plus the returned pictures, and refreshPicGrid re-adds the add cell and hands the list to the
 * adapter. Submitting uploads the description and every non-empty path through ReportApi while a
 * loading dialog is shown.
 */
package com.obsaro.jwrablive.activities.common;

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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.EvaluatePhotoAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.jchat.PickPictureTotalActivity;
import com.obsaro.jwrablive.activities.mine.GalleryPersonActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.request.ReportApi;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.FileUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ReportActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private String postTitle;
    /**
     * Post being reported, read from the "postInfo" extra in initData; submitReport reads its
     * customer id, post id, type and title, so it has to be present before a submit.
     */
    private PostingBean postingBean;
    /**
     * Built on the first showPhotoPopup call and reused afterwards, together with popupWindow.
     */
    private View personProfileView = null;
    private PopupWindow popupWindow = null;
    protected LayoutInflater inflater;

    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImgBtnBack;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    private static final String TAG = ReportActivity.class.getName();
    @Bind(R.id.gv_report_pic)
    GridView mGvReportPic;
    @Bind(R.id.edit_report_title_desc)
    EditText mEditReportTitleDest;
    /**
     * Paths shown in the grid, in grid order; an empty string marks the add cell, which
     * submitReport skips and openGallery removes.
     */
    private ArrayList<String> picPaths;
    private EvaluatePhotoAdapter picAdapter;
    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Both request codes are matched in onActivityResult; the gallery screen opened by openGallery
     * also reports under REQUEST_PICK_PICTURE, so its result lands in the same branch as the
     * picker's.
     */
    private static final int REQUEST_PICK_PICTURE = 11;
    private static final int REQUEST_TAKE_PHOTO = 12;

    /**
     * Target file for the camera capture; it is saved and restored with the instance state so the
     * photo can still be found after the activity is recreated.
     */
    private File cameraFile;
    /**
     * Pictures collected so far, without the add cell; each result in onActivityResult starts from
     * this list and then copies picPaths back into it.
     */
    private ArrayList<String> savedPicPaths;
    private LoadingDialogFragment loadingDialog;
    @Bind(R.id.rlayout_person_root)
    RelativeLayout mRlayoutPersonRoot;

    private ArrayList<String> cachedPicPaths;
    /**
     * Blocks a second submit while one is running; every exit path of submitReport, including the
     * callbacks, sets it back to false.
     */
    private boolean submitting;

    @Override
    public void initView() {
        setContentView(R.layout.activity_report);
    }

    @Override
    protected void initData() {
        super.initData();

        picPaths = new ArrayList<String>();
        savedPicPaths = new ArrayList<String>();
        //加载弹窗
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_load));
        // Not cancelable, so the dialog stays up until a report callback or the catch block in
        // submitReport dismisses it.
        loadingDialog.setCancelable(false);
        postingBean = (PostingBean) getIntent().getSerializableExtra("postInfo");
        // Start with only the add cell, so the grid shows one tappable slot before any picture
        // exists.
        picPaths.add(picPaths.size(), "");
        picAdapter = new EvaluatePhotoAdapter(mGvReportPic, picPaths,
                R.layout.item_gv_pic_layout);
        mGvReportPic.setAdapter(picAdapter);

        emptyLayout.dismiss();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mImgBtnBack.setVisibility(View.VISIBLE);
        mTxtTitleBarTitle.setText(R.string.title_jb);

        // Sizes the description box to one fifth of the screen height; for example, a 1920 px tall
        // screen gives 384 px.
        mEditReportTitleDest.getLayoutParams().height =
                ScreenUtil.getScreenHeight(activity) / 5;
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        mGvReportPic.setOnItemClickListener(this);
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.btn_report_pic_submit})
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.btn_report_pic_submit:
                if (submitting) {
                    return;
                }
                submitting = true;
                submitReport();
                break;

        }

    }

    private void submitReport() {
        String content = mEditReportTitleDest.getText().toString().trim();
        // Blank or whitespace-only text stops before the loading dialog is shown, so only the flag
        // has to be reset.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, getString(R.string.toast_ms_conten));
            submitting = false;
            return;
        }
        loadingDialog.show(getFragmentManager(), "loadingDialogFragment");
        Map<String, File> map = new HashMap<String, File>();
        // Each non-empty path becomes one upload entry keyed by its file name, e.g.
        // "/sdcard/Pictures/123.png" gives "123.png"; the empty add cell is skipped, and a later
        // path with the same file name replaces the earlier entry.
        for (String path : picPaths) {
            if (!TextUtils.isEmpty(path)) {
                map.put(path.substring(path.lastIndexOf("/") + 1, path.length()),
                        new File(path));
            }
        }
        // Anything thrown while preparing or starting the request, such as a null postingBean,
        // lands in the catch, which resets the flag and closes the dialog without showing a
        // message.
        try {
            ReportApi reportApi = new ReportApi();
            postTitle = postingBean.postTitle;
            // A null or empty title is sent as an empty string.
            if (TextUtils.isEmpty(postTitle)) {
                postTitle = "";
            }
            // The callback ends the flow: success shows a toast, closes the dialog and finishes
            // the screen, while failure keeps the screen open and shows the returned message.
            reportApi.report(FolkApplication.tokenCustomerId, postingBean.customerId, postingBean.postId,
                    postingBean.postType, postTitle,
                    content, map, this, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            submitting = false;
                            ToastUtil.show(ReportActivity.this, getString(R.string.toast_cl));
                            loadingDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            submitting = false;
                            loadingDialog.dismiss();
                            ToastUtil.show(ReportActivity.this, msg);
                        }
                    });
        } catch (Exception e) {
            submitting = false;
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An empty path means the add cell, which opens the source popup; a real picture opens the
        // gallery at that position.
        if (TextUtils.isEmpty(picPaths.get(position))) {
            showPhotoPopup();
        } else {
            openGallery(position);
        }
    }

    private void openGallery(int position) {
        if (picPaths != null) {
            if (picPaths.size() > 0) {
                // The add cell is removed from the list before it is passed on; the position goes
                // as a string, and the gallery's result returns under REQUEST_PICK_PICTURE.
                for (int i = 0; i < picPaths.size(); i++) {
                    if (TextUtils.isEmpty(picPaths.get(i))) {
                        picPaths.remove(i);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("position", "" + position);
                intent.putExtra("data", picPaths);
                intent.setClass(activity, GalleryPersonActivity.class);
                startActivityForResult(intent, REQUEST_PICK_PICTURE);
            }
        }
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the current time in milliseconds, so each capture gets its own file in
        // the picture directory.
        cameraFile = new File(FileUtil.getPictureDir(this), System.currentTimeMillis() + ".png");
        //兼容android7.0 使用共享文件的形式
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        }
    }

    private void pickPictures() {
        Intent intent = new Intent();
        // The picker's limit is 4 minus the current list size, which counts the add cell when it
        // is present; for example, one picture plus the add cell gives a limit of 2.
        intent.putExtra("max_select", 4 - picPaths.size());
        intent.setClass(this, PickPictureTotalActivity.class);
        startActivityForResult(intent, REQUEST_PICK_PICTURE);
    }


    private void showPhotoPopup() {
        // The popup is built only once and then kept, so later calls just show it again.
        if (personProfileView == null) {
            inflater = LayoutInflater.from(this);
            personProfileView = inflater.inflate(R.layout.dialog_person_profile, null);

            initDialogViews(personProfileView);
            popupWindow = new PopupWindow(personProfileView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Returning false lets every touch go on to the popup's normal handling, including
            // dismissal on an outside touch.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            // Dismissing the popup restores full window opacity, undoing the dimming applied when
            // it was shown.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                }
            });

            ColorDrawable dw = new ColorDrawable(0x90000000);
            popupWindow.setBackgroundDrawable(dw);
        }
        // The popup is anchored to the bottom of the root layout, and the activity window is then
        // dimmed to 70% opacity.
        popupWindow.showAtLocation(mRlayoutPersonRoot, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.7f);
    }

    private void initDialogViews(View view) {

        TextView txt_dialog_album = (TextView) view.findViewById(R.id.txt_dialog_album);
        TextView txt_dialog_photo = (TextView) view.findViewById(R.id.txt_dialog_photo);
        TextView txt_dialog_cancel = (TextView) view.findViewById(R.id.txt_dialog_cancel);

        // All three options are routed to this activity's onClick, which tells them apart by view
        // id.
        txt_dialog_album.setOnClickListener(this);
        txt_dialog_photo.setOnClickListener(this);
        txt_dialog_cancel.setOnClickListener(this);
    }

    /**
     * Sets the alpha of the whole activity window; showPhotoPopup passes 0.7 when showing the
     * popup and the dismiss listener passes 1.0.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every click, and only the three popup ids are then handled
        // here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_dialog_album:
                // The album option checks read access only but requests both read and write when
                // it is missing; the popup closes only once picking starts, so a denial leaves it
                // open and shows a toast.
                if (hasPermission("android.permission.READ_EXTERNAL_STORAGE")) {

                    pickPictures();
                    popupWindow.dismiss();
                } else {
                    requestPermission(26, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"}, new Runnable() {
                        @Override
                        public void run() {
                            pickPictures();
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
            case R.id.txt_dialog_photo:
                // The camera option closes the popup before the permission check, so the popup is
                // gone whether or not access is granted.
                popupWindow.dismiss();

                if (hasPermission("android.permission.CAMERA")) {
                    takePhoto();
                } else {
                    requestPermission(35, new String[]{"android.permission.CAMERA"}, new Runnable() {
                        @Override
                        public void run() {
                            takePhoto();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the capture path lets a recreated activity still find the photo when the camera
        // result arrives.
        FileUtil.savePath(outState, "cameraFile", cameraFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraFile = FileUtil.restoreFile(savedInstanceState, "cameraFile", cameraFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQUEST_PICK_PICTURE:
                // A picker result rebuilds the list as the earlier pictures followed by the new
                // ones, then copies it into savedPicPaths so the next result builds on it.
                if (resultCode == PickPictureTotalActivity.RESULT_PICKED) {
                    if (picPaths != null) {
                        picPaths.clear();
                    }
                    ArrayList<String> resultPhotos = data.getStringArrayListExtra("picpaths");
                    picPaths.addAll(savedPicPaths);
                    picPaths.addAll(resultPhotos);
                    savedPicPaths.clear();
                    savedPicPaths.addAll(picPaths);
                    refreshPicGrid();

                } else if (resultCode == 14) {
                    if (picPaths != null) {
                        picPaths.clear();
                    }
                    ArrayList<String> resultPhotos = data.getStringArrayListExtra("picpaths");
                    picPaths.addAll(resultPhotos);
                    savedPicPaths.clear();
                    savedPicPaths.addAll(picPaths);
                    refreshPicGrid();
                }
                break;
            case REQUEST_TAKE_PHOTO:
                // Only a RESULT_OK capture is added, using cameraFile as set by takePhoto or
                // restored from the saved state.
                if (resultCode == RESULT_OK) {
                    if (picPaths != null) {
                        picPaths.clear();
                    }

                    String photoPath = cameraFile.getAbsolutePath();
                    if (savedPicPaths != null) {
                        picPaths.addAll(savedPicPaths);
                    }
                    picPaths.add(photoPath);
                    savedPicPaths.clear();
                    savedPicPaths.addAll(picPaths);
                    refreshPicGrid();

                }
                break;
        }
    }

    private void refreshPicGrid() {
        // The add cell is appended only while the list holds at most two entries, so the grid
        // never shows more than three cells from here: two pictures become three cells, while
        // three pictures stay at three with no add cell.
        if (picPaths.size() <= 2) {//最多放三张一添加项
            picPaths.add(picPaths.size(), "");
        }
        // The adapter is given the same list object that the activity keeps editing.
        picAdapter.setData(picPaths);
    }
}
