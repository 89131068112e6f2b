/*
 * Binds the title and phone text views of BindChangeFragment and routes clicks on the back, invite
 * and change-phone buttons to its onClick. Each listener is a DebouncingOnClickListener, which
 * drops a click that arrives before the previous one has been handled.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class BindChangeFragment$$ViewBinder<T extends BindChangeFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTxtTitlebarTitle = finder.castView((View) finder.findRequiredView(source,
                R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'"),
                R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");

        target.mTvPhoneNumb = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_phone_numb, "field 'mTvPhoneNumb'"),
                R.id.tv_phone_numb, "field 'mTvPhoneNumb'");

        ((View) finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });

        ((View) finder.findRequiredView(source, R.id.btn_inv_friends, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });

        ((View) finder.findRequiredView(source, R.id.btn_change_phone, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the two fields are cleared; the click listeners set in bind stay on their views.
        target.mTxtTitlebarTitle = null;
        target.mTvPhoneNumb = null;
    }
}
