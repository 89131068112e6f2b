/*
 * Binds ImageFileActivity's grid and title fields to their layout views and sends clicks on the
 * cancel text to setClickListener. The cancel view gets a debounced listener but no field, which
 * is why unbind clears only the grid and the title.
 */
package com.obsaro.jwrablive.activities.common;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class ImageFileActivity$$ViewBinder<T extends ImageFileActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gv_image_file, "field 'mGvImageFile'");
        target.mGvImageFile = finder.castView(view, R.id.gv_image_file, "field 'mGvImageFile'");

        view = finder.findRequiredView(source, R.id.txt_image_file_title,"field 'mTxtImageFileTitle'");
        target.mTxtImageFileTitle = finder.castView(view,R.id.txt_image_file_title,"field 'mTxtImageFileTitle'");

        // The description names only the method, because no field holds this view.
        view = finder.findRequiredView(source, R.id.txt_image_file_cancel, "method 'setClickListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClickListener(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mGvImageFile = null;
        target.mTxtImageFileTitle = null;
    }
}
