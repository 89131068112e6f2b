/*
 * Shows a paged list of chat records for one customer inside a SpringView with pull-to-refresh and
 * load-more. reloadChats asks ChatService for page 1 and replaces the list. onLoadmore moves
 * pageIndex forward, and fetchChats then appends only records the list does not already hold. Both
 * paths share pageIndex, maxPage, chatList and the adapter, and every callback ends the
 * SpringView's refresh or load state. The customer is the "customerId" argument, or the logged-in
 * customer id when the fragment has no arguments. Tapping a row opens either a shop page or a
 * personal page.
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
import com.obsaro.jwrablive.adapter.ChatedUserAdapter;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationDetailActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.request.ChatService;
import com.obsaro.jwrablive.bean.ChatedBean;
import com.obsaro.jwrablive.bean.EventMessage.GodGirlEvent;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GodGirlFragment extends BaseFragment implements AdapterView.OnItemClickListener, SpringView.OnFreshListener  {
    @Bind(R.id.springView_call_log)     SpringView mSpvCallLog;
    @Bind(R.id.plv_call_log)            ListView mPlvCallLog;
    @Bind(R.id.home_near_by_empty_layout) EmptyLayout mEmptyLayout;

    private Bundle arguments;
    private String customerId;
    private List<ChatedBean> chatList;
    private ChatedUserAdapter chatAdapter;
    /**
     * Holds the id of the last tapped row; onItemClick overwrites it on every tap.
     */
    private String selectedCustomerId;
    private UserBean currentUser;
    private  ChatService chatLoader;
    /**
     * pageIndex is the 1-based page number sent to the server, and pageSize is the page length.
     * maxPage is the highest page requested so far, and the failure path lowers it again.
     */
    private int pageIndex=1;
    private int pageSize=20;
    private int maxPage =1;
    /**
     * Set within one fetchChats success when at least one record was added, then reset to false
     * before that callback returns.
     */
    private boolean hasNewData=false;
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_calllog, null);
    }

    @Override
    protected void initData() {
        // When there are no arguments, the customer id falls back to the token customer id, so the
        // list shows the current user's own records.
        arguments = getArguments();
        if(arguments!=null) {
            customerId = arguments.getString("customerId");
        }else {
            customerId=FolkApplication.tokenCustomerId;
        }
        chatLoader = new ChatService();
        currentUser= FolkApplication.ub;
        if(currentUser!=null){
            // Sets the inherited lazyLoaded flag only when a user is already logged in.
            lazyLoaded = true;
        }
        chatList=new ArrayList<>();
        // The adapter is given the same chatList instance that later loads mutate in place. Each
        // load also passes that instance to setData to refresh the rows.
        chatAdapter=new ChatedUserAdapter(mPlvCallLog,chatList,R.layout.item_godness_lv,context);
        mPlvCallLog.setDividerHeight(0);
        mPlvCallLog.setAdapter(chatAdapter);
    }
    @Subscribe
    public void onGodGirlEvent(GodGirlEvent event){
        LogUtil.print("+=======");
    }
    @Override
    protected void initView(View view) {
        super.initView(view);
        mSpvCallLog.setHeader(new DefaultHeader(context));
        mSpvCallLog.setFooter(new DefaultFooter(context));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the customer id again on every resume, using the same rule as initData, before any
        // reload below uses it.
        if(arguments!=null) {
            customerId = arguments.getString("customerId");
        }else {
            customerId=FolkApplication.tokenCustomerId;
        }
        // If no user was known before and one is now, the fragment caches that user and reloads
        // once. After that assignment the next check is false, so it does not reload a second
        // time.
        if(currentUser==null&& FolkApplication.ub!=null){
            currentUser=FolkApplication.ub;
            reloadChats();
        }
        // Reloads when the global user object differs from the cached one. currentUser is not
        // changed here, so this reload repeats on each resume for as long as the two differ.
        if(FolkApplication.ub!=null&&FolkApplication.ub!=currentUser){
            reloadChats();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mSpvCallLog.setListener(this);
        mPlvCallLog.setOnItemClickListener(this);
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tapping the empty or error layout retries page 1 and switches that layout to its
                // loading state.
                reloadChats();
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
        });
    }

    @Override
    protected void loadData() {
        reloadChats();
    }

    @Override
    public void onRefresh() {
        reloadChats();
    }

    @Override
    public void onLoadmore() {
        // Example: with pageSize 20, pageIndex 1, maxPage 1 and 20 rows held, pageIndex becomes 2,
        // maxPage is raised to 2, and page 2 is requested. With only 15 rows held, the first check
        // fails and the else branch still advances pageIndex to 2.
        if (chatList.size() == pageSize * pageIndex)
            pageIndex++;
        if (pageIndex > maxPage)
            maxPage = pageIndex;
        else
            pageIndex++;
        fetchChats();

    }
    private void fetchChats() {
        try {
            // Sends page number and size to the server as strings, with this fragment passed along
            // with the callback.
            chatLoader.fetchRecordPage(customerId, pageIndex + "", pageSize + "", this, new ResultCallback<List<ChatedBean>>() {
                @Override
                public void onSuccess(List<ChatedBean> chatedBeen) {
                    // A full page moves pageIndex on by one more, so a later onLoadmore starts
                    // from a page beyond the one just received.
                    if(chatedBeen.size()==pageSize){
                        pageIndex++;
                    }
                    for (int i=0;i<chatedBeen.size();i++) {
                        // Skips records already in the list, comparing with List.contains, that
                        // is, with ChatedBean's equals.
                        if (!chatList.contains(chatedBeen.get(i))) {
                            hasNewData = true;
                            chatList.add(chatedBeen.get(i));
                        }
                    }
                    // When no new record was added, this response shows the no-more-data toast.
                    if(!hasNewData) {
                        ToastUtil.show(StringUtils2.getString(context, R.string.txt_no_more_data), context);
                    }
                    hasNewData=false;
                    chatAdapter.setData(chatList);
                    // The view field is null once unbind has run, so a late response must not
                    // touch it.
                    if (mSpvCallLog != null) {
                        mSpvCallLog.onFinishFreshAndLoad();
                    }
                }

                @Override
                public void onFailure(String errorCode, String msg) {
                    if (mSpvCallLog != null) {
                        mSpvCallLog.onFinishFreshAndLoad();
                    }  pageIndex--;
                    maxPage = Math.min(maxPage, pageIndex);
                    // Error code "10002" shows the no-more-data text, and any other code shows the
                    // network-error toast. isAdded guards both toasts because they need the
                    // fragment's context and resources.
                    if (errorCode.equals("10002")) {
                        if (isAdded()) {
                            ToastUtil.show(StringUtils2.getString(context, R.string.txt_no_more_data), context);
                        }
                    } else {
                        if (isAdded()) {
                            ToastUtil.show(getResources().getString(R.string.toast_net_error_txt), context);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * Does nothing while no user is logged in. Otherwise it resets paging to page 1 before
     * requesting, so a following onLoadmore counts from the first page.
     */
    public void reloadChats() {
        if (FolkApplication.ub != null) {
            pageIndex = 1;
            maxPage = pageIndex;
            try {
                chatLoader.fetchRecordPage(customerId, pageIndex + "", pageSize + "", this, new ResultCallback<List<ChatedBean>>() {
                    @Override
                    public void onSuccess(List<ChatedBean> chatedBeen) {
                        // Clears the list and refills it in place, so the adapter keeps the same
                        // list reference while its contents are replaced.
                        chatList.clear();
                        chatList.addAll(chatedBeen);
                        chatAdapter.setData(chatList);
                        if (mEmptyLayout != null) {
                            // Hides the empty layout on every success, even when the returned list
                            // is empty.
                            mEmptyLayout.dismiss();
                        }
                        if (mSpvCallLog != null) {
                            mSpvCallLog.onFinishFreshAndLoad();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        if (mSpvCallLog != null) {
                            mSpvCallLog.onFinishFreshAndLoad();
                        }
                        if (errorCode.equals("10002")) {
                            // For code "10002", the fragment checks whose list this is. Viewing
                            // one's own list shows the GODDESS_FILTER state, while another
                            // customer's list shows NODATA with the no-feed image and the
                            // no-goddess message.
                            if (FolkApplication.tokenCustomerId.equals(customerId)) {
                                if (mEmptyLayout != null) {
                                    mEmptyLayout.setErrorType(EmptyLayout.GODDESS_FILTER);
                                }
                            } else {
                                if (mEmptyLayout != null) {
                                    mEmptyLayout.setErrorImag(R.drawable.ic_no_feed);
                                    mEmptyLayout.setInfoImg(R.drawable.ic_no_feed);
                                    mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                                    mEmptyLayout.setShowInfo();
                                    mEmptyLayout.setNotifyInfo(getResources().getString(R.string.txt_no_goddess));
                                }
                            }
                        } else {
                            if (chatList == null || chatList.size() == 0) {
                                if (mEmptyLayout != null) {
                                    // Any other error code shows the network-error state, plus an
                                    // error toast while the fragment is attached.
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
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The row position indexes chatList directly, so the list and the adapter rows must stay
        // in the same order. ErrorMessages.isShopId picks the target: shop ids go to
        // RecreationDetailActivity under the key "ShopId", and all other ids go to
        // PersonalHomePagerActivity under "customerId".
        selectedCustomerId = chatList.get(position).customerId;
        if (ErrorMessages.isShopId(selectedCustomerId)) {
            bundle.putString("ShopId", selectedCustomerId);
            ActivityNavigator.startActivityWithBundle(getActivity(), RecreationDetailActivity.class, bundle);
        } else {
            bundle.putString("customerId", selectedCustomerId);
            ActivityNavigator.startActivityWithBundle(getActivity(), PersonalHomePagerActivity.class, bundle);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
