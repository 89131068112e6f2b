/*
 * Binds TopicActivity's title, save text, back button and tag flow layout to its fields. Clicks on
 * the save text and the back button both go to one doClick method, which tells them apart by the
 * view passed in. Each clickable view is stored in its own field so unbind can clear its listener.
 * unbind also nulls the four view fields and throws on a second call.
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
import com.obsaro.jwrablive.widgets.flowlayout.TagFlowLayout;

public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  /**
   * These two fields hold the clickable views so unbind can remove their listeners; they are
   * nulled afterwards.
   */
  private View saveClickView;

  private View backClickView;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    // findRequiredView followed by castView is used here, not one typed lookup, because the
    // untyped view is also needed for the listener and for saveClickView.
    view = Utils.findRequiredView(source, R.id.txt_titlebar_save, "field 'mSaveTxt' and method 'doClick'");
    target.mSaveTxt = Utils.castView(view, R.id.txt_titlebar_save, "field 'mSaveTxt'", TextView.class);
    saveClickView = view;
    // Both listeners forward to the same target.doClick, so that method must branch on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack' and method 'doClick'");
    target.mBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doClick(clickedView);
      }
    });
    // The tag layout is bound last. If its id is missing, the exception comes after both click
    // listeners are already set.
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tflayout_flowlayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mSaveTxt = null;
    target.mBack = null;
    target.mTagFlowLayout = null;

    // Listeners are removed in the order they were set. Each saved view is nulled straight after
    // its listener is cleared.
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
