/*
 * Binds GalleryActivity's view fields to the views in its layout and sends clicks on three of them
 * to the activity's setClickListener. bind looks up each id in source, casts the view to the
 * field's type, and gives the album text, confirm button and delete button a debounced click
 * listener that forwards the clicked view. unbind clears the same five fields. Every id must exist
 * in source, because findRequiredView throws when one is missing.
 */
package com.obsaro.jwrablive.activities.common;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.zoom.ViewPagerFixed;

public class GalleryActivity$$ViewBinder<T extends GalleryActivity> implements ButterKnife.ViewBinder<T>{

    /**
     * The description strings name the field and method involved, so a failed lookup or cast
     * reports which binding broke.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_gallery_album, "field 'mTxtGalleryAlbum' and method 'setClickListener'");
        target.mTxtGalleryAlbum = finder.castView(view, R.id.txt_gallery_album, "field 'mTxtGalleryAlbum'");
        // A debounced listener drops clicks that arrive while one is still being handled, so a
        // quick double tap on delete cannot remove two photos.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClickListener(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.btn_gallery_confirm, "field 'mBtnGalleryConfirm' and method 'setClickListener'");
        target.mBtnGalleryConfirm = finder.castView(view, R.id.btn_gallery_confirm, "field 'mBtnGalleryConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClickListener(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.imgBtn_gallery_del, "field 'mImgBtnGalleryDel' and method 'setClickListener'");
        target.mImgBtnGalleryDel = finder.castView(view, R.id.imgBtn_gallery_del, "field 'mImgBtnGalleryDel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClickListener(p0);
            }
        });


        // The indicator text and the pager are bound as fields only and get no click handling.
        view = finder.findRequiredView(source, R.id.txt_gallery_indicate, "field 'positionTextView'");
        target.positionTextView = finder.castView(view,R.id.txt_gallery_indicate,"field 'positionTextView'");

        view = finder.findRequiredView(source, R.id.vp_gallery, "field 'mVpGallery'");
        target.mVpGallery = finder.castView(view,R.id.vp_gallery,"field 'mVpGallery'");
    }

    /**
     * Only the fields are cleared; the click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.mTxtGalleryAlbum = null;
        target.mBtnGalleryConfirm = null;
        target.mImgBtnGalleryDel = null;
        target.positionTextView = null;
        target.mVpGallery = null;
    }
}
