/*
 * Looks up the title, back button, photo RecyclerView, send button, empty layout and root layout
 * of a private-photos screen. Clicks on the back button and the send text are forwarded to the
 * activity's doClick(View). Required lookups fail on a missing id or a wrong type, so the layout
 * must exist before construction. unbind() clears the six fields and the two listeners, and it can
 * run only once.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class PrivatePhotosActivity_ViewBinding implements Unbinder {
  private PrivatePhotosActivity target;

  private View viewTitlebarBack;

  private View viewSendMoment;

  @UiThread
  public PrivatePhotosActivity_ViewBinding(PrivatePhotosActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivatePhotosActivity_ViewBinding(final PrivatePhotosActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    // Throws IllegalStateException naming both the field and the method if the back button id is
    // missing.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'imgBtnBack' and method 'doClick'");
    target.imgBtnBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'imgBtnBack'", ImageButton.class);
    viewTitlebarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The call is qualified with target so it reaches the activity's doClick. An unqualified
        // doClick(v) here would call the listener's own method again.
        target.doClick(v);
      }
    });
    target.mReportPicGv = Utils.findRequiredViewAsType(source, R.id.gv_report_pic, "field 'mReportPicGv'", RecyclerView.class);
    // The send view is cast to TextView. The lookup fails if the layout uses another view type
    // under this id.
    view = Utils.findRequiredView(source, R.id.txt_titlebar_send_moment, "field 'mSendDy' and method 'doClick'");
    target.mSendDy = Utils.castView(view, R.id.txt_titlebar_send_moment, "field 'mSendDy'", TextView.class);
    viewSendMoment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // The empty-state view must be the project's EmptyLayout class, or the cast check throws.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_private_photo, "field 'emptyLayout'", EmptyLayout.class);
    target.mRlayoutPersonRoot = Utils.findRequiredViewAsType(source, R.id.rlayout_person_root, "field 'mRlayoutPersonRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivatePhotosActivity target = this.target;
    // A second unbind() throws here, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.imgBtnBack = null;
    target.mReportPicGv = null;
    target.mSendDy = null;
    target.emptyLayout = null;
    target.mRlayoutPersonRoot = null;

    // Detaches both listeners, because each one captures the final target.
    viewTitlebarBack.setOnClickListener(null);
    viewTitlebarBack = null;
    viewSendMoment.setOnClickListener(null);
    viewSendMoment = null;
  }
}
