/*
 * Binds the activity's views and clicks for ButterKnife. bind looks up each required view by
 * resource ID inside source, casts it to the target field's type and stores it. For every
 * clickable ID it also attaches a DebouncingOnClickListener that forwards the tap to
 * target.onViewClicked, so one handler switching on the view ID receives all clicks. unbind clears
 * the stored view fields. Click listeners stay on the views themselves. bind must run after the
 * layout exists, because findRequiredView throws when an ID cannot be found in source.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class RecreationEditShopActivity$$ViewBinder<T extends RecreationEditShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description, such as "field 'txtTitle'", is used only in the exception message
    // when the view is missing or has the wrong type for the field.
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'imgBtnBack' and method 'onViewClicked'");
    target.imgBtnBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'imgBtnBack'");
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
    // thread, so a rapid double tap on the back button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_shop_logo, "field 'imgShopLogo'");
    target.imgShopLogo = finder.castView(view, R.id.img_shop_logo, "field 'imgShopLogo'");
    view = finder.findRequiredView(source, R.id.rv_shop_album, "field 'rvShopAlbum'");
    target.rvShopAlbum = finder.castView(view, R.id.rv_shop_album, "field 'rvShopAlbum'");
    view = finder.findRequiredView(source, R.id.rv_shop_name, "field 'rvShopName'");
    target.rvShopName = finder.castView(view, R.id.rv_shop_name, "field 'rvShopName'");
    // rv_shop_tel is both a stored field and a click source. Tapping the phone text itself
    // therefore goes through onViewClicked, where it opens the same phone editor as tapping its
    // row, rl_shop_tel.
    view = finder.findRequiredView(source, R.id.rv_shop_tel, "field 'rvShopTel' and method 'onViewClicked'");
    target.rvShopTel = finder.castView(view, R.id.rv_shop_tel, "field 'rvShopTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_shop_min_cum, "field 'rvShopMinCum' and method 'onViewClicked'");
    target.rvShopMinCum = finder.castView(view, R.id.rv_shop_min_cum, "field 'rvShopMinCum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_business_item_cum, "field 'rvBusinessItemCum'");
    target.rvBusinessItemCum = finder.castView(view, R.id.rv_business_item_cum, "field 'rvBusinessItemCum'");
    view = finder.findRequiredView(source, R.id.rv_business_place, "field 'rvBusinessPlace'");
    target.rvBusinessPlace = finder.castView(view, R.id.rv_business_place, "field 'rvBusinessPlace'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.rl_edit_shop, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.rl_edit_shop, "field 'mLayout'");
    // From here on the row layouts and the submit button are bound only for clicks. No field
    // receives them, which is why unbind has no matching assignments for these IDs.
    view = finder.findRequiredView(source, R.id.rl_shop_logo, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shop_album, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shop_name, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shop_tel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shop_min_cum, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shop_business_item, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shop_place, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Eleven IDs in total forward to onViewClicked, matching the eleven IDs listed in the
    // activity's @OnClick annotation.
    view = finder.findRequiredView(source, R.id.txt_submit_store, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Nulls exactly the eleven fields assigned in bind. After this, activity code that touches them
   * sees null, which is what the emptyLayout checks in the activity's network callbacks test for.
   */
  @Override
  public void unbind(T target) {
    target.txtTitle = null;
    target.imgBtnBack = null;
    target.imgShopLogo = null;
    target.rvShopAlbum = null;
    target.rvShopName = null;
    target.rvShopTel = null;
    target.rvShopMinCum = null;
    target.rvBusinessItemCum = null;
    target.rvBusinessPlace = null;
    target.emptyLayout = null;
    target.mLayout = null;
  }
}
