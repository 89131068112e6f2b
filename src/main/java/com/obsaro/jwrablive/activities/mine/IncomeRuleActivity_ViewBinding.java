/*
 * Binds the back button and title of an IncomeRuleActivity. It also routes clicks on the back
 * button to the activity's setClickListener method. The clicked view is kept so unbind can remove
 * the listener as well as clear the two fields.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class IncomeRuleActivity_ViewBinding implements Unbinder {
  private IncomeRuleActivity target;

  /**
   * The back button view. It is stored here because the listener attached to it holds the
   * activity, and unbind must detach that listener.
   */
  private View backView;

  @UiThread
  public IncomeRuleActivity_ViewBinding(IncomeRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeRuleActivity_ViewBinding(final IncomeRuleActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view produces an error
    // that points at both uses.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBack' and method 'setClickListener'");
    target.mImgBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBack'", ImageButton.class);
    backView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too quickly, so a
    // double tap calls setClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTxtTitle = null;

    // Detaching the listener breaks the link from the view back to the activity. The listener
    // captured the activity when it was created.
    backView.setOnClickListener(null);
    backView = null;
  }
}
