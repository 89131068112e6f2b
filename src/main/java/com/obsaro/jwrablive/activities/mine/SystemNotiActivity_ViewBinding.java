/*
 * Connects SystemNotiActivity's title text, back button and list view to its fields, and sends
 * back-button taps to the activity's doClick. The constructor binds the views and installs a
 * debouncing click listener on the back button. It keeps that button in backClickView so unbind
 * can detach the listener before the field is lost. unbind throws if it is called a second time.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class SystemNotiActivity_ViewBinding implements Unbinder {
  private SystemNotiActivity target;

  /**
   * Held only so unbind can reach the view whose listener this binding set.
   */
  private View backClickView;

  @UiThread
  public SystemNotiActivity_ViewBinding(SystemNotiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemNotiActivity_ViewBinding(final SystemNotiActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    // An untyped lookup comes first because the same view is needed both as the typed field and as
    // the listener's owner.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack' and method 'doClick'");
    target.mBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    backClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled it, so
    // a fast double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doClick(clickedView);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_sts, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNotiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.mListView = null;

    // Removing the listener ends the anonymous class's hold on the activity through the final
    // target parameter.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
