/*
 * Binds the title text, back button, prize button and code input of an EditInviteCodeActivity.
 * Clicks on both buttons go to the same activity method doClick, which gets the clicked view. The
 * two buttons are kept so unbind can remove their listeners. unbind then nulls all four fields and
 * may run only once.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class EditInviteCodeActivity_ViewBinding implements Unbinder {
  private EditInviteCodeActivity target;

  /**
   * Kept only for unbind, to detach the back button's listener.
   */
  private View viewBack;

  /**
   * Kept only for unbind, to detach the prize button's listener.
   */
  private View viewInvitedPrize;

  @UiThread
  public EditInviteCodeActivity_ViewBinding(EditInviteCodeActivity target) {
    // The decor view is the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInviteCodeActivity_ViewBinding(final EditInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack' and method 'doClick'");
    target.mBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    viewBack = view;
    // The anonymous listener's doClick is the DebouncingOnClickListener hook; it forwards to the
    // activity's method of the same name.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invited_prize, "field 'mBtnInvitedPrize' and method 'doClick'");
    target.mBtnInvitedPrize = Utils.castView(view, R.id.btn_invited_prize, "field 'mBtnInvitedPrize'", Button.class);
    viewInvitedPrize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // The input field is bound last and gets no listener.
    target.mEditInvitePrize = Utils.findRequiredViewAsType(source, R.id.edit_invite_prize, "field 'mEditInvitePrize'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInviteCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.mBtnInvitedPrize = null;
    target.mEditInvitePrize = null;

    // Both listeners are removed so neither button keeps a reference to the activity after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewInvitedPrize.setOnClickListener(null);
    viewInvitedPrize = null;
  }
}
