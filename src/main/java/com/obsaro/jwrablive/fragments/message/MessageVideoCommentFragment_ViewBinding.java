/*
 * Binds a MessageVideoCommentFragment's list, refresh layout, tab group, empty view and login
 * panel, and sends clicks on the four level tabs to its setClickListener(View). Each tab view is
 * found once and used twice: it is cast into the fragment's RadioButton field and given a
 * debouncing click listener. The tab views are also kept here so that unbind() can detach their
 * listeners after it nulls the fragment's fields. unbind() may be called only once.
 */
package com.obsaro.jwrablive.fragments.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class MessageVideoCommentFragment_ViewBinding implements Unbinder {
    private MessageVideoCommentFragment target;

    /**
     * Kept only for unbind(). Without them the listeners, which capture the fragment, would stay
     * attached to the views.
     */
    private View allTitleView;
    private View goodTitleView;
    private View middleTitleView;
    private View negativeTitleView;

    @UiThread
    public MessageVideoCommentFragment_ViewBinding(final MessageVideoCommentFragment target, View source) {
        this.target = target;

        View view;
        target.spvUserVideoEvaluate = Utils.findRequiredViewAsType(source, R.id.spv_user_video_evaluate, "field 'spvUserVideoEvaluate'", SwipeRefreshLayout.class);
        target.rvUserVideoEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_user_video_evaluate, "field 'rvUserVideoEvaluate'", RecyclerView.class);
        target.mCommentRgp = Utils.findRequiredViewAsType(source, R.id.comment_rgp, "field 'mCommentRgp'", RadioGroup.class);
        // The description names both the field and the method, so an exception for a missing id
        // points to both uses.
        view = Utils.findRequiredView(source, R.id.comment_title_all, "field 'mRbtnAll' and method 'setClickListener'");
        // Checks the type of the view already found and throws if comment_title_all is not a
        // RadioButton.
        target.mRbtnAll = Utils.castView(view, R.id.comment_title_all, "field 'mRbtnAll'", RadioButton.class);
        allTitleView = view;
        // All four listeners call the same method, which tells the tabs apart by v.getId().
        // Debouncing drops a rapid second tap, so one tap starts one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_title_good, "field 'mRbtnGood' and method 'setClickListener'");
        target.mRbtnGood = Utils.castView(view, R.id.comment_title_good, "field 'mRbtnGood'", RadioButton.class);
        goodTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_title_middle, "field 'mRbtnMiddle' and method 'setClickListener'");
        target.mRbtnMiddle = Utils.castView(view, R.id.comment_title_middle, "field 'mRbtnMiddle'", RadioButton.class);
        middleTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_title_negtive, "field 'mRbtnNegative' and method 'setClickListener'");
        target.mRbtnNegative = Utils.castView(view, R.id.comment_title_negtive, "field 'mRbtnNegative'", RadioButton.class);
        negativeTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClickListener(v);
            }
        });
        // emptyLayout and rlLogin are plain lookups with no listener, so unbind() only nulls them.
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        target.rlLogin = Utils.findRequiredViewAsType(source, R.id.view_login, "field 'rlLogin'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageVideoCommentFragment target = this.target;
        // A second call throws here, before any of the listener views below have been touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spvUserVideoEvaluate = null;
        target.rvUserVideoEvaluate = null;
        target.mCommentRgp = null;
        target.mRbtnAll = null;
        target.mRbtnGood = null;
        target.mRbtnMiddle = null;
        target.mRbtnNegative = null;
        target.emptyLayout = null;
        target.rlLogin = null;

        // Removing the listeners ends each tab view's hold on the anonymous listener and, through
        // it, on the fragment.
        allTitleView.setOnClickListener(null);
        allTitleView = null;
        goodTitleView.setOnClickListener(null);
        goodTitleView = null;
        middleTitleView.setOnClickListener(null);
        middleTitleView = null;
        negativeTitleView.setOnClickListener(null);
        negativeTitleView = null;
    }
}
