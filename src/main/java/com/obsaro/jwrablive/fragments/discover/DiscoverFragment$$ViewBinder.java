/*
 * Wires the discover screen's views into a DiscoverFragment and routes its clicks, in
 * ButterKnife's ViewBinder form. bind looks up each view by id in source through the Finder, casts
 * it to the field's type and stores it on the target. Eight views, the seven rows plus the login
 * button, get a listener that forwards to target.viewClick, which tells them apart by view id.
 * unbind sets the ten view fields back to null so the fragment stops holding views once its layout
 * is gone. bind must run before the fragment reads any of these fields.
 */
package com.obsaro.jwrablive.fragments.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.MessageItemView;

@SuppressWarnings("unchecked")
public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws with the quoted description if the id is absent from source, so
        // a layout lacking one of these ids fails here rather than later with a null field.
        target.mLoginView = (View) finder.findRequiredView(source, R.id.view_login, "field 'mLoginView'");
        // castView checks the found view against the field's type and reports the same description
        // on a mismatch; the plain View field above needs no such cast.
        target.mTvTitle = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTvTitle'"),
                R.id.txt_titlebar_title,
                "field 'mTvTitle'");
        target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'ivBack'"),
                R.id.titlebar_imgBtn_back, "field 'ivBack'");
        // One lookup serves both the field and the click method, so the description names both,
        // and the same view object then receives the listener.
        View view = (View) finder.findRequiredView(source, R.id.discover_girl_active, "field 'mMsgViewActive' and method 'viewClick'");
        target.mMsgViewActive = (MessageItemView) finder.castView(view, R.id.discover_girl_active, "field 'mMsgViewActive'");
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap opens one screen; every row funnels into viewClick, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.discover_share_prize, "field 'mMsgSharePrice' and method 'viewClick'");
        target.mMsgSharePrice = (MessageItemView) finder.castView(view, R.id.discover_share_prize, "field 'mMsgSharePrice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.discover_task_credits, "field 'mMsgTaskCredits' and method 'viewClick'");
        target.mMsgTaskCredits = (MessageItemView) finder.castView(view, R.id.discover_task_credits, "field 'mMsgTaskCredits'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.discover_work_study, "field 'mMsgWorkStudy' and method 'viewClick'");
        target.mMsgWorkStudy = (MessageItemView) finder.castView(view, R.id.discover_work_study, "field 'mMsgWorkStudy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.discover_people_plan, "field 'mPeoplePlan' and method 'viewClick'");
        target.mPeoplePlan = (MessageItemView) finder.castView(view, R.id.discover_people_plan, "field 'mPeoplePlan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.discover_contact, "field 'mContactList' and method 'viewClick'");
        target.mContactList =
                (MessageItemView) finder.castView(view, R.id.discover_contact, "field 'mContactList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.discover_who_viewed, "field 'mContactAccessList' and method 'viewClick'");
        target.mContactAccessList = (MessageItemView) finder.castView(view, R.id.discover_who_viewed, "field 'mContactAccessList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // The login button has a click handler but no field, so unbind has nothing to clear for
        // it.
        view = (View) finder.findRequiredView(source, R.id.btn_login, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the listeners set in bind stay attached to the
        // views themselves.
        target.mLoginView = null;
        target.mTvTitle = null;
        target.ivBack = null;
        target.mMsgViewActive = null;
        target.mMsgSharePrice = null;
        target.mMsgTaskCredits = null;
        target.mMsgWorkStudy = null;
        target.mPeoplePlan = null;
        target.mContactList = null;
        target.mContactAccessList = null;

    }
}
