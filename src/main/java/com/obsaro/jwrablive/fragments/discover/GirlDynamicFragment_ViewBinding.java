/*
 * Connects a GirlDynamicFragment to its layout. The constructor stores five required views in the
 * fragment: a ListView, a SpringView, an EmptyLayout, a LinearLayout and an EditText. It sends
 * debounced clicks on the send icon, which gets no field, to the fragment's setClickListener.
 * unbind may run only once; it nulls those five fields and removes the click listener.
 */
package com.obsaro.jwrablive.fragments.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

public class GirlDynamicFragment_ViewBinding implements Unbinder {
  private GirlDynamicFragment target;

  /**
   * The send icon is kept here only so unbind can remove its listener, since the fragment has no
   * field for it.
   */
  private View viewSend;

  @UiThread
  public GirlDynamicFragment_ViewBinding(final GirlDynamicFragment target, View source) {
    this.target = target;

    View view;
    target.mPlvDynamic = Utils.findRequiredViewAsType(source, R.id.plv_home_dynamic, "field 'mPlvDynamic'", ListView.class);
    target.mSpvDynamic = Utils.findRequiredViewAsType(source, R.id.springView_near_by, "field 'mSpvDynamic'", SpringView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.home_dynamic_empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mLlEditTextBody = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'mLlEditTextBody'", LinearLayout.class);
    target.mEditCircle = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'mEditCircle'", EditText.class);
    // The lookup throws if sendIv is absent from the layout. The listener below holds the fragment
    // until unbind clears it.
    view = Utils.findRequiredView(source, R.id.sendIv, "method 'setClickListener'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GirlDynamicFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlvDynamic = null;
    target.mSpvDynamic = null;
    target.mEmptyLayout = null;
    target.mLlEditTextBody = null;
    target.mEditCircle = null;

    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
