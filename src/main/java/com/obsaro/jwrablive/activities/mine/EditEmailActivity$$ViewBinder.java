/*
 * Connects EditEmailActivity's title, Next button, back button, code input and message text to its
 * layout, and unbind clears those five fields. No listeners are attached here; the activity
 * registers its own clicks for Next and back in initEvents.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class EditEmailActivity$$ViewBinder<T extends EditEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.edit_email_text, "field 'emailEdit'");
    target.emailEdit = finder.castView(view, R.id.edit_email_text, "field 'emailEdit'");
    view = finder.findRequiredView(source, R.id.txt_email, "field 'emailTex'");
    target.emailTex = finder.castView(view, R.id.txt_email, "field 'emailTex'");
  }

  /**
   * Only the field references are nulled; the activity's click listeners on those views are
   * unaffected.
   */
  @Override public void unbind(T target) {
    target.mTxtTitleBarTitle = null;
    target.mBtnNext = null;
    target.mBack = null;
    target.emailEdit = null;
    target.emailTex = null;
  }
}
