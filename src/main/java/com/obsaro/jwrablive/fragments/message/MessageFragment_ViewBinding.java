/*
 * Binds the message screen's tab strip, pager, title and login panel into a MessageFragment. It
 * also sends clicks on the login and back buttons to the fragment's single onViewClicked(View),
 * which has to tell the two apart by the clicked view. The two button views are kept in this
 * object's own fields because the fragment has no field for them, and unbind() needs them to
 * detach the listeners.
 */
package com.obsaro.jwrablive.fragments.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.obsaro.jwrablive.R;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    /**
     * Held only so that unbind() can remove the click listeners from these buttons.
     */
    private View loginButtonView;
    private View backButtonView;

    @UiThread
    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        View view;
        target.mTabHomeMessage = Utils.findRequiredViewAsType(source, R.id.tab_message_main, "field 'mTabHomeMessage'", SlidingTabLayout.class);
        target.mVpMainMessage = Utils.findRequiredViewAsType(source, R.id.vp_main_message, "field 'mVpMainMessage'", ViewPager.class);
        target.mTxtTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'", TextView.class);
        target.mViewLogin = Utils.findRequiredViewAsType(source, R.id.view_login, "field 'mViewLogin'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        loginButtonView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_imgBtn_back, "method 'onViewClicked'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabHomeMessage = null;
        target.mVpMainMessage = null;
        target.mTxtTitlebarTitle = null;
        target.mViewLogin = null;

        // Clearing the listeners ends each view's hold on the anonymous listener, which captured
        // the fragment through the final target parameter.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
