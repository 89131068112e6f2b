/*
 * Binds the bank-card verification fragment's title, phone-number, tip and input views, and its
 * two click handlers, to views in a layout. ButterKnife's Finder looks up each id and casts it to
 * the field's type. bind must run before the fragment reads these fields, and unbind clears them
 * afterwards. The back button and the next button both call the same target onClick, which tells
 * them apart by view id.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.CleanableEditText;

public class BindMobileVerFragment$$ViewBinder<T extends BindMobileVerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    target.mTxtTitlebarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.tv_phone_numb, "field 'mTvPhoneNumb'");
    target.mTvPhoneNumb = finder.castView(view, R.id.tv_phone_numb, "field 'mTvPhoneNumb'");
    view = finder.findRequiredView(source, R.id.txt_bind_mobile_t, "field 'mTvPhoneTips'");
    target.mTvPhoneTips = finder.castView(view, R.id.txt_bind_mobile_t, "field 'mTvPhoneTips'");
    view = finder.findRequiredView(source, R.id.edit_bind_mobile, "field 'mEditBindMobile'");
    target.mEditBindMobile = finder.castView(view, R.id.edit_bind_mobile, "field 'mEditBindMobile'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onClick'");
    // The debouncing listener drops a repeated tap that arrives before the previous one has been
    // dispatched, so a fast double tap on next does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bind_mobile_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields are cleared; the two click listeners set in bind stay on their views.
    target.mTxtTitlebarTitle = null;
    target.mTvPhoneNumb = null;
    target.mTvPhoneTips = null;
    target.mEditBindMobile = null;
  }
}
