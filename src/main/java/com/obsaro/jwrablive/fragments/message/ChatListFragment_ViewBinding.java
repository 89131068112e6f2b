/*
 * Puts four required views of a ChatListFragment's layout into its fields when constructed and
 * nulls them again in unbind(). No click listeners are attached here, so unbinding only drops the
 * field references.
 */
package com.obsaro.jwrablive.fragments.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.LoadingStateView;
import com.wang.avi.AVLoadingIndicatorView;

public class ChatListFragment_ViewBinding implements Unbinder {
    /**
     * Nulled before the fields are cleared, so a repeated unbind() throws instead of running
     * twice.
     */
    private ChatListFragment target;

    @UiThread
    public ChatListFragment_ViewBinding(ChatListFragment target, View source) {
        this.target = target;

        target.mChatLv = Utils.findRequiredViewAsType(source, R.id.chat_lv, "field 'mChatLv'", RecyclerView.class);
        target.notifyBar = Utils.findRequiredViewAsType(source, R.id.chat_tips_tv, "field 'notifyBar'", TextView.class);
        target.mLoadingStateView = Utils.findRequiredViewAsType(source, R.id.net_load_view, "field 'mLoadingStateView'", LoadingStateView.class);
        // The refresh indicator is an AVLoadingIndicatorView, so the view with id refresh_view
        // must have that type or the cast fails.
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", AVLoadingIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChatLv = null;
        target.notifyBar = null;
        target.mLoadingStateView = null;
        target.mRefreshView = null;
    }
}
