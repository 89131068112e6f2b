/*
 * Connects ActivityShareDialogFragment to its layout: the constructor finds the grid, the cancel
 * text and the tips text by id and assigns them to the fragment's fields, and unbind clears them
 * again.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class ActivityShareDialogFragment_ViewBinding implements Unbinder {
  private ActivityShareDialogFragment target;

  @UiThread
  public ActivityShareDialogFragment_ViewBinding(ActivityShareDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has another type.
    target.mShareGvDialog = Utils.findRequiredViewAsType(source, R.id.share_gv_dialog, "field 'mShareGvDialog'", GridView.class);
    target.mShareTvCancle = Utils.findRequiredViewAsType(source, R.id.share_tv_cancle, "field 'mShareTvCancle'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityShareDialogFragment target = this.target;
    // Because target is nulled first, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareGvDialog = null;
    target.mShareTvCancle = null;
    target.mTvTips = null;
  }
}
