/*
 * Loads the media store's image list once in initData and gives it to ImageSelectAdapter, together
 * with the selectedItems list. The selection is updated from the adapter's check callback. The
 * adapter is built with selectedItems, the same instance this screen changes. refreshConfirm keeps
 * the confirm label's count and enabled state in step after every change.
 */
package com.obsaro.jwrablive.activities.jchat;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.adapter.ImageSelectAdapter;
import com.obsaro.jwrablive.bean.ImageItemBean;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.ArrayList;

/**
 * Picks up to "max_select" pictures (default 9) from the device's images, newest first. Confirm
 * returns result code 8 with the chosen file paths in the string list "picpaths"; back returns
 * nothing.
 */
public class PickPictureTotalActivity extends BaseActivity {

    /**
     * A custom result code, so callers must check for 8 rather than RESULT_OK.
     */
    public static final int RESULT_PICKED = 8;

    private final ArrayList<ImageItemBean> imageItems = new ArrayList<>();
    /**
     * Kept in the order items were checked, which becomes the order of the returned paths.
     */
    private final ArrayList<ImageItemBean> selectedItems = new ArrayList<>();
    private ImageSelectAdapter adapter;
    private TextView confirmText;
    private int maxSelect;

    @Override
    public void initView() {
        setContentView(R.layout.activity_pick_picture_total);
    }

    @Override
    public boolean useButterKnife() {
        return false;
    }

    @Override
    protected void initData() {
        // A maximum of 0 or less makes every check fail, so nothing can be picked.
        maxSelect = getIntent().getIntExtra("max_select", 9);
        ((TextView) findViewById(R.id.txt_titlebar_title)).setText(R.string.txt_pick_picture_title);
        findViewAndBindClick(R.id.titlebar_imgBtn_back, true);
        confirmText = findViewAndBindClick(R.id.txt_pick_confirm, true);
        GridView gridView = findView(R.id.gv_pick_picture);
        // This view is shown instead of the grid when no image was loaded.
        gridView.setEmptyView(findViewById(R.id.txt_pick_empty));

        // Fills imageItems before the adapter receives it, so the grid has its data on the first
        // layout.
        loadImages();
        adapter = new ImageSelectAdapter(this, selectedItems);
        adapter.setImageItems(imageItems);
        gridView.setAdapter(adapter);
        adapter.setOnItemCheckListener(new ImageSelectAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(ToggleButton checkBox, int position, boolean isChecked, Button mask) {
                ImageItemBean item = imageItems.get(position);
                // When the limit is reached the check on the button is undone and the limit is
                // shown. With 9 allowed and 9 chosen, a tenth tap is reverted.
                if (isChecked && selectedItems.size() >= maxSelect) {
                    checkBox.setChecked(false);
                    ToastUtil.showToast(getString(R.string.toast_zdxz) + maxSelect + getString(R.string.toast_pic), activity);
                    return;
                }
                if (isChecked) {
                    selectedItems.add(item);
                } else {
                    // Unchecking an item that is not in the list changes nothing.
                    selectedItems.remove(item);
                }
                // The mask follows the check state, so chosen images stay visibly marked.
                mask.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                refreshConfirm();
            }
        });
        refreshConfirm();
    }

    /** Reads the jpeg and png files the media store knows, newest first. */
    private void loadImages() {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        // The DESC sort on DATE_ADDED makes the newest images come first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) return;
        try {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 is _ID, 1 is DATA and 2 is
                // DATE_ADDED.
                String path = cursor.getString(1);
                // Rows without a path are skipped. The extension check ignores case, so "IMG.JPEG"
                // passes while ".gif" or ".webp" files are dropped.
                if (path == null || !path.toLowerCase().matches(".+\\.(jpe?g|png)$")) continue;
                ImageItemBean item = new ImageItemBean();
                item.imageId = cursor.getString(0);
                item.imagePath = path;
                // The full file doubles as the thumbnail.
                item.thumbnailPath = path;
                // DATE_ADDED counts seconds since the epoch, not milliseconds.
                item.dateTime = cursor.getLong(2);
                imageItems.add(item);
            }
        } finally {
            cursor.close();
        }
    }

    private void refreshConfirm() {
        confirmText.setText(getString(R.string.txt_pick_picture_confirm, selectedItems.size(), maxSelect));
        // Disabled while nothing is chosen, so confirm never returns an empty list.
        confirmText.setEnabled(!selectedItems.isEmpty());
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.txt_pick_confirm:
                // Paths are collected in the order the images were checked.
                ArrayList<String> paths = new ArrayList<>();
                for (ImageItemBean item : selectedItems) {
                    paths.add(item.imagePath);
                }
                Intent data = new Intent();
                data.putStringArrayListExtra("picpaths", paths);
                setResult(RESULT_PICKED, data);
                finish();
                break;
            default:
                break;
        }
    }
}
