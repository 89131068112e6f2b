/*
 * Fills the five view fields of ForgetNewPwdActivity from the inflated layout by resource id, and
 * unbind sets the same five fields back to null so the activity stops holding the views. Each
 * lookup is required, so binding fails if the layout lacks one of these ids.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class ForgetNewPwdActivity$$ViewBinder<T extends ForgetNewPwdActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T activity, Object source)
  {
    // Each view is looked up as required and then cast to the field's type. The quoted field name
    // is only used in the error raised when the lookup or the cast fails.
    activity.mTxtTitleBarTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'"), R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'"));
    activity.mBtnNext = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'"), R.id.btn_next, "field 'mBtnNext'"));
    activity.mEditPhone = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.edit_phone, "field 'mEditPhone'"), R.id.edit_phone, "field 'mEditPhone'"));
    activity.mEditAgainPhone = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.edit_again_phone, "field 'mEditAgainPhone'"), R.id.edit_again_phone, "field 'mEditAgainPhone'"));
    activity.mBack = ((ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'"), R.id.titlebar_imgBtn_back, "field 'mBack'"));
  }

  @Override
  public void unbind(T activity)
  {
    activity.mTxtTitleBarTitle = null;
    activity.mBtnNext = null;
    activity.mEditPhone = null;
    activity.mEditAgainPhone = null;
    activity.mBack = null;
  }
}
