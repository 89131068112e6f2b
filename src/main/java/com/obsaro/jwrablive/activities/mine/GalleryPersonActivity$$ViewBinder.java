/*
 * Binds GalleryPersonActivity's view fields and click handling to a layout source. bind looks up
 * each required view by id and casts it into the matching field. For the confirm button, the back
 * button and the titlebar text, it also attaches a listener that forwards to setClickListener.
 * unbind clears the same seven fields, so bind must run before any of them is read.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.zoom.ViewPagerFixed;

public class GalleryPersonActivity$$ViewBinder<T extends GalleryPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.btn_gallery_confirm, "field 'mBtnGalleryConfirm' and method 'setClickListener'");
    target.mBtnGalleryConfirm = finder.castView(view, R.id.btn_gallery_confirm, "field 'mBtnGalleryConfirm'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap reaches setClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'positionTextView'");
    target.positionTextView = finder.castView(view, R.id.txt_titlebar_title, "field 'positionTextView'");
    view = finder.findRequiredView(source, R.id.rlayout_person_gallery_actionbar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.rlayout_person_gallery_actionbar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.topic_action_bar, "field 'mActionBar2'");
    target.mActionBar2 = finder.castView(view, R.id.topic_action_bar, "field 'mActionBar2'");
    view = finder.findRequiredView(source, R.id.vp_gallery, "field 'mVpGallery'");
    target.mVpGallery = finder.castView(view, R.id.vp_gallery, "field 'mVpGallery'");
    // The single local view is reassigned before each lookup, so each listener attaches to the
    // view found just above it.
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack' and method 'setClickListener'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_titlebar_send_moment, "field 'mMoreText' and method 'setClickListener'");
    target.mMoreText = finder.castView(view, R.id.txt_titlebar_send_moment, "field 'mMoreText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the listeners set in bind stay on the views.
    target.mBtnGalleryConfirm = null;
    target.positionTextView = null;
    target.mActionBar = null;
    target.mActionBar2 = null;
    target.mVpGallery = null;
    target.mBack = null;
    target.mMoreText = null;
  }
}
