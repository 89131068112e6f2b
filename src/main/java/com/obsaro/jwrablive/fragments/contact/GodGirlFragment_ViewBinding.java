/*
 * Binds GodGirlFragment's SpringView container, list and empty layout from source into its fields
 * on construction, and nulls them on unbind. No listeners are set, so the target reference is the
 * only state the binding keeps, and unbind may be called once.
 */
package com.obsaro.jwrablive.fragments.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

public class GodGirlFragment_ViewBinding implements Unbinder {
  private GodGirlFragment target;

  @UiThread
  public GodGirlFragment_ViewBinding(GodGirlFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent from source or the view is not a
    // SpringView. The next two lookups check ListView and EmptyLayout the same way.
    target.mSpvCallLog = Utils.findRequiredViewAsType(source, R.id.springView_call_log, "field 'mSpvCallLog'", SpringView.class);
    target.mPlvCallLog = Utils.findRequiredViewAsType(source, R.id.plv_call_log, "field 'mPlvCallLog'", ListView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.home_near_by_empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GodGirlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpvCallLog = null;
    target.mPlvCallLog = null;
    target.mEmptyLayout = null;
  }
}
