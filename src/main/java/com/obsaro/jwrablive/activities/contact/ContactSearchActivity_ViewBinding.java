/*
 * Binds ContactSearchActivity's search box, clear image, cancel text, pull-to-refresh list and
 * empty view to its fields. The clear and cancel clicks both go to its onClick method. The
 * constructor resolves each view by id from a root view and throws if a view is missing or has the
 * wrong type. The two clickable views are stored here so unbind can remove their listeners after
 * nulling the fields. unbind may run only once.
 */
package com.obsaro.jwrablive.activities.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullToRefreshLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullableListView;

public class ContactSearchActivity_ViewBinding implements Unbinder {
  private ContactSearchActivity target;

  /**
   * clearView and cancelView exist only so unbind can detach their listeners.
   */
  private View clearView;

  private View cancelView;

  @UiThread
  public ContactSearchActivity_ViewBinding(ContactSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactSearchActivity_ViewBinding(final ContactSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_titlebar_clear, "field 'mClearImage' and method 'onClick'");
    target.mClearImage = Utils.castView(view, R.id.txt_titlebar_clear, "field 'mClearImage'", ImageView.class);
    clearView = view;
    // Both clickable views call onClick with the tapped view, so the activity must tell them apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_titlebar_cancel, "field 'mTxtTitleBarCancel' and method 'onClick'");
    target.mTxtTitleBarCancel = Utils.castView(view, R.id.txt_titlebar_cancel, "field 'mTxtTitleBarCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPlvNewPublish = Utils.findRequiredViewAsType(source, R.id.plv_new_publish, "field 'mPlvNewPublish'", PullableListView.class);
    target.mPrlNewPublish = Utils.findRequiredViewAsType(source, R.id.prl_new_publish, "field 'mPrlNewPublish'", PullToRefreshLayout.class);
    // Bound as a plain View with no cast, so a view of any type with this id is accepted.
    target.emptyview = Utils.findRequiredView(source, R.id.emptyview, "field 'emptyview'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mClearImage = null;
    target.mTxtTitleBarCancel = null;
    target.mPlvNewPublish = null;
    target.mPrlNewPublish = null;
    target.emptyview = null;

    // target is already null here, so these listener removals run only once; a repeat call throws
    // at the check above first.
    clearView.setOnClickListener(null);
    clearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
