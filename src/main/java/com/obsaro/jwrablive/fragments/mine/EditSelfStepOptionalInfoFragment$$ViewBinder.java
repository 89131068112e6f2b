/*
 * Connects EditSelfStepOptionalInfoFragment to its inflated layout. bind looks up each view by id,
 * casts it into the matching package-visible field of the fragment, and sends clicks from seven of
 * those views to the one shared onViewClicked handler. unbind clears the field references again.
 * The ids and field names here must stay in step with the @Bind and @OnClick annotations in the
 * fragment, because the lookup happens only here.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.view.View;

import com.obsaro.jwrablive.R;

public class EditSelfStepOptionalInfoFragment$$ViewBinder<T extends com.obsaro.jwrablive.fragments.mine.EditSelfStepOptionalInfoFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Runs once per inflated view tree. source is the root passed to the finder. The description
   * strings are used only in the error raised when a required id is absent from the layout.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every id listed here must exist in
    // fragment_edit_step_optional_info.
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    target.mTxtTitlebarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.ll_open_photo_container, "field 'mLlOpenPhotoContainer'");
    target.mLlOpenPhotoContainer = finder.castView(view, R.id.ll_open_photo_container, "field 'mLlOpenPhotoContainer'");
    // This view both fills a field and gets a click listener, so the lookup description names
    // both.
    view = finder.findRequiredView(source, R.id.rlayout_person_open_photo, "field 'mRlayoutPersonOpenPhoto' and method 'onViewClicked'");
    target.mRlayoutPersonOpenPhoto = finder.castView(view, R.id.rlayout_person_open_photo, "field 'mRlayoutPersonOpenPhoto'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once. The fragment's own isSubmitting flag is a second guard for submit.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_open_tips, "field 'mTvItemOpenTips'");
    target.mTvItemOpenTips = finder.castView(view, R.id.tv_item_open_tips, "field 'mTvItemOpenTips'");
    view = finder.findRequiredView(source, R.id.item_height_weight, "field 'mItemHeightWeight' and method 'onViewClicked'");
    target.mItemHeightWeight = finder.castView(view, R.id.item_height_weight, "field 'mItemHeightWeight'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_san_wei, "field 'mItemSanWei' and method 'onViewClicked'");
    target.mItemSanWei = finder.castView(view, R.id.item_san_wei, "field 'mItemSanWei'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_star_face, "field 'mItemStarFace' and method 'onViewClicked'");
    target.mItemStarFace = finder.castView(view, R.id.item_star_face, "field 'mItemStarFace'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_open_photo, "field 'mTvOpenPhoto'");
    target.mTvOpenPhoto = finder.castView(view, R.id.tv_open_photo, "field 'mTvOpenPhoto'");
    view = finder.findRequiredView(source, R.id.tv_person_toll, "field 'mTextPersonToll' and method 'onViewClicked'");
    target.mTextPersonToll = finder.castView(view, R.id.tv_person_toll, "field 'mTextPersonToll'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_person_toll, "field 'mEditPersonToll'");
    target.mEditPersonToll = finder.castView(view, R.id.edit_person_toll, "field 'mEditPersonToll'");
    view = finder.findRequiredView(source, R.id.rlayout_person_toll, "field 'mRlayoutPersonToll'");
    target.mRlayoutPersonToll = finder.castView(view, R.id.rlayout_person_toll, "field 'mRlayoutPersonToll'");
    view = finder.findRequiredView(source, R.id.tv_price_price, "field 'mTvPricePrice'");
    target.mTvPricePrice = finder.castView(view, R.id.tv_price_price, "field 'mTvPricePrice'");
    // The back button and tv_submit are looked up only to attach listeners. They have no field,
    // and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the twelve bound fields so the fragment stops holding views after its layout is gone.
   * The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTxtTitlebarTitle = null;
    target.mLlOpenPhotoContainer = null;
    target.mRlayoutPersonOpenPhoto = null;
    target.mTvItemOpenTips = null;
    target.mItemHeightWeight = null;
    target.mItemSanWei = null;
    target.mItemStarFace = null;
    target.mTvOpenPhoto = null;
    target.mTextPersonToll = null;
    target.mEditPersonToll = null;
    target.mRlayoutPersonToll = null;
    target.mTvPricePrice = null;
  }
}
