/*
 * Binds a PrizeRuleFragment's title text and back button, and sends back-button taps to the
 * fragment's doClick(View) through a debounced listener. unbind() removes both and may run only
 * once.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class PrizeRuleFragment_ViewBinding implements Unbinder {
  private PrizeRuleFragment target;

  private View viewBack;

  @UiThread
  public PrizeRuleFragment_ViewBinding(final PrizeRuleFragment target, View source) {
    this.target = target;

    View view;
    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack' and method 'doClick'");
    target.mBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    // Held here so unbind() can still remove the listener after it has nulled mBack.
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeRuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mBack = null;

    // Detaching the listener drops its reference to the fragment, which it holds through the final
    // target parameter.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
