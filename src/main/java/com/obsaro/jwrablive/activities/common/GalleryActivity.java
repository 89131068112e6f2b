/*
 * Shows the images in the shared SelectedImages.selectedItems list as swipeable full-screen pages,
 * starting at the index passed as the "position" extra, and lets the user remove the shown image
 * from that shared list. initData reads the start index, and initListeners uses it to set up the
 * confirm button, build one PhotoView per image path and attach them to the pager through
 * ViewPagerAdapter. The page-change listener keeps currentPosition and the "n/total" indicator in
 * step with the pager. Deleting removes that same index from both selectedItems and photoViews, so
 * the two lists must stay aligned.
 */
package com.obsaro.jwrablive.activities.common;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.ViewPagerAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.common.SelectedImages;
import com.obsaro.jwrablive.widgets.zoom.PhotoView;
import com.obsaro.jwrablive.widgets.zoom.ViewPagerFixed;

import java.util.ArrayList;

/**
 * @category 图库页面
 */

public class GalleryActivity extends BaseActivity {
    @Bind(R.id.txt_gallery_album) TextView mTxtGalleryAlbum;
    @Bind(R.id.btn_gallery_confirm) Button mBtnGalleryConfirm;
    @Bind(R.id.imgBtn_gallery_del) ImageButton mImgBtnGalleryDel;
    @Bind(R.id.txt_gallery_indicate) TextView positionTextView;
    @Bind(R.id.vp_gallery) ViewPagerFixed mVpGallery;
    private Intent intent;
    private int position;
    private int currentPosition = 0;
    private ViewPagerAdapter adapter;
    private ArrayList<View> photoViews = null;

    @Override
    public void initView() {
        setContentView(R.layout.activity_gallery);
    }

    @Override
    protected void initData() {
        super.initData();
        intent = getIntent();
        try {
            // The extra is read as a string. A missing extra gives null, and
            // Integer.parseInt(null) throws NumberFormatException too, so a missing or non-numeric
            // value both open the first page.
            position = Integer.parseInt(intent.getStringExtra("position"));
        } catch (NumberFormatException e) {
            position = 0;
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        updateConfirmButton();
        initGallery();
        // The indicator is 1-based: position 2 with 5 images shows "3/5".
        positionTextView.setText((position + 1) + "/" + SelectedImages.selectedItems.size());
    }

    private void initGallery() {
        mVpGallery.setOnPageChangeListener(pageChangeListener);
        // One page is built per selected image, in the same order, so a page index is also an
        // index into SelectedImages.selectedItems. Deletion relies on this.
        for (int i = 0; i < SelectedImages.selectedItems.size(); i++) {
            addPhotoView(SelectedImages.selectedItems.get(i).imagePath);
        }

        adapter = new ViewPagerAdapter(photoViews);
        mVpGallery.setAdapter(adapter);
        // The gap between neighbouring pages is 2 pixels.
        mVpGallery.setPageMargin(2);
        mVpGallery.setCurrentItem(position);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        // Only this callback does work. It stores the index that deleteCurrentPhoto removes and
        // refreshes the indicator.
        public void onPageSelected(int index) {
            currentPosition = index;
            positionTextView.setText((currentPosition + 1) + "/" + SelectedImages.selectedItems.size());
        }

        public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageScrollStateChanged(int state) {
        }

    };

    /**
     * The list is created on first use. Each page fills the pager on a black background, and Glide
     * loads the path asynchronously, showing the loading drawable while waiting and again if
     * loading fails.
     */
    private void addPhotoView(String path) {
        if (photoViews == null) photoViews = new ArrayList<>();
        PhotoView view = new PhotoView(this);
        view.setBackgroundColor(Color.BLACK);
        Glide.with(activity).load(path).placeholder(R.drawable.ic_gallery_loding)
                .error(R.drawable.ic_gallery_loding).into(view);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        photoViews.add(view);
    }

    /**
     * With one or more images the button shows the count and is pressed, clickable and white. With
     * none it becomes unclickable with light grey text and keeps its previous label.
     */
    public void updateConfirmButton() {
        if (SelectedImages.selectedItems.size() > 0) {
            updateConfirmText();
            mBtnGalleryConfirm.setPressed(true);
            mBtnGalleryConfirm.setClickable(true);
            mBtnGalleryConfirm.setTextColor(Color.WHITE);
        } else {
            mBtnGalleryConfirm.setPressed(false);
            mBtnGalleryConfirm.setClickable(false);
            mBtnGalleryConfirm.setTextColor(Color.parseColor("#E1E0DE"));
        }
    }

    /**
     * Confirm and album both just close the screen, leaving selectedItems as it was modified here.
     */
    @OnClick({R.id.btn_gallery_confirm, R.id.txt_gallery_album, R.id.imgBtn_gallery_del})
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_gallery_confirm:
                finish();
                break;
            case R.id.txt_gallery_album:
                finish();
                break;
            case R.id.imgBtn_gallery_del:
                deleteCurrentPhoto();
                break;
        }
    }

    /**
     * When only one photo is left, removing it would leave no page, so the shared list and count
     * are reset, a "data.broadcast.action" broadcast is sent and the screen closes. Otherwise,
     * with 3 images and the second one shown (currentPosition 1), images 0 and 2 remain, and the
     * indicator shows "2/2" because currentPosition is left at 1.
     */
    private void deleteCurrentPhoto() {
        if (photoViews.size() == 1) {
            SelectedImages.selectedItems.clear();
            SelectedImages.count = 0;
            updateConfirmText();
            sendBroadcast(new Intent("data.broadcast.action"));
            finish();
        } else {
            SelectedImages.selectedItems.remove(currentPosition);
            SelectedImages.count--;
            mVpGallery.removeAllViews();
            photoViews.remove(currentPosition);
            // The adapter gets the shortened list before notifyDataSetChanged, so the refresh is
            // built from the remaining views.
            adapter.setViews(photoViews);
            updateConfirmText();
            adapter.notifyDataSetChanged();
            positionTextView.setText((currentPosition + 1) + "/" + SelectedImages.selectedItems.size());
        }
    }

    /**
     * The label is the text_wc string followed by "count/max)". With 3 selected and a maximum of 9
     * it ends in "3/9)".
     */
    private void updateConfirmText() {
        String text = this.getString(R.string.text_wc) +
                SelectedImages.selectedItems.size() + "/" +
                PhotoAlbumActivity.maxSelectCount + ")";
        mBtnGalleryConfirm.setText(text);
    }

}
