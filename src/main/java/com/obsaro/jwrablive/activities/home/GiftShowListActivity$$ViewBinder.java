/*
 * Looks up the back button, title text and grid of a GiftShowListActivity in the source by id and
 * routes back-button clicks to target.onClick; unbind nulls the three fields again.
 */
package com.obsaro.jwrablive.activities.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class GiftShowListActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.home.GiftShowListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button is bound to a field and to a click method, so its lookup message names both.
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mTitlebarImgBtnBack' and method 'onClick'");
    target.mTitlebarImgBtnBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mTitlebarImgBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    target.mTxtTitlebarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.gift_gv, "field 'mGiftGv'");
    target.mGiftGv = finder.castView(view, R.id.gift_gv, "field 'mGiftGv'");
  }

  /**
   * After this the activity's three view fields read null.
   */
  @Override
  public void unbind(T target) {
    target.mTitlebarImgBtnBack = null;
    target.mTxtTitlebarTitle = null;
    target.mGiftGv = null;
  }
}
