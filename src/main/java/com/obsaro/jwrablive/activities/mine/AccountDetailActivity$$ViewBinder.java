/*
 * Connects the bill-detail screen to its layout. bind looks up each required view by resource id
 * inside source, casts it to the type of the matching field and stores it on target. unbind sets
 * those same fields back to null. bind must run after the layout has been inflated, because every
 * lookup is required and fails if the view is absent. The quoted field names are used only in the
 * error raised when a view is absent or has the wrong type.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

/**
 * Typed by the activity so that bind and unbind can write its package-visible view fields
 * directly.
 */
public class AccountDetailActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.mine.AccountDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Left-column labels, bound for indexes 0, 1, 3 to 7 and 9.
    view = finder.findRequiredView(source, R.id.txt_account_0, "field 'mLeftTxt_0'");
    target.mLeftTxt_0 = finder.castView(view, R.id.txt_account_0, "field 'mLeftTxt_0'");
    view = finder.findRequiredView(source, R.id.txt_account_1, "field 'mLeftTxt_1'");
    target.mLeftTxt_1 = finder.castView(view, R.id.txt_account_1, "field 'mLeftTxt_1'");
    view = finder.findRequiredView(source, R.id.txt_account_3, "field 'mLeftTxt_3'");
    target.mLeftTxt_3 = finder.castView(view, R.id.txt_account_3, "field 'mLeftTxt_3'");
    view = finder.findRequiredView(source, R.id.txt_account_4, "field 'mLeftTxt_4'");
    target.mLeftTxt_4 = finder.castView(view, R.id.txt_account_4, "field 'mLeftTxt_4'");
    view = finder.findRequiredView(source, R.id.txt_account_5, "field 'mLeftTxt_5'");
    target.mLeftTxt_5 = finder.castView(view, R.id.txt_account_5, "field 'mLeftTxt_5'");
    view = finder.findRequiredView(source, R.id.txt_account_6, "field 'mLeftTxt_6'");
    target.mLeftTxt_6 = finder.castView(view, R.id.txt_account_6, "field 'mLeftTxt_6'");
    view = finder.findRequiredView(source, R.id.txt_account_7, "field 'mLeftTxt_7'");
    target.mLeftTxt_7 = finder.castView(view, R.id.txt_account_7, "field 'mLeftTxt_7'");
    view = finder.findRequiredView(source, R.id.txt_account_9, "field 'mLeftTxt_9'");
    target.mLeftTxt_9 = finder.castView(view, R.id.txt_account_9, "field 'mLeftTxt_9'");
    // Right-column value views, bound for every index from 0 to 9.
    view = finder.findRequiredView(source, R.id.txt_0, "field 'mRightTxt_0'");
    target.mRightTxt_0 = finder.castView(view, R.id.txt_0, "field 'mRightTxt_0'");
    view = finder.findRequiredView(source, R.id.txt_1, "field 'mRightTxt_1'");
    target.mRightTxt_1 = finder.castView(view, R.id.txt_1, "field 'mRightTxt_1'");
    view = finder.findRequiredView(source, R.id.txt_2, "field 'mRightTxt_2'");
    target.mRightTxt_2 = finder.castView(view, R.id.txt_2, "field 'mRightTxt_2'");
    view = finder.findRequiredView(source, R.id.txt_3, "field 'mRightTxt_3'");
    target.mRightTxt_3 = finder.castView(view, R.id.txt_3, "field 'mRightTxt_3'");
    view = finder.findRequiredView(source, R.id.txt_4, "field 'mRightTxt_4'");
    target.mRightTxt_4 = finder.castView(view, R.id.txt_4, "field 'mRightTxt_4'");
    view = finder.findRequiredView(source, R.id.txt_5, "field 'mRightTxt_5'");
    target.mRightTxt_5 = finder.castView(view, R.id.txt_5, "field 'mRightTxt_5'");
    view = finder.findRequiredView(source, R.id.txt_6, "field 'mRightTxt_6'");
    target.mRightTxt_6 = finder.castView(view, R.id.txt_6, "field 'mRightTxt_6'");
    view = finder.findRequiredView(source, R.id.txt_7, "field 'mRightTxt_7'");
    target.mRightTxt_7 = finder.castView(view, R.id.txt_7, "field 'mRightTxt_7'");
    view = finder.findRequiredView(source, R.id.txt_8, "field 'mRightTxt_8'");
    target.mRightTxt_8 = finder.castView(view, R.id.txt_8, "field 'mRightTxt_8'");
    view = finder.findRequiredView(source, R.id.txt_9, "field 'mRightTxt_9'");
    target.mRightTxt_9 = finder.castView(view, R.id.txt_9, "field 'mRightTxt_9'");
    // Row containers that the activity hides or shows depending on the bill type, bound for rows 3
    // to 7 and 9.
    view = finder.findRequiredView(source, R.id.rlayout_account_3, "field 'mRelayout_3'");
    target.mRelayout_3 = finder.castView(view, R.id.rlayout_account_3, "field 'mRelayout_3'");
    view = finder.findRequiredView(source, R.id.rlayout_account_4, "field 'mRelayout_4'");
    target.mRelayout_4 = finder.castView(view, R.id.rlayout_account_4, "field 'mRelayout_4'");
    view = finder.findRequiredView(source, R.id.rlayout_account_5, "field 'mRelayout_5'");
    target.mRelayout_5 = finder.castView(view, R.id.rlayout_account_5, "field 'mRelayout_5'");
    view = finder.findRequiredView(source, R.id.rlayout_account_6, "field 'mRelayout_6'");
    target.mRelayout_6 = finder.castView(view, R.id.rlayout_account_6, "field 'mRelayout_6'");
    view = finder.findRequiredView(source, R.id.rlayout_account_7, "field 'mRelayout_7'");
    target.mRelayout_7 = finder.castView(view, R.id.rlayout_account_7, "field 'mRelayout_7'");
    view = finder.findRequiredView(source, R.id.rlayout_account_9, "field 'mRelayout_9'");
    target.mRelayout_9 = finder.castView(view, R.id.rlayout_account_9, "field 'mRelayout_9'");
    // Title bar text and back button come next, then the remark row and its text view, which uses
    // id txt_10.
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTitleTxt'");
    target.mTitleTxt = finder.castView(view, R.id.txt_titlebar_title, "field 'mTitleTxt'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBackImgBtn'");
    target.mBackImgBtn = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBackImgBtn'");
    view = finder.findRequiredView(source, R.id.rl_remark, "field 'mRlRemark'");
    target.mRlRemark = finder.castView(view, R.id.rl_remark, "field 'mRlRemark'");
    view = finder.findRequiredView(source, R.id.txt_10, "field 'mTxtRemark'");
    target.mTxtRemark = finder.castView(view, R.id.txt_10, "field 'mTxtRemark'");
  }

  @Override
  public void unbind(T target) {
    target.mLeftTxt_0 = null;
    target.mLeftTxt_1 = null;
    target.mLeftTxt_3 = null;
    target.mLeftTxt_4 = null;
    target.mLeftTxt_5 = null;
    target.mLeftTxt_6 = null;
    target.mLeftTxt_7 = null;
    target.mLeftTxt_9 = null;
    target.mRightTxt_0 = null;
    target.mRightTxt_1 = null;
    target.mRightTxt_2 = null;
    target.mRightTxt_3 = null;
    target.mRightTxt_4 = null;
    target.mRightTxt_5 = null;
    target.mRightTxt_6 = null;
    target.mRightTxt_7 = null;
    target.mRightTxt_8 = null;
    target.mRightTxt_9 = null;
    target.mRelayout_3 = null;
    target.mRelayout_4 = null;
    target.mRelayout_5 = null;
    target.mRelayout_6 = null;
    target.mRelayout_7 = null;
    target.mRelayout_9 = null;
    target.mTitleTxt = null;
    target.mBackImgBtn = null;
    target.mRlRemark = null;
    target.mTxtRemark = null;
  }
}
