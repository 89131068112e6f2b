/*
 * Binds a GoddessListActivity to its title text and fragment container, and makes the title-bar
 * back button call the activity's onClick. The back button has no field in the activity, so it is
 * kept only in viewTitlebarBack for unbind to detach. unbind nulls both fields, removes the
 * listener and throws on a second call.
 */
package com.obsaro.jwrablive.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class GoddessListActivity_ViewBinding implements Unbinder {
  private GoddessListActivity target;

  private View viewTitlebarBack;

  @UiThread
  public GoddessListActivity_ViewBinding(GoddessListActivity target) {
    // The decor view is searched, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoddessListActivity_ViewBinding(final GoddessListActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'", TextView.class);
    target.mFragContainer = Utils.findRequiredViewAsType(source, R.id.frag_container, "field 'mFragContainer'", FrameLayout.class);
    // Lookup only; no cast is needed because the view is never stored in the activity.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onClick'");
    viewTitlebarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoddessListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitlebarTitle = null;
    target.mFragContainer = null;

    viewTitlebarBack.setOnClickListener(null);
    viewTitlebarBack = null;
  }
}
