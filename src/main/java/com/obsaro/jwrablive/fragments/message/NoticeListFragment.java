package com.obsaro.jwrablive.fragments.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.message.MessageAccountActivity;
import com.obsaro.jwrablive.activities.message.MessageDynamicCommentActivity;
import com.obsaro.jwrablive.activities.message.MessageFansActivity;
import com.obsaro.jwrablive.activities.message.MessageJudgeActivity;
import com.obsaro.jwrablive.activities.message.MessageReportActivity;
import com.obsaro.jwrablive.activities.message.MessageTopicActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.EventMessage.HomeMineNoticeBean;
import com.obsaro.jwrablive.bean.HomeMineMsgTipsBean;
import com.obsaro.jwrablive.bean.MessageNumBean;
import com.obsaro.jwrablive.gift.MessageCountService;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.util.ShareUtil;
import com.obsaro.jwrablive.dialogs.ActivityShareDialogFragment;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.widgets.MessageItemView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Holds eight message rows. Each row shows its own count. The combined counts set marks on two
 * tabs of the SlidingTabLayout given to updateCounts and post HomeMineNoticeBean and
 * HomeMineMsgTipsBean events.
 */
public class NoticeListFragment extends BaseFragment {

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
    @BindView(R.id.message_dynamic_comment)
    MessageItemView mDynamicComment;

    private MessageCountService mPresenter;
    private String mCustomerId;
    private int mPostMsgCount;
    private int mReportMsgCount;
    private int mAccountMsgCount;
    private int mFansMsgCount;
    private int mJudgementMsgCount;
    private int mCommentMsgCount;
    private SlidingTabLayout mTabLayout;
    private int mUnusedCountP;
    private int mUnusedCountQ;
    private int mUnusedCountR;
    private ShareUtil mHelper;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot stays false because the fragment machinery adds the returned view to the
        // container itself. The container only supplies layout params here.
        return inflater.inflate(R.layout.fragment_notice_list, container, false);
    }

    @Override
    protected void initData() {
        // This is paired with the unregister in onDestroyView. EventBus throws if an object that
        // is still registered registers again, so the two calls must stay on matching lifecycle
        // steps.
        EventBus.getDefault().register(this);
        mPresenter = new MessageCountService();
        mCustomerId = FolkApplication.tokenCustomerId;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mMessagePostView.setOnClickListener(this);
        mMessageReportView.setOnClickListener(this);
        mMessageJudgeView.setOnClickListener(this);
        mMessageFansView.setOnClickListener(this);
        mMessageAccountView.setOnClickListener(this);
        mMessageSystemView.setOnClickListener(this);
        mMessagePushView.setOnClickListener(this);
        mDynamicComment.setOnClickListener(this);

        mMessagePostView.setImageArraw(R.drawable.ic_mine_more);
        mMessageReportView.setImageArraw(R.drawable.ic_mine_more);
        mMessageJudgeView.setImageArraw(R.drawable.ic_mine_more);
        mMessageFansView.setImageArraw(R.drawable.ic_mine_more);
        mMessageAccountView.setImageArraw(R.drawable.ic_mine_more);
        mMessageSystemView.setImageArraw(R.drawable.ic_mine_more);
        mMessagePushView.setImageArraw(R.drawable.ic_mine_more);
        mDynamicComment.setImageArraw(R.drawable.ic_mine_more);

        // The system row is only hidden. Its click listener above stays set, but a GONE view
        // receives no clicks.
        if (!AppConfig.showSystemMessage) {
            mMessageSystemView.setVisibility(View.GONE);
        }
    }

    /**
     * Each row opens its screen and then clears only its own count field, so its badge updates at
     * once.
     */
    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.message_topic_trends:
                Intent topicIntent = new Intent(mContext, MessageTopicActivity.class);
                startActivity(topicIntent);
                // Zeroing before refreshTips removes this row's badge and may clear the tab 1
                // mark. If mTabLayout is still null, the zero is kept until the next updateCounts
                // overwrites all six counts.
                mPostMsgCount = 0;
                refreshTips();
                break;
            case R.id.message_report_trends:
                Intent reportIntent = new Intent(mContext, MessageReportActivity.class);
                startActivity(reportIntent);
                mReportMsgCount = 0;
                refreshTips();
                break;
            case R.id.message_new_comments:
                Intent judgeIntent = new Intent(mContext, MessageJudgeActivity.class);
                startActivity(judgeIntent);
                mJudgementMsgCount = 0;
                refreshTips();
                break;
            case R.id.message_new_fans:
                Intent fansIntent = new Intent(mContext, MessageFansActivity.class);
                startActivity(fansIntent);
                mFansMsgCount = 0;
                refreshTips();
                break;
            case R.id.message_news_maney:
                Intent accountIntent = new Intent(mContext, MessageAccountActivity.class);
                startActivity(accountIntent);
                mAccountMsgCount = 0;
                refreshTips();
                break;
            case R.id.message_news_system:
                // This row opens a share dialog and leaves every count unchanged.
                ActivityShareDialogFragment shareDialog = ActivityShareDialogFragment.newInstance("http://cdn.app.example/head/head_10.png", "测试活动分享", "https://www.baidu.com", "");
                shareDialog.show(getActivity().getFragmentManager(), "");
                break;
            case R.id.message_dynamic_comment:
                // When FolkApplication.ub is null, the login screen opens and the method returns
                // before the comment count is cleared, so that badge stays.
                if (FolkApplication.ub == null) {
                    ActivityNavigator.start(mContext, LoginActivity.class, null);
                    return;
                }
                Intent dynamicCommentIntent = new Intent(mContext, MessageDynamicCommentActivity.class);
                startActivity(dynamicCommentIntent);
                mCommentMsgCount = 0;
                refreshTips();
                break;
            default:
                break;
        }
    }

    /**
     * With EventBus's default thread mode, this runs on the thread that posted the MessageNumBean.
     * refreshTips touches views, so the event has to be posted from the main thread. Passing
     * mTabLayout back keeps the layout set by an earlier updateCounts call. Until such a call,
     * counts are stored but nothing is drawn.
     */
    @Subscribe
    public void onEventThread(MessageNumBean event) {
        updateCounts(event, mTabLayout);
    }

    /**
     * Overwrites all six counts with the event's values, so a row cleared by a click gets its
     * badge back if the event still carries a count. tabLayout replaces the stored one even when
     * it is null, and then refreshTips does nothing.
     */
    public void updateCounts(MessageNumBean event, SlidingTabLayout tabLayout) {

        mPostMsgCount = event.postMsgNum;
        mReportMsgCount = event.reportMsgNum;
        mAccountMsgCount = event.accountMsgNum;
        mFansMsgCount = event.fansMsgNum;
        mJudgementMsgCount = event.judgementMsgNum;
        mCommentMsgCount = event.commentMsgNum;

        mTabLayout = tabLayout;

        refreshTips();
    }

    /**
     * @Title: refreshTips
     * @Description: To modify the number of messages
     */
    public void refreshTips() {

        // Nothing is drawn or posted until a tab layout has been supplied. The counts stay stored
        // for the next call.
        if (mTabLayout != null) {
            // tips leaves out the comment count and commentSum adds it back. For example, post 2,
            // report 0, account 1, fans 0 and judgement 3 give tips 6. With 4 comments, commentSum
            // is 10, so tab 1 takes the showDot branch and HomeMineNoticeBean(true) is posted.
            int tips = mPostMsgCount + mReportMsgCount + mAccountMsgCount + mFansMsgCount + mJudgementMsgCount;
            int commentSum = mCommentMsgCount + tips;
            // Tab 0 and HomeMineMsgTipsBean follow only the NIM SDK's total unread count, not any
            // of the six counters here.
            int totalUnreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();

            if (commentSum > 0) {
                mTabLayout.showDot(1);
            } else {
                mTabLayout.hideMsg(1);
            }
            if (totalUnreadCount > 0) {
                mTabLayout.showDot(0);
            } else {
                mTabLayout.hideMsg(0);
            }
            // Both events are posted on every refresh, even when the value has not changed. This
            // class subscribes to neither type, so posting them cannot loop back into refreshTips.
            if (commentSum > 0) {
                EventBus.getDefault().post(new HomeMineNoticeBean(true));
            } else {
                EventBus.getDefault().post(new HomeMineNoticeBean(false));
            }
            if (totalUnreadCount > 0) {
                EventBus.getDefault().post(new HomeMineMsgTipsBean(true));
            } else {
                EventBus.getDefault().post(new HomeMineMsgTipsBean(false));
            }
            // The system and push rows never get a count.
            mMessagePostView.setTips(mPostMsgCount);
            mMessageReportView.setTips(mReportMsgCount);
            mMessageJudgeView.setTips(mJudgementMsgCount);
            mMessageFansView.setTips(mFansMsgCount);
            mMessageAccountView.setTips(mAccountMsgCount);
            mDynamicComment.setTips(mCommentMsgCount);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
