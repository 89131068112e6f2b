/*
 * Attaches ModifyPwdActivity's six fields to their views by id and clears them again in unbind:
 * the title text, back button, three password inputs and confirm button. No click listeners are
 * installed here; the activity registers itself for the back and confirm buttons in initEvents.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class ModifyPwdActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.mine.ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required, so a layout missing any of these ids fails during bind, with the
    // field named in the message.
    target.titleTex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'titleTex'"), R.id.txt_titlebar_title, "field 'titleTex'");
    target.backImgBtn = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'backImgBtn'"), R.id.titlebar_imgBtn_back, "field 'backImgBtn'");
    target.oldPwdEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_modify_old_pwd, "field 'oldPwdEdit'"), R.id.edit_modify_old_pwd, "field 'oldPwdEdit'");
    target.newPwdEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_modify_new_pwd, "field 'newPwdEdit'"), R.id.edit_modify_new_pwd, "field 'newPwdEdit'");
    target.newPwd2Edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_modify_new_pwd2, "field 'newPwd2Edit'"), R.id.edit_modify_new_pwd2, "field 'newPwd2Edit'");
    target.okBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_modify_ok, "field 'okBtn'"), R.id.btn_modify_ok, "field 'okBtn'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same six fields bind set.
    target.titleTex = null;
    target.backImgBtn = null;
    target.oldPwdEdit = null;
    target.newPwdEdit = null;
    target.newPwd2Edit = null;
    target.okBtn = null;
  }
}
