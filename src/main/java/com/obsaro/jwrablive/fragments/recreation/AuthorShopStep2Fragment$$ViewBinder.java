/*
 * Connects AuthorShopStep2Fragment to its inflated layout for ButterKnife. bind looks up each view
 * by id, casts it into the matching field on the target, and attaches click listeners that all
 * forward to target.onViewClicked, which then switches on the view id. unbind clears the same
 * field references so the fragment stops holding views after teardown. Five views route clicks.
 * Three of them (the back button, the submit button and the picture dialog trigger) are looked up
 * only for their listener and get no field.
 */
package com.obsaro.jwrablive.fragments.recreation;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

/**
 * @title 绑定的 ViewBinder
 */
public class AuthorShopStep2Fragment$$ViewBinder<T extends AuthorShopStep2Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup passes a description of the field that needs the view, and ButterKnife puts
        // it in the error raised when the id is missing from source. A layout without one of these
        // ids therefore fails at bind time rather than later.
        target.mTxtTitlebarTitle = finder.castView((View) finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'"), R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
        target.mTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
        target.mTvStep1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_step1, "field 'mTvStep1'"), R.id.tv_step1, "field 'mTvStep1'");
        target.mTvStep2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_step2, "field 'mTvStep2'"), R.id.tv_step2, "field 'mTvStep2'");
        target.mRlStep2Container = finder.castView((View) finder.findRequiredView(source, R.id.rl_step2_container, "field 'mRlStep2Container'"), R.id.rl_step2_container, "field 'mRlStep2Container'");
        target.mTvTxtStep1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_txt_step1, "field 'mTvTxtStep1'"), R.id.tv_txt_step1, "field 'mTvTxtStep1'");
        target.mTvTxtStep2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_txt_step2, "field 'mTvTxtStep2'"), R.id.tv_txt_step2, "field 'mTvTxtStep2'");
        target.mTvSerName = finder.castView((View) finder.findRequiredView(source, R.id.tv_ser_name, "field 'mTvSerName'"), R.id.tv_ser_name, "field 'mTvSerName'");
        target.mTvSerPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_ser_price, "field 'mTvSerPrice'"), R.id.tv_ser_price, "field 'mTvSerPrice'");
        // The two containers are both stored in fields and clickable, so the found view is kept in
        // a local to be cast into the field and then given a listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_ser_container, "field 'mRlSerContainer' and method 'onViewClicked'");
        target.mRlSerContainer = finder.castView(view, R.id.rl_ser_container, "field 'mRlSerContainer'");
        // DebouncingOnClickListener drops clicks that arrive before the main thread has run the
        // re-enable posted by the previous click, so a double tap within one frame is handled
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_add_server, "field 'mRlAddServer' and method 'onViewClicked'");
        target.mRlAddServer = finder.castView(view, R.id.rl_add_server, "field 'mRlAddServer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.show_pic_dialog, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the eleven bound fields are cleared. The listeners set in bind stay on their views,
        // and the three listener-only views never had a field to clear.
        target.mTxtTitlebarTitle = null;
        target.mTitleBar = null;
        target.mTvStep1 = null;
        target.mTvStep2 = null;
        target.mRlStep2Container = null;
        target.mTvTxtStep1 = null;
        target.mTvTxtStep2 = null;
        target.mTvSerName = null;
        target.mTvSerPrice = null;
        target.mRlSerContainer = null;
        target.mRlAddServer = null;
    }
}
