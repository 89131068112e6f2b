/*
 * Binds a GiftShowListActivity to its title text, back button and gift grid, each found by id
 * under the given root view. A click on the back button calls the activity's onClick, which does
 * not receive the clicked view. unbind clears the activity's three fields and the button's
 * listener, and it throws if run twice.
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

public class GiftShowListActivity_ViewBinding implements Unbinder {
  private GiftShowListActivity target;

  private View viewTitlebarBack;

  @UiThread
  public GiftShowListActivity_ViewBinding(GiftShowListActivity target) {
    // The default root is the window's decor view, so the layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftShowListActivity_ViewBinding(final GiftShowListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mTitlebarImgBtnBack' and method 'onClick'");
    target.mTitlebarImgBtnBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'mTitlebarImgBtnBack'", ImageButton.class);
    viewTitlebarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mTxtTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'", TextView.class);
    target.mGiftGv = Utils.findRequiredViewAsType(source, R.id.gift_gv, "field 'mGiftGv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftShowListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.mTitlebarImgBtnBack = null;
    target.mTxtTitlebarTitle = null;
    target.mGiftGv = null;

    viewTitlebarBack.setOnClickListener(null);
    viewTitlebarBack = null;
  }
}
