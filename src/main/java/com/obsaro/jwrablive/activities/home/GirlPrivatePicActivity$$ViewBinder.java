/*
 * Wires GirlPrivatePicActivity's views to its fields after its layout is set. bind looks up each
 * required view by id and casts it into the matching field. Clicks on the back button go through a
 * debouncing listener to setListener. unbind nulls the same four fields so the activity no longer
 * holds those views.
 */
package com.obsaro.jwrablive.activities.home;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class GirlPrivatePicActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.home.GirlPrivatePicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack' and method 'setListener'");
    target.mImgBtnBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'");
    // DebouncingOnClickListener passes on one click and drops the ones that follow it within the
    // same frame, then hands the view to setListener.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.setListener(v);
        }
      });
    view = finder.findRequiredView(source, R.id.gv_private_pic, "field 'mGvPic'");
    target.mGvPic = finder.castView(view, R.id.gv_private_pic, "field 'mGvPic'");
    view = finder.findRequiredView(source, R.id.empty_private_photo, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_private_photo, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mTxtTitle = null;
    target.mImgBtnBack = null;
    target.mGvPic = null;
    target.emptyLayout = null;
  }
}
