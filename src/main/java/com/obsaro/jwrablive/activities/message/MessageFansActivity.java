/*
 * Lists the fan messages addressed to the current user in pages fetched through FriendService, and
 * lets the user open a fan's page, multi-select entries to delete, or clear them all. initData
 * wires the list, marks the messages read and asks for page 1. The activity is its own
 * ResultCallback, so each page reaches onSuccess or onFailure, which append to the shared fans
 * list and keep the loadedPage/nextPage pair that onLoadMore reads. A long press turns on edit
 * mode and prepares selectedIds; taps, select-all and delete then update it, and cancel or a
 * successful delete turns edit mode off through updateEditMode.
 */
package com.obsaro.jwrablive.activities.message;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.FriendListAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationDetailActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.gift.FriendService;
import com.obsaro.jwrablive.bean.EventMessage.Tips4EventMessage;
import com.obsaro.jwrablive.bean.FriendBean;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.CommonDialogFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.widgets.LoadingStateView;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullToRefreshLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageFansActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ResultCallback<List<FriendBean>>, PullToRefreshLayout.OnRefreshListener {

    private LoadingStateView loadingView;
    private ImageButton backButton;
    private TextView titleView;
    private TextView clearButton;
    private PullableListView listView;
    private PullToRefreshLayout refreshLayout;
    private FriendListAdapter adapter;
    private List<FriendBean> fans;
    private UserBean user;
    /**
     * Starts empty and stays empty when no user is set; every service call below still sends it.
     */
    private String customerId = "";
    private FriendService messageApi;
    /**
     * Last page whose result has been taken in; onLoadMore fetches again only while nextPage is
     * higher.
     */
    private int loadedPage = 1;
    /**
     * Page to request next; only a full page of 20 moves it ahead of loadedPage, e.g. a full first
     * page gives loadedPage 1, nextPage 2.
     */
    private int nextPage = 1;
    /**
     * Set by a page-1 request so onSuccess advances only nextPage for that result.
     */
    private boolean firstPageLoading;
    /**
     * Layout from the latest onLoadMore, kept so the async result can end its footer; null until
     * the first pull-up.
     */
    private PullToRefreshLayout pendingRefreshLayout;
    /**
     * Fan id of the last tapped row; set and read only in onItemClick.
     */
    private String currentFanId;
    private RelativeLayout normalBar, selectBar;
    private TextView cancelButton, countView, selectAllButton, deleteButton;
    private boolean editMode;
    /**
     * Ids picked in edit mode; created on the first long press and emptied on each later entry
     * into edit mode.
     */
    private List<String> selectedIds;

    @Override
    public void initView() {
        setContentView(View.inflate(this, R.layout.activity_message_topic, null));
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initData() {
        // Must come first, since the footer, adapter and loadPage below use the views it looks up.
        bindViews();

        user = FolkApplication.ub;

        // Without a user the empty customerId is kept rather than failing here.
        if (user != null) {
            customerId = user.customerId;
        }
        fans = new ArrayList<>();
        // Appends a blank, transparent footer whose position equals fans.size(); both item
        // handlers skip that position.
        View foot = View.inflate(this, R.layout.item_foot, null);
        TextView textView = (TextView) foot.findViewById(R.id.lv_tv_footview);
        textView.setText("");
        textView.setBackgroundColor(Color.TRANSPARENT);
        listView.addFooterView(foot);
        // The adapter is given the same fans list; results are handed back to it through setData,
        // while selection taps use notifyDataSetChanged.
        adapter = new FriendListAdapter(listView, fans, R.layout.item_message_fans, this);
        listView.setAdapter(adapter);

        messageApi = new FriendService();

        // Sent before the first page request and independent of the list.
        markAsRead();

        loadPage(loadedPage);
    }


    public void bindViews() {
        loadingView = (LoadingStateView) findViewById(R.id.net_load_view);
        backButton = (ImageButton) findViewById(R.id.titlebar_imgBtn_back);
        titleView = (TextView) findViewById(R.id.txt_titlebar_title);
        clearButton = (TextView) findViewById(R.id.titlebar_tv_save);
        listView = (PullableListView) findViewById(R.id.plv_new_publish);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.prl_new_publish);

        titleView.setText(getString(R.string.fans_msg_title));
        clearButton.setVisibility(View.VISIBLE);
        clearButton.setText(getString(R.string.clear_notice));
        clearButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        normalBar = (RelativeLayout) findViewById(R.id.titlebar_unselect_container);
        selectBar = (RelativeLayout) findViewById(R.id.titlebar_select_container);
        cancelButton = (TextView) findViewById(R.id.titlebar_tv_cancel);
        countView = (TextView) findViewById(R.id.titlebar_tv_count);
        selectAllButton = (TextView) findViewById(R.id.titlebar_tv_selectall);
        deleteButton = (TextView) findViewById(R.id.tv_delete);


        cancelButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        listView.setOnItemLongClickListener(this);

        refreshLayout.setPullDownDisable();
        refreshLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        loadingView.setOnErrorListener(new LoadingStateView.OnErrorListener() {
            @Override
            public void errorClick() {
                // Retrying from the error view goes back to page 1 and its loading state.
                loadPage(1);
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.tv_delete:
                // Nothing is sent for an empty selection.
                if (selectedIds.size() == 0)
                    return;
                // The field is passed on, but the success handler removes rows by their isSelected
                // flags rather than by these ids.
                deleteMessages(selectedIds);
                LogUtil.logInfo("删除" + selectedIds);
                break;
            case R.id.titlebar_tv_save:
                // 确认清空提醒历史
                CommonDialogFragment fragment = CommonDialogFragment.newInstance(getString(R.string.ensure_clear), "2", "");
                // Registers the tag that show uses next.
                FragmentUtil.registerTag(activity, "commonDialogFragment");
                fragment.show(getFragmentManager(), "commonDialogFragment");
                // Only confirm acts; cancel keeps the list as is.
                fragment.setCallback(new CommonDialogFragment.Callback2() {
                    @Override
                    public void onConfirm() {
                        clearMessages();
                    }

                    @Override
                    public void onCancel(String feedsId, String uuid) {
                    }
                });
                break;
            case R.id.titlebar_tv_cancel:
                // Clears the row flags but not selectedIds, which the next long press empties.
                editMode = false;
                for (FriendBean friendBean : fans) {
                    friendBean.isSelected = false;
                }
                updateEditMode();
                break;
            case R.id.titlebar_tv_selectall:
                selectAll();
                break;
        }
    }

    /**
     * Refills selectedIds from scratch so repeated presses give no duplicates; with no fans loaded
     * the counter shows the select prompt.
     */
    private void selectAll() {
        selectedIds.clear();
        for (FriendBean friendBean : fans) {
            friendBean.isSelected = true;
            selectedIds.add(friendBean.msgId);
        }
        int count = selectedIds.size();
        if (count > 0) {
            countView.setText(StringUtils2.formatString(this, R.string.message_title, count + ""));
        } else {
            countView.setText(getString(R.string.select_msg));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends the selected ids joined into one string; rows leave the local list only after the
     * server confirms, so on failure they stay selected and edit mode stays on.
     */
    private void deleteMessages(List<String> selectedIds) {
        FriendService friendService = new FriendService();
        try {
            friendService.deleteFriendRequests(StringUtils2.join(selectedIds), this, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // Steps i back after each removal so the row that shifted into slot i is
                    // checked too; e.g. [A selected, B, C selected] removes A at i=0, keeps B,
                    // removes C, leaving [B].
                    for (int i = 0; i < fans.size(); i++) {
                        if (fans.get(i).isSelected) {
                            fans.remove(i);
                            i--;
                        }
                    }
                    editMode = false;
                    updateEditMode();
                    ToastUtil.showSuccess(MessageFansActivity.this, R.string.toast_delete_success);
                    // Once every row is deleted, the empty view replaces the list and the clear
                    // button hides.
                    if (fans.size() == 0) {
                        loadingView.setEmptyData(true, getString(R.string.not_fans_msg), false, "", true, R.drawable.ic_no_friend);
                        clearButton.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    // This failure path uses the toast_net_error_txt resource, not the
                    // ErrorMessages constant used elsewhere.
                    ToastUtil.showError(MessageFansActivity.this, R.string.toast_net_error_txt);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showError(this, R.string.toast_net_error_txt);
        }
    }

    /**
     * Asks the server to delete all of this customer's fan messages by customerId; only on success
     * is the local list emptied and the empty view shown.
     */
    private void clearMessages() {
        try {
            new FriendService().deleteFansRead(customerId, this, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    fans.clear();
                    adapter.setData(fans);
                    loadingView.setEmptyData(true, getString(R.string.not_fans_msg), false, "", true, R.drawable.ic_no_friend);
                    clearButton.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(String code, String msg) {
                    ToastUtil.showError(MessageFansActivity.this, ErrorMessages.NETWORK_ERROR_MSG);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showError(this, ErrorMessages.NETWORK_ERROR_MSG);
        }
    }

    /**
     * Marks this customer's fan messages read and posts Tips4EventMessage(4) only on success;
     * failures are ignored.
     */
    private void markAsRead() {
        try {

            new FriendService().updateFansRead(customerId, this,
                    new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            EventBus.getDefault().post(new Tips4EventMessage(4));
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests one page, passing the number as a string; page 1 also sets firstPageLoading and
     * hides the list behind the loading view until the callback decides what to show.
     */
    private void loadPage(int page) {

        if (page == 1) {
            firstPageLoading = true;
            loadingView.setLoading();
            refreshLayout.setVisibility(View.GONE);
        }
        try {
            messageApi.loadFriends(customerId, "" + page, MessageFansActivity.this, MessageFansActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showError(this, ErrorMessages.NETWORK_ERROR_MSG);
            // A throw from the call ends any pending pull-up with FAIL and shows the network error
            // view.
            if (pendingRefreshLayout != null) {
                pendingRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
            }
            loadingView.setNetError();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down is disabled in bindViews. A refresh that still arrives is finished at once
        // without reloading.
        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Kept so the async result can close this footer later.
        pendingRefreshLayout = pullToRefreshLayout;

        // Fetches only after a full last page; e.g. after a full page 1 (1,2) page 2 is loaded,
        // and after a short page 2 both counters are 2, so the next pull-up only shows the no-more
        // toast.
        if (nextPage > loadedPage) {
            loadPage(nextPage);
        } else {
            ToastUtil.showError(this, getString(R.string.not_more_data));
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        }

    }

    @Override
    public void onSuccess(List<FriendBean> data) {
        loadingView.dismiss();

        // 一页满 20 条时才可能还有下一页
        if (firstPageLoading && data != null) {
            fans.addAll(data);

            if (data.size() == 20) {
                nextPage++;
            }

        } else if (!firstPageLoading && data != null) {
            // Later page: a full one lifts loadedPage to nextPage and nextPage one beyond (1,2
            // becomes 2,3); a short one gives 2,2 and ends load-more.
            fans.addAll(data);
            if (data.size() == 20) {
                loadedPage = nextPage;
                nextPage++;
            } else {
                loadedPage++;
            }

        } else {
            // A null list only advances loadedPage; after page 1 that leaves it above nextPage, so
            // pull-ups fetch nothing more.
            loadedPage++;
        }

        // Reset for every outcome so later results use the load-more branch.
        firstPageLoading = false;

        // Judged on the whole list, so an empty later page keeps earlier fans visible.
        if (fans.size() == 0) {
            loadingView.setEmptyData(true, getString(R.string.not_fans_msg), false, "", true, R.drawable.ic_no_friend);
            refreshLayout.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }


        // Hands the accumulated list back to the adapter after every result.
        adapter.setData(fans);

        // Never reset, so once a pull-up has happened every later result also finishes that
        // layout.
        if (pendingRefreshLayout != null) {
            pendingRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        // Already loaded fans are kept; only an empty list is swapped for the retryable error
        // view, and the pending footer closes with SUCCEED.
        ToastUtil.showError(this, ErrorMessages.NETWORK_ERROR_MSG);

        if (fans.size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            loadingView.setNetError();
        }
        if (pendingRefreshLayout != null) {
            pendingRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // fans.size() is the footer position, which has no bean.
        if (position == this.fans.size()) {
            return;
        }
        // Edit mode: a tap flips the row's flag and adds or removes its msgId so selectedIds
        // matches the flags.
        if (editMode) {
            FriendBean friendBean = fans.get(position);
            friendBean.isSelected = !friendBean.isSelected;
            if (friendBean.isSelected) {
                selectedIds.add(friendBean.msgId);
            } else {
                selectedIds.remove(friendBean.msgId);
            }
            int count = selectedIds.size();
            if (count > 0) {
                countView.setText(StringUtils2.formatString(this, R.string.message_title, count + ""));
            } else {
                countView.setText(getString(R.string.select_msg));
            }
            adapter.notifyDataSetChanged();
            return;
        }
        Bundle bundle = new Bundle();
        currentFanId = fans.get(position).fansId;
        // ErrorMessages.isShopId picks the target: a shop id opens RecreationDetailActivity under
        // key ShopId, any other id opens PersonalHomePagerActivity under customerId.
        if (ErrorMessages.isShopId(currentFanId)) {
            bundle.putString("ShopId", currentFanId);
            ActivityNavigator.navigate(activity, RecreationDetailActivity.class, bundle);
        } else {
            bundle.putString("customerId", currentFanId);
            ActivityNavigator.navigate(activity, PersonalHomePagerActivity.class, bundle);
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press on the footer is consumed without starting edit mode.
        if (position == fans.size()) {
            return true;
        }
        // Only the first long press enters edit mode with an empty selectedIds; later ones are
        // consumed unchanged.
        if (!editMode) {
            editMode = true;
            if (selectedIds == null) {
                selectedIds = new ArrayList<>();
            } else {
                selectedIds.clear();
            }
            updateEditMode();
        }
        return true;
    }

    /**
     * Applies editMode in one place: resets the counter text, switches the adapter's selection
     * display, and swaps the title bars and the delete button.
     */
    private void updateEditMode() {
        countView.setText(getString(R.string.select_msg));
        adapter.setSelectMode(editMode);
        normalBar.setVisibility(editMode ? View.GONE : View.VISIBLE);
        selectBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }
}
