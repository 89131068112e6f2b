/*
 * Shows a paged, pull-to-refresh list of video call records from ChatService. loadFirstPage
 * replaces the shared records list with page 1, and onLoadmore/requestRecords append later pages
 * without duplicates. Both paths track progress in page and maxPageLoaded. An EmptyLayout shows
 * the no-data or network-error state and retries on tap. Tapping an item opens the person's or
 * shop's page, and a long press opens the call log edit screen.
 */
package com.obsaro.jwrablive.fragments.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.CallRecordAdapter;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.activities.message.LiveCallLogEditActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationDetailActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.request.ChatService;
import com.obsaro.jwrablive.bean.CallRecordBean;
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
 * 视频通话记录页面
 */
public class CallRecordsFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, SpringView.OnFreshListener {


    @Bind(R.id.springView_call_log)
    SpringView mSplvCallLog;
    @Bind(R.id.plv_call_log)
    ListView mPlvCallLog;
    @Bind(R.id.img_notify_close)
    ImageView mImageClose;
    @Bind(R.id.ll_tips_container)
    LinearLayout mLlContainer;
    @Bind(R.id.home_near_by_empty_layout)
    EmptyLayout mEmptyLayout;
    /**
     * Single list shared with the adapter. Both loaders change it in place, so the adapter keeps
     * working on the same instance.
     */
    private List<CallRecordBean> records;
    private CallRecordAdapter adapter;
    private ChatService chatService;
    /**
     * page is the next page number to request. maxPageLoaded is the highest page asked for so far,
     * and onResume treats 0 as nothing loaded yet.
     */
    private int page = 1;
    private int pageSize = 20;
    private int maxPageLoaded = 0;
    /**
     * Set when a more-load adds at least one unseen record, and reset to false after every
     * successful more-load.
     */
    private boolean hasNewItems = false;
    private boolean selectMode;
    private List<String> selectedIds;
    private String targetId;

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with a null parent, so the root view gets no layout params from the container.
        return layoutInflater.inflate(R.layout.fragment_calllog_tips, null);
    }

    @Override
    protected void initData() {
        chatService = new ChatService();
        // lazyLoaded is set only when a user object is present. Without one it keeps whatever
        // value it had.
        if (FolkApplication.ub != null) {
            lazyLoaded = true;
        }
        records = new ArrayList<>();
        // The adapter is built around the same records list that the loaders fill.
        adapter = new CallRecordAdapter(mPlvCallLog, records, R.layout.item_call_list, context);
        mPlvCallLog.setAdapter(adapter);
        mPlvCallLog.setOnItemLongClickListener(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mSplvCallLog.setHeader(new DefaultHeader(context));
        mSplvCallLog.setFooter(new DefaultFooter(context));
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mImageClose.setOnClickListener(this);
        mPlvCallLog.setOnItemClickListener(this);
        mSplvCallLog.setListener(this);
        // Tapping the empty or error layout retries page 1 and switches the layout to its loading
        // state.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPage();
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
        });
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_notify_close:
                mLlContainer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // maxPageLoaded stays 0 until loadFirstPage runs with a user present. It can also drop
        // back to 0 when a more-load of page 1 fails, which makes the next resume reload page 1.
        if (maxPageLoaded == 0) {
            loadFirstPage();
        }
    }

    @Override
    protected void loadData() {
        loadFirstPage();
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    /**
     * Example with 20 records after page 1 (page=1, max=1): 20 equals 20*1, so page becomes 2,
     * which is above max, so max=2 and page 2 is requested. With only 12 records, page stays 1 and
     * is not above max, so the else branch still moves page to 2 before the request.
     */
    @Override
    public void onLoadmore() {
        if (records.size() == pageSize * page) {
            page++;
        }
        if (page > maxPageLoaded) {
            maxPageLoaded = page;
        } else {
            page++;
        }
        requestRecords();
    }

    private void requestRecords() {
        try {
            // Page and size are sent as strings. The fragment itself is passed as the third
            // argument alongside the callback.
            chatService.fetchCallRecords(FolkApplication.tokenCustomerId, page + "", pageSize + "", this, new ResultCallback<List<CallRecordBean>>() {
                @Override
                public void onSuccess(List<CallRecordBean> results) {
                    // A full page moves page on by one, so the next onLoadmore computes from the
                    // following page number.
                    if (results.size() == pageSize) {
                        page++;
                    }
                    for (int i = 0; i < results.size(); i++) {
                        // contains depends on CallRecordBean's equals, so records the list already
                        // holds are skipped.
                        if (!records.contains(results.get(i))) {
                            hasNewItems = true;
                            records.add(results.get(i));
                        }
                    }
                    // A toast appears when a more-load added nothing new, including when the call
                    // succeeded with an empty list.
                    if (!hasNewItems) {
                        ToastUtil.show(StringUtils2.getString(context, R.string.txt_no_more_data), context);
                    }
                    hasNewItems = false;
                    // The views may have been nulled by unbind before the response arrives, so
                    // each one is checked first.
                    if (adapter != null) {
                        adapter.setData(records);
                    }
                    if (mSplvCallLog != null) {
                        mSplvCallLog.onFinishFreshAndLoad();
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    // Undoes one page step and pins maxPageLoaded to it. If page 2 fails, both
                    // become 1.
                    page--;
                    maxPageLoaded = page;
                    if (mSplvCallLog != null) {
                        mSplvCallLog.onFinishFreshAndLoad();
                    }
                    // Resources and toasts need the fragment attached. Failure code "10002" shows
                    // the no-more-data toast, and any other code shows the network-error toast.
                    if (isAdded()) {
                        if (code.equals("10002")) {
                            if (isAdded()) {
                                ToastUtil.show(StringUtils2.getString(context, R.string.txt_no_more_data), context);
                            }
                        } else {
                            if (isAdded()) {
                                ToastUtil.show(getResources().getString(R.string.toast_net_error_txt), context);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when there is no user. Sex "1" hides the tips container. The load always
     * restarts at page 1 with maxPageLoaded=1.
     */
    public void loadFirstPage() {
        if (FolkApplication.ub != null) {
            if ("1".equals(FolkApplication.ub.sex))
                mLlContainer.setVisibility(View.GONE);
            page = 1;
            maxPageLoaded = page;
            try {
                chatService.fetchCallRecords(FolkApplication.tokenCustomerId, page + "", pageSize + "", this, new ResultCallback<List<CallRecordBean>>() {
                    @Override
                    public void onSuccess(List<CallRecordBean> results) {
                        // The list is cleared and refilled rather than replaced, so the adapter's
                        // list stays the same object. A successful load also dismisses the empty
                        // layout, even when the result is empty.
                        records.clear();
                        records.addAll(results);
                        adapter.setData(records);
                        if (mSplvCallLog != null) {
                            mSplvCallLog.onFinishFreshAndLoad();
                        }
                        if (mEmptyLayout != null) {
                            mEmptyLayout.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (mSplvCallLog != null) {
                            mSplvCallLog.onFinishFreshAndLoad();
                        }
                        if (isAdded()) {
                            // Code "10002" switches the layout to the no-data state with the call
                            // log message and image.
                            if (code.equals("10002")) {
                                if (mEmptyLayout != null) {
                                    mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                                    mEmptyLayout.setNotifyInfo(getResources().getString(R.string.no_calllog));
                                    mEmptyLayout.setInfoImg(R.drawable.ic_no_friend);
                                }

                            } else {
                                // For any other failure code, both branches set the network-error
                                // state whether or not records are already shown, and a
                                // network-error toast follows.
                                if (records == null || records.size() == 0) {
                                    if (mEmptyLayout != null) {
                                        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                                    }
                                } else {
                                    if (mEmptyLayout != null)
                                        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                                }
                                if (isAdded()) {
                                    ToastUtil.showText(context, getResources().getString(R.string.toast_net_error_txt));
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In select mode a tap toggles the bean's isSelected and adds or removes its tradeId in
        // selectedIds, then redraws the list.
        if (selectMode) {
            CallRecordBean bean = records.get(position);
            bean.isSelected = !bean.isSelected;
            if (bean.isSelected) {
                selectedIds.add(bean.tradeId);
            } else {
                selectedIds.remove(bean.tradeId);
            }
            adapter.notifyDataSetChanged();
        } else {
            Bundle bundle = new Bundle();
            // isShopId decides the target: a shop id opens RecreationDetailActivity under
            // "ShopId", and any other id opens PersonalHomePagerActivity under "customerId".
            targetId = records.get(position).targetId;
            if (!ErrorMessages.isShopId(targetId)) {
                bundle.putString("customerId", targetId);
                ActivityNavigator.startActivity(getActivity(), PersonalHomePagerActivity.class, bundle);
            } else {
                bundle.putString("ShopId", targetId);
                ActivityNavigator.startActivity(getActivity(), RecreationDetailActivity.class, bundle);

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), LiveCallLogEditActivity.class);
        // Started through the host activity with request code 17, so the result goes to the
        // activity's onActivityResult, not the fragment's. Returning true consumes the long press.
        this.getActivity().startActivityForResult(intent, 17);
        return true;
    }
}
