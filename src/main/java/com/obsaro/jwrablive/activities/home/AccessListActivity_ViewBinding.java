/*
 * Binds the views of AccessListActivity's layout to its fields and routes the back button's clicks
 * to its back method, using ButterKnife's lookup helpers. The constructor must run after the
 * activity has its content view, because each lookup throws when a required id is absent. unbind
 * then reverses the work exactly once, clearing the activity's view fields and detaching the click
 * listener.
 */
package com.obsaro.jwrablive.activities.home;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class AccessListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AccessListActivity target;

  /**
   * Kept only so unbind can remove the listener it set.
   */
  private View viewBack;

  @UiThread
  public AccessListActivity_ViewBinding(AccessListActivity target) {
    // Uses the window's decor view as the search root, so lookups span the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccessListActivity_ViewBinding(final AccessListActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitle'", TextView.class);
    // Looked up once, then both cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBack' and method 'back'");
    target.mImgBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBack'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mLvAccessList = Utils.findRequiredViewAsType(source, R.id.lv_access_list, "field 'mLvAccessList'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView_access_list, "field 'springView'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_access, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccessListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImgBack = null;
    target.mLvAccessList = null;
    target.springView = null;
    target.emptyLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
