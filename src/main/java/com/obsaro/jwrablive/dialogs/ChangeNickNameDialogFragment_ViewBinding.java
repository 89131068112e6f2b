/*
 * Binds the title bar and name-editing views of ChangeNickNameDialogFragment: back, save and clean
 * are each stored in a field and also wired to target.onClick, while the title text and the name
 * EditText are only stored. unbind nulls all five fields and detaches the three listeners.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class ChangeNickNameDialogFragment_ViewBinding implements Unbinder {
  private ChangeNickNameDialogFragment target;

  /**
   * Held apart from the fragment's fields so unbind can still remove the listeners after it has
   * nulled those fields.
   */
  private View viewBack;

  private View viewSave;

  private View viewClean;

  @UiThread
  public ChangeNickNameDialogFragment_ViewBinding(final ChangeNickNameDialogFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both roles: findRequiredView returns a plain View for the listener, and
    // castView checks that it is an ImageButton before it goes into the field, throwing otherwise.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mTitlebarImgBtnBack' and method 'onClick'");
    target.mTitlebarImgBtnBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'mTitlebarImgBtnBack'", ImageButton.class);
    viewBack = view;
    // All three clickable views share target.onClick, which receives the tapped view and so must
    // switch on its id; debouncing stops a double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only display or take input, so they are bound to fields and get no listener.
    target.mTxtTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_tv_save, "field 'mTitlebarTvSave' and method 'onClick'");
    target.mTitlebarTvSave = Utils.castView(view, R.id.titlebar_tv_save, "field 'mTitlebarTvSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDetailEdtName = Utils.findRequiredViewAsType(source, R.id.detail_edt_name, "field 'mDetailEdtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.detail_iv_clean, "field 'mDetailIvClean' and method 'onClick'");
    target.mDetailIvClean = Utils.castView(view, R.id.detail_iv_clean, "field 'mDetailIvClean'", ImageView.class);
    viewClean = view;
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
    ChangeNickNameDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind throws IllegalStateException.
    this.target = null;

    target.mTitlebarImgBtnBack = null;
    target.mTxtTitlebarTitle = null;
    target.mTitlebarTvSave = null;
    target.mDetailEdtName = null;
    target.mDetailIvClean = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewClean.setOnClickListener(null);
    viewClean = null;
  }
}
