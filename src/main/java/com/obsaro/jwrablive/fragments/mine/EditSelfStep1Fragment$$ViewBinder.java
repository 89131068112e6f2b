/*
 * Binds EditSelfStep1Fragment's views from the given source and routes its clicks. bind looks up
 * each required view by id and stores the title and the two option TextViews in the target's
 * fields. It attaches debouncing click listeners so that the two options and the back button all
 * call target.onViewClicked. unbind clears the three field references; the back button has no
 * field, so nothing is cleared for it.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class EditSelfStep1Fragment$$ViewBinder<T extends EditSelfStep1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so fragment_edit_step1 must contain every id used here.
    view = (View) finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'txtTitlebarTitle'");
    target.txtTitlebarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'txtTitlebarTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_fill_all_info, "field 'mTvFillAllInfo' and method 'onViewClicked'");
    target.mTvFillAllInfo = finder.castView(view, R.id.tv_fill_all_info, "field 'mTvFillAllInfo'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap cannot push the
    // next step twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_only_fill_profile, "field 'mTvOnlyFillProfile' and method 'onViewClicked'");
    target.mTvOnlyFillProfile = finder.castView(view, R.id.tv_only_fill_profile, "field 'mTvOnlyFillProfile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is looked up only to attach a listener, because the fragment keeps no field
    // for it.
    view = (View) finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.txtTitlebarTitle = null;
    target.mTvFillAllInfo = null;
    target.mTvOnlyFillProfile = null;
  }
}
