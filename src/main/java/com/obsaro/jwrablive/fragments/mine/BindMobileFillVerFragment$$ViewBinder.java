/*
 * Binds four views of BindMobileFillVerFragment and sends clicks on the back button and the next
 * button to its doEvent method. The back button is both stored in mBack and given a listener, so
 * one lookup serves both; the next button is only wired, never stored.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class BindMobileFillVerFragment$$ViewBinder<T extends BindMobileFillVerFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTxtTitleBarTitle = finder.castView((View) finder.findRequiredView(source,
                R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'"),
                R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");

        View view;

        view = (View) finder.findRequiredView(source,
                R.id.titlebar_imgBtn_back,
                "field 'mBack' and method 'doEvent'");
        // castView is applied to the view already found, so a wrong view type still fails with the
        // field description.
        target.mBack = finder.castView(view,
                R.id.titlebar_imgBtn_back, "field 'mBack'");
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a quick double tap results in one doEvent call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doEvent(v);
            }
        });

        target.mEditMobile = finder.castView((View) finder.findRequiredView(source,
                R.id.edit_bind_mobile, "field 'mEditMobile'"),
                R.id.edit_bind_mobile, "field 'mEditMobile'");

        target.mTxtMobile = finder.castView((View) finder.findRequiredView(source,
                R.id.txt_mobile, "field 'mTxtMobile'"),
                R.id.txt_mobile, "field 'mTxtMobile'");

        view = (View) finder.findRequiredView(source, R.id.btn_bind_mobile_next, "method 'doEvent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doEvent(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The fields are nulled, but the listeners stay attached to their views.
        target.mTxtTitleBarTitle = null;
        target.mBack = null;
        target.mEditMobile = null;
        target.mTxtMobile = null;
    }
}
