/*
 * Binds the eleven views of AccountSafeActivity from the given source through ButterKnife's Finder
 * and sets the same eleven fields back to null on unbind. Every lookup is required, so bind fails
 * if the layout lacks any of these ids. No click listeners are attached here; the activity
 * registers them itself in initEvents.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class AccountSafeActivity$$ViewBinder<T extends AccountSafeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for each lookup; findRequiredView locates the id in the source
    // and castView converts it to the type of the field it is assigned to.
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'titleTex'");
    target.titleTex = finder.castView(view, R.id.txt_titlebar_title, "field 'titleTex'");
    view = finder.findRequiredView(source, R.id.txt_account_tel, "field 'telTex'");
    target.telTex = finder.castView(view, R.id.txt_account_tel, "field 'telTex'");
    view = finder.findRequiredView(source, R.id.txt_account_email, "field 'emailTex'");
    target.emailTex = finder.castView(view, R.id.txt_account_email, "field 'emailTex'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'backImgBtn'");
    target.backImgBtn = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'backImgBtn'");
    view = finder.findRequiredView(source, R.id.rlayout_account_pwd, "field 'pwdRlayout'");
    target.pwdRlayout = finder.castView(view, R.id.rlayout_account_pwd, "field 'pwdRlayout'");
    view = finder.findRequiredView(source, R.id.rlayout_account_email, "field 'emailRlayout'");
    target.emailRlayout = finder.castView(view, R.id.rlayout_account_email, "field 'emailRlayout'");
    view = finder.findRequiredView(source, R.id.rlayout_account_protect, "field 'protectRlayout'");
    target.protectRlayout = finder.castView(view, R.id.rlayout_account_protect, "field 'protectRlayout'");
    view = finder.findRequiredView(source, R.id.rlayout_account_tel, "field 'telRlayout'");
    target.telRlayout = finder.castView(view, R.id.rlayout_account_tel, "field 'telRlayout'");
    view = finder.findRequiredView(source, R.id.txt_account_pro, "field 'mTxtPro'");
    target.mTxtPro = finder.castView(view, R.id.txt_account_pro, "field 'mTxtPro'");
    view = finder.findRequiredView(source, R.id.tex_updata_pwd, "field 'mTxtUpdataPwd'");
    target.mTxtUpdataPwd = finder.castView(view, R.id.tex_updata_pwd, "field 'mTxtUpdataPwd'");
    // The field is declared as a TextView, so the view with id img_mine_tip must be a TextView or
    // the cast fails while binding.
    view = finder.findRequiredView(source, R.id.img_mine_tip, "field 'mTipTex'");
    target.mTipTex = finder.castView(view, R.id.img_mine_tip, "field 'mTipTex'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the activity's views be released after unbind; the listeners
    // set by the activity are left in place.
    target.titleTex = null;
    target.telTex = null;
    target.emailTex = null;
    target.backImgBtn = null;
    target.pwdRlayout = null;
    target.emailRlayout = null;
    target.protectRlayout = null;
    target.telRlayout = null;
    target.mTxtPro = null;
    target.mTxtUpdataPwd = null;
    target.mTipTex = null;
  }
}
