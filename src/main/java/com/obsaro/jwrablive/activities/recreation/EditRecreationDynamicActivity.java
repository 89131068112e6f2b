/*
 * Lets the user write a recreation post, either new or editing a passed-in DynamicBean, with text
 * and up to nine pictures in a grid. The grid's last cell is an empty-string placeholder that
 * opens a popup to choose the album picker or the camera. Tapping a real picture opens a gallery
 * viewer. Each result is merged into picPaths through the previousPicPaths snapshot and redrawn by
 * refreshPicGrid. Pressing send runs a callback-driven chain: uploadNextPicture walks picPaths by
 * uploadIndex, uploading local files one at a time and collecting the returned URLs in
 * imageUrlBuilder. Then sendDynamic posts the text and URLs as an add or an edit. The sending flag
 * blocks a second chain until a failure clears it.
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
import android.widget.EditText;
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
import com.obsaro.jwrablive.activities.mine.GalleryPersonActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.posting.impl.PostingApi;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.common.listener.DialogDismissListener;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.bean.DynamicBean;
import com.obsaro.jwrablive.bean.FeedsResourceBean;
import com.obsaro.jwrablive.dialogs.InfoAlertDialogFragment;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.dialogs.PersonDialogFragment;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ImageUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.FileUtil;
import com.obsaro.jwrablive.util.FragmentUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity is the grid's item-click listener, and through onClick it also handles the buttons
 * of the picture-source popup.
 */
public class EditRecreationDynamicActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.txt_titlebar_title) TextView mTxtTitleBarTitle;
    @Bind(R.id.titlebar_text_back) TextView mCancel;
    @Bind(R.id.gv_report_pic) GridView mReportPicGv;
    @Bind(R.id.txt_titlebar_send_moment) TextView mSendDy;
    @Bind(R.id.edit_send_dynamic) EditText mSendEdit;
    @Bind(R.id.rlayout_person_root) RelativeLayout mRlayoutPersonRoot;

    protected LayoutInflater inflater;
    private LoadingDialogFragment loadingDialog;
    private InfoAlertDialogFragment infoDialog;

    /**
     * Holds the real pictures in grid order, followed by one "" placeholder while there are eight
     * or fewer. When editing, local file paths and remote URLs can be mixed.
     */
    private ArrayList<String> picPaths; // 发的图片
    /**
     * Holds the real pictures only, without the placeholder. Each picker or camera result is
     * merged onto this list, and the list is then reset to the merged result.
     */
    private ArrayList<String> previousPicPaths;
    private AlbumAdapter2 picAdapter;

    /**
     * Collects one URL per picture during a send, each followed by a comma; sendDynamic strips the
     * final comma.
     */
    private StringBuilder imageUrlBuilder;
    /**
     * True while the upload and send chain runs, so a second tap on send is ignored. It is cleared
     * on a failure or when validation fails.
     */
    private boolean sending;
    /**
     * Index in picPaths of the next entry to upload or skip. It is reset to 0 once the last entry
     * has been handled.
     */
    private int uploadIndex = 0;
    private RecreationRepository dynamicService;
    /**
     * The album picker and the gallery viewer both report under this code; onActivityResult tells
     * them apart by result code.
     */
    private final static int REQUEST_GALLERY = 11;
    private final static int REQUEST_CAMERA = 12;

    private View popupView = null;
    private PopupWindow popupWindow = null;
    private DynamicBean dynamic;
    private int sendType = 1; //2 表示修改，1表示发送
    private boolean isEdit;
    /**
     * File the camera app writes into. It is kept in instance state so it survives the activity
     * being recreated while the camera is in front.
     */
    private File cameraFile;
    private String dynamicId;

    /**
     * Only sets the layout. initData and initListeners then work on the bound view fields.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_send_recreation_dynamic2);
    }

    /**
     * The presence of any extras selects edit mode. A new post starts with only the placeholder,
     * so the grid shows just the add cell.
     */
    @Override
    protected void initData() {
        dynamicService = new RecreationRepository();
        picPaths = new ArrayList<>();
        previousPicPaths = new ArrayList<>();
        imageUrlBuilder = new StringBuilder();
        infoDialog = InfoAlertDialogFragment.newInstance(getResources().getString(R.string.toast_send_susses), 0);
        picAdapter = new AlbumAdapter2(activity);
        mSendDy.setText(R.string.text_ljfb);
        isEdit = getIntent().getExtras() != null;
        if (isEdit) {
            dynamic = (DynamicBean) getIntent().getExtras().getSerializable("DynamicBean");
            fillFromDynamic();
        }else {
            picPaths.add("");
            picAdapter.setPaths(picPaths);
            mReportPicGv.setAdapter(picAdapter);
        }
    }

    /**
     * Splits the comma-separated actionPhoto into picPaths and copies them into previousPicPaths
     * before the placeholder is appended. Example: "u1,u2" gives picPaths [u1, u2, ""] and
     * previousPicPaths [u1, u2].
     */
    private void fillFromDynamic() {
        mSendEdit.setText(dynamic.actionTitle + "");
        String[] photos = dynamic.actionPhoto.split(",");
        if (photos != null) {
            for (int i = 0; i <photos.length ; i++) {
                String photo =  photos[i];
                picPaths.add(photo);
            }
            previousPicPaths.addAll(picPaths);
            // 图片
            if (picPaths.size() <= 8) {
                // Eight or fewer pictures get the trailing add cell; with nine the grid has no add
                // cell, which caps a post at nine.
                picPaths.add("");
            }
            picAdapter.setPaths(picPaths);
            mReportPicGv.setAdapter(picAdapter);
            picAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mCancel.setVisibility(View.VISIBLE);
        mSendDy.setVisibility(View.VISIBLE);
        mTxtTitleBarTitle.setText(R.string.title_send_dynamic);
        // The loading dialog created here is shown and dismissed repeatedly by the upload chain
        // and sendDynamic.
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_send_dy));
        mReportPicGv.setOnItemClickListener(this);
    }

    /**
     * Hides the keyboard first, then either asks whether to leave or starts the send chain.
     */
    @OnClick({R.id.titlebar_text_back, R.id.txt_titlebar_send_moment})
    public void doClick(View view){
        StringUtils3.hideKeyboard(activity, view);
        switch (view.getId()) {
            case R.id.titlebar_text_back:
                showExitDialog();
                break;
            case R.id.txt_titlebar_send_moment: // 发送
                if (!sending) {
                    // Subtracting one leaves out the placeholder, so at least one real picture is
                    // required: [p1, ""] passes while [""] shows the toast. The same toast is
                    // shown for empty text.
                    if (picPaths != null && picPaths.size() - 1 > 0) {
                        sending = true;
                        String content = mSendEdit.getText().toString().trim();
                        if (!TextUtils.isEmpty(content)) {
                            // uploadIndex is 0 here, so the chain starts at the first picture and
                            // ends either in sendDynamic or in an upload failure.
                            uploadNextPicture();
                        } else {
                            ToastUtil.showToast(activity, getString(R.string.toast_send_dy));
                            sending = false;
                        }
                    } else {
                        ToastUtil.showToast(activity, getString(R.string.toast_send_dy));
                        sending = false;
                    }
                }
                break;
        }
    }
    /**
     * Removes any fragment already under the tag before showing, so only one exit dialog is on
     * screen. Confirm closes the activity; cancel leaves it open.
     */
    private void showExitDialog() {
        PersonDialogFragment sexDialogFragment = PersonDialogFragment.newInstance("1");
        FragmentUtil.removeByTag(activity, "sexDialogFragment");
        if (sexDialogFragment != null && !sexDialogFragment.isAdded()) {
            sexDialogFragment.show(activity.getFragmentManager(), "sexDialogFragment");
        }
        sexDialogFragment.setListener(new PersonDialogFragment.OnDialogActionListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void uploadNextPicture() {
        final String path = picPaths.get(uploadIndex);
        if (TextUtils.isEmpty(path) || path.startsWith("http://cdn")) {
            uploadIndex++;
            if (!TextUtils.isEmpty(path)) {
                imageUrlBuilder.append(path + ",");
            }
            // An index past the last entry means every entry has been handled. The index is reset,
            // and the post is sent with type "2" when editing and "1" otherwise.
            if (picPaths.size() - 1 < uploadIndex) {
                uploadIndex = 0;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (isEdit) {
                    sendDynamic("2");
                } else {
                    sendDynamic("1");
                }
                return;
            } else {
                uploadNextPicture();
            }
        } else {
            PostingApi fileService = new PostingApi();
            // The upload name joins the customer token id with the current time in milliseconds.
            String upFileName = FolkApplication.tokenCustomerId + new Date().getTime() + ".jpg";
            // The isAdded check is needed because the chain re-enters here for every local picture
            // while the dialog may already be showing.
            if (loadingDialog != null && !loadingDialog.isAdded()) {
                loadingDialog.show(getFragmentManager(), "loadingDialogFragment");
            }

            // Unless ImageUtil says to send the original, the picture is decoded with 720 and 1280
            // as its target size. It is saved under upFileName, and that saved copy is uploaded.
            if(!ImageUtil.shouldUploadOriginal(path)) {
                Bitmap bit = ImageUtil.decodeScaled(path, 720, 1280);
                String uriPath = ImageUtil.saveBitmap(upFileName, bit, this);
                fileService.uploadImage(uriPath, upFileName, activity, new ResultCallback<FeedsResourceBean>() {
                    @Override
                    public void onSuccess(FeedsResourceBean feedsResourceBean) {
                        String imageUrl = feedsResourceBean.imageUrl;
                        imageUrlBuilder.append(imageUrl + ",");
                        LogUtil.debug("builder: " +  imageUrlBuilder +"");
                        // Advances past the uploaded entry, then either finishes the chain exactly
                        // like the skip branch or moves on to the next entry.
                        uploadIndex++;
                        if (picPaths.size() - 1 < uploadIndex) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            uploadIndex = 0;
                            if (isEdit) {
                                sendDynamic("2");
                            } else {
                                sendDynamic("1");
                            }

                        }else {
                            uploadNextPicture();
                        }
                    }
                    @Override
                    public void onFailure(String code, String message) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        sending = false;
                        ToastUtil.showToast(activity, message);
                    }
                });
            } else {
                // Uploads the original file unchanged; the callbacks behave the same as in the
                // scaled branch.
                fileService.uploadImage(path, upFileName, activity, new ResultCallback<FeedsResourceBean>() {
                    @Override
                    public void onSuccess(FeedsResourceBean feedsResourceBean) {
                        String imageUrl = feedsResourceBean.imageUrl;
                        imageUrlBuilder.append(imageUrl + ",");
                        LogUtil.debug("builder: " +  imageUrlBuilder +"");
                        uploadIndex++;
                        if (picPaths.size() - 1 < uploadIndex) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            uploadIndex = 0;
                            if (isEdit) {
                                sendDynamic("2");
                            } else {
                                sendDynamic("1");
                            }
                        }else {
                            uploadNextPicture();
                        }
                    }
                    @Override
                    public void onFailure(String code, String message) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        sending = false;
                        ToastUtil.showToast(activity, message);
                    }
                });
            }
        }
    }

    /**发送娱乐动态*/
    private void sendDynamic(String type) {
        // The chain dismissed the loading dialog just before calling here, so it is shown again
        // for the post request.
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "loadingDialogFragment");
        }
        String shopId  = FolkApplication.ub.customerId;
        String content = mSendEdit.getText().toString().trim();
        int downX = imageUrlBuilder.length();
        // Removes the trailing comma in place: "u1,u2," has length 6, so replace(5, 6, "") leaves
        // "u1,u2". An empty builder gives "".
        String photoUrl = imageUrlBuilder.length() > 0 ? imageUrlBuilder.replace(downX - 1, downX, "").toString() : "";
        Map<String, String> map = new HashMap<>();
        map.put("type", type); //1.添加 2.修改
        map.put("shopId",shopId);
        map.put("actionTitle",content);
        map.put("actionPhoto",photoUrl);
        // An edit has to name the existing post, so the actionId comes from the DynamicBean read
        // in initData.
        if ("2".equals(type)) {
            map.put("actionId",dynamic.actionId);
        }
        // The same repository call serves both add and edit; only the type entry in the map
        // differs.
        dynamicService.updateShopAction(map, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The success dialog cannot be cancelled by the user, and dismissing it closes the
                // activity.
                infoDialog.setCancelable(false);
                infoDialog.setListener(new DialogDismissListener() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
                FragmentUtil.removeByTag(activity, "infoDialog");
                if (!infoDialog.isAdded()) {
                    infoDialog.show(getFragmentManager(), "infoDialog");
                }
                // After 2000 ms the dialog is closed and the activity finished even without user
                // action. dismissAllowingStateLoss avoids the exception a plain dismiss throws
                // once state has been saved.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (infoDialog != null && infoDialog.isAdded()) {
                            infoDialog.dismissAllowingStateLoss();
                        }
                        finish();
                    }
                }, 2000);
            }
            @Override
            public void onFailure(String code, String message) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                sending = false;
                // Clears the collected URLs so that a retry, which restarts at uploadIndex 0, does
                // not append them a second time.
                imageUrlBuilder.setLength(0);
                imageUrlBuilder.delete(0, imageUrlBuilder.length());
                ToastUtil.showToast(activity, message);
            }
        });
    }

    /**
     * A tap on the placeholder opens the source popup; a tap on a real picture opens the viewer at
     * that position.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StringUtils3.hideKeyboard(activity, view);
        if (TextUtils.isEmpty(picPaths.get(position))) {
            showPicPopup();
        }else {
            openGallery(position);
        }
    }
    /**
     * The tapped position still points at the same picture in the copy, because the placeholder is
     * always the last entry.
     */
    private void openGallery(int position) {
        if (picPaths != null && picPaths.size() > 0) {
            // Removes the placeholder from a copy so the viewer receives only real pictures.
            ArrayList<String> galleryPaths = new ArrayList<>(picPaths);
            for (int i = 0; i < galleryPaths.size(); i++) {
                if (TextUtils.isEmpty(galleryPaths.get(i))) {
                    galleryPaths.remove(i);
                }
            }
            Intent intent = new Intent();
            intent.putExtra("position", position + "");
            intent.putExtra("flag", "1");
            intent.putExtra("data", galleryPaths);
            intent.setClass(activity, GalleryPersonActivity.class);
            startActivityForResult(intent, REQUEST_GALLERY);
        }
    }
    /**
     * Creates a new timestamped file in the picture directory for each capture; onActivityResult
     * reads its path after RESULT_OK.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraFile = new File(FileUtil.getPictureDir(this), System.currentTimeMillis() + ".png");
        // Below API level N a file Uri is handed to the camera app. From N on, a MediaStore row
        // whose data column points at cameraFile is inserted, and its content Uri is passed
        // instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            EditRecreationDynamicActivity.this.startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
            EditRecreationDynamicActivity.this.startActivityForResult(intent, REQUEST_CAMERA);
        }
    }
    /**
     * picPaths includes the placeholder here, so 10 minus its size allows exactly enough picks to
     * reach nine. For example, 3 pictures plus the placeholder allow 6 more.
     */
    private void openAlbum() {
        Intent intent = new Intent();
        int maxSelectSize = 10 - picPaths.size();
        intent.putExtra("max_select", maxSelectSize);
        intent.setClass(EditRecreationDynamicActivity.this, PickPictureTotalActivity.class);
        EditRecreationDynamicActivity.this.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Builds the popup once and reuses it afterwards. While it is shown the window is dimmed to
     * 0.7 alpha, and the dismiss listener restores 1.0.
     */
    private void showPicPopup() {
        if (popupView == null) {
            inflater = LayoutInflater.from(this);
            popupView = inflater.inflate(R.layout.dialog_person_profile, null);
            bindPopupViews(popupView);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Returning false consumes no touch, so the popup's normal touch and outside-touch
            // handling still run.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }

            });
            // Sets a semi-transparent dark background behind the popup's content.
            ColorDrawable dw = new ColorDrawable(0x90000000);
            popupWindow.setBackgroundDrawable(dw);
        }
        popupWindow.showAtLocation(mRlayoutPersonRoot, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.7f);
    }
    /**
     * The three buttons report to this activity, and onClick routes them by id.
     */
    private void bindPopupViews(View view) {
        TextView mTxtAlbum = (TextView) view.findViewById(R.id.txt_dialog_album);
        TextView mTxtPhoto = (TextView) view.findViewById(R.id.txt_dialog_photo);
        TextView mTxtCancel = (TextView) view.findViewById(R.id.txt_dialog_cancel);

        mTxtAlbum.setOnClickListener(this);
        mTxtPhoto.setOnClickListener(this);
        mTxtCancel.setOnClickListener(this);
    }

    /**
     * Passes the click to the base class first, then handles the popup's cancel, camera and album
     * buttons.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_dialog_cancel:
                popupWindow.dismiss();
                break;
            case R.id.txt_dialog_photo: // 拍照

                // The camera path dismisses the popup before checking permission. The album path
                // dismisses it only when openAlbum runs, so after a denial the popup stays open.
                popupWindow.dismiss();
                if (hasPermission(Manifest.permission.CAMERA)) {
                    openCamera();
                }else {
                    // Asks for the camera permission with request code 35. The first runnable
                    // opens the camera, and the second shows the permission-failed toast.
                    requestPermission(35, new String[]{Manifest.permission.CAMERA},
                            new Runnable() {
                                @Override
                                public void run() {
                                    openCamera();
                                }
                            },
                            new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(activity, getString(R.string.permission_failed));
                                }
                            });
                }
                break;
            case R.id.txt_dialog_album:
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    openAlbum();
                    popupWindow.dismiss();
                }else {
                    // Asks for read and write storage together under request code 26, with the
                    // same pair of open and toast runnables.
                    requestPermission(26, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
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
                                    ToastUtil.showToast(activity, getString(R.string.toast_qx));
                                }
                            });
                }

                break;
        }
    }
    /**
     * Changes the alpha of the whole activity window; 1.0 is fully opaque.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FileUtil.savePath(outState, "cameraFile", cameraFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraFile = FileUtil.restoreFile(savedInstanceState, "cameraFile", cameraFile);
    }

    /**
     * Every branch rebuilds picPaths, copies the real pictures into previousPicPaths, and lets
     * refreshPicGrid add the placeholder.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_GALLERY: // 相册
                // The picker result is appended to the earlier pictures. Example: previous [a] and
                // picked [b, c] give [a, b, c], shown as [a, b, c, ""].
                if (resultCode == PickPictureTotalActivity.RESULT_PICKED) {
                    if (picPaths != null) {
                        picPaths.clear();
                    }
                    ArrayList<String> paths = data.getStringArrayListExtra("picpaths");

                    picPaths.addAll(previousPicPaths);
                    picPaths.addAll(paths);
                    previousPicPaths.clear();
                    previousPicPaths.addAll(picPaths);

                    refreshPicGrid();
                }else if (resultCode == 14) {
                    if (picPaths != null) {
                        picPaths.clear();
                    }
                    ArrayList<String> paths = data.getStringArrayListExtra("picpaths");
                    picPaths.addAll(paths);

                    previousPicPaths.clear();
                    previousPicPaths.addAll(picPaths);

                    refreshPicGrid();
                }
                break;
            case REQUEST_CAMERA: // 相机拍照
                // A successful capture appends cameraFile's path after the earlier pictures.
                if (resultCode == RESULT_OK) {
                    if (picPaths != null) {
                        picPaths.clear();
                    }
                    String path = cameraFile.getAbsolutePath();
                    if (previousPicPaths != null) {
                        picPaths.addAll(previousPicPaths);
                    }
                    picPaths.add(path);

                    previousPicPaths.clear();
                    previousPicPaths.addAll(picPaths);
                    refreshPicGrid();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Appends the placeholder only while there are at most eight entries, then re-sets the
     * adapter. Nine pictures therefore leave no add cell, while eight give nine cells, the last
     * one being the add cell.
     */
    public void refreshPicGrid() {
        if (picPaths.size() <= 8) {
            picPaths.add(picPaths.size(), "");
        }
        picAdapter.setPaths(picPaths);
        mReportPicGv.setAdapter(picAdapter);
        picAdapter.notifyDataSetChanged();
    }
}
