/*
 * Looks up the loading-message text and the root container in the inflated layout and assigns them
 * to LoadingDialogFragment's fields; unbind clears both and may run only once.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class LoadingDialogFragment_ViewBinding implements Unbinder {
  private LoadingDialogFragment target;

  @UiThread
  public LoadingDialogFragment_ViewBinding(LoadingDialogFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from source or the view has a different type.
    target.mTxtLoadingMsg = Utils.findRequiredViewAsType(source, R.id.txt_loading_msg, "field 'mTxtLoadingMsg'", TextView.class);
    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'mRootContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingDialogFragment target = this.target;
    // Reached on a second unbind, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtLoadingMsg = null;
    target.mRootContainer = null;
  }
}
