/*
 * Connects `MessageListActivity` to its layout. It looks up the title text, the back icon and
 * seven message-category item views, and stores each in its field. No click listeners are
 * installed here. `unbind` sets every one of those fields back to null, and it throws if it is
 * called a second time.
 */
package com.obsaro.jwrablive.activities.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.MessageItemView;

/**
 * 消息模块
 */
public class MessageListActivity_ViewBinding implements Unbinder {
  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type, so the layout must
    // keep all nine ids with these types.
    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mIvBack'", ImageView.class);
    target.mMessagePostView = Utils.findRequiredViewAsType(source, R.id.message_topic_trends, "field 'mMessagePostView'", MessageItemView.class);
    target.mMessageReportView = Utils.findRequiredViewAsType(source, R.id.message_report_trends, "field 'mMessageReportView'", MessageItemView.class);
    target.mMessageJudgeView = Utils.findRequiredViewAsType(source, R.id.message_new_comments, "field 'mMessageJudgeView'", MessageItemView.class);
    target.mMessageFansView = Utils.findRequiredViewAsType(source, R.id.message_new_fans, "field 'mMessageFansView'", MessageItemView.class);
    target.mMessageAccountView = Utils.findRequiredViewAsType(source, R.id.message_news_maney, "field 'mMessageAccountView'", MessageItemView.class);
    target.mMessageSystemView = Utils.findRequiredViewAsType(source, R.id.message_news_system, "field 'mMessageSystemView'", MessageItemView.class);
    target.mMessagePushView = Utils.findRequiredViewAsType(source, R.id.message_news_push, "field 'mMessagePushView'", MessageItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    // Clearing `target` first makes any later call fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mIvBack = null;
    target.mMessagePostView = null;
    target.mMessageReportView = null;
    target.mMessageJudgeView = null;
    target.mMessageFansView = null;
    target.mMessageAccountView = null;
    target.mMessageSystemView = null;
    target.mMessagePushView = null;
  }

  /**
   * Set by the constructor and cleared by `unbind`; it being null is what marks the bindings as
   * cleared.
   */
  private MessageListActivity target;
}
