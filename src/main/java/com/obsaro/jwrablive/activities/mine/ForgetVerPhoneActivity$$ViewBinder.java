/*
 * Fills the six view fields of ForgetVerPhoneActivity from the inflated layout by resource id, and
 * unbind sets the same six fields back to null so the activity drops its view references. Every
 * lookup is required, so binding fails if the layout lacks any of these ids.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class ForgetVerPhoneActivity$$ViewBinder<T extends ForgetVerPhoneActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T activity, Object source)
  {
    activity.mTxtTitleBarTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'"), R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'"));
    activity.mBtnNext = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'"), R.id.btn_next, "field 'mBtnNext'"));
    activity.mEditPhone = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.edit_phone, "field 'mEditPhone'"), R.id.edit_phone, "field 'mEditPhone'"));
    activity.mEditVerCode = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.edit_ver_code, "field 'mEditVerCode'"), R.id.edit_ver_code, "field 'mEditVerCode'"));
    // The view under txt_ver_code is cast to ImageView for mTexVerCode. A different view type
    // under that id makes the cast fail during bind.
    activity.mTexVerCode = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.txt_ver_code, "field 'mTexVerCode'"), R.id.txt_ver_code, "field 'mTexVerCode'"));
    activity.mBack = ((ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'"), R.id.titlebar_imgBtn_back, "field 'mBack'"));
  }

  @Override
  public void unbind(T activity)
  {
    activity.mTxtTitleBarTitle = null;
    activity.mBtnNext = null;
    activity.mEditPhone = null;
    activity.mEditVerCode = null;
    activity.mTexVerCode = null;
    activity.mBack = null;
  }
}
