/*
 * Grid picker for the pictures of one album or of every album. initData loads the albums, keeps
 * those matching the folderName extra and binds their pictures to an adapter that receives the
 * shared SelectedImages list. Check events add items to or remove them from that list, capped at
 * PhotoAlbumActivity.maxSelectCount, and the send button's label shows the count. The selection is
 * static state, so it outlives this screen and is shared with the preview, the album list and the
 * caller.
 */
package com.obsaro.jwrablive.activities.common;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.adapter.ImageSelectAdapter;
import com.obsaro.jwrablive.bean.ImageItemBean;
import com.obsaro.jwrablive.common.SelectedImages;
import com.obsaro.jwrablive.common.bitmap.AlbumBean;
import com.obsaro.jwrablive.common.bitmap.AlbumLoader;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * All pictures of one photo folder (extra "folderName", a bucket name; without it every folder's
 * pictures), to pick from into the shared SelectedImages.selectedItems, up to
 * PhotoAlbumActivity.maxSelectCount.
 */
public class ShowAllPhotoActivity extends BaseActivity {
    @BindView(R.id.gv_show_all_photo)
    GridView gridView;
    @BindView(R.id.showallphoto_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.txt_pic_send)
    TextView okButton;
    @BindView(R.id.txt_pic_preview)
    TextView preview;
    @BindView(R.id.txt_all_photo_album)
    TextView mTxtAllPhotoAlbum;
    @BindView(R.id.txt_all_photo_cancel)
    TextView cancel;
    @BindView(R.id.txt_show_all_title)
    TextView mTxtTitle;

    /**
     * Pictures shown in the grid, in album order; the adapter's positions index into this list.
     */
    private final ArrayList<ImageItemBean> imageItems = new ArrayList<>();
    private ImageSelectAdapter adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_show_all_photo);
    }

    @Override
    protected void initData() {
        super.initData();
        // A null folderName means no filter: every album's pictures are added and the title stays
        // blank.
        String folderName = getIntent().getStringExtra("folderName");
        mTxtTitle.setText(folderName == null ? "" : folderName);
        progressBar.setVisibility(View.VISIBLE);
        AlbumLoader loader = AlbumLoader.getInstance();
        loader.init(getApplicationContext());
        // loadAlbums returns the list directly, so the grid is filled before this method returns.
        List<AlbumBean> albums = loader.loadAlbums(false);
        for (AlbumBean album : albums) {
            // Album matching compares bucketName exactly.
            if (folderName == null || folderName.equals(album.bucketName)) {
                imageItems.addAll(album.imageList);
            }
        }
        // The adapter gets the shared selection list itself, not a copy.
        adapter = new ImageSelectAdapter(this, SelectedImages.selectedItems);
        adapter.setImageItems(imageItems);
        gridView.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);
        adapter.setOnItemCheckListener(new ImageSelectAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(ToggleButton tb, int position, boolean isChecked, Button mask) {
                ImageItemBean item = imageItems.get(position);
                // At the cap a new check is undone and a toast names the limit. For example, with
                // a cap of 9 and 9 pictures chosen, a tenth tap unchecks itself. Unchecking is
                // always allowed.
                if (isChecked && SelectedImages.selectedItems.size() >= PhotoAlbumActivity.maxSelectCount) {
                    tb.setChecked(false);
                    ToastUtil.showToast(activity, getString(R.string.toast_zdxz) + PhotoAlbumActivity.maxSelectCount + getString(R.string.toast_pic));
                    return;
                }
                if (isChecked) {
                    SelectedImages.selectedItems.add(item);
                } else {
                    // remove relies on ImageItemBean equality, so it must find the same or an
                    // equal item to the one that was added.
                    SelectedImages.selectedItems.remove(item);
                }
                // The mask follows the check state only after the selection list has changed.
                mask.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                showCount();
            }
        });
        showCount();
    }

    private void showCount() {
        // The label shows the chosen count over the cap, for example "(3/9)" after the button
        // text.
        okButton.setText(StringUtils2.getString(activity, R.string.common_btn_txt) + "(" + SelectedImages.selectedItems.size()
                + "/" + PhotoAlbumActivity.maxSelectCount + ")");
    }

    @OnClick({R.id.txt_pic_send, R.id.txt_pic_preview, R.id.txt_all_photo_album, R.id.txt_all_photo_cancel})
    public void setClickListener(View v) {
        switch (v.getId()) {
            case R.id.txt_pic_send:
                // Returns OK with an empty intent; the caller reads the choice from
                // SelectedImages, not from the result.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.txt_pic_preview:
                // Preview opens only when something is chosen and starts at the first selected
                // picture; the position is passed as a string.
                if (SelectedImages.selectedItems.size() > 0) {
                    Intent intent = new Intent(activity, GalleryActivity.class);
                    intent.putExtra("position", "0");
                    startActivity(intent);
                }
                break;
            case R.id.txt_all_photo_album:
                // Goes to the folder list and closes this screen, keeping the selection.
                startActivity(activity, ImageFileActivity.class);
                finish();
                break;
            case R.id.txt_all_photo_cancel:
                // Cancel clears the shared selection before leaving, so choices made on other
                // screens are lost as well.
                SelectedImages.selectedItems.clear();
                finish();
                break;
            default:
                break;
        }
    }
}
