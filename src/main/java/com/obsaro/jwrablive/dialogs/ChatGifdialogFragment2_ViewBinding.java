/*
 * Binds the gift title, the gift ViewPager and the ChatGiftIndicatorView into fields of
 * ChatGifdialogFragment2, and routes taps on the close, recharge and czpay views to its onClick.
 * The clickable views have no fields in the fragment, so their references live here for unbind.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.ChatGiftIndicatorView;

public class ChatGifdialogFragment2_ViewBinding implements Unbinder {
  private ChatGifdialogFragment2 target;

  private View viewClose;

  private View viewRecharge;

  private View viewCzpay;

  @UiThread
  public ChatGifdialogFragment2_ViewBinding(final ChatGifdialogFragment2 target, View source) {
    this.target = target;

    View view;
    target.mGiftLogTitle = Utils.findRequiredViewAsType(source, R.id.gift_log_title, "field 'mGiftLogTitle'", TextView.class);
    target.mGiftVpagerContainer = Utils.findRequiredViewAsType(source, R.id.gift_vpager_container, "field 'mGiftVpagerContainer'", ViewPager.class);
    // findRequiredViewAsType throws if ll_point_group is not a ChatGiftIndicatorView, so the
    // layout must declare that custom view.
    target.mLlPointGroup = Utils.findRequiredViewAsType(source, R.id.ll_point_group, "field 'mLlPointGroup'", ChatGiftIndicatorView.class);
    // Only the click is bound here, by id alone; onClick must tell close, recharge and czpay apart
    // by the view it receives.
    view = Utils.findRequiredView(source, R.id.gift_iv_close, "method 'onClick'");
    viewClose = view;
    // Debounced: a rapid repeat tap on close, recharge or czpay reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_tv_recharge, "method 'onClick'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_tv_czpay, "method 'onClick'");
    viewCzpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGifdialogFragment2 target = this.target;
    // Fields are nulled first and then the listeners; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftLogTitle = null;
    target.mGiftVpagerContainer = null;
    target.mLlPointGroup = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewCzpay.setOnClickListener(null);
    viewCzpay = null;
  }
}
