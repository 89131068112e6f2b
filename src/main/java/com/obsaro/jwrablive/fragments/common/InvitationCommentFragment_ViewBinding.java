/*
 * Wires InvitationCommentFragment to its comment-list views: the pull-to-refresh layout, the list,
 * the empty layout, the radio group, a divider and four filter radio buttons. The constructor
 * finds each one by id in the source view and writes it into the fragment's fields, so those
 * fields hold views only between construction and unbind. All four radio buttons send their clicks
 * to the one setClickListener method, which has to tell them apart by view id. unbind clears the
 * fields and the listeners and may run only once.
 */
package com.obsaro.jwrablive.fragments.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullToRefreshLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullableListView;

public class InvitationCommentFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the fragment's fields; null once unbind has run.
     */
    private InvitationCommentFragment target;
    /**
     * Each button is also held here, apart from the fragment field, so its listener can still be
     * removed in unbind after that field is set to null.
     */
    private View viewCommentTitleAll;
    private View viewCommentTitleGood;
    private View viewCommentTitleMiddle;
    private View viewCommentTitleNegative;

    @UiThread
    public InvitationCommentFragment_ViewBinding(final InvitationCommentFragment target, View source) {
        this.target = target;
        // Each lookup throws with its description string when the id is missing or the view has
        // the wrong type, so the layout must contain every one of these ids.
        target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.prl_comments_detail, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
        target.mPlvCommentDetail = Utils.findRequiredViewAsType(source, R.id.plv_comments_detail, "field 'mPlvCommentDetail'", PullableListView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.comments_detail_empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        target.mCommentRgp = Utils.findRequiredViewAsType(source, R.id.comment_rgp, "field 'mCommentRgp'", RadioGroup.class);
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider_comment_detail, "field 'viewDivider'");
        View view;
        // The same view fills a field and takes a click listener; castView checks it is a
        // RadioButton before it is stored.
        view = Utils.findRequiredView(source, R.id.comment_title_all, "field 'mRbtnAll' and method 'setClickListener'");
        target.mRbtnAll = Utils.castView(view, R.id.comment_title_all, "field 'mRbtnAll'", RadioButton.class);
        viewCommentTitleAll = view;
        // Debounced, so a second tap right after the first is dropped; the tapped button is passed
        // on as v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_title_good, "field 'mRbtnGood' and method 'setClickListener'");
        target.mRbtnGood = Utils.castView(view, R.id.comment_title_good, "field 'mRbtnGood'", RadioButton.class);
        viewCommentTitleGood = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_title_middle, "field 'mRbtnMiddle' and method 'setClickListener'");
        target.mRbtnMiddle = Utils.castView(view, R.id.comment_title_middle, "field 'mRbtnMiddle'", RadioButton.class);
        viewCommentTitleMiddle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_title_negtive, "field 'mRbtnNegative' and method 'setClickListener'");
        target.mRbtnNegative = Utils.castView(view, R.id.comment_title_negtive, "field 'mRbtnNegative'", RadioButton.class);
        viewCommentTitleNegative = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClickListener(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitationCommentFragment target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mPullToRefreshLayout = null;
        target.mPlvCommentDetail = null;
        target.emptyLayout = null;
        target.mCommentRgp = null;
        target.viewDivider = null;
        target.mRbtnAll = null;
        target.mRbtnGood = null;
        target.mRbtnMiddle = null;
        target.mRbtnNegative = null;
        // Removing the listeners drops the anonymous classes' references to the fragment, so the
        // button views no longer keep it reachable.
        viewCommentTitleAll.setOnClickListener(null);
        viewCommentTitleAll = null;
        viewCommentTitleGood.setOnClickListener(null);
        viewCommentTitleGood = null;
        viewCommentTitleMiddle.setOnClickListener(null);
        viewCommentTitleMiddle = null;
        viewCommentTitleNegative.setOnClickListener(null);
        viewCommentTitleNegative = null;
    }
}
