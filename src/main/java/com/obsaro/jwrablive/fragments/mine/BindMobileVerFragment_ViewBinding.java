/*
 * Binds a BindMobileVerFragment's views and forwards clicks on its back and next views to the
 * fragment's onClick. Four display and input views are copied into fragment fields, including a
 * CleanableEditText from the app's widgets package for the mobile number. The back and next views
 * get debouncing listeners and are kept here so unbind can detach them. As both listeners call the
 * same method, onClick must branch on the view passed in.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.CleanableEditText;

/**
 * 绑定手机 验证手机
 */

public class BindMobileVerFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; nulled in unbind so a repeat call throws.
   */
  private BindMobileVerFragment target;

  /**
   * Retained only to remove its click listener in unbind.
   */
  private View backView;

  private View nextView;

  @UiThread
  public BindMobileVerFragment_ViewBinding(final BindMobileVerFragment target, View source) {
    this.target = target;

    View view;
    target.mTxtTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'", TextView.class);
    target.mTvPhoneNumb = Utils.findRequiredViewAsType(source, R.id.tv_phone_numb, "field 'mTvPhoneNumb'", TextView.class);
    target.mTvPhoneTips = Utils.findRequiredViewAsType(source, R.id.txt_bind_mobile_t, "field 'mTvPhoneTips'", TextView.class);
    // The type check here requires the layout to use CleanableEditText for this id; a plain
    // EditText would make the lookup throw.
    target.mEditBindMobile = Utils.findRequiredViewAsType(source, R.id.edit_bind_mobile, "field 'mEditBindMobile'", CleanableEditText.class);
    // Only existence is required since this view is used purely as a click source, not stored on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onClick'");
    backView = view;
    // Debounced listener: a second click arriving before the first has been handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind_mobile_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMobileVerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitlebarTitle = null;
    target.mTvPhoneNumb = null;
    target.mTvPhoneTips = null;
    target.mEditBindMobile = null;

    // Detaches both listeners so neither view keeps the fragment reachable after unbind.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
