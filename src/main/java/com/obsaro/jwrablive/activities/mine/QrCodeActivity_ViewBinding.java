/*
 * Binds fourteen views of a QR code screen to the activity's fields: the profile header, the QR
 * image and its text, the four action buttons, the back button, the title and an empty-state
 * layout. It attaches no listeners, so button clicks must be set up by the activity. The
 * constructor requires every id to be present with the stated type. unbind() nulls the same fields
 * and rejects a second call.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class QrCodeActivity_ViewBinding implements Unbinder {
  private QrCodeActivity target;

  @UiThread
  public QrCodeActivity_ViewBinding(QrCodeActivity target) {
    // Uses the decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeActivity_ViewBinding(QrCodeActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the field, when the id is absent
    // or the view has the wrong class.
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save_qr_img, "field 'mBtnSave'", Button.class);
    target.mBtnShare = Utils.findRequiredViewAsType(source, R.id.btn_save_qr_share, "field 'mBtnShare'", Button.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mHeadPhoto = Utils.findRequiredViewAsType(source, R.id.img_mine_head_photo, "field 'mHeadPhoto'", ImageView.class);
    target.mFolkCamId = Utils.findRequiredViewAsType(source, R.id.txt_mine_jwid, "field 'mFolkCamId'", TextView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.txt_mine_nick_name, "field 'mNickName'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.img_mine_sex, "field 'mSex'", ImageView.class);
    target.mQrCode = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'mQrCode'", ImageView.class);
    // This field is cast to RelativeLayout, so the activity's field type must accept a
    // RelativeLayout.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.layout_qr_code, "field 'mLinearLayout'", RelativeLayout.class);
    target.mTxtQrCode = Utils.findRequiredViewAsType(source, R.id.txt_qr_code, "field 'mTxtQrCode'", TextView.class);
    target.mBtnCode = Utils.findRequiredViewAsType(source, R.id.btn_save_qr_copy, "field 'mBtnCode'", Button.class);
    target.mBtnUrl = Utils.findRequiredViewAsType(source, R.id.btn_save_qr_url, "field 'mBtnUrl'", Button.class);
    // The empty-state view must be the project's EmptyLayout class, or the cast check throws.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeActivity target = this.target;
    // Only the first unbind() proceeds. Later calls throw because target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only field references are cleared. With no listeners attached, there is nothing else to
    // release.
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
    target.emptyLayout = null;
  }
}
