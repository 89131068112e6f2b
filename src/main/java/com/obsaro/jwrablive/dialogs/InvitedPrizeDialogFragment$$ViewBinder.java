/*
 * Connects the invite-prize dialog's layout to its fragment by looking up each view id in the
 * inflated source, casting it to the field type and storing it on the target. Six clickable views
 * all forward to the one target.onClick, which tells them apart by id. The quoted description in
 * each lookup names the field or method in the error raised when that id is missing from the
 * layout. unbind only nulls the five stored view fields; the click listeners stay attached to the
 * views.
 */
package com.obsaro.jwrablive.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class InvitedPrizeDialogFragment$$ViewBinder<T extends InvitedPrizeDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mEditInvitePrize = finder.<EditText>castView((View) finder.findRequiredView(source, R.id.edit_invite_prize, "field 'mEditInvitePrize'"), R.id.edit_invite_prize, "field 'mEditInvitePrize'");
    target.mLayoutPrize = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.llayout_prize, "field 'mLayoutPrize'"), R.id.llayout_prize, "field 'mLayoutPrize'");
    target.mLayoutWarn = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.llayout_warn, "field 'mLayoutWarn'"), R.id.llayout_warn, "field 'mLayoutWarn'");
    View view;
    // This view is looked up once and used twice: it is stored as mBtnInvitedPrize and it also
    // gets a click listener, so the description names both the field and the method.
    view = (View) finder.findRequiredView(source, R.id.btn_invited_prize, "field 'mBtnInvitedPrize' and method 'onClick'");
    target.mBtnInvitedPrize = finder.<Button>castView(view, R.id.btn_invited_prize, "field 'mBtnInvitedPrize'");
    // The debouncing listener collapses rapid repeat taps, so target.onClick runs once per burst
    // rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTxtInvitedAbandon = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.txt_invited_abandon, "field 'mTxtInvitedAbandon'"), R.id.txt_invited_abandon, "field 'mTxtInvitedAbandon'");
    // The confirm button is not stored in any field; the binder only attaches a click listener to
    // it.
    view = (View) finder.findRequiredView(source, R.id.btn_common_dialog_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_invited_prize, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_common_dialog_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_invited_again_edit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_invited_abandon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned, so the fragment stops holding the views once they
   * are torn down.
   */
  @Override public void unbind(T target) {
    target.mEditInvitePrize = null;
    target.mLayoutPrize = null;
    target.mLayoutWarn = null;
    target.mBtnInvitedPrize = null;
    target.mTxtInvitedAbandon = null;
  }
}
