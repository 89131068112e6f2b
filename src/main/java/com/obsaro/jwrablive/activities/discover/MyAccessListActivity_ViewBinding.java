/*
 * Wires a MyAccessListActivity to its layout by filling twelve view fields and attaching one click
 * handler to five views: back, save, cancel, select-all and delete. The fields are title-bar
 * parts, a RecyclerView list, a SwipeRefreshLayout, an EmptyLayout and two title-bar containers.
 * All five clicks go to the same setOnClickListener(View) method on the activity, which must tell
 * them apart by the clicked view. The five clickable views are also held here, so unbind can
 * detach their listeners after it clears the activity fields.
 */
package com.obsaro.jwrablive.activities.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class MyAccessListActivity_ViewBinding implements Unbinder {
    private MyAccessListActivity target;

    /**
     * Each of these five mirrors one clickable view, so its listener can be removed in unbind even
     * after the matching activity field is null.
     */
    private View viewBack;
    private View viewSave;
    private View viewCancel;
    private View viewSelectAll;
    private View viewDelete;

    @UiThread
    public MyAccessListActivity_ViewBinding(MyAccessListActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAccessListActivity_ViewBinding(final MyAccessListActivity target, View source) {
        this.target = target;

        View view;
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitle'", TextView.class);
        // The description string appears only in the exception message thrown when the id is
        // missing or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBack' and method 'setOnClickListener'");
        target.mImgBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBack'", ImageButton.class);
        viewBack = view;
        // DebouncingOnClickListener ignores further debounced clicks until it re-enables itself on
        // the main thread, so a fast double tap reaches the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view through, so the activity receives the back button itself
                // and must branch on its id, as it must for the other four views.
                target.setOnClickListener(v);
            }
        });
        target.mLvAccessList = Utils.findRequiredViewAsType(source, R.id.lv_access_list, "field 'mLvAccessList'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView_access_list, "field 'springView'", SwipeRefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_access, "field 'emptyLayout'", EmptyLayout.class);
        view = Utils.findRequiredView(source, R.id.titlebar_tv_save, "field 'mTitlebarTvSave' and method 'setOnClickListener'");
        target.mTitlebarTvSave = Utils.castView(view, R.id.titlebar_tv_save, "field 'mTitlebarTvSave'", TextView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setOnClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.titlebar_tv_cancel, "field 'mTvcancel' and method 'setOnClickListener'");
        target.mTvcancel = Utils.castView(view, R.id.titlebar_tv_cancel, "field 'mTvcancel'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setOnClickListener(v);
            }
        });
        // The count text is only bound and gets no click handler.
        target.mTvcount = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_count, "field 'mTvcount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.titlebar_tv_selectall, "field 'mTvselectall' and method 'setOnClickListener'");
        target.mTvselectall = Utils.castView(view, R.id.titlebar_tv_selectall, "field 'mTvselectall'", TextView.class);
        viewSelectAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setOnClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'setOnClickListener'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setOnClickListener(v);
            }
        });
        // Both containers are bound only as fields, and switching their visibility is left to the
        // activity.
        target.mRlunSelectContainer = Utils.findRequiredViewAsType(source, R.id.titlebar_unselect_container, "field 'mRlunSelectContainer'", RelativeLayout.class);
        target.mRlSelectContainer = Utils.findRequiredViewAsType(source, R.id.titlebar_select_container, "field 'mRlSelectContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAccessListActivity target = this.target;
        // Throws on a second call, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mImgBack = null;
        target.mLvAccessList = null;
        target.springView = null;
        target.emptyLayout = null;
        target.mTitlebarTvSave = null;
        target.mTvcancel = null;
        target.mTvcount = null;
        target.mTvselectall = null;
        target.mTvDelete = null;
        target.mRlunSelectContainer = null;
        target.mRlSelectContainer = null;

        // Works after the fields were nulled because the clickable views are read from this
        // object's own fields.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewSelectAll.setOnClickListener(null);
        viewSelectAll = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}
