/*
 * Shows a paged list of chat-log entries for the logged-in user, with pull-down refresh and
 * pull-up load-more driven by a SpringView. refreshList resets paging to page 1 and replaces the
 * list, while onLoadmore moves pageIndex forward and loadNextPage appends only entries not already
 * listed. Both send FolkApplication.tokenCustomerId to ChatService and handle the ResultCallback
 * by ending the SpringView animation and then updating the adapter, the EmptyLayout or a toast. No
 * request is made while FolkApplication.ub is null. Item clicks index the same chatList and open a
 * personal page or a shop page depending on the entry's customerId.
 */
package com.obsaro.jwrablive.fragments.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.ChatedAdapter2;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationDetailActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.request.ChatService;
import com.obsaro.jwrablive.bean.ChatedBean;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：沟通记录
 */
public class ChatedConnectedFragment extends BaseFragment
        implements AdapterView.OnItemClickListener, SpringView.OnFreshListener {
    /**
     * Bound by the ViewBinder and set to null on unbind, which is why the request callbacks test
     * these fields for null.
     */
    @Bind(R.id.springView_chat_log)
    SpringView mSpvChatLog;
    @Bind(R.id.plv_chat_log)
    ListView mPlvCallLog;
    @Bind(R.id.empty_layout)
    EmptyLayout mEmptyLayout;
    private ChatService chatLogApi;
    private List<ChatedBean> chatList;
    private ChatedAdapter2 chatAdapter;
    /**
     * One-based page number most recently asked for; refreshList resets it to 1, and onLoadmore
     * and the load-more callbacks move it.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size and compared with result counts to tell whether a page came back full.
     */
    private int pageSize = 20;
    /**
     * Highest page reached by load-more; a failed load lowers it when it equals pageIndex, so the
     * two stay in step.
     */
    private int maxPageIndex = 1;
    /**
     * Set while a loaded page adds at least one unseen entry, and reset after every successful
     * load-more.
     */
    private boolean hasNewData = false;
    /**
     * Holds FolkApplication.ub as of the last refresh, or null for a guest.
     */
    private UserBean currentUser;
    /**
     * Customer id of the last clicked entry.
     */
    private String selectedCustomerId;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the layout's root view is returned unattached.
        return inflater.inflate(R.layout.fragment_chatlog, null);
    }

    @Override
    protected void initData() {
        chatLogApi = new ChatService();
        chatList = new ArrayList<>();
        // The adapter gets chatList at construction, and setData(chatList) is called after each
        // later change to push the list to it.
        chatAdapter = new ChatedAdapter2(mPlvCallLog, chatList, R.layout.item_godness_lv, context);
        mPlvCallLog.setAdapter(chatAdapter);
        // lazyLoaded is declared in BaseFragment; here it is set only when a user bean exists.
        if (FolkApplication.ub != null) {
            lazyLoaded = true;
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The header and footer draw the pull-down and pull-up indicators that trigger onRefresh
        // and onLoadmore.
        mSpvChatLog.setHeader(new DefaultHeader(context));
        mSpvChatLog.setFooter(new DefaultFooter(context));
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // This fragment receives both the refresh and the load-more events.
        mSpvChatLog.setListener(this);
        mPlvCallLog.setOnItemClickListener(this);
        //加载错误后点击重新加载数据
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload request starts first, and the loading state shown next stays until
                // the callback dismisses the layout or sets another state.
                refreshList();
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
        });
    }

    @Override
    protected void loadData() {
        // The first load takes the same path as a pull-down refresh.
        refreshList();
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    @Override
    public void onLoadmore() {
        //加载更多
        if (chatList.size() == pageSize * pageIndex) {  //什么时候有加载下一页的必要(20:40 20*2)
            pageIndex++;
        }
        if (pageIndex > maxPageIndex) {                      //可以加载下一页
            maxPageIndex = pageIndex;
        } else {
            pageIndex++;
        }
        loadNextPage();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show, so every visibility change reloads page 1.
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is refreshed only when hosted by MainActivity, and then for any
        // currentTabIndex.
        if (getActivity() instanceof MainActivity) {
            if (((MainActivity) getActivity()).currentTabIndex == 2) {
                refreshList();
            } else {
                refreshList();
            }
        }
    }

    /**
     * 加载更多
     */
    private void loadNextPage() {
        // Exceptions thrown while issuing the request are only printed, and paging state is left
        // as already advanced.
        try {
            chatLogApi.fetchChatedList(
                    FolkApplication.tokenCustomerId,
                    "" + pageIndex,
                    "" + pageSize,
                    this, new ResultCallback<List<ChatedBean>>() {
                        @Override
                        public void onSuccess(List<ChatedBean> chatlogs) {

                            // A full page moves pageIndex forward once more here, on top of the
                            // advance made in onLoadmore.
                            if (chatlogs.size() == pageSize) {
                                pageIndex++;
                            }
                            for (int i = 0; i < chatlogs.size(); i++) {
                                // List.contains compares with ChatedBean.equals, so entries that
                                // overlap an earlier page are skipped rather than duplicated.
                                if (!chatList.contains(chatlogs.get(i))) {
                                    hasNewData = true;
                                    chatList.add(chatlogs.get(i));
                                }
                            }
                            // An empty page, or one made only of known entries, leads to the
                            // no-more-data toast.
                            if (!hasNewData) {
                                ToastUtil.show(StringUtils2.getString(context, R.string.txt_no_more_data), context);
                            }
                            // Cleared so the next load-more starts from false.
                            hasNewData = false;
                            if (chatAdapter != null) {
                                chatAdapter.setData(chatList);
                            }
                            if (mSpvChatLog != null) {
                                mSpvChatLog.onFinishFreshAndLoad();
                            }
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            // Undoes the advance from onLoadmore so the next pull asks for the
                            // same page again. For example, pageIndex 3 with maxPageIndex 3
                            // becomes 2 and 2.
                            if (maxPageIndex == pageIndex) {
                                maxPageIndex--;
                            }
                            pageIndex--;
                            if (mSpvChatLog != null) {
                                mSpvChatLog.onFinishFreshAndLoad();
                            }
                            // Code "10002" gives the no-more-data toast instead of the
                            // network-error toast. isAdded keeps resource lookups from running
                            // after the fragment has detached.
                            if (code.equals("10002")) {
                                if (isAdded()) {
                                    ToastUtil.show(StringUtils2.getString(context, R.string.txt_no_more_data), context);
                                }
                            } else if (isAdded()) {
                                ToastUtil.show(getResources().getString(R.string.toast_net_error_txt), context);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新记录
     */
    public void refreshList() {
        // Guests get no request, and the current list contents stay as they are.
        if (FolkApplication.ub == null) {                            //游客登录
            currentUser = null;
        } else {
            currentUser = FolkApplication.ub;
            pageIndex = 1;                                            //这里很重要，因为下拉时有重新加载pageIndex 这里pageIndex为1
            maxPageIndex = pageIndex;                                 //由于可能出现上拉时已经刷新了多页
            try {
                // Always requests page 1 with the standard page size.
                chatLogApi.fetchChatedList(
                        FolkApplication.tokenCustomerId,
                        "" + pageIndex,
                        "" + pageSize,
                        this, new ResultCallback<List<ChatedBean>>() {
                            @Override
                            public void onSuccess(List<ChatedBean> chatlogs) {
                                // The result is applied only while the view is still bound, and it
                                // replaces the whole list rather than merging into it.
                                if (mEmptyLayout != null) {
                                    chatList.clear();
                                    chatList.addAll(chatlogs);
                                    chatAdapter.setData(chatList);

                                    if (mSpvChatLog != null) {
                                        mSpvChatLog.onFinishFreshAndLoad();
                                    }

                                    if (mEmptyLayout != null) {
                                        // Hides any empty, error or loading overlay now that data
                                        // has arrived.
                                        mEmptyLayout.dismiss();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                // The SpringView animation is ended first, even when the fragment
                                // is no longer added.
                                if (mSpvChatLog != null) {
                                    mSpvChatLog.onFinishFreshAndLoad();
                                }
                                if (isAdded()) {
                                    // Code "10002" switches to the no-data state with its own
                                    // message and image. Every other code shows the network-error
                                    // state and an error toast.
                                    if (code.equals("10002")) {
                                        if (mEmptyLayout != null) {
                                            mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                                            mEmptyLayout.setNotifyInfo(getResources().getString(R.string.no_chatlog));
                                            mEmptyLayout.setInfoImg(R.drawable.ic_no_friend);
                                        }
                                    } else {
                                        if (chatList == null || chatList.size() == 0) {
                                            if (mEmptyLayout != null) {
                                                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                                            }
                                        } else {
                                            if (mEmptyLayout != null) {
                                                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                                            }
                                        }
                                        if (isAdded()) {
                                            ToastUtil.showError(context, getResources().getString(R.string.toast_net_error_txt));
                                        }
                                    }
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 进入个人/商户详细页面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();

        // position indexes chatList directly, the same list handed to the adapter.
        selectedCustomerId = chatList.get(position).customerId;
        // ErrorMessages.isShopId chooses the target. A personal page receives the id under
        // "customerId", and a shop detail page receives it under "ShopId".
        if (!ErrorMessages.isShopId(selectedCustomerId)) {  //个人页面
            bundle.putString("customerId", selectedCustomerId);
            ActivityNavigator.startActivityWithBundle(getActivity(), PersonalHomePagerActivity.class, bundle);
        } else { //商家
            bundle.putString("ShopId", selectedCustomerId);
            ActivityNavigator.startActivityWithBundle(getActivity(), RecreationDetailActivity.class, bundle);
        }
    }

}
