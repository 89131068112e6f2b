/*
 * Binds a BindMobileFillVerFragment's views and sends clicks on the back button and the next
 * button to the fragment's doEvent. The back view is both stored as mBack and given a listener,
 * while the next view only gets a listener. Both views are also kept in this class so unbind can
 * remove their listeners after the fragment fields are nulled. The constructor must run before
 * unbind, and unbind works once.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

/**
 * 绑定手机 填写验证码
 */

public class BindMobileFillVerFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; cleared by unbind and checked there to reject repeats.
   */
  private BindMobileFillVerFragment target;

  private View backView;

  private View nextView;

  @UiThread
  public BindMobileFillVerFragment_ViewBinding(final BindMobileFillVerFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    // One lookup serves both the mBack field and the doEvent listener, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack' and method 'doEvent'");
    // castView checks the already-found view is an ImageButton and throws with the field name if
    // not.
    target.mBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    backView = view;
    // Debounced so a rapid repeat tap on back is dropped before reaching doEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doEvent(v);
      }
    });
    target.mEditMobile = Utils.findRequiredViewAsType(source, R.id.edit_bind_mobile, "field 'mEditMobile'", EditText.class);
    target.mTxtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'mTxtMobile'", TextView.class);
    // The next button has no fragment field; it is reachable only through nextView for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.btn_bind_mobile_next, "method 'doEvent'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMobileFillVerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.mEditMobile = null;
    target.mTxtMobile = null;

    // Listeners are cleared so the views no longer reference the fragment through the anonymous
    // listener classes.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
