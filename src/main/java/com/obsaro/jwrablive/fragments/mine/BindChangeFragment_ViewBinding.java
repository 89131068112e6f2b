/*
 * Binds a BindChangeFragment to its layout and routes clicks from three views to the fragment's
 * onClick. The constructor stores two text fields, then for the back, invite-friends and
 * change-phone views it sets a debouncing listener that forwards the clicked view. It keeps each
 * of those views in its own field so unbind can detach the listeners. Because all three views call
 * the same onClick, the fragment must tell them apart by the view it receives.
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

/**
 * 更换手机
 */

public class BindChangeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; nulled in unbind so a second call is rejected.
   */
  private BindChangeFragment target;

  /**
   * Kept only so unbind can remove the listener set on the back button.
   */
  private View backView;

  private View inviteFriendsView;

  private View changePhoneView;

  @UiThread
  public BindChangeFragment_ViewBinding(final BindChangeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the per-view fields keep the references after it is
    // overwritten.
    View view;
    target.mTxtTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'", TextView.class);
    target.mTvPhoneNumb = Utils.findRequiredViewAsType(source, R.id.tv_phone_numb, "field 'mTvPhoneNumb'", TextView.class);
    // Only the view's presence is required here, not its type, since it is used just as a click
    // source.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending, so fast double taps do not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_inv_friends, "method 'onClick'");
    inviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_phone, "method 'onClick'");
    changePhoneView = view;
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
    BindChangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitlebarTitle = null;
    target.mTvPhoneNumb = null;

    // Removing the listeners breaks the view-to-fragment link held by the anonymous classes before
    // the view fields are cleared.
    backView.setOnClickListener(null);
    backView = null;
    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
  }
}
