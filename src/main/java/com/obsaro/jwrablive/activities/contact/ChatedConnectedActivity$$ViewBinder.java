/*
 * Copies the views of the chat-list screen from the source into the activity's fields and sends
 * clicks on three of them to the activity's doClick. bind finds each required view by id, casts it
 * to the field's type and stores it. unbind sets every field back to null. The activity's view
 * fields can only be used between these two calls.
 */
package com.obsaro.jwrablive.activities.contact;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

public class ChatedConnectedActivity$$ViewBinder<T extends ChatedConnectedActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is not in the source, and the quoted text names the
        // field in that error. castView then checks that the found view fits the field's declared
        // type.
        target.mSpvChatLog = finder.castView((View) finder.findRequiredView(source, R.id.springView_call_log, "field 'mSpvChatLog'"), R.id.springView_call_log, "field 'mSpvChatLog'");
        target.mPlvCallLog = finder.castView((View) finder.findRequiredView(source, R.id.plv_call_log, "field 'mPlvCallLog'"), R.id.plv_call_log, "field 'mPlvCallLog'");
        target.mEmptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.home_near_by_empty_layout, "field 'mEmptyLayout'"), R.id.home_near_by_empty_layout, "field 'mEmptyLayout'");
        // One local is reused for the three clickable views, so each listener is attached right
        // after its own lookup and before the local is overwritten.
        View view;
        view = (View) finder.findRequiredView(source, R.id.txt_titlebar_select, "field 'mCancel' and method 'doClick'");
        target.mCancel = finder.castView(view, R.id.txt_titlebar_select, "field 'mCancel'");
        // ButterKnife's debouncing listener drops repeat clicks that come in quick succession,
        // then hands the view to the activity's doClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTitle'"), R.id.txt_titlebar_title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.tex_god_girl, "field 'mTxtDeleteGirl' and method 'doClick'");
        target.mTxtDeleteGirl = finder.castView(view, R.id.tex_god_girl, "field 'mTxtDeleteGirl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        // The id txt_titlebar_delete goes into mTxtSelectAll; the activity's doClick treats this
        // id as the select-all toggle.
        view = (View) finder.findRequiredView(source, R.id.txt_titlebar_delete, "field 'mTxtSelectAll' and method 'doClick'");
        target.mTxtSelectAll = finder.castView(view, R.id.txt_titlebar_delete, "field 'mTxtSelectAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay on the views.
        target.mSpvChatLog = null;
        target.mPlvCallLog = null;
        target.mEmptyLayout = null;
        target.mCancel = null;
        target.mTitle = null;
        target.mTxtDeleteGirl = null;
        target.mTxtSelectAll = null;
    }
}
