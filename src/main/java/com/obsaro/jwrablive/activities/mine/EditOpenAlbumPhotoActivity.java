/*
 * Lets the user edit a list of up to eight photo paths and hands the edited list back to the
 * caller. The list arrives in the intent and is shown in a grid through an adapter. While fewer
 * than eight paths are present, the list ends in an empty entry: tapping it opens a bottom popup
 * offering camera or gallery, and tapping a real path opens a preview. Opening the camera, gallery
 * or preview first drops that trailing entry, and onActivityResult appends it again, so the two
 * steps must stay paired. Save strips the entry and returns the list.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.AlbumAdapter2;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.jchat.PickPictureTotalActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.util.FileUtil;
import com.obsaro.jwrablive.util.ImageUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class EditOpenAlbumPhotoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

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

    protected LayoutInflater inflater;
    /**
     * Target file for the camera shot. openCamera sets it and onActivityResult reads it, and it is
     * kept across instance-state saves so a recreated activity can still find the photo.
     */
    private File photoFile;

    private AlbumAdapter2 adapter;

    /**
     * Backing list for the grid. After every change it is handed to the adapter again, usually
     * followed by notifyDataSetChanged.
     */
    private ArrayList<String> picPaths;


    /**
     * Both are built on the first showPhotoDialog call and reused afterwards.
     */
    private View dialogView = null;
    private PopupWindow popupWindow = null;

    private final static int requestCodeCamera = 12;
    /**
     * The preview screen is also started with this code, so picker and preview results arrive in
     * the same case of onActivityResult.
     */
    private final static int requestCodePick = 11;
    private int albumType = 0; //相册类型 1：商圈相册

    @Override
    public void initView() {
        setContentView(R.layout.activity_edit_album_photo);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initWidget() {
        mImbacktn.setOnClickListener(this);
        mTitlebarTvSave.setOnClickListener(this);
        mTitlebarTvSave.setVisibility(View.VISIBLE);
        mTxtTitlebarTitle.setText(R.string.text_edit_album);
        // A missing extra becomes an empty list rather than null, so the rest of the class can use
        // picPaths without null checks.
        picPaths = getIntent().getStringArrayListExtra("album_list");
        if (picPaths == null) {
            picPaths = new ArrayList<>();
        }

        // The empty add entry is appended only below eight paths. For example, 3 incoming paths
        // give 4 grid cells, while 8 paths give no add cell.
        if (picPaths.size() < 8) {
            picPaths.add("");
        }

        adapter = new AlbumAdapter2(activity);
        adapter.setPaths(picPaths);
        mGvAlbumPic.setAdapter(adapter);
        mGvAlbumPic.setOnItemClickListener(this);


        // The tip text is settled in order. The layout supplies the default, sex "1" switches to
        // the male tip, and album type 1 overrides both.
        if ("1".equals(FolkApplication.ub.sex)) {
            mTxtTips.setText(R.string.text_person_man_tips);
        }
        // getInt returns 0 when "AlbumType" is absent, which leaves the earlier tip in place.
        albumType = getIntent().getExtras().getInt("AlbumType");
        if(albumType ==1 ){
            mTxtTips.setText(R.string.txt_shop_album_tips);
        }

    }

    /**
     *  调用相机拍照
     */
    private void openCamera() {
        // Drops the trailing empty entry. Its being last holds because the popup only opens from a
        // tap on that entry. onActivityResult puts it back whether or not a photo was taken.
        picPaths.remove(picPaths.size() - 1);
        // The file is named after the current millisecond time with a .png suffix, inside the
        // image directory that FileUtil provides.
        photoFile = new File(FileUtil.getImageDir(this), System.currentTimeMillis() + ".png");
        //启动相机程序
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(cameraIntent, requestCodeCamera);
        } else {
            //Android 7.0拍照
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
            Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(cameraIntent, requestCodeCamera);
        }
    }

    /**
     *  跳转本地相册
     */
    private void openAlbum() {
        // Removes the empty entry and lets the picker select only the remaining slots. For
        // example, 5 existing photos give max_select 3.
        picPaths.remove(picPaths.size() - 1);
        Intent in = new Intent();
        in.putExtra("max_select", 8 - picPaths.size());
        in.setClass(this, PickPictureTotalActivity.class);
        startActivityForResult(in, requestCodePick);
    }

    /**
     *  选择头像弹框
     */
    private void showPhotoDialog() {
        // The popup and its view are created once; later calls only show the existing popup again.
        if (dialogView == null) {
            inflater = LayoutInflater.from(activity);
            dialogView = inflater.inflate(R.layout.dialog_edit_head_photo, null);
            initPopupViews(dialogView);
            popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.PopupAnimation);//添加弹出、弹入的动画
            popupWindow.setTouchable(true);
            // Focusable together with outside-touchable lets a tap outside the popup close it. The
            // interceptor returns false so that touches still reach the popup's own views.
            popupWindow.setFocusable(true);
            // 设置可以点击窗口外边窗口消失
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 这里如果返回true的话，touch事件将被拦截
                    // 所以这里设置为false
                    return false;
                }
            });
            // Restores full window opacity whenever the popup closes, whichever way it closes,
            // which undoes the dimming applied right after it is shown.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                }
            });
            ColorDrawable dw = new ColorDrawable(0x90000000);
            popupWindow.setBackgroundDrawable(dw);
        }
        // mLayout serves only as the anchor. Gravity.BOTTOM with zero offsets places the popup at
        // the bottom of the window.
        popupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.7f);
    }

    private void initPopupViews(View view) {
        TextView textPhoto = (TextView) view.findViewById(R.id.txt_dialog_photo);
        TextView textAlbum = (TextView) view.findViewById(R.id.txt_dialog_album);
        TextView textSavePic = (TextView) view.findViewById(R.id.txt_dialog_save_pic);
        TextView textCancel = (TextView) view.findViewById(R.id.txt_dialog_cancel);

        // The save-picture option in the shared dialog layout is hidden on this screen.
        textSavePic.setVisibility(View.GONE);

        // These clicks are routed to this activity's onClick, together with the title-bar buttons.
        textPhoto.setOnClickListener(this);
        textAlbum.setOnClickListener(this);
        textCancel.setOnClickListener(this);
    }

    /**
     * Changes the alpha of the whole activity window: 0.7 dims it while the popup is up, and 1.0
     * restores it.
     */
    public void  setWindowAlpha(float alpha) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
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
                // The popup closes before the permission check. openCamera runs directly when
                // CAMERA is already held, otherwise from the grant callback, and a toast appears
                // on denial.
                popupWindow.dismiss();
                //检查权限->拍照
                if (hasPermission(Manifest.permission.CAMERA)) {
                    openCamera();
                } else {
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
                            }
                    );
                }
                break;
            // The popup closes only once gallery access proceeds, so on denial it stays open. Both
            // read and write storage permissions are requested.
            case R.id.txt_dialog_album:
                //检查权限->读取手机文件
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    openAlbum();
                    popupWindow.dismiss();
                } else {
                    requestPermission(26, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                                @Override
                                public void run() {
                                    openAlbum();
                                    popupWindow.dismiss();
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(activity, getString(R.string.toast_qx
                                    ));
                                }
                            }
                    );
                }
                break;
            // Removes the trailing add tile when present, then returns the list
            // with result code 8.
            case R.id.titlebar_tv_save:
                //把要添加的图片回报添加到相册
                //先去掉最后的“”
                if (!picPaths.isEmpty() && TextUtils.isEmpty(picPaths.get(picPaths.size() - 1))) {
                    picPaths.remove(picPaths.size() - 1);
                }
                Intent  mintent =new Intent();
                mintent.putStringArrayListExtra("picpaths", picPaths);
                setResult(8, mintent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An empty path marks the add entry and opens the source popup; any other path opens a
        // preview starting at that position.
        if (TextUtils.isEmpty(picPaths.get(position))) {
            showPhotoDialog();
        } else {
            //预览相片
            previewPictures(position);
        }
    }

    /**
     *  预览照片
     */
    private void previewPictures(int position) {
        // A null or empty list leaves nothing to preview.
        if (picPaths == null || picPaths.size() <= 0) {
            return;
        }
        //去掉空路径
        for (int i = 0; i < picPaths.size(); i++) {
            if (TextUtils.isEmpty(picPaths.get(i))) {
                picPaths.remove(i);
            }
        }

        Intent in = new Intent();
        // Position and flag are sent as strings, and the list is sent as a Serializable ArrayList.
        // Results come back under requestCodePick, where result code 14 carries the edited list.
        in.putExtra("position", "" + position);
        in.putExtra("flag", "0");
        in.putExtra("data", picPaths);
        in.setClass(activity, GalleryPersonActivity.class);

        startActivityForResult(in, requestCodePick);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera target path so a capture result can still be handled if the activity is
        // recreated while the camera app is in front.
        FileUtil.savePath(outState, "photoFile", photoFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads back the path saved under the same key.
        photoFile = FileUtil.restoreFile(savedInstanceState, "photoFile", photoFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case requestCodePick:
                // Picker result: the new paths are appended after the kept ones, and the add entry
                // returns only while there are fewer than eight. For example, 3 kept plus 5 picked
                // gives 8 paths and no add cell.
                if (resultCode == PickPictureTotalActivity.RESULT_PICKED) { //选择照片返回
                    ArrayList<String> result = data.getStringArrayListExtra("picpaths");
                    LogUtil.log("RESULT_CODE_SELECT_PICTURE" + result.toString());
                    if (result != null && result.size() > 0) {
                        picPaths.addAll(result);
                    }
                    if (picPaths.size() < 8) {
                        picPaths.add("");
                    }
                    adapter.setPaths(picPaths);
                    adapter.notifyDataSetChanged();
                } else if (resultCode == 14) { //删除照片返回,把返回的路径直接设置给相册，刷新即可
                    ArrayList<String> result = data.getStringArrayListExtra("picpaths");
                    LogUtil.log("RESULT_CODE_DELETE_PICTURE" + result.toString());
                    if (result != null) {
                        picPaths = result;
                        if (picPaths.size() < 8) {
                            picPaths.add("");
                        }
                    } else {
                        picPaths.clear();
                    }
                    adapter.setPaths(picPaths);
                    adapter.notifyDataSetChanged();
                } else {
                    // Any other result, such as a cancelled picker, only restores the add entry
                    // that was removed before leaving.
                    if (picPaths.size() < 8) {
                        picPaths.add("");
                    }
                    adapter.setPaths(picPaths);
                    adapter.notifyDataSetChanged();
                }
                break;
            case requestCodeCamera:
                if (resultCode == RESULT_OK) {

                    String originPath;
                    // The capture at photoFile is compressed with limits 720 and 1280 and saved
                    // under a name made of the customer id and the current time.
                    String originUrl = photoFile.getAbsolutePath();
                    String timestamp = FolkApplication.tokenCustomerId + new Date().getTime() + ".jpg";
                    if (!ImageUtil.checkImage(originUrl)) {
                        originPath = ImageUtil.saveImage(timestamp, ImageUtil.compressImage(originUrl, 720, 1280), this);
                    } else {
                        originPath = ImageUtil.saveImage(timestamp, ImageUtil.compressImage(originUrl, 720, 1280), this);
                    }


                    LogUtil.log("originPath" + originPath);
                    // The saved copy's path, not photoFile, is what enters the list and the result
                    // returned on save.
                    picPaths.add(originPath);

                    if (picPaths.size() < 8) {
                        picPaths.add("");
                    }
                    adapter.setPaths(picPaths);
                    adapter.notifyDataSetChanged();
                }else{
                    // A cancelled capture only restores the add entry that openCamera removed.
                    if (picPaths.size() < 8) {
                        picPaths.add("");
                    }
                    adapter.setPaths(picPaths);
                }
                break;
            default:
                break;
        }
    }
}
