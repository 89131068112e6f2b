/*
 * Binds four required views of an EditSelfInfoActivity from a root view into the activity's
 * fields, including an EmptyLayout from the app's widgets. No listeners are set here. unbind nulls
 * the fields and throws IllegalStateException if it is called a second time.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class EditSelfInfoActivity_ViewBinding implements Unbinder {
  private EditSelfInfoActivity target;

  @UiThread
  public EditSelfInfoActivity_ViewBinding(EditSelfInfoActivity target) {
    // The decor view is searched, so this must be created after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSelfInfoActivity_ViewBinding(EditSelfInfoActivity target, View source) {
    this.target = target;

    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout_income, "field 'mEmptyLayout'", EmptyLayout.class);
    // The title bar is fetched without a type cast, so whatever view sits under this id is
    // accepted.
    target.mTitleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTvTitle'", TextView.class);
    target.mTitleBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mTitleBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSelfInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the binding as used, so a repeated unbind fails at the check above.
    this.target = null;

    target.mEmptyLayout = null;
    target.mTitleBar = null;
    target.mTvTitle = null;
    target.mTitleBack = null;
  }
}
