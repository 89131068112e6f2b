/*
 * Binds the views of AuthorShopStep1Fragment's inflated layout to its fields and sends their
 * clicks to a single handler. bind looks up each id through the Finder, casts it to the field's
 * declared type and stores it on the target. Thirteen views get a DebouncingOnClickListener that
 * forwards to target.onViewClicked, which branches on the view id: the five photo images, the back
 * button, the address row, the five sample-text views and the next button. unbind nulls the
 * thirteen view fields, so the fragment stops referencing views of a layout that is gone.
 */
package com.obsaro.jwrablive.fragments.recreation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

/**
 * Generic over T so the same binder serves any subclass of the fragment. It writes the fragment's
 * package-private fields directly, which only works from the same package.
 */
public class AuthorShopStep1Fragment$$ViewBinder<T extends AuthorShopStep1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is finished with before the next
    // lookup replaces it.
    View view;
    // The quoted description is used only to build the error raised when the id is missing from
    // the layout or the cast to the field type fails.
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    target.mTxtTitlebarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'mTvShopName'");
    target.mTvShopName = finder.castView(view, R.id.tv_shop_name, "field 'mTvShopName'");
    view = finder.findRequiredView(source, R.id.tv_sel_tips, "field 'mTvShopSelTips'");
    target.mTvShopSelTips = finder.castView(view, R.id.tv_sel_tips, "field 'mTvShopSelTips'");
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'mTvShopAddress'");
    target.mTvShopAddress = finder.castView(view, R.id.tv_shop_address, "field 'mTvShopAddress'");
    view = finder.findRequiredView(source, R.id.edt_name, "field 'mEdtName'");
    target.mEdtName = finder.castView(view, R.id.edt_name, "field 'mEdtName'");
    view = finder.findRequiredView(source, R.id.edt_id_num, "field 'mEdtIdNum'");
    target.mEdtIdNum = finder.castView(view, R.id.edt_id_num, "field 'mEdtIdNum'");
    view = finder.findRequiredView(source, R.id.edt_phone_num, "field 'mEdtPhoneNum'");
    target.mEdtPhoneNum = finder.castView(view, R.id.edt_phone_num, "field 'mEdtPhoneNum'");
    // The message names both a field and a method because this image is stored on the fragment and
    // also wired to onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_id_card_up, "field 'mIvIdCardUp' and method 'onViewClicked'");
    target.mIvIdCardUp = finder.castView(view, R.id.iv_id_card_up, "field 'mIvIdCardUp'");
    // Each listener only forwards the clicked view. The fragment's switch on getId decides what to
    // do, so a new clickable id needs a case there as well as a listener here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_id_card_back, "field 'mIvIdCardBack' and method 'onViewClicked'");
    target.mIvIdCardBack = finder.castView(view, R.id.iv_id_card_back, "field 'mIvIdCardBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_id_card_hand, "field 'mIvIdCardHand' and method 'onViewClicked'");
    target.mIvIdCardHand = finder.castView(view, R.id.iv_id_card_hand, "field 'mIvIdCardHand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sp_card_up, "field 'mIvSpCardUp' and method 'onViewClicked'");
    target.mIvSpCardUp = finder.castView(view, R.id.iv_sp_card_up, "field 'mIvSpCardUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sp_card_hand, "field 'mIvSpCardHand' and method 'onViewClicked'");
    target.mIvSpCardHand = finder.castView(view, R.id.iv_sp_card_hand, "field 'mIvSpCardHand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRlAddress is declared as a plain View, so the found view is assigned without a castView
    // step.
    view = finder.findRequiredView(source, R.id.rl_fill_address, "field 'mRlAddress'");
    target.mRlAddress = view;
    // Views bound only for clicks get no field, so unbind has nothing to clear for them and their
    // listeners stay attached.
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sel_address, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_id_up, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_id_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_id_hand, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sp_up, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sp_hand, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTxtTitlebarTitle = null;
    target.mTvShopName = null;
    target.mTvShopSelTips = null;
    target.mTvShopAddress = null;
    target.mEdtName = null;
    target.mEdtIdNum = null;
    target.mEdtPhoneNum = null;
    target.mIvIdCardUp = null;
    target.mIvIdCardBack = null;
    target.mIvIdCardHand = null;
    target.mIvSpCardUp = null;
    target.mIvSpCardHand = null;
    target.mRlAddress = null;
  }
}
