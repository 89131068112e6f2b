/*
 * Binds ChooseJobActivity's title text, back button and two ListViews, list_job_parent and
 * list_job_sub, from a root view; unbind clears those four fields once.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class ChooseJobActivity_ViewBinding implements Unbinder {
  private ChooseJobActivity target;

  /**
   * Defaults the root to the window's decor view, which is only populated after setContentView.
   */
  @UiThread
  public ChooseJobActivity_ViewBinding(ChooseJobActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseJobActivity_ViewBinding(ChooseJobActivity target, View source) {
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    // Both lists are required, so the layout must contain each of these ids or binding fails with
    // a message naming the field.
    target.mListJobParent = Utils.findRequiredViewAsType(source, R.id.list_job_parent, "field 'mListJobParent'", ListView.class);
    target.mListJobSub = Utils.findRequiredViewAsType(source, R.id.list_job_sub, "field 'mListJobSub'", ListView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseJobActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mListJobParent = null;
    target.mListJobSub = null;
    target.mBack = null;
  }
}
