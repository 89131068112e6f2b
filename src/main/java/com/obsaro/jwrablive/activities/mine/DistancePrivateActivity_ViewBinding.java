/*
 * Finds the RecyclerView, title text and back button of a DistancePrivateActivity in a root view
 * and assigns them to the activity's fields. Back-button clicks are forwarded to the activity's
 * setClickListener. unbind nulls those fields, removes the listener, and throws if called a second
 * time.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class DistancePrivateActivity_ViewBinding implements Unbinder {
  private DistancePrivateActivity target;

  /**
   * Held only so unbind can detach the back button's listener.
   */
  private View viewBack;

  @UiThread
  public DistancePrivateActivity_ViewBinding(DistancePrivateActivity target) {
    // The decor view is searched, so setContentView must have run before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistancePrivateActivity_ViewBinding(final DistancePrivateActivity target, View source) {
    this.target = target;

    View view;
    target.lvDistancePrivate = Utils.findRequiredViewAsType(source, R.id.lv_distance_private, "field 'lvDistancePrivate'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'txtTitle'", TextView.class);
    // One lookup serves both the imgBtnBack field and the click handler, and the description names
    // both in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'imgBtnBack' and method 'setClickListener'");
    target.imgBtnBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'imgBtnBack'", ImageButton.class);
    viewBack = view;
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
    DistancePrivateActivity target = this.target;
    // target doubles as the already-unbound flag: it is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDistancePrivate = null;
    target.txtTitle = null;
    target.imgBtnBack = null;

    // Removing the listener drops the anonymous class that captures the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
