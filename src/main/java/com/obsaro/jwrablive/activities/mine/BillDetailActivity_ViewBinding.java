/*
 * Wires BillDetailActivity's four view fields to views found by id under a root view, and hooks
 * the back button to the activity's back method through a debounced click listener. unbind later
 * nulls those fields and removes the listener, and it may run only once per binding.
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
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class BillDetailActivity_ViewBinding implements Unbinder {
  private BillDetailActivity target;

  private View backView;

  /**
   * With no root given, the window's decor view is searched, so the activity's content view must
   * be set before this runs.
   */
  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'imgBtnBack' and method 'back'");
    target.imgBtnBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'imgBtnBack'", ImageButton.class);
    // Kept so unbind can still detach the click listener after the activity's field is cleared.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'txtTitle'", TextView.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailActivity target = this.target;
    // Nulling target before clearing the fields makes any second unbind call reach this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBtnBack = null;
    target.txtTitle = null;
    target.rvDetail = null;
    target.emptyLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
