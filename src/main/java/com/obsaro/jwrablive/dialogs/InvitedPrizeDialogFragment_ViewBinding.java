/*
 * Binds views from an inflated layout to fields of InvitedPrizeDialogFragment and sends clicks on
 * six views to the fragment's single onClick method through Butter Knife's debouncing listeners.
 * The constructor looks up each required view by id. It assigns five of them to fragment fields
 * and keeps its own reference to every clickable view. unbind then nulls the fragment fields,
 * detaches every listener and drops those references. A binding can be unbound only once, because
 * a second call throws.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class InvitedPrizeDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the binding as cleared.
   */
  private InvitedPrizeDialogFragment target;

  /**
   * Kept so unbind can detach the listener; the other View fields below serve the same purpose,
   * including for views the fragment has no field for.
   */
  private View btnInvitedPrize;

  private View btnCommonDialogConfirm;

  private View imgInvitedPrize;

  private View btnCommonDialogCancel;

  private View btnInvitedAgainEdit;

  private View btnInvitedAbandon;

  @UiThread
  public InvitedPrizeDialogFragment_ViewBinding(final InvitedPrizeDialogFragment target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, which is both stored in a field here and
    // given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted string names the member in that error.
    target.mEditInvitePrize = Utils.findRequiredViewAsType(source, R.id.edit_invite_prize, "field 'mEditInvitePrize'", EditText.class);
    target.mLayoutPrize = Utils.findRequiredViewAsType(source, R.id.llayout_prize, "field 'mLayoutPrize'", LinearLayout.class);
    target.mLayoutWarn = Utils.findRequiredViewAsType(source, R.id.llayout_warn, "field 'mLayoutWarn'", LinearLayout.class);
    // Looked up as a plain View first so the same object can be cast for the fragment field and
    // also kept untyped for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_invited_prize, "field 'mBtnInvitedPrize' and method 'onClick'");
    target.mBtnInvitedPrize = Utils.castView(view, R.id.btn_invited_prize, "field 'mBtnInvitedPrize'", Button.class);
    btnInvitedPrize = view;
    // The debouncing listener suppresses rapid repeat taps; all six views call the same
    // target.onClick, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTxtInvitedAbandon = Utils.findRequiredViewAsType(source, R.id.txt_invited_abandon, "field 'mTxtInvitedAbandon'", TextView.class);
    // This view and the four after it have no fragment field; only a listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_common_dialog_confirm, "method 'onClick'");
    btnCommonDialogConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_invited_prize, "method 'onClick'");
    imgInvitedPrize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_common_dialog_cancel, "method 'onClick'");
    btnCommonDialogCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invited_again_edit, "method 'onClick'");
    btnInvitedAgainEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invited_abandon, "method 'onClick'");
    btnInvitedAbandon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitedPrizeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call fail the check above.
    this.target = null;

    // Dropping these references stops the fragment from holding onto a destroyed view hierarchy.
    target.mEditInvitePrize = null;
    target.mLayoutPrize = null;
    target.mLayoutWarn = null;
    target.mBtnInvitedPrize = null;
    target.mTxtInvitedAbandon = null;

    // Each listener captures target, so it is removed as well; otherwise the views would keep the
    // fragment reachable.
    btnInvitedPrize.setOnClickListener(null);
    btnInvitedPrize = null;
    btnCommonDialogConfirm.setOnClickListener(null);
    btnCommonDialogConfirm = null;
    imgInvitedPrize.setOnClickListener(null);
    imgInvitedPrize = null;
    btnCommonDialogCancel.setOnClickListener(null);
    btnCommonDialogCancel = null;
    btnInvitedAgainEdit.setOnClickListener(null);
    btnInvitedAgainEdit = null;
    btnInvitedAbandon.setOnClickListener(null);
    btnInvitedAbandon = null;
  }
}
