/*
 * Binds ImageDisplayFragment's PhotoView, title bar, title and label text views, and two title-bar
 * image buttons from source. Clicks on both buttons go to the fragment's doClick. The binding
 * keeps the two buttons and the target. unbind can then null every fragment field, detach both
 * listeners and release the target, and it throws if called a second time.
 */
package com.obsaro.jwrablive.fragments.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.zoom.PhotoView;

public class ImageDisplayFragment_ViewBinding implements Unbinder {
  private ImageDisplayFragment target;

  private View viewBack;

  private View viewMore;

  @UiThread
  public ImageDisplayFragment_ViewBinding(final ImageDisplayFragment target, View source) {
    this.target = target;

    View view;
    target.imagedis = Utils.findRequiredViewAsType(source, R.id.image_display, "field 'imagedis'", PhotoView.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'mActionBar'", RelativeLayout.class);
    // Fetched untyped so the same view can be cast into mBack and also receive the listener. The
    // lookup throws if the id is missing or the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack' and method 'doClick'");
    target.mBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons call the same doClick, which can tell them apart only through the view
        // passed in.
        target.doClick(v);
      }
    });
    // Each lookup stands on its own, so running these after the back button's listener is set has
    // no effect on the result.
    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mTxtLable = Utils.findRequiredViewAsType(source, R.id.txt_image_lable, "field 'mTxtLable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_more, "field 'mImgMore' and method 'doClick'");
    target.mImgMore = Utils.castView(view, R.id.titlebar_imgBtn_more, "field 'mImgMore'", ImageButton.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDisplayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagedis = null;
    target.mActionBar = null;
    target.mBack = null;
    target.mTxtTitleBarTitle = null;
    target.mTxtLable = null;
    target.mImgMore = null;

    // Removing each listener drops the anonymous class that captures target, so the buttons no
    // longer reference the fragment once it is released.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
