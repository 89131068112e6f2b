/*
 * Connects RecommendAwardActivity's six view fields to views found by id in the source. Clicks on
 * the back image, the rule text and the invite text all go to the target's single setClickListener
 * method, which tells them apart by view id. bind must run before the activity touches those
 * fields. unbind clears the six fields afterwards but leaves the click listeners on the views.
 */
package com.obsaro.jwrablive.activities.discover;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class RecommendAwardActivity$$ViewBinder<T extends RecommendAwardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder , final T target , Object source) {
        View view;
        // findRequiredView throws an exception quoting the description string when the id is not
        // in the layout. castView fails the same way when the view is not the field's type, so a
        // layout change shows up here at bind time rather than later as a null field.
        view = finder.findRequiredView(source , R.id.tab_invitation_praise , "field 'mTabInvitationPraise'");
        target.mTabInvitationPraise = finder.castView(view , R.id.tab_invitation_praise , "field 'mTabInvitationPraise'");
        view = finder.findRequiredView(source , R.id.vp_invitation_praise , "field 'mVpInvitationPraise'");
        target.mVpInvitationPraise = finder.castView(view , R.id.vp_invitation_praise , "field 'mVpInvitationPraise'");
        view = finder.findRequiredView(source , R.id.img_praise_head , "field 'mImgHead'");
        target.mImgHead = finder.castView(view , R.id.img_praise_head , "field 'mImgHead'");
        view = finder.findRequiredView(source , R.id.txt_person_credits , "field 'mTxtPersonCredits'");
        target.mTxtPersonCredits = finder.castView(view , R.id.txt_person_credits , "field 'mTxtPersonCredits'");
        view = finder.findRequiredView(source , R.id.txt_person_count , "field 'mTxtPersonCount'");
        target.mTxtPersonCount = finder.castView(view , R.id.txt_person_count , "field 'mTxtPersonCount'");
        view = finder.findRequiredView(source , R.id.txt_shop_count , "field 'mTxtShopCount'");
        target.mTxtShopCount = finder.castView(view , R.id.txt_shop_count , "field 'mTxtShopCount'");
        view = finder.findRequiredView(source , R.id.img_back , "method 'setClickListener'");
        // A DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, so a fast double tap on back or invite runs setClickListener once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                                       ) {
                        target.setClickListener(p0);
                    }
                });
        view = finder.findRequiredView(source , R.id.txt_praise_rule , "method 'setClickListener'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                                       ) {
                        target.setClickListener(p0);
                    }
                });
        view = finder.findRequiredView(source , R.id.txt_to_invite_people , "method 'setClickListener'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                                       ) {
                        target.setClickListener(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared here. setRewardCounts checks mTxtPersonCount for null, so it
        // does nothing once this has run.
        target.mTabInvitationPraise = null;
        target.mVpInvitationPraise = null;
        target.mImgHead = null;
        target.mTxtPersonCredits = null;
        target.mTxtPersonCount = null;
        target.mTxtShopCount = null;
    }
}
