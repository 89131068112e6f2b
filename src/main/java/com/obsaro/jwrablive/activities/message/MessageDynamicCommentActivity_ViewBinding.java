/*
 * Connects `MessageDynamicCommentActivity` to its layout. It looks up seven views by id, stores
 * them in the activity's fields, and sends clicks on the back, title-bar confirm and delete views
 * to `setClickListener`. `unbind` undoes all of this once and throws if it is called again.
 */
package com.obsaro.jwrablive.activities.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

public class MessageDynamicCommentActivity_ViewBinding implements Unbinder {
  private MessageDynamicCommentActivity target;

  /**
   * The three click-target views are kept so that `unbind` can remove their listeners.
   */
  private View backView;

  private View confirmView;

  private View deleteView;

  @UiThread
  public MessageDynamicCommentActivity_ViewBinding(MessageDynamicCommentActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDynamicCommentActivity_ViewBinding(final MessageDynamicCommentActivity target,
      View source) {
    this.target = target;

    View view;
    // The `Required` lookups fail when an id is missing from the layout or has another view type,
    // so layout changes must keep these ids and types.
    target.spvDynamicComment = Utils.findRequiredViewAsType(source, R.id.spv_msg_dynamic_comment, "field 'spvDynamicComment'", SpringView.class);
    target.rvDynamicComment = Utils.findRequiredViewAsType(source, R.id.rv_msg_dynamic_comment, "field 'rvDynamicComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'imgBtnBack' and method 'setClickListener'");
    target.imgBtnBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'imgBtnBack'", ImageButton.class);
    backView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive while one click is still being
    // delivered, which guards against double taps running `setClickListener` twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_titlebar_confirm, "field 'mTitlebarTvSave' and method 'setClickListener'");
    target.mTitlebarTvSave = Utils.castView(view, R.id.txt_titlebar_confirm, "field 'mTitlebarTvSave'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'setClickListener'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    deleteView = view;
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
    MessageDynamicCommentActivity target = this.target;
    // A second call throws, so the owner must call `unbind` exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are null, the activity's null checks in its network callbacks skip the UI
    // work.
    target.spvDynamicComment = null;
    target.rvDynamicComment = null;
    target.imgBtnBack = null;
    target.txtTitle = null;
    target.mTitlebarTvSave = null;
    target.emptyLayout = null;
    target.mTvDelete = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
