/*
 * Looks up SplashActivity's background image and its three text views by resource id and stores
 * them in the activity's fields, throwing if any view is absent or of the wrong class. unbind
 * nulls those fields and rejects a second call. No click listeners are bound here, so there is
 * nothing else to detach.
 */
package com.obsaro.jwrablive.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mImgSplash = Utils.findRequiredViewAsType(source, R.id.img_splash_bg, "field 'mImgSplash'", ImageView.class);
    target.mImgSkip = Utils.findRequiredViewAsType(source, R.id.img_skip, "field 'mImgSkip'", TextView.class);
    target.mTexTime = Utils.findRequiredViewAsType(source, R.id.tex_splash_time, "field 'mTexTime'", TextView.class);
    target.txtAdvertiseTips = Utils.findRequiredViewAsType(source, R.id.txt_advertise_tips, "field 'txtAdvertiseTips'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind call throw instead of nulling the fields
    // again.
    this.target = null;

    target.mImgSplash = null;
    target.mImgSkip = null;
    target.mTexTime = null;
    target.txtAdvertiseTips = null;
  }
}
