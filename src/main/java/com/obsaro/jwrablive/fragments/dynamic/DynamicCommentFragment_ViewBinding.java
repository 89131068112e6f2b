/*
 * Binds the WrapRecyclerView with id rv_dynamic_comment into DynamicCommentFragment and throws if
 * the layout lacks it. unbind nulls that field and throws if it is called a second time.
 */
package com.obsaro.jwrablive.fragments.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.recyclerview.widget.WrapRecyclerView;

public class DynamicCommentFragment_ViewBinding implements Unbinder {
  private DynamicCommentFragment target;

  @UiThread
  public DynamicCommentFragment_ViewBinding(DynamicCommentFragment target, View source) {
    this.target = target;

    target.rvDynamicComment = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_comment, "field 'rvDynamicComment'", WrapRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicCommentFragment target = this.target;
    // Checking target before nulling it makes a repeated unbind fail at once instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDynamicComment = null;
  }
}
