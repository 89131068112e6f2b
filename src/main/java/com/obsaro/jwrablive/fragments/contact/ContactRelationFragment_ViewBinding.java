/*
 * Binds ContactRelationFragment's list, SpringView container, the text view and SideBar, and the
 * loading-state view from source into its fields. unbind nulls them again. No click handlers are
 * attached, so unbind only has to release the target, and a second call throws.
 */
package com.obsaro.jwrablive.fragments.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.util.sortname.SideBar;
import com.obsaro.jwrablive.widgets.LoadingStateView;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

public class ContactRelationFragment_ViewBinding implements Unbinder {
  private ContactRelationFragment target;

  @UiThread
  public ContactRelationFragment_ViewBinding(ContactRelationFragment target, View source) {
    this.target = target;

    target.mPlvListView = Utils.findRequiredViewAsType(source, R.id.plv_call_log, "field 'mPlvListView'", ListView.class);
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.springView_call_log, "field 'mSpringView'", SpringView.class);
    // Each lookup throws IllegalStateException if its id is missing from source or the view found
    // there has a different type.
    target.mTvdaiLog = Utils.findRequiredViewAsType(source, R.id.contact_right_dialog, "field 'mTvdaiLog'", TextView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.contact_right_sidrbar, "field 'mSideBar'", SideBar.class);
    target.mNetLoadView = Utils.findRequiredViewAsType(source, R.id.net_load_view, "field 'mNetLoadView'", LoadingStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactRelationFragment target = this.target;
    // A null target means unbind already ran. Failing here stops a repeated call from passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlvListView = null;
    target.mSpringView = null;
    target.mTvdaiLog = null;
    target.mSideBar = null;
    target.mNetLoadView = null;
  }
}
