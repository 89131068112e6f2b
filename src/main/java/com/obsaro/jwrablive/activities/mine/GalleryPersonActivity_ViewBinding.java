/*
 * Binds the person gallery screen's views into the activity: the confirm button, title text, two
 * action bars, image pager, back button and send-moment text. It also wires the three clickable
 * views to the activity's setClickListener. The binding keeps its own references to those three
 * views, so unbind can remove their listeners after clearing the activity's fields. Any missing id
 * or wrong view class throws during construction.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.zoom.ViewPagerFixed;

public class GalleryPersonActivity_ViewBinding implements Unbinder {
  private GalleryPersonActivity target;

  /**
   * Kept only so unbind can detach the listener, because the activity's own field is nulled
   * separately.
   */
  private View confirmView;

  private View backView;

  private View moreTextView;

  @UiThread
  public GalleryPersonActivity_ViewBinding(GalleryPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it and call back into it on each
   * click.
   */
  @UiThread
  public GalleryPersonActivity_ViewBinding(final GalleryPersonActivity target, View source) {
    this.target = target;

    View view;
    // Found first as a plain View, so the same instance serves both the field cast and the
    // listener; the description names both uses because a missing view breaks both.
    view = Utils.findRequiredView(source, R.id.btn_gallery_confirm, "field 'mBtnGalleryConfirm' and method 'setClickListener'");
    target.mBtnGalleryConfirm = Utils.castView(view, R.id.btn_gallery_confirm, "field 'mBtnGalleryConfirm'", Button.class);
    confirmView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs the re-enable step posted by the first click, so rapid taps reach setClickListener
    // once. All three listeners pass the clicked view, and that view is what tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    // The title text is bound without a click handler, so only the three views with listeners
    // respond to taps through this binding.
    target.positionTextView = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'positionTextView'", TextView.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.rlayout_person_gallery_actionbar, "field 'mActionBar'", RelativeLayout.class);
    target.mActionBar2 = Utils.findRequiredViewAsType(source, R.id.topic_action_bar, "field 'mActionBar2'", RelativeLayout.class);
    target.mVpGallery = Utils.findRequiredViewAsType(source, R.id.vp_gallery, "field 'mVpGallery'", ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack' and method 'setClickListener'");
    target.mBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_titlebar_send_moment, "field 'mMoreText' and method 'setClickListener'");
    target.mMoreText = Utils.castView(view, R.id.txt_titlebar_send_moment, "field 'mMoreText'", TextView.class);
    moreTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryPersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnGalleryConfirm = null;
    target.positionTextView = null;
    target.mActionBar = null;
    target.mActionBar2 = null;
    target.mVpGallery = null;
    target.mBack = null;
    target.mMoreText = null;

    // Removing the listeners means the views no longer hold the anonymous classes that capture the
    // activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
    moreTextView.setOnClickListener(null);
    moreTextView = null;
  }
}
