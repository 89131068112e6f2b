/*
 * Connects the views of the activity_personal_home_pager layout to the fields of a
 * PersonalHomePagerActivity and sends their clicks to its setListener method. bind looks every id
 * up in source, stores the cast view in a field where one is declared, and attaches a debounced
 * click listener where a click handler is declared; ids with only a handler get no field. unbind
 * clears the same fields, so activity callbacks that run afterwards find nulls and skip their view
 * work. The layout must already be inflated into source before bind runs, because every lookup is
 * required.
 */
package com.obsaro.jwrablive.activities.home;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

/**
 * The type parameter lets the same binder serve subclasses of the activity. It writes the
 * activity's package-private fields directly, which works because both classes share this package.
 */
public class PersonalHomePagerActivity$$ViewBinder<T extends PersonalHomePagerActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs the lookups in a fixed order. The first id missing from source makes findRequiredView
     * throw, which stops the whole bind and leaves the later fields unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener below uses the clicked v and the
        // final target, not this variable, so reassigning it does not change earlier listeners.
        View view;
        // The quoted description is used only in the error message when the id is absent, so it
        // names the field this lookup serves.
        view = finder.findRequiredView(source, R.id.rl_location_info, "field 'rlLocationInfo'");
        // castView casts to the field's declared type. If the layout holds a different widget
        // class under this id, the cast fails here at bind time rather than on first use.
        target.rlLocationInfo = finder.castView(view, R.id.rl_location_info, "field 'rlLocationInfo'");
        view = finder.findRequiredView(source, R.id.activity_personal_home_pager, "field 'mRlRoot'");
        target.mRlRoot = finder.castView(view, R.id.activity_personal_home_pager, "field 'mRlRoot'");
        view = finder.findRequiredView(source, R.id.txt_home_pager_user_name, "field 'txtUserName'");
        target.txtUserName = finder.castView(view, R.id.txt_home_pager_user_name, "field 'txtUserName'");
        view = finder.findRequiredView(source, R.id.ll_home_pager_bottom_bar, "field 'mLlHomePagerBtmBar'");
        target.mLlHomePagerBtmBar = finder.castView(view, R.id.ll_home_pager_bottom_bar, "field 'mLlHomePagerBtmBar'");
        // The description names both the field and the method because this view gets a field and a
        // click listener.
        view = finder.findRequiredView(source, R.id.txt_cancel_black, "field 'mTxtCancelBlack' and method 'setListener'");
        target.mTxtCancelBlack = finder.castView(view, R.id.txt_cancel_black, "field 'mTxtCancelBlack'");
        // A DebouncingOnClickListener ignores a click that arrives before the previous debounced
        // click has been re-enabled on the main thread. This keeps a double tap from running
        // setListener twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to the same setListener, which branches on v.getId(). A
                // new clickable id therefore needs a listener here and a case in that switch.
                target.setListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_add_goddess, "field 'mCbAddGoddess' and method 'setListener'");
        target.mCbAddGoddess = finder.castView(view, R.id.cb_add_goddess, "field 'mCbAddGoddess'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_add_fans, "field 'mCbAddFans' and method 'setListener'");
        target.mCbAddFans = finder.castView(view, R.id.cb_add_fans, "field 'mCbAddFans'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_home_pager_voice, "field 'mImgHomePagerVoice' and method 'setListener'");
        target.mImgHomePagerVoice = finder.castView(view, R.id.cb_home_pager_voice, "field 'mImgHomePagerVoice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.detial_tv_unfollow_male, "field 'mTxtUnFollow'");
        target.mTxtUnFollow = finder.castView(view, R.id.detial_tv_unfollow_male, "field 'mTxtUnFollow'");
        view = finder.findRequiredView(source, R.id.detial_tv_follow_male, "field 'mTxtFollow'");
        target.mTxtFollow = finder.castView(view, R.id.detial_tv_follow_male, "field 'mTxtFollow'");
        view = finder.findRequiredView(source, R.id.img_location_info, "field 'mImgArrowDown'");
        target.mImgArrowDown = finder.castView(view, R.id.img_location_info, "field 'mImgArrowDown'");
        view = finder.findRequiredView(source, R.id.multi_receive_gift, "field 'mGvGift'");
        target.mGvGift = finder.castView(view, R.id.multi_receive_gift, "field 'mGvGift'");
        view = finder.findRequiredView(source, R.id.multi_img, "field 'mGvMoment'");
        target.mGvMoment = finder.castView(view, R.id.multi_img, "field 'mGvMoment'");
        view = finder.findRequiredView(source, R.id.gv_personal_pic, "field 'mGvPersonalPic'");
        target.mGvPersonalPic = finder.castView(view, R.id.gv_personal_pic, "field 'mGvPersonalPic'");
        view = finder.findRequiredView(source, R.id.txt_goddess_count, "field 'mTxtGoddessCount'");
        target.mTxtGoddessCount = finder.castView(view, R.id.txt_goddess_count, "field 'mTxtGoddessCount'");
        view = finder.findRequiredView(source, R.id.txt_fans_count, "field 'mTxtFansCount'");
        target.mTxtFansCount = finder.castView(view, R.id.txt_fans_count, "field 'mTxtFansCount'");
        view = finder.findRequiredView(source, R.id.txt_fans_count_male, "field 'mTxtFansCountMale'");
        target.mTxtFansCountMale = finder.castView(view, R.id.txt_fans_count_male, "field 'mTxtFansCountMale'");
        view = finder.findRequiredView(source, R.id.empty_home_pager, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.empty_home_pager, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.img_home_pager_more, "field 'mImgMore' and method 'setListener'");
        target.mImgMore = finder.castView(view, R.id.img_home_pager_more, "field 'mImgMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_send_gift, "field 'mRlSendGift'");
        target.mRlSendGift = finder.castView(view, R.id.rl_send_gift, "field 'mRlSendGift'");
        view = finder.findRequiredView(source, R.id.img_home_pager_tips, "field 'mImgHomePagerTips' and method 'setListener'");
        target.mImgHomePagerTips = finder.castView(view, R.id.img_home_pager_tips, "field 'mImgHomePagerTips'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setListener(v);
            }
        });
        // From here on the ids carry only a click handler. Each view is looked up and must exist,
        // but it is not kept in any field.
        view = finder.findRequiredView(source, R.id.img_home_pager_back, "method 'setListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_msg_chat, "method 'setListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_video_chat, "method 'setListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_audio_chat, "method 'setListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_home_pager_received_gift, "method 'setListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_moment_pic, "method 'setListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_private_pic, "method 'setListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.detial_change_follow_male, "method 'setListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_to_send_gift, "method 'setListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_job_place, "method 'setListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setListener(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_who_viewed, "method 'setListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setListener(v);
            }
        });
    }

    /**
     * Clears exactly the 21 fields assigned in bind. The click listeners stay attached to their
     * views, and the views bound only for clicks have no field to clear.
     */
    @Override
    public void unbind(T target) {
        // After this, late network callbacks in the activity see null views; its null checks on
        // emptyLayout, mImgMore, mCbAddGoddess and mImgHomePagerVoice depend on that.
        target.rlLocationInfo = null;
        target.mRlRoot = null;
        target.txtUserName = null;
        target.mLlHomePagerBtmBar = null;
        target.mTxtCancelBlack = null;
        target.mCbAddGoddess = null;
        target.mCbAddFans = null;
        target.mImgHomePagerVoice = null;
        target.mTxtUnFollow = null;
        target.mTxtFollow = null;
        target.mImgArrowDown = null;
        target.mGvGift = null;
        target.mGvMoment = null;
        target.mGvPersonalPic = null;
        target.mTxtGoddessCount = null;
        target.mTxtFansCount = null;
        target.mTxtFansCountMale = null;
        target.emptyLayout = null;
        target.mImgMore = null;
        target.mRlSendGift = null;
        target.mImgHomePagerTips = null;
    }
}
