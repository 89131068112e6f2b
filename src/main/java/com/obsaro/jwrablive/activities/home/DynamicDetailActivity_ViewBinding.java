/*
 * Attaches DynamicDetailActivity's detail screen to its layout. Twenty-three views are found by id
 * and stored in the activity, and six of them also get click listeners that all call
 * setClickListener with the clicked view. Each clickable view is kept in a private field so unbind
 * can remove its listener later. unbind runs once, nulling the activity's fields before detaching
 * the listeners, and throws if called again.
 */
package com.obsaro.jwrablive.activities.home;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.ExpandTextView;
import com.obsaro.jwrablive.widgets.InnerGridView;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private DynamicDetailActivity target;

  /**
   * This field and the five below keep the clickable views only for unbind's listener removal.
   */
  private View viewBack;

  private View viewHead;

  private View viewLocation;

  private View viewReply;

  private View viewSendGift;

  private View viewSubmit;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // Delegates with the decor view as root, so every id is searched in the whole window and must
    // already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    // Shared scratch reference for the six views that get both a field and a listener.
    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'txtTitle'", TextView.class);
    // The description names both the field and the method, so a missing id reports everything that
    // depended on it.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'imgBtnBack' and method 'setClickListener'");
    target.imgBtnBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'imgBtnBack'", ImageButton.class);
    viewBack = view;
    // The debounced listener ignores a click that arrives before the previous click's re-enable
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // imgBtnBack, imgHead, txtLocation, imgDynamicReply, txtSendGift and txtSubmit all end up
        // in this method; the view argument is how the activity tells them apart.
        target.setClickListener(v);
      }
    });
    target.tabDynamicDetail = Utils.findRequiredViewAsType(source, R.id.tab_dynamic_detail, "field 'tabDynamicDetail'", TabLayout.class);
    target.vpDynamicDetail = Utils.findRequiredViewAsType(source, R.id.vp_dynamic_detail, "field 'vpDynamicDetail'", ViewPager.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mToolbarTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_dynamic_head, "field 'imgHead' and method 'setClickListener'");
    target.imgHead = Utils.castView(view, R.id.img_dynamic_head, "field 'imgHead'", ImageView.class);
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_dynamic_name, "field 'txtName'", TextView.class);
    target.txtAge = Utils.findRequiredViewAsType(source, R.id.txt_dynamic_age, "field 'txtAge'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    // Each lookup throws if the id is missing or the view is not the named class, here
    // ExpandTextView, so the layout and the field type must agree.
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_dynamic_content, "field 'txtContent'", ExpandTextView.class);
    target.igvImg = Utils.findRequiredViewAsType(source, R.id.igv_dynamic_img, "field 'igvImg'", InnerGridView.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_dynamic_video, "field 'flVideo'", FrameLayout.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_dynamic_video, "field 'imgVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_dynamic_location, "field 'txtLocation' and method 'setClickListener'");
    target.txtLocation = Utils.castView(view, R.id.txt_dynamic_location, "field 'txtLocation'", TextView.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.rlInputContainer = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_comment_container, "field 'rlInputContainer'", RelativeLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.img_dynamic_comment_reply, "field 'imgDynamicReply' and method 'setClickListener'");
    target.imgDynamicReply = Utils.castView(view, R.id.img_dynamic_comment_reply, "field 'imgDynamicReply'", ImageView.class);
    viewReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    target.rlSendGift = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_detail_send_gift, "field 'rlSendGift'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_to_send_gift, "field 'txtSendGift' and method 'setClickListener'");
    // The view is cast to ImageView, so the layout element with this id must be an ImageView or
    // castView throws.
    target.txtSendGift = Utils.castView(view, R.id.txt_to_send_gift, "field 'txtSendGift'", ImageView.class);
    viewSendGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_submit_comment, "field 'txtSubmit' and method 'setClickListener'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit_comment, "field 'txtSubmit'", TextView.class);
    viewSubmit = view;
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
    DynamicDetailActivity target = this.target;
    // A second unbind throws here because this.target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first, then listeners detached. Both steps use saved references, so
    // neither depends on the other having run.
    target.txtTitle = null;
    target.imgBtnBack = null;
    target.tabDynamicDetail = null;
    target.vpDynamicDetail = null;
    target.collapsingToolbar = null;
    target.toolbar = null;
    target.mToolbarTextView = null;
    target.imgHead = null;
    target.txtName = null;
    target.txtAge = null;
    target.txtTime = null;
    target.txtContent = null;
    target.igvImg = null;
    target.flVideo = null;
    target.imgVideo = null;
    target.txtLocation = null;
    target.editContent = null;
    target.rlInputContainer = null;
    target.emptyLayout = null;
    target.imgDynamicReply = null;
    target.rlSendGift = null;
    target.txtSendGift = null;
    target.txtSubmit = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which holds
    // the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewReply.setOnClickListener(null);
    viewReply = null;
    viewSendGift.setOnClickListener(null);
    viewSendGift = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
