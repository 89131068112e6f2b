/*
 * Shows the device's jpeg and png images in a grid headed by a camera tile, and lets the user pick
 * up to maxSelectCount of them into the shared SelectedImages.selectedItems list. loadImages
 * builds the list from AlbumLoader and hands it to ImageSelectAdapter. The check listener set in
 * initEvents adds or removes picks and refreshes the confirm and preview buttons. Tapping the
 * camera tile asks for the camera permission through Dexter and captures into cameraImageFile; on
 * success it triggers a media scan and reloads the grid. The picks leave this screen through the
 * static list, not through the result Intent.
 */
package com.obsaro.jwrablive.activities.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.ImageSelectAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.bean.ImageItemBean;
import com.obsaro.jwrablive.common.SelectedImages;
import com.obsaro.jwrablive.common.bitmap.AlbumBean;
import com.obsaro.jwrablive.common.bitmap.AlbumLoader;
import com.obsaro.jwrablive.common.bitmap.ImageItemComparator;
import com.obsaro.jwrablive.util.FileUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhotoAlbumActivity extends BaseActivity {
    @Bind(R.id.gv_album_pic)
    GridView mGvAlbumPic;
    @Bind(R.id.txt_album_notify)
    TextView mTxtAlbumNotify;
    @Bind(R.id.btn_album)
    TextView mBtnConfirm;
    @Bind(R.id.txt_album_cancel)
    TextView mTxtAlbumCancel;
    @Bind(R.id.txt_pic_preview)
    TextView mTxtPreview;

    /**
     * Static, so a limit set by one launch stays for the next launch unless initData assigns it
     * again; it starts at 4.
     */
    public static int maxSelectCount = 4;
    public static Bitmap noPicturesBitmap;
    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    public void initView() {

        setContentView(R.layout.activity_photo_album);
    }

    @Override
    protected void initData() {
        super.initData();
        // Each caller marks itself with an extra whose key and value are both its class name. For
        // example, the pair SendDynamicActivity=SendDynamicActivity gives a limit of 9. Any other
        // extras give 3, and with no extras the previous static value is kept.
        if(getIntent().getExtras() != null) {
            if ("PersonProfileActivity".equals(getIntent().getStringExtra("PersonProfileActivity"))) {
                maxSelectCount = 8;
            } else if ("SendDynamicActivity".equals(getIntent().getStringExtra("SendDynamicActivity"))) {
                maxSelectCount = 9;
            } else if ("PrivatePhotosActivity".equals(getIntent().getStringExtra("PrivatePhotosActivity"))){
                maxSelectCount = 20;
            } else {
                maxSelectCount = 3;
            }
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Listens for the custom action "data.broadcast.action"; onDestroy removes this
        // registration.
        IntentFilter mediaFilter = new IntentFilter("data.broadcast.action");
        registerReceiver(mediaReceiver, mediaFilter);

        noPicturesBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.plugin_camera_no_pictures);
        loadImages();
    }

    @OnClick({R.id.txt_album_select,
            R.id.txt_album_cancel,
            R.id.txt_pic_preview,
            R.id.btn_album})
    public void setClickListener(View v) {
        switch (v.getId()) {
            case R.id.txt_album_select:
                // Moves the user to ImageFileActivity and closes this screen; the selected list is
                // left as it is.
                startActivity(activity, ImageFileActivity.class);
                finish();
                break;

            case R.id.txt_album_cancel:
                // Cancel empties the shared selection before closing, so a caller that reads
                // SelectedImages afterwards sees nothing picked.
                SelectedImages.selectedItems.clear();
                finish();
                break;

            case R.id.txt_pic_preview:
                if (SelectedImages.selectedItems.size() > 0) {
                    // intent is the launching intent (set in loadImages), so its extras are
                    // forwarded to the gallery too. The position is passed as a String.
                    intent.putExtra("position", "0");
                    intent.setClass(activity, GalleryActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.btn_album:
                // With launch extras the caller gets RESULT_OK with an empty Intent and must read
                // the picks from SelectedImages; without extras the flow goes on to
                // ReportActivity.
                if(getIntent().getExtras() != null) {
                    setResult(RESULT_OK, new Intent());
                    finish();
                }else{
                    startActivity(new Intent(PhotoAlbumActivity.this, ReportActivity.class));
                    finish();
                }
                break;
            default:
                break;
        }
    }


    public static List<com.obsaro.jwrablive.common.bitmap.AlbumBean> albumList = new ArrayList<>();
    private ArrayList<ImageItemBean> imageItems = new ArrayList<>();
    private ImageSelectAdapter adapter;
    private Intent intent;
    private AlbumLoader albumLoader;

    /**
     * Only redraws the grid from the current imageItems; it does not reload the albums.
     */
    BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // adapter is only assigned in loadImages. A broadcast arriving before that would
            // throw NullPointerException.
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Rebuilds imageItems from scratch in this order: placeholder, every album's images, a
     * file-type filter, then a sort with ImageItemComparator. The adapter is created once and
     * reused, so later calls, such as after a camera capture, just swap in the new list.
     */
    private void loadImages() {
        imageItems.clear();
        albumList.clear();
        albumLoader = AlbumLoader.getInstance();
        albumLoader.init(getApplicationContext());
        albumList = albumLoader.loadAlbums(true);
        // Placeholder at position 0 is the camera entry of the grid
        ImageItemBean item = new ImageItemBean();
        item.imageId = "00";
        // This path ends in .jpg, so the type filter below keeps the placeholder.
        item.imagePath = "000.jpg";
        item.dateTime = 200000000000000L;
        item.thumbnailPath = "000";
        imageItems.add(0,item);
        for (int i = 0; i < albumList.size(); i++) {
            imageItems.addAll(albumList.get(i).imageList);
        }

        // Keep only jpeg and png files
        for (int i = 0; i < imageItems.size(); i++) {
            String imgPath = imageItems.get(i).imagePath;
            Pattern imagePattern = Pattern.compile(".+(.JPEG|.jpeg|.JPG|.jpg|.PNG|.png)$");
            // The path is lowercased before matching. For example, IMG_01.JPG and cover.png stay,
            // while clip.mp4 is removed.
            Matcher   matcher = imagePattern.matcher(imgPath.toLowerCase());
            boolean  isImageFile = matcher.find();
            if (!isImageFile) {
                imageItems.remove(i);
                // Removing index i shifts the next item into i, so stepping back makes the loop
                // test that item instead of skipping it.
                i--;
            }
        }
        intent = getIntent();
        Collections.sort(imageItems, new ImageItemComparator());
        if (adapter == null) {
            adapter = new ImageSelectAdapter(this, SelectedImages.selectedItems);
        }
        adapter.setImageItems(imageItems);
        mGvAlbumPic.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The notify text view is shown in place of the grid whenever the adapter reports no
        // items.
        mGvAlbumPic.setEmptyView(mTxtAlbumNotify);
    }




    @Override
    protected void initEvents() {
        super.initEvents();
        // Relies on loadImages having created the adapter already; otherwise this throws
        // NullPointerException.
        adapter.setOnItemCheckListener(new ImageSelectAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(ToggleButton tb, int position, boolean isCheck, Button mask) {
                // The camera tile never stays checked; a tap on it starts the permission check
                // instead of selecting anything.
                if (position == 0) {
                    tb.setChecked(false);
                    // The flag holds whether a Dexter request is already running, and a new check
                    // starts only when none is.
                    boolean isPermissionGranted = Dexter.isRequestOngoing();
                    if (!isPermissionGranted) {
                        Dexter.checkPermission(new PermissionListener() {
                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                takePhoto();
                            }

                            // A denial is ignored and no photo is taken.
                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) {

                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                // Continuing lets the system permission prompt appear without
                                // showing a rationale first.
                                token.continuePermissionRequest();
                            }
                        },android.Manifest.permission.CAMERA);
                    }

                } else {
                    // At the limit every tap unchecks the toggle. An item that is already selected
                    // is still removed, so it can be deselected; a new item shows the limit toast
                    // instead. For example, with a limit of 4 and four picked, tapping a fifth
                    // shows the toast, while tapping one of the four frees a slot.
                    if (SelectedImages.selectedItems.size() >= maxSelectCount) {
                        tb.setChecked(false);
                        mask.setVisibility(View.GONE);
                        if (!removeSelected(imageItems.get(position))) {
                            ToastUtil.showToast(getString(R.string.toast_zdxz) + maxSelectCount + getString(R.string.toast_pic), activity);
                        }
                    } else {
                        if (isCheck) {
                            mask.setVisibility(View.VISIBLE);
                            // The same ImageItemBean object from imageItems goes into the shared
                            // list, so remove and removeSelected can find it there later.
                            SelectedImages.selectedItems.add(imageItems.get(position));
                            updateConfirmText();
                        } else {
                            SelectedImages.selectedItems.remove(imageItems.get(position));
                            mask.setVisibility(View.GONE);
                            updateConfirmText();
                        }
                        // Runs below the limit after each add or remove, enabling or disabling the
                        // preview and confirm buttons.
                        updateButtons();
                    }
                }
            }
        });
    }
    /**
     * Request code that onActivityResult checks to recognise the camera result.
     */
    private final int cameraRequestCode = 2;
    private File cameraImageFile;
    /**
     * Starts a camera capture written to cameraImageFile, only if some app handles the intent. If
     * creating the file throws, cameraImageFile is cleared and no capture starts.
     */
    protected void takePhoto() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            try {
                cameraImageFile = FileUtil.createImageFile(this);
            } catch (IOException ex) {
                cameraImageFile = null;
                return;
            }
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // With EXTRA_OUTPUT set, the camera app writes the full image into cameraImageFile
                // instead of returning only a thumbnail.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile));
                startActivityForResult(cameraIntent, cameraRequestCode);
            } else {
                Toast.makeText(getApplicationContext(), StringUtils2.getString(activity, R.string.txt_confirm_sdk), Toast.LENGTH_LONG).show();
            }
        }
    }



    /**
     * Returns true only when the item was in the shared list and got removed; in that case it also
     * refreshes the confirm text.
     */
    private boolean removeSelected(ImageItemBean item) {
        boolean remove = false;
        if (SelectedImages.selectedItems.contains(item)) {
            SelectedImages.selectedItems.remove(item);
            updateConfirmText();
            remove = true;
        }
        return remove;
    }


    /**
     * Any selection makes both buttons white, pressed and clickable; an empty selection sets them
     * to #E1E0DE and makes them not clickable. Either way the count text is refreshed first.
     */
    public void updateButtons() {
        if (SelectedImages.selectedItems.size() > 0) {
            updateConfirmText();
            mTxtPreview.setPressed(true);
            mBtnConfirm.setPressed(true);
            mTxtPreview.setClickable(true);
            mBtnConfirm.setClickable(true);
            mBtnConfirm.setTextColor(Color.WHITE);
            mTxtPreview.setTextColor(Color.WHITE);
        } else {
            updateConfirmText();
            mTxtPreview.setPressed(false);
            mTxtPreview.setClickable(false);
            mBtnConfirm.setPressed(false);
            mBtnConfirm.setClickable(false);
            mBtnConfirm.setTextColor(Color.parseColor("#E1E0DE"));
            mTxtPreview.setTextColor(Color.parseColor("#E1E0DE"));
        }
    }


    private void updateConfirmText() {
        if (SelectedImages.selectedItems == null) {
            SelectedImages.selectedItems = new ArrayList<>();
        }
        // For 2 picks with a limit of 9, the text reads "(" + label + "2/9)", where the label
        // comes from common_btn_txt.
        String confirmText = "(" + StringUtils2.getString(activity, R.string.common_btn_txt) + SelectedImages.selectedItems.size() + "/" + maxSelectCount + ")"; //点击文字 (4/4)
        mBtnConfirm.setText(confirmText);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the count each time the screen comes back to the foreground, since the selection
        // lives in a shared static list.
        updateConfirmText();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports RESULT_OK, like confirm, and keeps the current selection; false is returned
        // for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
        return false;
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the capture path so that a result arriving after the activity was recreated can
        // still find the photo.
        FileUtil.savePath(outState, "cameraImageFile", cameraImageFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraImageFile = FileUtil.restoreFile(savedInstanceState, "cameraImageFile", cameraImageFile);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A successful capture is announced to the media scanner and the grid is rebuilt. A
        // cancelled or failed capture deletes the file made for it, and the reference is cleared
        // only when the deletion succeeds.
        if (requestCode == cameraRequestCode) {
            if (resultCode == RESULT_OK) {
                if (cameraImageFile != null) {
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(cameraImageFile)));
                    loadImages();
                }
            } else {
                if ((cameraImageFile != null) && (cameraImageFile.exists())) {
                    boolean isDeleted = cameraImageFile.delete();
                    if (isDeleted) {
                        cameraImageFile = null;
                    }
                }
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListeners.
        unregisterReceiver(mediaReceiver);
    }

}
