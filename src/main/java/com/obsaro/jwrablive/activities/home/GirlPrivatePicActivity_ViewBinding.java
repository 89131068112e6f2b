/*
 * Binds a GirlPrivatePicActivity to its title, back button, picture grid and empty-state layout,
 * each looked up by id under the given root view. Clicks on the back button go to the activity's
 * setListener with the clicked view. The back button is also held here, so unbind can remove its
 * listener after nulling the activity's four view fields.
 */
package com.obsaro.jwrablive.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class GirlPrivatePicActivity_ViewBinding implements Unbinder {
  private GirlPrivatePicActivity target;

  private View viewTitlebarBack;

  @UiThread
  public GirlPrivatePicActivity_ViewBinding(GirlPrivatePicActivity target) {
    // Uses the window's decor view as the root, so this must run after the activity's content view
    // is set; any missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GirlPrivatePicActivity_ViewBinding(final GirlPrivatePicActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack' and method 'setListener'");
    target.mImgBtnBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'", ImageButton.class);
    viewTitlebarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setListener(v);
      }
    });
    target.mGvPic = Utils.findRequiredViewAsType(source, R.id.gv_private_pic, "field 'mGvPic'", GridView.class);
    // The empty-state field comes from the empty_private_photo id, not the empty_layout id used by
    // the other bindings here.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_private_photo, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GirlPrivatePicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImgBtnBack = null;
    target.mGvPic = null;
    target.emptyLayout = null;

    viewTitlebarBack.setOnClickListener(null);
    viewTitlebarBack = null;
  }
}
