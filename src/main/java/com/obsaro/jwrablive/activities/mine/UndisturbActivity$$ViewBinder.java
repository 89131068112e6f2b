/*
 * Binds the do-not-disturb screen's title text, back button, radio group and three radio buttons
 * into the activity, then nulls them on unbind. No click or change listener is attached here. The
 * activity registers those itself in initEvents.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class UndisturbActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.mine.UndisturbActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, and castView checks the found view against the field's declared type.
   * A missing id or a wrong widget type fails here, named by the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'titleTex'");
    target.titleTex = finder.castView(view, R.id.txt_titlebar_title, "field 'titleTex'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'backImgBtn'");
    target.backImgBtn = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'backImgBtn'");
    view = finder.findRequiredView(source, R.id.rgop_ub_choose, "field 'ubChooseRgop'");
    target.ubChooseRgop = finder.castView(view, R.id.rgop_ub_choose, "field 'ubChooseRgop'");
    // The three radio buttons are bound separately from their group so initData can check one
    // directly from the stored setting.
    view = finder.findRequiredView(source, R.id.rbtn_choose_open, "field 'openRbtn'");
    target.openRbtn = finder.castView(view, R.id.rbtn_choose_open, "field 'openRbtn'");
    view = finder.findRequiredView(source, R.id.rbtn_choose_night, "field 'nightRbtn'");
    target.nightRbtn = finder.castView(view, R.id.rbtn_choose_night, "field 'nightRbtn'");
    view = finder.findRequiredView(source, R.id.rbtn_choose_close, "field 'closeRbtn'");
    target.closeRbtn = finder.castView(view, R.id.rbtn_choose_close, "field 'closeRbtn'");
  }

  /**
   * Clears all six bound fields so no view references stay on the activity.
   */
  @Override public void unbind(T target) {
    target.titleTex = null;
    target.backImgBtn = null;
    target.ubChooseRgop = null;
    target.openRbtn = null;
    target.nightRbtn = null;
    target.closeRbtn = null;
  }
}
