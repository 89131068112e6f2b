/*
 * Binds seven rows and the back button, and registers this activity as the click listener of each.
 * On every resume it asks MessageCountService for the signed-in user's unread counts and writes
 * them into the rows' tips. widgetClick maps a row's id to its list screen, clears that row's tip
 * locally and starts the list; the next resume reloads the counts from the server.
 */
package com.obsaro.jwrablive.activities.message;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.MessageNumBean;
import com.obsaro.jwrablive.gift.MessageCountService;
import com.obsaro.jwrablive.widgets.MessageItemView;

/**
 * The message centre opened from the mine page: one row per kind of notice, each with its unread
 * count, opening that kind's list.
 */
public class MessageListActivity extends BaseActivity {

    @BindView(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @BindView(R.id.titlebar_imgBtn_back)
    ImageView mIvBack;
    @BindView(R.id.message_topic_trends)
    MessageItemView mMessagePostView;
    @BindView(R.id.message_report_trends)
    MessageItemView mMessageReportView;
    @BindView(R.id.message_new_comments)
    MessageItemView mMessageJudgeView;
    @BindView(R.id.message_new_fans)
    MessageItemView mMessageFansView;
    @BindView(R.id.message_news_maney)
    MessageItemView mMessageAccountView;
    @BindView(R.id.message_news_system)
    MessageItemView mMessageSystemView;
    @BindView(R.id.message_news_push)
    MessageItemView mMessagePushView;

    /**
     * Created in initData and used by every onResume.
     */
    private MessageCountService countService;

    @Override
    public void initView() {
        setContentView(R.layout.activity_message_list);
    }

    @Override
    protected void initData() {
        countService = new MessageCountService();
        mTxtTitleBarTitle.setText(R.string.txt_message_title);
        mIvBack.setVisibility(View.VISIBLE);
        // The back button is in the array so it shares the rows' listener. The push row is
        // listened to as well, but widgetClick has no case for it, so a click on it does nothing.
        View[] rows = {mIvBack, mMessagePostView, mMessageReportView, mMessageJudgeView, mMessageFansView,
                mMessageAccountView, mMessageSystemView, mMessagePushView};
        for (View row : rows) {
            row.setOnClickListener(this);
        }
        // No screen lists push notices; that row only shows.
        mMessagePushView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no signed-in user there is no customer id to ask for, so the rows keep their last
        // counts.
        if (FolkApplication.ub == null) return;
        try {
            countService.fetchMessageNum(FolkApplication.ub.customerId, this, new ResultCallback<MessageNumBean>() {
                @Override
                public void onSuccess(MessageNumBean bean) {
                    // Returns before touching any row if the bound views have been cleared by the
                    // time the answer arrives.
                    if (mMessagePostView == null) return;
                    // The six counts go to the six rows whose lists widgetClick opens; the push
                    // row gets none.
                    mMessagePostView.setTips(bean.postMsgNum);
                    mMessageReportView.setTips(bean.reportMsgNum);
                    mMessageJudgeView.setTips(bean.judgementMsgNum);
                    mMessageFansView.setTips(bean.fansMsgNum);
                    mMessageAccountView.setTips(bean.accountMsgNum);
                    mMessageSystemView.setTips(bean.systemMsgNum);
                }

                @Override
                public void onFailure(String code, String msg) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void widgetClick(View v) {
        // Stays null for the back button, which returns early, and for any id without a case, e.g.
        // the push row, so nothing is started.
        Class<?> target = null;
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                return;
            case R.id.message_topic_trends:
                target = MessageTopicActivity.class;
                break;
            case R.id.message_report_trends:
                target = MessageReportActivity.class;
                break;
            case R.id.message_new_comments:
                target = MessageJudgeActivity.class;
                break;
            case R.id.message_new_fans:
                target = MessageFansActivity.class;
                break;
            case R.id.message_news_maney:
                target = MessageAccountActivity.class;
                break;
            case R.id.message_news_system:
                target = MessageSystemActivity.class;
                break;
            default:
                break;
        }
        // The tip is zeroed before the list opens. The cast holds because only MessageItemView
        // rows set target.
        if (target != null) {
            ((MessageItemView) v).setTips(0);
            startActivity(new Intent(this, target));
        }
    }
}
