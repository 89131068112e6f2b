/*
 * Binds ImageDisplayFragment's six views by id and casts each one into its field. The same binder
 * sends clicks on the back and more title-bar buttons to the fragment's doClick. It wraps those
 * listeners in ButterKnife's DebouncingOnClickListener, which ignores rapid repeat clicks. unbind
 * sets every bound field to null. A missing required view makes bind fail, so the layout must
 * contain all six ids.
 */
package com.obsaro.jwrablive.fragments.contact;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class ImageDisplayFragment$$ViewBinder<T extends ImageDisplayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_display, "field 'imagedis'");
    target.imagedis = finder.castView(view, R.id.image_display, "field 'imagedis'");
    view = finder.findRequiredView(source, R.id.layout_title_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.layout_title_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack' and method 'doClick'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    // Both buttons share the single doClick method, which tells them apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.doClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.txt_image_lable, "field 'mTxtLable'");
    target.mTxtLable = finder.castView(view, R.id.txt_image_lable, "field 'mTxtLable'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_more, "field 'mImgMore' and method 'doClick'");
    target.mImgMore = finder.castView(view, R.id.titlebar_imgBtn_more, "field 'mImgMore'");
    // The more button gets its own listener instance, but it forwards to the same doClick as the
    // back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.doClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imagedis = null;
    target.mActionBar = null;
    target.mBack = null;
    target.mTxtTitleBarTitle = null;
    target.mTxtLable = null;
    target.mImgMore = null;
  }
}
