/*
 * Binds the appeal screen's views into the activity's fields and routes the back and submit clicks
 * to onViewClicked. The constructor looks up each view by id and fails fast if one is missing.
 * unbind must be called once: it clears the fields and listeners so the views are no longer held
 * through this object.
 */
package com.obsaro.jwrablive.activities.avchat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

/**
 * Binds the appeal screen's views into AvChatAppealActivity and sends the back and submit clicks
 * to onViewClicked.
 */
public class AvChatAppealActivity_ViewBinding implements Unbinder {
  private AvChatAppealActivity target;

  private View backView;

  private View submitView;

  @UiThread
  public AvChatAppealActivity_ViewBinding(AvChatAppealActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvChatAppealActivity_ViewBinding(final AvChatAppealActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this description, if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'imgBack'", ImageButton.class);
    // Kept so that unbind can remove the listener later.
    backView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'txtTitle'", TextView.class);
    target.txtAppealNum = Utils.findRequiredViewAsType(source, R.id.txt_appeal_text_num, "field 'txtAppealNum'", TextView.class);
    target.editAppeal = Utils.findRequiredViewAsType(source, R.id.edit_appeal_text, "field 'editAppeal'", EditText.class);
    // The submit view has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.txt_appeal_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AvChatAppealActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.txtAppealNum = null;
    target.editAppeal = null;

    // Removing the listeners drops the anonymous classes' references to the target activity.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
