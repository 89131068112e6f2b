/*
 * Binds DynamicHideListActivity's annotated view fields to views in a given root and routes clicks
 * on the back button to back(). The constructor looks up every view, failing through Utils if one
 * is missing or has the wrong type. unbind nulls those fields and detaches the click listener, and
 * a second call throws IllegalStateException.
 */
package com.obsaro.jwrablive.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class DynamicHideListActivity_ViewBinding implements Unbinder {
  private DynamicHideListActivity target;

  private View backView;

  @UiThread
  public DynamicHideListActivity_ViewBinding(DynamicHideListActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicHideListActivity_ViewBinding(final DynamicHideListActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the imgBtnBack field and the back() click, and backView keeps the
    // view so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'imgBtnBack' and method 'back'");
    target.imgBtnBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'imgBtnBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'txtTitle'", TextView.class);
    target.spvHideList = Utils.findRequiredViewAsType(source, R.id.spv_dynamic_hide_list, "field 'spvHideList'", SwipeRefreshLayout.class);
    target.rvDynamicHideList = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_hide_list, "field 'rvDynamicHideList'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicHideListActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBtnBack = null;
    target.txtTitle = null;
    target.spvHideList = null;
    target.rvDynamicHideList = null;
    target.emptyLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
