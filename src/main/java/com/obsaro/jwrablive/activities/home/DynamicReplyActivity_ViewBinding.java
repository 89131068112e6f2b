/*
 * Connects a DynamicReplyActivity to the views of its layout. The constructor looks up each view
 * by id, stores it in the activity's fields, and sends clicks on the back button and the submit
 * text to the activity's setClickListener. Both clickable views are also kept here, so unbind can
 * drop their listeners after clearing the activity's fields. Construction must come first, and
 * unbind may run only once.
 */
package com.obsaro.jwrablive.activities.home;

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
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.recyclerview.widget.WrapRecyclerView;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

public class DynamicReplyActivity_ViewBinding implements Unbinder {
  private DynamicReplyActivity target;

  private View viewTitlebarBack;

  private View viewSubmitReply;

  @UiThread
  public DynamicReplyActivity_ViewBinding(DynamicReplyActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set; any missing
    // id makes the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicReplyActivity_ViewBinding(final DynamicReplyActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'imgBtnBack' and method 'setClickListener'");
    target.imgBtnBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'imgBtnBack'", ImageButton.class);
    viewTitlebarBack = view;
    // Both listeners pass the clicked view, so setClickListener must tell back from submit by the
    // view it receives; the debouncing listener filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    target.spvDynamicReply = Utils.findRequiredViewAsType(source, R.id.spv_dynamic_reply, "field 'spvDynamicReply'", SpringView.class);
    target.rvDynamicReply = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_reply, "field 'rvDynamicReply'", WrapRecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.editReplyContent = Utils.findRequiredViewAsType(source, R.id.edit_reply_content, "field 'editReplyContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_submit_reply, "field 'txtSubmit' and method 'setClickListener'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit_reply, "field 'txtSubmit'", TextView.class);
    viewSubmitReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicReplyActivity target = this.target;
    // A second unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgBtnBack = null;
    target.spvDynamicReply = null;
    target.rvDynamicReply = null;
    target.emptyLayout = null;
    target.editReplyContent = null;
    target.txtSubmit = null;

    // Removing the listeners stops the kept views from holding the activity through the anonymous
    // listeners after it is unbound.
    viewTitlebarBack.setOnClickListener(null);
    viewTitlebarBack = null;
    viewSubmitReply.setOnClickListener(null);
    viewSubmitReply = null;
  }
}
