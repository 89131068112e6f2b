package com.obsaro.jwrablive.fragments.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.MessageItemView;

/**
 * Binds the eight rows by id. The source view must contain every one of these ids as a
 * MessageItemView, or the constructor throws.
 */
public class NoticeListFragment_ViewBinding implements Unbinder {
  private NoticeListFragment target;

  @UiThread
  public NoticeListFragment_ViewBinding(NoticeListFragment target, View source) {
    this.target = target;

    target.mMessagePostView = Utils.findRequiredViewAsType(source, R.id.message_topic_trends, "field 'mMessagePostView'", MessageItemView.class);
    target.mMessageReportView = Utils.findRequiredViewAsType(source, R.id.message_report_trends, "field 'mMessageReportView'", MessageItemView.class);
    target.mMessageJudgeView = Utils.findRequiredViewAsType(source, R.id.message_new_comments, "field 'mMessageJudgeView'", MessageItemView.class);
    target.mMessageFansView = Utils.findRequiredViewAsType(source, R.id.message_new_fans, "field 'mMessageFansView'", MessageItemView.class);
    target.mMessageAccountView = Utils.findRequiredViewAsType(source, R.id.message_news_maney, "field 'mMessageAccountView'", MessageItemView.class);
    target.mMessageSystemView = Utils.findRequiredViewAsType(source, R.id.message_news_system, "field 'mMessageSystemView'", MessageItemView.class);
    target.mMessagePushView = Utils.findRequiredViewAsType(source, R.id.message_news_push, "field 'mMessagePushView'", MessageItemView.class);
    target.mDynamicComment = Utils.findRequiredViewAsType(source, R.id.message_dynamic_comment, "field 'mDynamicComment'", MessageItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeListFragment target = this.target;
    // unbind may run only once, and a second call throws. After it, every row field is null, so
    // code that reaches the rows, such as refreshTips, must not run once the view is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessagePostView = null;
    target.mMessageReportView = null;
    target.mMessageJudgeView = null;
    target.mMessageFansView = null;
    target.mMessageAccountView = null;
    target.mMessageSystemView = null;
    target.mMessagePushView = null;
    target.mDynamicComment = null;
  }
}
