/*
 * Fills nine view fields of a RecommendAwardActivity from its layout and routes clicks on four
 * views to the activity's single setClickListener(View) method. Only the rule text is both a field
 * and a click source. The back button, the invite text and the tips close image are looked up only
 * to attach listeners. unbind nulls the nine fields, then detaches and drops the four listener
 * views, and it may run only once.
 */
package com.obsaro.jwrablive.activities.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class RecommendAwardActivity_ViewBinding implements Unbinder {
    private RecommendAwardActivity target;

    /**
     * These four views are kept here because three of them have no field on the activity, so
     * unbind could not reach them any other way.
     */
    private View viewRule;
    private View viewBack;
    private View viewInvitePeople;
    private View viewTipsClose;

    @UiThread
    public RecommendAwardActivity_ViewBinding(RecommendAwardActivity target) {
        // Uses the window's decor view as the search root, so this must follow setting the content
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendAwardActivity_ViewBinding(final RecommendAwardActivity target, View source) {
        this.target = target;

        View view;
        target.mTabInvitationPraise = Utils.findRequiredViewAsType(source, R.id.tab_invitation_praise, "field 'mTabInvitationPraise'", TabLayout.class);
        target.mVpInvitationPraise = Utils.findRequiredViewAsType(source, R.id.vp_invitation_praise, "field 'mVpInvitationPraise'", ViewPager.class);
        target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_praise_head, "field 'mImgHead'", ImageView.class);
        target.mTxtPersonCredits = Utils.findRequiredViewAsType(source, R.id.txt_person_credits, "field 'mTxtPersonCredits'", TextView.class);
        target.mTxtPersonCount = Utils.findRequiredViewAsType(source, R.id.txt_person_count, "field 'mTxtPersonCount'", TextView.class);
        target.mTxtShopCount = Utils.findRequiredViewAsType(source, R.id.txt_shop_count, "field 'mTxtShopCount'", TextView.class);
        // The rule text sits in the title bar's save slot, so setClickListener sees it under the
        // titlebar_tv_save id.
        view = Utils.findRequiredView(source, R.id.titlebar_tv_save, "field 'mTxtRule' and method 'setClickListener'");
        target.mTxtRule = Utils.castView(view, R.id.titlebar_tv_save, "field 'mTxtRule'", TextView.class);
        viewRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClickListener(v);
            }
        });
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitle'", TextView.class);
        target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
        // The back button is found only for its listener, and the activity gets no field for it.
        view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'setClickListener'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_to_invite_people, "method 'setClickListener'");
        viewInvitePeople = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClickListener(v);
            }
        });
        // Clicking the close image reaches the same handler as every other click here, so that
        // handler must branch on the view id to respond to it.
        view = Utils.findRequiredView(source, R.id.img_tips_close, "method 'setClickListener'");
        viewTipsClose = view;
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
        RecommendAwardActivity target = this.target;
        // Guards against a repeat call, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabInvitationPraise = null;
        target.mVpInvitationPraise = null;
        target.mImgHead = null;
        target.mTxtPersonCredits = null;
        target.mTxtPersonCount = null;
        target.mTxtShopCount = null;
        target.mTxtRule = null;
        target.mTxtTitle = null;
        target.rlTips = null;

        // Removing the listeners releases the anonymous listener objects, each of which captures
        // the activity as target.
        viewRule.setOnClickListener(null);
        viewRule = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewInvitePeople.setOnClickListener(null);
        viewInvitePeople = null;
        viewTipsClose.setOnClickListener(null);
        viewTipsClose = null;
    }
}
