/*
 * Binds ChatedConnectedActivity's swipe-refresh container, recycler list, empty-state layout and
 * title-bar texts to its fields. Three of those texts send their clicks to the activity's doClick
 * method. The constructor resolves each view by id under a root view and throws if one is missing
 * or has the wrong type. It keeps the three clickable views so unbind can remove their listeners
 * after nulling the fields. unbind works only once per binding.
 */
package com.obsaro.jwrablive.activities.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class ChatedConnectedActivity_ViewBinding implements Unbinder {
  private ChatedConnectedActivity target;

  /**
   * These hold the three click targets so unbind can remove their listeners.
   */
  private View selectAllView;

  private View deleteGirlView;

  private View cancelView;

  @UiThread
  public ChatedConnectedActivity_ViewBinding(ChatedConnectedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatedConnectedActivity_ViewBinding(final ChatedConnectedActivity target, View source) {
    this.target = target;

    View view;
    target.swipeChatLog = Utils.findRequiredViewAsType(source, R.id.springView_call_log, "field 'swipeChatLog'", SwipeRefreshLayout.class);
    target.rvChatLog = Utils.findRequiredViewAsType(source, R.id.plv_call_log, "field 'rvChatLog'", RecyclerView.class);
    // The empty-state view comes from id home_near_by_empty_layout, so the layout must keep that
    // id or construction throws.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.home_near_by_empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_titlebar_select, "field 'mTxtSelectAll' and method 'doClick'");
    target.mTxtSelectAll = Utils.castView(view, R.id.txt_titlebar_select, "field 'mTxtSelectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Inside the anonymous listener, doClick is the listener's own hook; the call goes through
        // target so it reaches the activity's doClick and not the hook itself.
        target.doClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tex_god_girl, "field 'mTxtDeleteGirl' and method 'doClick'");
    target.mTxtDeleteGirl = Utils.castView(view, R.id.tex_god_girl, "field 'mTxtDeleteGirl'", TextView.class);
    deleteGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // mCancel is bound from txt_titlebar_delete; when tracing this button, search by id rather
    // than by field name.
    view = Utils.findRequiredView(source, R.id.txt_titlebar_delete, "field 'mCancel' and method 'doClick'");
    target.mCancel = Utils.castView(view, R.id.txt_titlebar_delete, "field 'mCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatedConnectedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeChatLog = null;
    target.rvChatLog = null;
    target.mEmptyLayout = null;
    target.mTxtSelectAll = null;
    target.mTitle = null;
    target.mTxtDeleteGirl = null;
    target.mCancel = null;

    // Removing the listeners drops the references from these views back to the activity that each
    // anonymous listener captured.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteGirlView.setOnClickListener(null);
    deleteGirlView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
