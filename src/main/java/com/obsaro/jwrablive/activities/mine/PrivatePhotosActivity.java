/*
 * Shows a grid of private photos fetched for FolkApplication.tokenCustomerId and lets the user add
 * to it, preview it and hand it to an upload service. initListeners creates the path lists and
 * starts loadPhotos, whose callback fills photoPaths and lastPhotoPaths with the server urls.
 * refreshPhotoGrid then appends an empty string that stands for the add cell. Tapping that cell
 * opens a popup to take a picture or pick from the album, and tapping a photo opens a preview.
 * onActivityResult rebuilds photoPaths from lastPhotoPaths plus the returned paths, and Save
 * passes photoPaths to UnloadPrivatePhotoService and closes the screen.
 */
package com.obsaro.jwrablive.activities.mine;

import android.Manifest;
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
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.AlbumAdapter2;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.jchat.PickPictureTotalActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.bean.PrivatePhotoBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.service.UnloadPrivatePhotoService;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.FileUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivatePhotosActivity extends BaseActivity
        implements AdapterView.OnItemClickListener {

    /**
     * Used for both the album picker and the preview gallery started in previewPhoto, so
     * onActivityResult tells the two apart by resultCode (RESULT_PICKED or 14), not by request
     * code.
     */
    private static final int REQUEST_CODE_ALBUM = 11;

    private static final int REQUEST_CODE_CAMERA = 12;

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;

    @Bind(R.id.titlebar_text_back)
    TextView mCancel;

    @Bind(R.id.gv_report_pic)
    GridView mReportPicGv;

    /**
     * Created in initListeners, but only attached to mReportPicGv by refreshPhotoGrid, which also
     * hands it photoPaths.
     */
    private AlbumAdapter2 adapter;

    /**
     * Grid contents: server urls or local file paths, followed by an empty string for the add cell
     * while refreshPhotoGrid finds room for it.
     */
    private ArrayList<String> photoPaths;

    /**
     * Holds the same paths without the placeholder. Each album or camera result is appended to it,
     * and it is resynced before refreshPhotoGrid adds the placeholder to photoPaths.
     */
    private ArrayList<String> lastPhotoPaths;

    /**
     * Target file of the current camera capture. It is set in openCamera and kept in the saved
     * instance state, so onActivityResult can still read it if the activity was recreated while
     * the camera app was open.
     */
    private File cameraImageFile;

    @Bind(R.id.txt_titlebar_send_moment)
    TextView mSendDy;

    /**
     * Set when Save is first handled, so later taps do nothing. It is reset only when there was
     * nothing to send, because the sending path finishes the activity.
     */
    private boolean isSending;

    // 没有照片时显示的提示文本
    @Bind(R.id.txt_private_photo_tips)
    TextView mpPhotoTips;

    private ContentRepository photoApi;

    /**
     * The inflater.
     */
    protected LayoutInflater inflater;

    @Bind(R.id.rlayout_person_root)
    RelativeLayout mRlayoutPersonRoot;

    /**
     * Inflated on the first showPhotoMenu call and kept, together with popupWindow, for later
     * calls.
     */
    private View dialogView = null;

    // 选择照片来源的弹窗
    private PopupWindow popupWindow = null;

    @Override
    public void initView() {
        setContentView(R.layout.activity_private_photo);
    }

    @Override
    protected void initData() {
        mCancel.setVisibility(View.VISIBLE);

        // mSendDy acts as the Save button; doClick treats its id as the save action.
        mSendDy.setVisibility(View.VISIBLE);
        mSendDy.setText(R.string.text_save);

        mTxtTitleBarTitle.setText(R.string.title_private_photo);
        mTxtTitleBarTitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The lists must exist before loadPhotos runs, because its callback appends to them.
        photoPaths = new ArrayList<>();
        lastPhotoPaths = new ArrayList<>();
        photoApi = new ContentRepository();

        // The adapter is attached to the grid only in refreshPhotoGrid, after paths are set.
        adapter = new AlbumAdapter2(activity);
        mReportPicGv.setOnItemClickListener(this);

        loadPhotos();
    }

    @Bind(R.id.empty_private_photo)
    EmptyLayout emptyLayout;

    @Override
    protected void initEvents() {
        super.initEvents();

        // Tapping the empty layout sets its error type to 2 and loads again. A failure with any
        // code other than 10002 switches the layout back to type 1.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(2);
                loadPhotos();
            }
        });
    }

    /**
     * Sends customerId and customerIdUser, both set to FolkApplication.tokenCustomerId. The
     * callback appends to the existing lists rather than replacing them.
     */
    private void loadPhotos() {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", FolkApplication.tokenCustomerId);
        params.put("customerIdUser", FolkApplication.tokenCustomerId);
        photoApi.getPrivatePhotos(params, this, new ResultCallback<List<PrivatePhotoBean>>() {
            @Override
            public void onSuccess(List<PrivatePhotoBean> data) {
                // The ViewBinder's unbind sets emptyLayout to null, so the callback checks it
                // before use.
                if (emptyLayout != null) {
                    emptyLayout.dismiss();
                }

                appendPhotoUrls(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failure whose code is "10002" is handled like an empty result, so the grid is
                // built holding only the add cell, but only while emptyLayout is bound. Any other
                // code leaves the grid alone and shows error type 1.
                if (code.equals("10002")) {
                    if (emptyLayout != null) {
                        emptyLayout.dismiss();
                        appendPhotoUrls(null);
                    }
                } else {
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(1);

                    }
                }
            }
        });
    }

    /**
     * Appends the photo urls to the current and saved path lists, then refreshes the grid.
     * @param photoUrls 图片列表
     */
    private void appendPhotoUrls(List<PrivatePhotoBean> photoUrls) {
        // A null or empty list adds nothing, but refreshPhotoGrid still runs, so the add cell
        // still appears. Each url goes into both lists, keeping lastPhotoPaths equal to photoPaths
        // minus the placeholder.
        if (photoUrls != null && photoUrls.size() > 0) {
            for (int i = 0; i < photoUrls.size(); i++) {
                String url = photoUrls.get(i).url;
                photoPaths.add(url);
                lastPhotoPaths.add(url);
            }
        }

        refreshPhotoGrid();
    }

    private void refreshPhotoGrid() {
        // 追加一个默认路径为空 主要是给添加按钮占位
        if (photoPaths != null && photoPaths.size() <= 19) {
            photoPaths.add("");
        }

        // 没有照片时才显示提示文本
        if (mpPhotoTips != null) {
            // With only the placeholder the size is 1, so the tips show. Any real photo makes the
            // size at least 2 and hides them.
            mpPhotoTips.setVisibility(photoPaths.size() <= 1 ? View.VISIBLE : View.GONE);
        }

        if (adapter != null) {
            adapter.setPaths(photoPaths);
        }

        if (mReportPicGv != null) {
            // The adapter is set again on every refresh; the first call is the one that connects
            // the grid to it.
            mReportPicGv.setAdapter(adapter);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.titlebar_text_back, R.id.txt_titlebar_send_moment})
    public void doClick(View view) {
        StringUtils3.handleClick(activity, view);

        switch (view.getId()) {
            case R.id.titlebar_text_back:
                finish();
                break;

            case R.id.txt_titlebar_send_moment:
                // 保存
                if (!isSending) {
                    isSending = true;
                    // size() - 1 discounts the placeholder. A list of just [""] has size 1 and
                    // gets the no-photos toast, while one photo plus the placeholder has size 2
                    // and is sent.
                    if (photoPaths != null && photoPaths.size() - 1 > 0) {
                        UnloadPrivatePhotoService.uploadState = 1;
                        Intent i = new Intent(activity, UnloadPrivatePhotoService.class);
                        // The whole of photoPaths is passed, so when the add cell is present, its
                        // empty string is the last element the service receives.
                        i.putExtra("bitmapData", photoPaths);
                        startService(i);
                        ToastUtil.showShort(activity, getString(R.string.toast_si_exit_tips));
                        finish();
                    } else {
                        isSending = false;
                        ToastUtil.showShort(activity, getString(R.string.toast_sz_tips));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While FolkApplication.ub is null, a tap on any cell opens LoginActivity instead of the
        // menu or the preview.
        if (FolkApplication.ub == null) {
            ActivityNavigator.startActivity(activity, LoginActivity.class, null);
        } else {
            // An empty path marks the add cell, which opens the source menu; any other path opens
            // the preview at that position.
            if (TextUtils.isEmpty(photoPaths.get(position))) {
                showPhotoMenu();
            } else {
                // preview
                previewPhoto(position);
            }
        }
    }

    private void previewPhoto(int position) {
        // Empty entries are removed from photoPaths itself, so the add cell stays out of the list
        // until onActivityResult rebuilds it and calls refreshPhotoGrid.
        if (photoPaths != null && photoPaths.size() > 0) {
            for (int i = 0; i < photoPaths.size(); i++) {
                // 把空移除掉
                if (TextUtils.isEmpty(photoPaths.get(i))) {
                    photoPaths.remove(i);
                }
            }

            Intent intent = new Intent();
            // position and flag are sent as strings, and the list goes under "data". The gallery's
            // result comes back under REQUEST_CODE_ALBUM.
            intent.putExtra("position", "" + position);
            intent.putExtra("flag", "1");
            intent.putExtra("data", photoPaths);
            intent.setClass(activity, GalleryPersonActivity.class);
            startActivityForResult(intent, REQUEST_CODE_ALBUM);
        }
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name is the current time in milliseconds, so each capture gets a new file in
        // FileUtil's image directory.
        cameraImageFile = new File(FileUtil.getImageDir(this), System.currentTimeMillis() + ".png");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile));
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, cameraImageFile.getAbsolutePath());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the capture target under the same key that onRestoreInstanceState reads back.
        FileUtil.savePath(outState, "cameraImageFile", cameraImageFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraImageFile = FileUtil.restoreFile(savedInstanceState, "cameraImageFile", cameraImageFile);
    }

    private void openAlbum() {
        Intent intent = new Intent();
        // The picker limit is 21 minus the current list size, with the add cell counted. With 5
        // photos plus the add cell the size is 6, so up to 15 more may be picked.
        intent.putExtra("max_select", 21 - photoPaths.size());
        intent.setClass(this, PickPictureTotalActivity.class);
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    private void showPhotoMenu() {
        // The popup and its views are built once; later calls only show it again.
        if (dialogView == null) {
            inflater = LayoutInflater.from(this);
            dialogView = inflater.inflate(R.layout.dialog_person_profile, null);
            bindPopupViews(dialogView);

            popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            // Returning false leaves each touch to the popup's normal handling.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            // Dismissing the popup by any route restores full window opacity, undoing the 0.7 dim
            // applied when it is shown.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                }
            });
            ColorDrawable dw = new ColorDrawable(0x90000000);
            popupWindow.setBackgroundDrawable(dw);
        }
        // Anchored at the bottom of the root layout, after which the rest of the window is dimmed.
        popupWindow.showAtLocation(mRlayoutPersonRoot, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.7f);
    }

    private void bindPopupViews(View dialogView) {
        TextView takePic = (TextView) dialogView.findViewById(R.id.txt_dialog_album);
        TextView selectFromAlbum = (TextView) dialogView.findViewById(R.id.txt_dialog_photo);
        TextView cancelTxt = (TextView) dialogView.findViewById(R.id.txt_dialog_cancel);

        // All three options report to this activity's onClick, which routes by view id:
        // txt_dialog_photo to the camera, txt_dialog_album to the album picker and
        // txt_dialog_cancel to dismissal.
        takePic.setOnClickListener(this);
        selectFromAlbum.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
    }

    /**
     * Changes the alpha of the whole activity window. It dims the window behind the popup and
     * restores it on dismiss.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_dialog_cancel:
                popupWindow.dismiss();
                break;

            case R.id.txt_dialog_photo:   // 显示相机
                popupWindow.dismiss();
                // The popup is dismissed before the permission check. Without the permission,
                // requestPermission gets one Runnable that opens the camera and one that shows the
                // permission_failed toast.
                if (hasPermission(Manifest.permission.CAMERA)) {
                    openCamera();
                } else {
                    requestPermission(
                            35, new String[]{Manifest.permission.CAMERA},
                            new Runnable() {
                                @Override
                                public void run() {
                                    openCamera();
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(activity, getString(R.string.permission_failed));
                                }
                            });
                }
                break;

            case R.id.txt_dialog_album:
                // Unlike the camera branch, this dismisses the popup only after openAlbum has run.
                // The request asks for both read and write storage permissions.
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    openAlbum();
                    popupWindow.dismiss();
                } else {
                    requestPermission(
                            26,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            new Runnable() {
                                @Override
                                public void run() {
                                    openAlbum();
                                    popupWindow.dismiss();
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(activity, getString(R.string.toast_qx));
                                }
                            });
                }
                break;

            default:
                break;

        }
    }

    /**
     * Each branch clears photoPaths, rebuilds it, syncs lastPhotoPaths while the placeholder is
     * absent, and then lets refreshPhotoGrid add the placeholder back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_ALBUM:
                // 相册返回
                if (resultCode == PickPictureTotalActivity.RESULT_PICKED) {
                    if (photoPaths != null) {
                        photoPaths.clear();
                    }
                    // data is read without a null check, so a RESULT_PICKED result must carry an
                    // intent with a "picpaths" list.
                    ArrayList<String> mPicPaths = data.getStringArrayListExtra("picpaths");
                    photoPaths.addAll(lastPhotoPaths);
                    // Picked paths go after the kept ones: kept [a, b] plus picked [c] gives [a,
                    // b, c], and refreshPhotoGrid then adds the add cell.
                    photoPaths.addAll(mPicPaths);

                    lastPhotoPaths.clear();
                    lastPhotoPaths.addAll(photoPaths);
                    refreshPhotoGrid();
                } else if (resultCode == 14) {
                    if (photoPaths != null) {
                        photoPaths.clear();
                    }
                    ArrayList<String> mPicPaths = data.getStringArrayListExtra("picpaths");
                    photoPaths.addAll(mPicPaths);

                    lastPhotoPaths.clear();
                    lastPhotoPaths.addAll(photoPaths);
                    refreshPhotoGrid();
                }
                break;

            case REQUEST_CODE_CAMERA:
                // Only RESULT_OK adds the capture; any other result leaves both lists unchanged.
                if (resultCode == RESULT_OK) {
                    if (photoPaths != null) {
                        photoPaths.clear();
                    }
                    // This file was set in openCamera before the camera started, or restored
                    // after recreation.
                    String mPicPaths = cameraImageFile.getAbsolutePath();
                    if (lastPhotoPaths != null) {
                        photoPaths.addAll(lastPhotoPaths);
                    }
                    // The capture is appended after the kept photos, so it shows last, just before
                    // the add cell.
                    photoPaths.add(mPicPaths);

                    lastPhotoPaths.clear();
                    lastPhotoPaths.addAll(photoPaths);
                    refreshPhotoGrid();
                }
                break;

            default:
                break;
        }
    }
}
