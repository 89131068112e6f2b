/*
 * Binds ChatEditActivity's view fields to views in its layout by resource id, and routes clicks on
 * the edit title, cancel title, delete text and back button to the activity's single onClick. The
 * constructor does all the binding, and unbind reverses it: it clears the activity's fields and
 * detaches each click listener.
 */
package com.obsaro.jwrablive.activities.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class ChatEditActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private ChatEditActivity target;

    /**
     * These four clickable views are kept only so unbind can detach their listeners.
     */
    private View viewTxtEditTitle;
    private View viewTxtCancleTitle;
    private View viewTxtDelete;
    private View viewBtnBack;

    @UiThread
    public ChatEditActivity_ViewBinding(ChatEditActivity target) {
        // Without an explicit source view, views are searched from the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatEditActivity_ViewBinding(final ChatEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the field and method if the id is not in
        // the source, so a layout without this view breaks at bind time, not later.
        view = Utils.findRequiredView(source, R.id.txt_edit_title, "field 'mTxtEditTitle' and method 'onClick'");
        target.mTxtEditTitle = Utils.castView(view, R.id.txt_edit_title, "field 'mTxtEditTitle'", TextView.class);
        viewTxtEditTitle = view;
        // ButterKnife's DebouncingOnClickListener drops a second click posted before the first has
        // been handled, so onClick does not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without click handling are found and cast in one call, and no reference to them is
        // kept here.
        target.mTxtTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_cancle_title, "field 'mTxtCancleTitle' and method 'onClick'");
        target.mTxtCancleTitle = Utils.castView(view, R.id.txt_cancle_title, "field 'mTxtCancleTitle'", TextView.class);
        viewTxtCancleTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The call-log RecyclerView is bound by id but receives no listener.
        target.mRvCallLog = Utils.findRequiredViewAsType(source, R.id.plv_call_log, "field 'mRvCallLog'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.txt_delete, "field 'mTxtDelete' and method 'onClick'");
        target.mTxtDelete = Utils.castView(view, R.id.txt_delete, "field 'mTxtDelete'", TextView.class);
        viewTxtDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.msg_empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
        view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBtnBack' and method 'onClick'");
        target.mBtnBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'mBtnBack'", ImageButton.class);
        viewBtnBack = view;
        // The back button also goes to onClick; the activity tells the sources apart by the
        // clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Cleared before the fields are nulled, so a second unbind call throws instead of running
        // the clearing again.
        ChatEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtEditTitle = null;
        target.mTxtTitlebarTitle = null;
        target.mTxtCancleTitle = null;
        target.mRvCallLog = null;
        target.mTxtDelete = null;
        target.mEmptyLayout = null;
        target.mBtnBack = null;

        // Removing listeners drops each anonymous listener's reference to the activity.
        viewTxtEditTitle.setOnClickListener(null);
        viewTxtEditTitle = null;
        viewTxtCancleTitle.setOnClickListener(null);
        viewTxtCancleTitle = null;
        viewTxtDelete.setOnClickListener(null);
        viewTxtDelete = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
