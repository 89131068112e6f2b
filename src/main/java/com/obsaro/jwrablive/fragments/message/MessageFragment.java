package com.obsaro.jwrablive.fragments.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.MessageNumBean;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.gift.MessageCountService;
import com.obsaro.jwrablive.api.ResultCallback;

import java.util.ArrayList;

/**
 * Tab 2 of MainActivity: chats, notices and the call log on one pager. Without a signed-in user
 * only the login prompt shows. The notice counts fetched here mark the tabs through
 * NoticeListFragment.updateCounts.
 */
public class MessageFragment extends BaseFragment {

    @BindView(R.id.tab_message_main)
    SlidingTabLayout mTabHomeMessage;
    @BindView(R.id.vp_main_message)
    ViewPager mVpMainMessage;
    @BindView(R.id.txt_titlebar_title)
    TextView mTxtTitlebarTitle;
    @BindView(R.id.view_login)
    RelativeLayout mViewLogin;

    private ChatListFragment chatListFragment;
    private NoticeListFragment noticeListFragment;
    private CallRecordsFragment callRecordsFragment;
    private MessageCountService countService;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    protected void initView(View view) {
        mTxtTitlebarTitle.setText(R.string.txt_message_title);
        if (getActivity() instanceof MainActivity) {
            view.findViewById(R.id.message_imgBtn_back).setVisibility(View.GONE);
        }
        countService = new MessageCountService();
        chatListFragment = new ChatListFragment();
        noticeListFragment = new NoticeListFragment();
        callRecordsFragment = new CallRecordsFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(chatListFragment);
        fragments.add(noticeListFragment);
        fragments.add(callRecordsFragment);
        String[] titles = {getString(R.string.txt_message_tab_chat), getString(R.string.txt_message_tab_notice),
                getString(R.string.txt_message_tab_call)};
        mVpMainMessage.setOffscreenPageLimit(fragments.size());
        mTabHomeMessage.setViewPager(mVpMainMessage, titles, getActivity(), fragments);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewLogin == null) return;
        if (FolkApplication.ub == null) {
            mViewLogin.setVisibility(View.VISIBLE);
            return;
        }
        mViewLogin.setVisibility(View.GONE);
        try {
            countService.fetchMessageNum(FolkApplication.ub.customerId, this, new ResultCallback<MessageNumBean>() {
                @Override
                public void onSuccess(MessageNumBean bean) {
                    if (mTabHomeMessage != null && noticeListFragment.isAdded()) {
                        noticeListFragment.updateCounts(bean, mTabHomeMessage);
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.message_imgBtn_back:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /** MainActivity hands on request 17 (the call log was edited): the call log reloads. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17 && resultCode == Activity.RESULT_OK && callRecordsFragment.isAdded()) {
            callRecordsFragment.loadFirstPage();
        }
    }
}
