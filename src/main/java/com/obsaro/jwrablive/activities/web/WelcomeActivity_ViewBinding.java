/*
 * Binds the welcome screen's views to fields of a WelcomeActivity and routes a click on the
 * countdown text to its skipToMain method. The constructor looks each view up by id under a source
 * view, and ButterKnife's Utils throw if a view is missing or has the wrong type. unbind clears
 * those fields and detaches the listener. A second unbind throws because the target is already
 * null.
 */
package com.obsaro.jwrablive.activities.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;
  private View view;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // With no source given, views are looked up under the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    target.mImgSplash = Utils.findRequiredViewAsType(source, R.id.img_splash_bg, "field 'mImgSplash'", ImageView.class);
    target.mImgSkip = Utils.findRequiredViewAsType(source, R.id.img_skip, "field 'mImgSkip'", TextView.class);
    // The time text is looked up once and serves as both a field and the click target. It is kept
    // in this.view so unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.tex_splash_time, "field 'mTexTime' and method 'skipToMain'");
    target.mTexTime = Utils.castView(view, R.id.tex_splash_time, "field 'mTexTime'", TextView.class);
    this.view = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.skipToMain();
      }
    });
    target.txtAdvertiseTips = Utils.findRequiredViewAsType(source, R.id.txt_advertise_tips, "field 'txtAdvertiseTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing target first makes any later unbind fail at the check above instead of clearing
    // twice.
    this.target = null;

    target.mImgSplash = null;
    target.mImgSkip = null;
    target.mTexTime = null;
    target.txtAdvertiseTips = null;

    view.setOnClickListener(null);
    view = null;
  }
}
