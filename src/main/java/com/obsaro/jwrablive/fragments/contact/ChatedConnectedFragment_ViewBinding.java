/*
 * Binds ChatedConnectedFragment's swipe-refresh container, recycler view and empty layout from
 * source into its fields, and nulls them on unbind. No listeners are set, so the target reference
 * is the only extra state, and unbind may be called once.
 */
package com.obsaro.jwrablive.fragments.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class ChatedConnectedFragment_ViewBinding implements Unbinder {
  private ChatedConnectedFragment target;

  @UiThread
  public ChatedConnectedFragment_ViewBinding(ChatedConnectedFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing from source or the view there is not a
    // SwipeRefreshLayout. The same holds for the two lookups below with their types.
    target.swipeChatLog = Utils.findRequiredViewAsType(source, R.id.springView_chat_log, "field 'swipeChatLog'", SwipeRefreshLayout.class);
    target.rvChatLog = Utils.findRequiredViewAsType(source, R.id.plv_chat_log, "field 'rvChatLog'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatedConnectedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeChatLog = null;
    target.rvChatLog = null;
    target.mEmptyLayout = null;
  }
}
