/*
 * Assigns six views from BlackListActivity's layout to its fields and clears them again in unbind.
 * No click handlers are set, so this binding keeps no view references of its own and target need
 * not be final. A lookup throws an IllegalStateException naming the field if an id is absent or
 * the view has another type.
 */
package com.obsaro.jwrablive.activities.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.util.sortname.SideBar;
import com.obsaro.jwrablive.widgets.LoadingStateView;

public class BlackListActivity_ViewBinding implements Unbinder {
  private BlackListActivity target;

  @UiThread
  public BlackListActivity_ViewBinding(BlackListActivity target) {
    // The decor view is the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
    this.target = target;

    target.mTitlebarImgBtnBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mTitlebarImgBtnBack'", ImageButton.class);
    target.mTxtTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'", TextView.class);
    target.mLoadingview = Utils.findRequiredViewAsType(source, R.id.net_load_view, "field 'mLoadingview'", LoadingStateView.class);
    target.mPlistvNewPublish = Utils.findRequiredViewAsType(source, R.id.plv_new_publish, "field 'mPlistvNewPublish'", PullToRefreshListView.class);
    target.mContactRightDialog = Utils.findRequiredViewAsType(source, R.id.contact_right_dialog, "field 'mContactRightDialog'", TextView.class);
    // The id contact_right_sidrbar is used exactly as it is spelled in the resources; renaming it
    // there breaks this lookup.
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.contact_right_sidrbar, "field 'mSideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListActivity target = this.target;
    // target is nulled just after this check, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebarImgBtnBack = null;
    target.mTxtTitlebarTitle = null;
    target.mLoadingview = null;
    target.mPlistvNewPublish = null;
    target.mContactRightDialog = null;
    target.mSideBar = null;
  }
}
