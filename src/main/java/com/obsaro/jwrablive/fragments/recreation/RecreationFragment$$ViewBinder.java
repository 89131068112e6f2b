/*
 * Wires the recreation fragment's views from its layout into its fields and routes four of them to
 * one click handler. bind looks up each id in source, casts the view to the field's type and
 * stores it on target. unbind later nulls those same ten fields. The two tab labels, the area
 * picker and the question button also get a debouncing listener from bind, which forwards to
 * target.setClickListener; that handler tells them apart by view id.
 */
package com.obsaro.jwrablive.fragments.recreation;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class RecreationFragment$$ViewBinder<T extends RecreationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when the id is absent from source, so every
   * listed view must exist in the inflated layout. The description names the field and the handler
   * that needed it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_recreation, "field 'mTxtRecreation' and method 'setClickListener'");
    target.mTxtRecreation = finder.castView(view, R.id.txt_recreation, "field 'mTxtRecreation'");
    // The anonymous listener captures the final target, so clicks reach the fragment bound here.
    // DebouncingOnClickListener drops repeat clicks fired in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setClickListener(view);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_recreation_dynamic, "field 'mTxtDynamic' and method 'setClickListener'");
    target.mTxtDynamic = finder.castView(view, R.id.txt_recreation_dynamic, "field 'mTxtDynamic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setClickListener(view);
      }
    });
    // From here on, a view whose description names no method gets only a field reference and no
    // listener.
    view = finder.findRequiredView(source, R.id.txt_titlebar_address_select, "field 'mTxtAddressSelect'");
    target.mTxtAddressSelect = finder.castView(view, R.id.txt_titlebar_address_select, "field 'mTxtAddressSelect'");
    view = finder.findRequiredView(source, R.id.vp_recreation, "field 'mVpRecreation'");
    target.mVpRecreation = finder.castView(view, R.id.vp_recreation, "field 'mVpRecreation'");
    view = finder.findRequiredView(source, R.id.ll_recreation_title_bar, "field 'mLlRecreationTitleBar'");
    target.mLlRecreationTitleBar = finder.castView(view, R.id.ll_recreation_title_bar, "field 'mLlRecreationTitleBar'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_address_point, "field 'mTxtPoint'");
    target.mTxtPoint = finder.castView(view, R.id.txt_titlebar_address_point, "field 'mTxtPoint'");
    view = finder.findRequiredView(source, R.id.ll_select_area, "field 'mLlSelectArea' and method 'setClickListener'");
    target.mLlSelectArea = finder.castView(view, R.id.ll_select_area, "field 'mLlSelectArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setClickListener(view);
      }
    });
    view = finder.findRequiredView(source, R.id.recycle_view_recreation_type, "field 'recyclerViewType'");
    target.recyclerViewType = finder.castView(view, R.id.recycle_view_recreation_type, "field 'recyclerViewType'");
    view = finder.findRequiredView(source, R.id.img_recreation_dynamic_tips, "field 'mImgNewTips'");
    target.mImgNewTips = finder.castView(view, R.id.img_recreation_dynamic_tips, "field 'mImgNewTips'");
    view = finder.findRequiredView(source, R.id.titlebar_txt_recreation_q, "field 'mImgBtnQuestion' and method 'setClickListener'");
    target.mImgBtnQuestion = finder.castView(view, R.id.titlebar_txt_recreation_q, "field 'mImgBtnQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setClickListener(view);
      }
    });
  }

  /**
   * Clears only the field references so the fragment no longer holds the views; the click
   * listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTxtRecreation = null;
    target.mTxtDynamic = null;
    target.mTxtAddressSelect = null;
    target.mVpRecreation = null;
    target.mLlRecreationTitleBar = null;
    target.mTxtPoint = null;
    target.mLlSelectArea = null;
    target.recyclerViewType = null;
    target.mImgNewTips = null;
    target.mImgBtnQuestion = null;
  }
}
