/*
 * Butterknife binding for HomePagerUserVideoFragment: the constructor looks up the grid, empty
 * layout and send button by id and assigns them to the fragment's fields, and unbind clears them
 * again.
 */
package com.obsaro.jwrablive.fragments.home;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class HomePagerUserVideoFragment_ViewBinding implements Unbinder {
    private HomePagerUserVideoFragment target;

    @UiThread
    public HomePagerUserVideoFragment_ViewBinding(HomePagerUserVideoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in its message.
        target.rvHomeUserVideo = Utils.findRequiredViewAsType(source, R.id.rv_home_user_video, "field 'rvHomeUserVideo'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        target.txtSendVideoNow = Utils.findRequiredViewAsType(source, R.id.txt_send_video_now, "field 'txtSendVideoNow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePagerUserVideoFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvHomeUserVideo = null;
        target.emptyLayout = null;
        target.txtSendVideoNow = null;
    }
}
