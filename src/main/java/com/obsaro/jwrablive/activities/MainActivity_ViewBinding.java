/*
 * Connects MainActivity's layout to its view fields and to its click handler. The two-argument
 * constructor looks up each view by resource id under a root view and assigns it to a field on the
 * activity. On eight of those views it also installs a debouncing listener that passes the clicked
 * view to doEvent. The one-argument constructor uses the window's decor view as that root. The
 * eight clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind clears the activity's view fields, may be called at most once, and expects the
 * constructor to have completed.
 */
package com.obsaro.jwrablive.activities;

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
import com.obsaro.jwrablive.widgets.WiperAudioSwitch;
import com.obsaro.jwrablive.widgets.WiperSwitch;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private MainActivity target;
    /**
     * These views are kept only so unbind can remove their listeners. The msg, discover and
     * recreations views have no activity field, so these fields are their only references from
     * this class.
     */
    private View invitationHelperView;
    private View oneToOneView;
    private View mineView;
    private View sendDynamicView;
    private View mainSwitchView;
    private View msgView;
    private View discoverView;
    private View recreationsView;

    /**
     * Binds against the whole window, so the activity's content view must already be set, or the
     * required lookups below throw.
     */
    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field if the id is absent
        // under source or the view is not of the given class. A layout change that drops or
        // retypes one of these ids therefore fails here, during binding, rather than later as a
        // null field.
        target.mTxtOneToOne = Utils.findRequiredViewAsType(source, R.id.rbtn_one_to_one, "field 'mTxtOneToOne'", TextView.class);
        target.mTxtMine = Utils.findRequiredViewAsType(source, R.id.rbtn_mine, "field 'mTxtMine'", TextView.class);
        target.mTxtMsg = Utils.findRequiredViewAsType(source, R.id.rbtn_msg, "field 'mTxtMsg'", TextView.class);
        target.mTxtRecreations = Utils.findRequiredViewAsType(source, R.id.rbtn_recreations, "field 'mTxtRecreations'", TextView.class);
        target.mImgMineTip = Utils.findRequiredViewAsType(source, R.id.img_mine_tip, "field 'mImgMineTip'", TextView.class);
        target.mImgMsgTip = Utils.findRequiredViewAsType(source, R.id.img_msg_tip, "field 'mImgMsgTip'", TextView.class);
        // A view that is both a field and a click target is first found untyped, then cast. The
        // description text names both the field and doEvent so that an error message points at
        // both bindings.
        view = Utils.findRequiredView(source, R.id.img_invitation_helper, "field 'mImgInvitationHelper' and method 'doEvent'");
        target.mImgInvitationHelper = Utils.castView(view, R.id.img_invitation_helper, "field 'mImgInvitationHelper'", ImageView.class);
        invitationHelperView = view;
        // Every listener in this class forwards to the same doEvent, so doEvent must tell the
        // sources apart by the View it receives, for example by its id. The debouncing listener
        // suppresses rapid repeat clicks, so a quick double tap results in a single doEvent call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlayout_one_to_one, "field 'mRlOneToOne' and method 'doEvent'");
        target.mRlOneToOne = Utils.castView(view, R.id.rlayout_one_to_one, "field 'mRlOneToOne'", RelativeLayout.class);
        oneToOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlayout_mine, "field 'mRlMine' and method 'doEvent'");
        target.mRlMine = Utils.castView(view, R.id.rlayout_mine, "field 'mRlMine'", RelativeLayout.class);
        mineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doEvent(v);
            }
        });
        target.mWiperSwitch = Utils.findRequiredViewAsType(source, R.id.wiperSwitch1, "field 'mWiperSwitch'", WiperSwitch.class);
        target.mRlFemaleSwitch = Utils.findRequiredViewAsType(source, R.id.rl_female_switch, "field 'mRlFemaleSwitch'", RelativeLayout.class);
        target.mRlFemaleAudioSwitch = Utils.findRequiredViewAsType(source, R.id.rl_female_audio_switch, "field 'mRlFemaleAudioSwitch'", RelativeLayout.class);
        target.mWiperSwitchAudio = Utils.findRequiredViewAsType(source, R.id.wiperSwitch1_audio, "field 'mWiperSwitchAudio'", WiperAudioSwitch.class);
        target.mLlBottomBar = Utils.findRequiredViewAsType(source, R.id.main_bottombar, "field 'mLlBottomBar'", LinearLayout.class);
        target.mContactTips = Utils.findRequiredViewAsType(source, R.id.img_contact_tip, "field 'mContactTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_send_dynamic, "field 'rlSendDynamic' and method 'doEvent'");
        target.rlSendDynamic = Utils.castView(view, R.id.rl_send_dynamic, "field 'rlSendDynamic'", LinearLayout.class);
        sendDynamicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_main_switch, "field 'imgMainSwitch' and method 'doEvent'");
        target.imgMainSwitch = Utils.castView(view, R.id.fab_main_switch, "field 'imgMainSwitch'", ImageView.class);
        mainSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doEvent(v);
            }
        });
        // Click-only bindings: these views are found but never assigned to the activity, which
        // reaches them only through the View argument of doEvent.
        view = Utils.findRequiredView(source, R.id.rlayout_msg, "method 'doEvent'");
        msgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlayout_discover, "method 'doEvent'");
        discoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlayout_recreations, "method 'doEvent'");
        recreationsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doEvent(v);
            }
        });
    }

    /**
     * Nulling the activity's fields lets the view hierarchy be released while the activity object
     * is still referenced.
     */
    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = this.target;
        // target is cleared before the fields, so any later call on this object throws here
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtOneToOne = null;
        target.mTxtMine = null;
        target.mTxtMsg = null;
        target.mTxtRecreations = null;
        target.mImgMineTip = null;
        target.mImgMsgTip = null;
        target.mImgInvitationHelper = null;
        target.mRlOneToOne = null;
        target.mRlMine = null;
        target.mWiperSwitch = null;
        target.mRlFemaleSwitch = null;
        target.mRlFemaleAudioSwitch = null;
        target.mWiperSwitchAudio = null;
        target.mLlBottomBar = null;
        target.mContactTips = null;
        target.rlSendDynamic = null;
        target.imgMainSwitch = null;

        // Each anonymous listener holds the activity as target, so removing the listeners stops
        // these views from keeping the activity reachable.
        invitationHelperView.setOnClickListener(null);
        invitationHelperView = null;
        oneToOneView.setOnClickListener(null);
        oneToOneView = null;
        mineView.setOnClickListener(null);
        mineView = null;
        sendDynamicView.setOnClickListener(null);
        sendDynamicView = null;
        mainSwitchView.setOnClickListener(null);
        mainSwitchView = null;
        msgView.setOnClickListener(null);
        msgView = null;
        discoverView.setOnClickListener(null);
        discoverView = null;
        recreationsView.setOnClickListener(null);
        recreationsView = null;
    }
}
