/*
 * Binds seven views of the friend-selection screen into a SelectFriendActivity and nulls them on
 * unbind. The views are the title bar controls, a loading view, a pull-to-refresh list, a dialog
 * text and an index side bar. Every lookup is required and type-checked. A missing id or a
 * mismatched class throws an IllegalStateException naming the field, which leaves any later fields
 * unassigned.
 */
package com.obsaro.jwrablive.activities.mine;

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

public class SelectFriendActivity_ViewBinding implements Unbinder {
  private SelectFriendActivity target;

  @UiThread
  public SelectFriendActivity_ViewBinding(SelectFriendActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have been called on
    // the activity first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectFriendActivity_ViewBinding(SelectFriendActivity target, View source) {
    this.target = target;

    target.mTitlebarImgBtnBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mTitlebarImgBtnBack'", ImageButton.class);
    target.mTxtTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'", TextView.class);
    target.mTitlebarSelected = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_save, "field 'mTitlebarSelected'", TextView.class);
    target.mLoadingview = Utils.findRequiredViewAsType(source, R.id.net_load_view, "field 'mLoadingview'", LoadingStateView.class);
    target.mPlistvNewPublish = Utils.findRequiredViewAsType(source, R.id.plv_new_publish, "field 'mPlistvNewPublish'", PullToRefreshListView.class);
    target.mContactRightDialog = Utils.findRequiredViewAsType(source, R.id.contact_right_dialog, "field 'mContactRightDialog'", TextView.class);
    // The class check happens here: the view at contact_right_sidrbar must be a SideBar or a
    // subclass of it, or binding stops with an IllegalStateException.
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.contact_right_sidrbar, "field 'mSideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first turns any second unbind into the exception above rather than
    // a repeated clearing of fields.
    this.target = null;

    target.mTitlebarImgBtnBack = null;
    target.mTxtTitlebarTitle = null;
    target.mTitlebarSelected = null;
    target.mLoadingview = null;
    target.mPlistvNewPublish = null;
    target.mContactRightDialog = null;
    target.mSideBar = null;
  }
}
