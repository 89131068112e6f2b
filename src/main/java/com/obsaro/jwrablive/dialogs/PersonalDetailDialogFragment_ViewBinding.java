/*
 * Binds a PersonalDetailDialogFragment to its profile layout. Twenty-one views are looked up and
 * stored in fields of the fragment. Three of them, the close image, the follow text and the report
 * text, also get debounced listeners that all call the fragment's single onClick. onClick receives
 * the clicked view, so it must tell the three apart by that view. Unbind nulls every field the
 * constructor set and detaches all three listeners, and it may run only once.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class PersonalDetailDialogFragment_ViewBinding implements Unbinder {
    private PersonalDetailDialogFragment target;

    /**
     * The three click targets are kept here as well as in the fragment's fields, so unbind can
     * detach their listeners without going through the fragment it has just released.
     */
    private View closeView;
    private View followUserView;
    private View reportView;

    @UiThread
    public PersonalDetailDialogFragment_ViewBinding(final PersonalDetailDialogFragment target, View source) {
        this.target = target;

        View view;
        // Because this view is both a field and a click target, it is found once and then checked
        // by castView as an ImageView. castView throws IllegalStateException naming imgClose if
        // the type does not match.
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
        closeView = view;
        // The listener captures the final target parameter, so the view holds the fragment until
        // unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Each lookup throws IllegalStateException if the id is absent from the source layout. The
        // fields are assigned in order, so a failure leaves the earlier fields set. The
        // constructor then never returns a binding, so unbind cannot be called to clear them.
        target.imgUserInfoPortrait = Utils.findRequiredViewAsType(source, R.id.img_user_info_portrait, "field 'imgUserInfoPortrait'", ImageView.class);
        target.txtUserInfoName = Utils.findRequiredViewAsType(source, R.id.txt_user_info_name, "field 'txtUserInfoName'", TextView.class);
        target.ivUserInfoGender = Utils.findRequiredViewAsType(source, R.id.iv_user_info_gender, "field 'ivUserInfoGender'", ImageView.class);
        target.llNameAndSex = Utils.findRequiredViewAsType(source, R.id.ll_name_and_sex, "field 'llNameAndSex'", LinearLayout.class);
        target.tvRab = Utils.findRequiredViewAsType(source, R.id.tv_rab, "field 'tvRab'", TextView.class);
        target.txtPersonalRabNum = Utils.findRequiredViewAsType(source, R.id.txt_personal_rab_num, "field 'txtPersonalRabNum'", TextView.class);
        target.txtUserLocation = Utils.findRequiredViewAsType(source, R.id.txt_user_location, "field 'txtUserLocation'", TextView.class);
        target.llNumAndLocation = Utils.findRequiredViewAsType(source, R.id.ll_num_and_location, "field 'llNumAndLocation'", LinearLayout.class);
        target.txtFansAmount = Utils.findRequiredViewAsType(source, R.id.txt_fans_amount, "field 'txtFansAmount'", TextView.class);
        // Both divider fields are plain View lookups with no type check, so any widget under these
        // ids is accepted.
        target.viewUserInfoDividerLine = Utils.findRequiredView(source, R.id.view_user_info_divider_line, "field 'viewUserInfoDividerLine'");
        target.txtUserInfoFollowAmount = Utils.findRequiredViewAsType(source, R.id.txt_user_info_follow_amount, "field 'txtUserInfoFollowAmount'", TextView.class);
        target.llFansFollow = Utils.findRequiredViewAsType(source, R.id.ll_fans_follow, "field 'llFansFollow'", LinearLayout.class);
        target.contactTvRatecall = Utils.findRequiredViewAsType(source, R.id.contact_tv_ratecall, "field 'contactTvRatecall'", TextView.class);
        target.txtUserInfoPraise = Utils.findRequiredViewAsType(source, R.id.txt_user_info_praise, "field 'txtUserInfoPraise'", TextView.class);
        target.detialTvServerCount = Utils.findRequiredViewAsType(source, R.id.detial_tv_server_count, "field 'detialTvServerCount'", TextView.class);
        target.llRateOf = Utils.findRequiredViewAsType(source, R.id.ll_rate_of, "field 'llRateOf'", LinearLayout.class);
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        // The follow text takes the same find-then-cast path as the close image, here checked as a
        // TextView, and its click also ends in onClick.
        view = Utils.findRequiredView(source, R.id.txt_follow_user, "field 'txtFollowUser' and method 'onClick'");
        target.txtFollowUser = Utils.castView(view, R.id.txt_follow_user, "field 'txtFollowUser'", TextView.class);
        followUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.rlRateOf = Utils.findRequiredViewAsType(source, R.id.rl_rate_of, "field 'rlRateOf'", RelativeLayout.class);
        // Report follows the same pattern and shares the onClick handler with close and follow, so
        // the clicked view is the only way to tell them apart.
        view = Utils.findRequiredView(source, R.id.txt_report, "field 'mTxtReport' and method 'onClick'");
        target.mTxtReport = Utils.castView(view, R.id.txt_report, "field 'mTxtReport'", TextView.class);
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalDetailDialogFragment target = this.target;
        // After the first call target is null, so a second unbind throws "Bindings already
        // cleared." rather than redoing the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgClose = null;
        target.imgUserInfoPortrait = null;
        target.txtUserInfoName = null;
        target.ivUserInfoGender = null;
        target.llNameAndSex = null;
        target.tvRab = null;
        target.txtPersonalRabNum = null;
        target.txtUserLocation = null;
        target.llNumAndLocation = null;
        target.txtFansAmount = null;
        target.viewUserInfoDividerLine = null;
        target.txtUserInfoFollowAmount = null;
        target.llFansFollow = null;
        target.contactTvRatecall = null;
        target.txtUserInfoPraise = null;
        target.detialTvServerCount = null;
        target.llRateOf = null;
        target.viewDivider = null;
        target.txtFollowUser = null;
        target.rlRateOf = null;
        target.mTxtReport = null;

        // The listeners are removed after the fragment fields are nulled. The views are still
        // reachable through the three stored fields, which are cleared right after.
        closeView.setOnClickListener(null);
        closeView = null;
        followUserView.setOnClickListener(null);
        followUserView = null;
        reportView.setOnClickListener(null);
        reportView = null;
    }
}
