/*
 * Edit screen for the call-record list, where the user marks records and deletes them with one
 * request. initData builds the list, adapter and pull-to-refresh view, then loads page one.
 * refreshCallRecords and loadMoreRecords fill the shared callRecords list that the adapter shows,
 * while onItemClick and selectAll keep each record's isSelected flag in step with
 * selectedTradeIds. deleteSelected sends those ids, drops the selected rows and reloads from page
 * one. Leaving through back, cancel or the system back key first sets the result code from
 * hasDeleted.
 */
package com.obsaro.jwrablive.activities.message;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.CallRecordAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.request.ChatService;
import com.obsaro.jwrablive.bean.CallRecordBean;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 通话编辑页
 */
public class LiveCallLogEditActivity extends BaseActivity implements AdapterView.OnItemClickListener, SpringView.OnFreshListener {

    @Bind(R.id.txt_edit_title)
    TextView mTxtEditTitle;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitlebarTitle;
    @Bind(R.id.txt_cancle_title)
    TextView mTxtCancleTitle;
    @Bind(R.id.plv_call_log)
    ListView mPlvCallLog;
    @Bind(R.id.springView_call_log)
    SpringView mSplvCallLog;
    @Bind(R.id.txt_delete)
    TextView mTxtDelete;
    @Bind(R.id.msg_empty_layout)
    EmptyLayout mEmptyLayout;

    /**
     * recentContacts 最近联系人的集合 pendingContacts 待定联系人集合
     */
    private ArrayList<RecentContact> recentContacts, pendingContacts;
    /**
     * Set true on every deleteSelected call. setEditResult reads it to return RESULT_OK
     * or RESULT_CANCELED to the caller.
     */
    private boolean hasDeleted;
    private ChatService callRecordApi;
    /**
     * Shared with the adapter. Every load and delete edits this list in place and then hands it
     * back through setData.
     */
    private List<CallRecordBean> callRecords;
    private CallRecordAdapter callLogAdapter;
    /**
     * Pages are 1-based. refreshCallRecords resets both to 1, and lastPage holds the highest page
     * onLoadmore has asked for.
     */
    private int currentPage, lastPage;
    private int pageSize = 20;
    /**
     * Trade ids of the rows whose isSelected is true. The delete request joins these into one
     * string.
     */
    private List<String> selectedTradeIds;
    private boolean isEditing = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_msg_edit);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // 设置Springview的Header和Footer
        mSplvCallLog.setHeader(new DefaultHeader(this));
        mSplvCallLog.setFooter(new DefaultFooter(this));
        // 这些控件由Butterknife绑定，所以不用findViewById

        pendingContacts = new ArrayList<RecentContact>();
        selectedTradeIds = new ArrayList<String>();
        // 设置标题文字
        mTxtTitlebarTitle.setText(R.string.txt_remove_call);
        mTxtDelete.setText(R.string.txt_remove_call);
        // 通话记录请求对象
        callRecordApi = new ChatService();
        // 通话记录集合
        callRecords = new ArrayList<>();
        // The adapter holds this same callRecords instance. setShowCheckbox turns on the per-row
        // selection marks that this screen relies on.
        callLogAdapter = new CallRecordAdapter(mPlvCallLog, callRecords, R.layout.item_call_list, this);
        mPlvCallLog.setAdapter(callLogAdapter);
        mPlvCallLog.setOnItemClickListener(this);
        callLogAdapter.setShowCheckbox(true);
        // The empty layout covers the list until the first successful load dismisses it. Tapping
        // it retries the load and shows the loading state.
        mEmptyLayout.setVisibility(View.VISIBLE);
        // 设置Springview的监听器
        mSplvCallLog.setListener(this);
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCallRecords();
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
        });
        // 加载通话记录
        refreshCallRecords();
    }

    /**
     * 标题栏的点击事件
     * @param view
     */
    @OnClick({R.id.txt_edit_title, R.id.txt_cancle_title, R.id.txt_delete, R.id.titlebar_imgBtn_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                setEditResult();
                finish();
                break;
            case R.id.txt_delete:
                deleteSelected();
                break;
            // 全选
            case R.id.txt_edit_title:
                selectAll();
                break;
            case R.id.txt_cancle_title:
                setEditResult();
                finish();
                break;

        }

    }

    /**
     * 选中全部通话记录
     */
    private void selectAll() {
        // Marks every loaded row. The contains check keeps ids unique when some rows were already
        // picked by tap.
        for (int i = 0; i < callRecords.size(); i++) {
            CallRecordBean req = callRecords.get(i);
            req.isSelected = true;
            if (!selectedTradeIds.contains(req.tradeId)) {
                selectedTradeIds.add(req.tradeId);
            }
        }
        callLogAdapter.notifyDataSetChanged();
        mTxtDelete.setTextColor(Color.WHITE);
    }

    /**
     * 删除选中的通话记录
     */
    public void deleteSelected() {
        // hasDeleted is set before the empty check, so tapping delete with nothing selected still
        // makes the screen report RESULT_OK.
        hasDeleted = true;
        if (selectedTradeIds.size() == 0) {
            return;
        }
        try {
            // All selected trade ids go in one joined string. A failure response changes nothing,
            // so the rows and the selection stay as they were.
            callRecordApi.fetchTradeDetails(FolkApplication.tokenCustomerId, StringUtils2.joinList(selectedTradeIds), this, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    for (int i = 0; i < callRecords.size(); i++) {
                        CallRecordBean req = callRecords.get(i);
                        if (req.isSelected) {
                            // Stepping i back after remove re-checks the element that shifted into
                            // slot i, so two adjacent selected rows are both removed.
                            callRecords.remove(i);
                            i--;
                        }
                    }
                    selectedTradeIds.clear();
                    if (mTxtDelete != null) {
                        mTxtDelete.setTextColor(Color.parseColor("#cdcdcd"));
                    }
                    ToastUtil.showToast(LiveCallLogEditActivity.this, R.string.toast_delete_success);
                    // Reloading from page one brings the list and the paging counters back in line
                    // with the server after the removal.
                    refreshCallRecords();
                }

                @Override
                public void onFailure(String code, String msg) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is used directly as an index into callRecords, so the list must have
        // no header rows ahead of the data.
        CallRecordBean req = callRecords.get(position);
        req.isSelected = !req.isSelected;
        if (req.isSelected) {
            selectedTradeIds.add(req.tradeId);
        } else {
            selectedTradeIds.remove(req.tradeId);
        }
        // The delete button turns white while anything is selected and goes back to the
        // list_remove color when the last selection is cleared.
        mTxtDelete.setTextColor(selectedTradeIds.size() > 0 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.list_remove));
        callLogAdapter.notifyDataSetChanged();
    }


    /**
     * 从第一页重新加载通话记录
     */
    public void refreshCallRecords() {
        // When FolkApplication.ub is null, the method returns before any request is made.
        if (FolkApplication.ub == null) {
            return;
        }
        // Both counters go back to 1, so the next onLoadmore works out its page from a fresh first
        // page.
        currentPage =1;
        lastPage = currentPage;
        try {
            callRecordApi.fetchCallRecords(FolkApplication.tokenCustomerId, currentPage + "", pageSize + "", this, new ResultCallback<List<CallRecordBean>>() {
                @Override
                public void onSuccess(List<CallRecordBean> data) {
                    // A successful refresh replaces the whole list rather than merging into it.
                    callRecords.clear();
                    callRecords.addAll(data);
                    callLogAdapter.setData(callRecords);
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
                        // The 10002 code switches the empty layout to the no-data state with its
                        // own text and image. Any other code shows the network-error state plus a
                        // toast. All of this is skipped once the SpringView field has been nulled.
                        if (code.equals("10002")) {
                            if (mEmptyLayout != null) {
                                mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                                mEmptyLayout.setNotifyInfo(getResources().getString(R.string.no_calllog));
                                mEmptyLayout.setInfoImg(R.drawable.ic_no_friend);
                            }
                        } else {
                            if (callRecords == null || callRecords.size() == 0) {
                                if (mEmptyLayout != null) {
                                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                                }
                            } else {
                                if (mEmptyLayout != null) {
                                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                                }
                            }
                            ToastUtil.showTextToast(LiveCallLogEditActivity.this, getResources().getString(R.string.toast_net_error_txt));
                        }
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {

        // The result has to be set before super finishes the activity, or the caller would not
        // receive it.
        setEditResult();
        super.onBackPressed();
    }

    private void setEditResult() {
        Intent intent = new Intent();
        // The caller sees RESULT_OK once deleteSelected has run and RESULT_CANCELED otherwise. The
        // intent carries no extras.
        setResult(hasDeleted ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
    }

    @Override
    public void onRefresh() {
        refreshCallRecords();
    }

    @Override
    public void onLoadmore() {
        // 计算下一次要加载的页码
        if (callRecords.size() == pageSize * currentPage) {
            currentPage++;
        }
        // currentPage can be below lastPage only after a failed load decremented it. This branch
        // steps it back up so the page is retried. Example: with 45 rows, lastPage 3 and a failure
        // that left currentPage at 2, 45 != 40 skips the first bump, and this branch raises it
        // back to 3.
        if (currentPage >= lastPage) {
            lastPage = currentPage;
        } else {
            currentPage++;
        }
        loadMoreRecords();
    }

    private void loadMoreRecords() {
        try {
            callRecordApi.fetchCallRecords(FolkApplication.tokenCustomerId, currentPage + "", pageSize + "", this, new ResultCallback<List<CallRecordBean>>() {
                @Override
                public void onSuccess(List<CallRecordBean> data) {
                    // A full page moves currentPage on here, so the next onLoadmore needs no bump
                    // of its own. A short page leaves it unchanged, so the same page is asked for
                    // again.
                    if (data.size() == pageSize) {
                        currentPage++;
                    }
                    for (int i = 0; i < data.size(); i++) {
                        // contains relies on CallRecordBean's equals to skip rows already present,
                        // since a short page can be fetched more than once.
                        if (!callRecords.contains(data.get(i))) {
                            callRecords.add(data.get(i));
                        }
                    }
                    if (callLogAdapter != null) {
                        callLogAdapter.setData(callRecords);
                    }
                    if (mSplvCallLog != null) {
                        mSplvCallLog.onFinishFreshAndLoad();
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    // Undoing the page step lets the next onLoadmore retry the same page. The
                    // 10002 code is reported as no more data.
                    currentPage--;
                    if (mSplvCallLog != null) {
                        mSplvCallLog.onFinishFreshAndLoad();
                        if (code.equals("10002")) {
                            ToastUtil.showTextToast(LiveCallLogEditActivity.this, StringUtils2.getString(LiveCallLogEditActivity.this, R.string.txt_no_more_data));
                        } else {
                            ToastUtil.showTextToast(LiveCallLogEditActivity.this, getResources().getString(R.string.toast_net_error_txt));
                        }
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
