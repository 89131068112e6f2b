/*
 * Binds the views of the QR code screen to the activity's fields and later releases them. bind
 * looks up thirteen ids in the source with findRequiredView, then casts each view to its field's
 * declared type with castView and stores it on the target. unbind sets those same thirteen fields
 * back to null, so both methods must always list the same fields.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

/**
 * The bound on T lets bind and unbind write the package-private fields of QrCodeActivity, or of
 * any subclass, directly.
 */
public class QrCodeActivity$$ViewBinder<T extends QrCodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout behind source must contain all thirteen ids. The
   * quoted string names the field in the failure reported when a view is missing or has the wrong
   * type. The single local view is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_save_qr_img, "field 'mBtnSave'");
    target.mBtnSave = finder.castView(view, R.id.btn_save_qr_img, "field 'mBtnSave'");
    view = finder.findRequiredView(source, R.id.btn_save_qr_share, "field 'mBtnShare'");
    target.mBtnShare = finder.castView(view, R.id.btn_save_qr_share, "field 'mBtnShare'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.img_mine_head_photo, "field 'mHeadPhoto'");
    target.mHeadPhoto = finder.castView(view, R.id.img_mine_head_photo, "field 'mHeadPhoto'");
    view = finder.findRequiredView(source, R.id.txt_mine_jwid, "field 'mFolkCamId'");
    target.mFolkCamId = finder.castView(view, R.id.txt_mine_jwid, "field 'mFolkCamId'");
    view = finder.findRequiredView(source, R.id.txt_mine_nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.txt_mine_nick_name, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.img_mine_sex, "field 'mSex'");
    target.mSex = finder.castView(view, R.id.img_mine_sex, "field 'mSex'");
    view = finder.findRequiredView(source, R.id.img_qr_code, "field 'mQrCode'");
    target.mQrCode = finder.castView(view, R.id.img_qr_code, "field 'mQrCode'");
    view = finder.findRequiredView(source, R.id.layout_qr_code, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.layout_qr_code, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.txt_qr_code, "field 'mTxtQrCode'");
    target.mTxtQrCode = finder.castView(view, R.id.txt_qr_code, "field 'mTxtQrCode'");
    view = finder.findRequiredView(source, R.id.btn_save_qr_copy, "field 'mBtnCode'");
    target.mBtnCode = finder.castView(view, R.id.btn_save_qr_copy, "field 'mBtnCode'");
    view = finder.findRequiredView(source, R.id.btn_save_qr_url, "field 'mBtnUrl'");
    target.mBtnUrl = finder.castView(view, R.id.btn_save_qr_url, "field 'mBtnUrl'");
  }

  /**
   * Clears every field set in bind so the activity stops holding references to views after
   * unbinding. A field added to bind but left out here would keep its view.
   */
  @Override public void unbind(T target) {
    target.mBtnSave = null;
    target.mBtnShare = null;
    target.mBack = null;
    target.mTxtTitleBarTitle = null;
    target.mHeadPhoto = null;
    target.mFolkCamId = null;
    target.mNickName = null;
    target.mSex = null;
    target.mQrCode = null;
    target.mLinearLayout = null;
    target.mTxtQrCode = null;
    target.mBtnCode = null;
    target.mBtnUrl = null;
  }
}
