/*
 * Shows a paged list of the current customer's topic notifications, marks them read when opened,
 * and lets the user delete chosen items or clear them all. initData binds the views, takes
 * customerId from FolkApplication.ub, attaches the adapter and starts loading page 1.
 * fetchMessageList reports back to this activity's own onSuccess and onFailure, which append to
 * the shared messages list and move loadedPage and nextPage forward. Pull-up load-more asks for a
 * page only while nextPage is ahead of loadedPage. A long press turns on select mode, in which
 * item taps toggle isSelected and selectedMsgIds, and the title bar swaps to a container with the
 * count, select-all and delete.
 */
package com.obsaro.jwrablive.activities.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.MessageListAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.gift.MessageService2;
import com.obsaro.jwrablive.bean.EventMessage.Tips4EventMessage;
import com.obsaro.jwrablive.bean.MessageBean;
import com.obsaro.jwrablive.bean.UserBean;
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

public class MessageTopicActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ResultCallback<List<MessageBean>>, PullToRefreshLayout.OnRefreshListener{
    private LoadingStateView loadingView;
    private UserBean user;

    private ImageButton backButton;
    private TextView titleView;
    private TextView saveView;
    private PullableListView listView;
    private PullToRefreshLayout loadMoreLayout;

    private PullToRefreshLayout refreshLayout;

    private List<MessageBean> messages;
    private MessageService2 messageApi;
    private String customerId;
    private MessageListAdapter adapter;
    /**
     * loadedPage is the last page handled and nextPage the page load-more will ask for; onLoadMore
     * fetches only when nextPage is greater than loadedPage.
     */
    private int loadedPage = 1;
    private int nextPage = 1;
    /**
     * Set by loadPage(1) and cleared after every success, so it picks which paging branch
     * onSuccess takes.
     */
    private boolean isFirstLoad = true;
    private RelativeLayout unselectContainer;
    private RelativeLayout selectContainer;
    private TextView cancelView;
    private TextView countView;
    private TextView selectAllView;
    private TextView deleteView;
    private boolean inSelectMode;
    /**
     * Created on the first long press and cleared on each later entry into select mode; it holds
     * the msgId of every selected row.
     */
    private List<String> selectedMsgIds;

    @Override
    public void initView() {
        setContentView(R.layout.activity_message_topic);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    /**
     * Looks up the title bar, list and selection views, then routes every click to widgetClick
     * through this activity as the listener.
     */
    protected void bindViews() {
        loadingView = (LoadingStateView) findViewById(R.id.net_load_view);
        backButton = (ImageButton) findViewById(R.id.titlebar_imgBtn_back);
        titleView = (TextView) findViewById(R.id.txt_titlebar_title);
        saveView = (TextView)findViewById(R.id.titlebar_tv_save);
        listView = (PullableListView) findViewById(R.id.plv_new_publish);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.prl_new_publish);
        unselectContainer = (RelativeLayout) findViewById(R.id.titlebar_unselect_container);
        selectContainer = (RelativeLayout) findViewById(R.id.titlebar_select_container);
        cancelView = (TextView) findViewById(R.id.titlebar_tv_cancel);
        countView = (TextView) findViewById(R.id.titlebar_tv_count);
        selectAllView = (TextView) findViewById(R.id.titlebar_tv_selectall);
        deleteView = (TextView) findViewById(R.id.tv_delete);

        titleView.setText(getString(R.string.topic_msg_title));
        saveView.setVisibility(View.VISIBLE);

        saveView.setText(getString(R.string.clear_notice));
        saveView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        selectAllView.setOnClickListener(this);
        deleteView.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(this);


        // The retry on the error page reloads page 1, which sets isFirstLoad again and shows the
        // loading state.
        loadingView.setOnErrorListener(new LoadingStateView.OnErrorListener() {
            @Override
            public void errorClick() {
                loadPage(1);
            }
        });
    }


    @Override
    protected void initData() {
        bindViews();
        user = FolkApplication.ub;
        if (user != null) {
            customerId = user.customerId;
        }
        // The blank footer sits at list position messages.size(), which is why both item handlers
        // return early for that position.
        View footView=View.inflate(this, R.layout.item_foot, null);
        TextView foot=(TextView) footView.findViewById(R.id.lv_tv_footview);
        foot.setText(" ");
        foot.setBackgroundColor(0);
        listView.addFooterView(footView);
        adapter = new MessageListAdapter(listView, messages, R.layout.item_message_topic, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        messages = new ArrayList<>();
        messageApi = new MessageService2();
        // Calls updatePostRead for the customer. On success it posts Tips4EventMessage(1) on the
        // default EventBus; failure is ignored.
        markAsRead();
        loadPage(loadedPage);
        // Pull-down is disabled, so only the pull-up load-more gesture asks for further pages.
        refreshLayout.setPullDownDisable();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.titlebar_tv_save:
                CommonDialogFragment dialog = CommonDialogFragment.newInstance(getString(R.string.ensure_clear), "2", "");
                // Any dialog already shown under this tag is removed first, so repeated taps leave
                // only one confirm dialog.
                FragmentUtil.removeFragment(activity, "commonDialogFragment");
                if (!dialog.isAdded()) {
                    dialog.show(getFragmentManager(), "commonDialogFragment");
                }
                dialog.setCallback(new CommonDialogFragment.Callback2() {
                    @Override
                    public void onConfirm() {
                       // Confirming clears every notification through clearAllMessages.
                       clearAllMessages();
                    }

                    @Override
                    public void onCancel(String feedsId, String uuid) {
                    }
                });
                break;
            case R.id.titlebar_tv_selectall:
                selectAll();
                break;
            case R.id.tv_delete:
                if (selectedMsgIds.size() != 0) {
                    deleteMessages(selectedMsgIds);
                    LogUtil.print("删除"+selectedMsgIds);
                }
                break;
            case R.id.titlebar_tv_cancel:
                // Cancel clears every isSelected flag but keeps selectedMsgIds; that list is
                // emptied on the next long press.
                inSelectMode = false;
                for (MessageBean message : messages) {
                    message.isSelected = false;
                }
                updateSelectMode();
                break;
            default:
                break;
        }
    }

    /**
     * Clears selectedMsgIds before refilling it, so pressing select-all twice adds no duplicate
     * ids. With 5 loaded messages the count text is formatted with "5".
     */
    private void selectAll() {
		int count;

        selectedMsgIds.clear();
        for (MessageBean message : messages) {
            message.isSelected = true;
            selectedMsgIds.add(message.msgId);
        }
        count = selectedMsgIds.size();
        if (count > 0 ) {
            countView.setText(StringUtils2.formatString(this, R.string.message_title,""+count));
        } else {
            countView.setText(getString(R.string.select_msg));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除所有选中的通知
     * @param messageIds
     */
    private void deleteMessages(List<String> messageIds) {
        MessageService2 messageApi2 = new MessageService2();
        try {
            messageApi2.deleteMessages(StringUtils2.joinIds(messageIds), this, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // i is stepped back after each removal because the next element shifts into
                    // index i. Without this, two adjacent selected rows would leave the second one
                    // in place.
                    for (int i = 0; i < messages.size(); i++) {
                        if (messages.get(i).isSelected) {
                            messages.remove(i);
                            i--;
                        }
                    }
                    inSelectMode = false;
                    updateSelectMode();
                    ToastUtil.showToast(MessageTopicActivity.this, R.string.toast_delete_success);
                    // If deletion emptied the list, the empty page replaces the list and the clear
                    // button is hidden.
                    if (messages.size() == 0) {
                        loadingView.setEmptyData(true, getString(R.string.txt_no_check_msg), false, "", true, R.drawable.ic_no_feed);
                        saveView.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                }
                @Override
                public void onFailure(String code, String errorMsg) {
                    ToastUtil.showErrorToast(MessageTopicActivity.this, R.string.toast_net_error_txt);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showErrorToast(this, R.string.toast_net_error_txt);
        }
    }

    /**
     * 清空所有通知
     */
    private void clearAllMessages() {
        try {
            MessageService2 messageApi2 = new MessageService2();
            // Only after the server call succeeds is the local list emptied and the empty page
            // shown; a failure leaves the list as it was.
            messageApi2.deletePostRead(customerId, this, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    messages.clear();
                    adapter.setData(messages);
                    loadingView.setEmptyData(true, getString(R.string.not_topic_msg), false, "", true, R.drawable.ic_no_feed);
                    saveView.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(String code, String errorMsg) {
                    ToastUtil.showErrorToast(MessageTopicActivity.this, ErrorMessages.NET_ERROR);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showErrorToast(this, ErrorMessages.NET_ERROR);
        }
    }

    private void markAsRead() {

        try {
            MessageService2 messageApi2 = new MessageService2();
            messageApi2.updatePostRead(customerId, this, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    EventBus.getDefault().post(new Tips4EventMessage(1));
                }
                @Override
                public void onFailure(String code, String errorMsg) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Page 1 shows the loading overlay, hides the list and sets isFirstLoad. An exception thrown
     * while starting the request is reported like a failed load.
     */
    private void loadPage(int pageNo) {
        if (pageNo == 1) {
            isFirstLoad = true;
            loadingView.setLoading();
            refreshLayout.setVisibility(View.GONE);
        }
        try {
            messageApi.fetchMessageList(customerId, pageNo + "", this, this);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showErrorToast(this, ErrorMessages.NET_ERROR);
            if (loadMoreLayout != null) {
                loadMoreLayout.refreshFinish(PullToRefreshLayout.FAIL);
            }
            loadingView.setNetError();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down is disabled, so a refresh only ends the animation.
        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The layout is stored so that onSuccess and onFailure can end the load-more animation.
        loadMoreLayout = pullToRefreshLayout;
        if (nextPage > loadedPage) {
            loadPage(nextPage);
        } else {
            ToastUtil.showErrorToast(this, getString(R.string.not_more_data));
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        }
    }

    @Override
    public void onSuccess(List<MessageBean> t) {
        loadingView.dismiss();


        // 返回满 20 条时认为还有下一页
        if (isFirstLoad && t != null) {
            messages.addAll(t);
            if (t.size() == 20) {
                nextPage++;
            }
        } else {
            // Worked case: with loadedPage 1 and nextPage 2, a full page 2 sets loadedPage to 2
            // and nextPage to 3. A page of 7 rows sets loadedPage to 2 and leaves nextPage at 2,
            // so the next load-more shows the no-more-data toast.
            if (!isFirstLoad && t != null) {
                messages.addAll(t);
                if (t.size() == 20) {
                    loadedPage = nextPage;
                    nextPage++;
                } else {
                    loadedPage++;
                }
            } else {
                // A null result still moves loadedPage forward; on a first load that makes it 2
                // while nextPage stays 1.
                loadedPage++;
            }
        }
        isFirstLoad = false;
        adapter.setData(messages);

        // An empty list shows the empty page and hides the clear button; otherwise the list and
        // clear button are shown.
        if (messages.size() == 0) {
            loadingView.setEmptyData(true, getString(R.string.not_topic_msg), false, "", true, R.drawable.ic_no_feed);
            saveView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        }else{
            refreshLayout.setVisibility(View.VISIBLE);
            saveView.setVisibility(View.VISIBLE);
        }

        if (loadMoreLayout != null) {
            loadMoreLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    public void onFailure(String code, String errorMsg) {
        if (refreshLayout != null) {
            ToastUtil.showErrorToast(this, ErrorMessages.NET_ERROR);

            // The network error page is shown only when nothing is on screen; with rows already
            // loaded, the toast alone is shown.
            if (messages.size() == 0) {
                refreshLayout.setVisibility(View.GONE);
                saveView.setVisibility(View.GONE);
                loadingView.setNetError();
            }
            if (loadMoreLayout != null) {
                loadMoreLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int count;
        if (position == messages.size()) {
            return;
        }
        if (inSelectMode) {
            MessageBean message = messages.get(position);
            message.isSelected = !message.isSelected;
            if (message.isSelected) {
                selectedMsgIds.add(message.msgId);
            } else {
                // Removes the first entry equal to this msgId.
                selectedMsgIds.remove(message.msgId);
            }
            count = selectedMsgIds.size();
            if (count > 0 ) {
                countView.setText(StringUtils2.formatString(this, R.string.message_title,count+""));
            } else {
                countView.setText(getString(R.string.select_msg));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == messages.size()) {
            return true;
        }
        // A long press only turns select mode on; it does not select the pressed row. Returning
        // true consumes the press, so no item click follows it.
        if (!inSelectMode) {
            inSelectMode = true;
            if (selectedMsgIds == null) {
                selectedMsgIds = new ArrayList<>();
            }else{
                selectedMsgIds.clear();
            }
            updateSelectMode();
        }
        return true;
    }

    /**
     * Resets the count text and shows either the normal or the selection title bar, with the
     * delete button visible only in select mode.
     */
    private void updateSelectMode () {
        countView.setText(getString(R.string.select_msg));
        adapter.setSelectMode(inSelectMode);
        unselectContainer.setVisibility(inSelectMode ? View.GONE : View.VISIBLE);
        selectContainer.setVisibility(inSelectMode ? View.VISIBLE : View.GONE);
        deleteView.setVisibility(inSelectMode ? View.VISIBLE : View.GONE);
    }
}
