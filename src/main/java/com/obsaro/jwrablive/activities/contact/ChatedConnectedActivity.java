/*
 * Shows a paged list of chat contacts with checkboxes, lets the user tick some or all of them, and
 * deletes the ticked ones through ChatService before closing. initData creates the backing list,
 * adapter and selection list. initEvents wires pull-to-refresh, load-more and item clicks, then
 * starts the first load. refreshChatList replaces the list with page 1, and loadNextPage appends
 * entries from the current page. chatList and selectedIds are shared: item clicks and
 * setAllSelected keep each bean's isSelect flag in step with the ids in selectedIds, and
 * deleteSelected sends those ids and then drops the flagged beans.
 */
package com.obsaro.jwrablive.activities.contact;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.adapter.ChatedAdapter2;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.request.ChatService;
import com.obsaro.jwrablive.bean.ChatedBean;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class ChatedConnectedActivity extends BaseActivity implements AdapterView.OnItemClickListener, SpringView.OnFreshListener {
    @Bind(R.id.springView_call_log)
    SpringView mSpvChatLog;
    @Bind(R.id.plv_call_log)
    ListView mPlvCallLog;
    @Bind(R.id.home_near_by_empty_layout)
    EmptyLayout mEmptyLayout;
    @Bind(R.id.txt_titlebar_select)
    TextView mCancel;
    @Bind(R.id.txt_titlebar_title)
    TextView mTitle;
    @Bind(R.id.tex_god_girl)
    TextView mTxtDeleteGirl;
    @Bind(R.id.txt_titlebar_delete)
    TextView mTxtSelectAll;
    /**
     * Backing list of the adapter. A refresh clears and refills this same instance, so the adapter
     * always receives the same object.
     */
    private List<ChatedBean> chatList;
    private ChatedAdapter2 adapter;
    private ChatService chatService;
    /**
     * 1-based page number sent to the server. maxPage records the highest page asked for, and
     * onLoadmore compares the two to decide whether to step forward.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    private int maxPage = 1;
    /**
     * Flipped by the select-all button; each tap selects or clears every bean based on its new
     * value.
     */
    private boolean editMode;
    /**
     * customerId of each ticked bean, joined into the delete request.
     */
    private List<String> selectedIds;

    @Override
    public void initView() {
        setContentView(R.layout.fragment_calllog_delete);
    }

    @Override
    protected void initData() {
        selectedIds = new ArrayList<>();
        chatService = new ChatService();
        chatList = new ArrayList<>();
        // The adapter receives mPlvCallLog, so the view fields must already be bound when this
        // runs.
        adapter = new ChatedAdapter2(mPlvCallLog, chatList, R.layout.item_godness_lv, activity);
        mPlvCallLog.setAdapter(adapter);
        adapter.setShowCheckbox(true);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mSpvChatLog.setHeader(new DefaultHeader(activity));
        mSpvChatLog.setFooter(new DefaultFooter(activity));
        mCancel.setText(R.string.tex_god_girl_cancel);
        // Appends the shared chated count in parentheses, e.g. a count of 5 gives the
        // contact_chated text followed by "(5)".
        mTitle.setText(getString(R.string.contact_chated) + "(" + AppConfig.chatedCount + ")");
        mTxtSelectAll.setText(R.string.txt_select_all);
        mTxtDeleteGirl.setText(getString(R.string.txt_chat_del));
        mTxtSelectAll.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mSpvChatLog.setListener(this);
        mPlvCallLog.setOnItemClickListener(this);
        // Tapping the empty or error layout retries page 1 and switches the layout to its loading
        // state.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refreshChatList();
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }

        });
        // First load of page 1 as soon as the events are wired.
        refreshChatList();
    }

    @OnClick({R.id.txt_titlebar_select, R.id.txt_titlebar_delete, R.id.tex_god_girl})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.tex_god_girl:
                deleteSelected();
                break;
            case R.id.txt_titlebar_select://取消
                finish();
                break;
            case R.id.txt_titlebar_delete:
                // Trace: editMode starts false, so the first tap sets it true, labels the button
                // txt_select_all and calls setAllSelected(false), clearing every tick. The second
                // tap sets it false, shows txt_select_cancle and calls setAllSelected(true),
                // ticking every bean.
                if (editMode) {
                    editMode = false;
                    mTxtSelectAll.setText(R.string.txt_select_cancle);
                } else {
                    editMode = true;
                    mTxtSelectAll.setText(R.string.txt_select_all);
                }
                setAllSelected(!editMode);
                break;
        }
    }


    @Override
    public void onRefresh() {
        refreshChatList();
    }

    @Override
    public void onLoadmore() {
        // Trace with pageSize 20: page 1 holds 20 rows, so currentPage goes to 2. Since 2 >
        // maxPage 1, maxPage becomes 2 and page 2 is fetched. With only 15 rows, currentPage stays
        // 1 and is not above maxPage, so the else branch still moves it to 2.
        if (chatList.size() == pageSize * currentPage) {
            currentPage++;
        }
        if (currentPage > maxPage) {
            maxPage = currentPage;
        } else {
            currentPage++;
        }
        loadNextPage();
    }

    private void loadNextPage() {
        try {
            chatService.fetchChatedList(FolkApplication.tokenCustomerId, currentPage + "", pageSize + "", this, new ResultCallback<List<ChatedBean>>() {

                @Override
                public void onSuccess(List<ChatedBean> result) {
                    // A full page moves currentPage on. After page 2 returns 20 rows, currentPage
                    // is 3, and the next load-more raises maxPage to 3 and asks for page 3.
                    if (result.size() == pageSize) {
                        currentPage++;
                    }
                    // 将数据保存到chatList
                    for (int i = 0; i < result.size(); i++) {
                        // Rows already in chatList are skipped, as judged by contains and hence by
                        // ChatedBean's equals, so a repeated page adds no duplicates.
                        if (!chatList.contains(result.get(i))) {
                            chatList.add(result.get(i));
                        }
                    }
                    // The null checks keep a reply that arrives after the views are unbound from
                    // touching them.
                    if (adapter != null) {
                        adapter.setData(chatList);
                    }
                    if (mSpvChatLog != null) {
                        mSpvChatLog.onFinishFreshAndLoad();
                    }
                }

                @Override
                public void onFailure(String errorCode, String msg) {
                    // Steps back one page and pulls maxPage down to it, so the next load-more asks
                    // for the same page again. Code 10002 gets the no-more-data message; any other
                    // code gets the network error message.
                    currentPage--;
                    maxPage = currentPage;
                    if (mSpvChatLog != null) {
                        mSpvChatLog.onFinishFreshAndLoad();
                    }
                    if (errorCode.equals("10002")) {
                        ToastUtil.showToast(StringUtils2.getString(activity, R.string.txt_no_more_data), activity);
                    } else {

                        ToastUtil.showToast(getResources().getString(R.string.toast_net_error_txt), activity);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshChatList() {
        // Does nothing when FolkApplication.ub is null; otherwise paging resets to page 1 with
        // maxPage equal to it.
        if (FolkApplication.ub != null) {
            currentPage = 1;
            maxPage = currentPage;
            try {
                chatService.fetchChatedList(FolkApplication.tokenCustomerId, currentPage + "", pageSize + "", this, new ResultCallback<List<ChatedBean>>() {

                    @Override
                    public void onSuccess(List<ChatedBean> result) {
                        // mEmptyLayout is null after unbind, so a reply that lands after the
                        // screen is gone changes nothing.
                        if (mEmptyLayout != null) {
                            // Clears the ticks on the old beans before they are dropped. This
                            // removes their ids from selectedIds and resets the delete label
                            // count.
                            if (!selectedIds.isEmpty()) {
                                setAllSelected(false);
                            }
                            // Clearing and refilling in place keeps chatList the same object the
                            // adapter already holds.
                            chatList.clear();
                            chatList.addAll(result);
                            adapter.setData(chatList);
                            if (mSpvChatLog != null) {
                                mSpvChatLog.onFinishFreshAndLoad();
                            }
                            if (mEmptyLayout != null) {
                                mEmptyLayout.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        if (mSpvChatLog != null) {
                            mSpvChatLog.onFinishFreshAndLoad();
                        }
                        // Code 10002 turns the layout into the "no chat log" empty state with its
                        // image. Any other code shows the network error state, in both branches,
                        // plus a toast.
                        if (errorCode.equals("10002")) {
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
                            ToastUtil.showMessage(activity, getResources().getString(R.string.toast_net_error_txt));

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
        // The position is used directly as the chatList index. Toggling isSelect and adding or
        // removing the id keeps selectedIds matching the flags.
        ChatedBean chatedBean = chatList.get(position);
        chatedBean.isSelect = !chatedBean.isSelect;
        if (chatedBean.isSelect) {
            selectedIds.add(chatedBean.customerId);
        } else {
            selectedIds.remove(chatedBean.customerId);
        }
        // Shows the selected count, e.g. 3 ticks give "(3)" in white. With none, the text uses the
        // list_remove color.
        mTxtDeleteGirl.setText(getString(R.string.txt_chatr_del) + "(" + selectedIds.size() + ")");
        mTxtDeleteGirl.setTextColor(selectedIds.size() > 0 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.list_remove));
        adapter.notifyDataSetChanged();
    }

    public void deleteSelected() {
        // With nothing selected, no request is made.
        if (selectedIds.size() == 0) return;
        LogUtil.log(StringUtils2.listToString(selectedIds));
        try {
            // The ids are joined by StringUtils2.listToString into one request. On success,
            // flagged beans are removed, selectedIds is emptied and the screen closes. On failure,
            // the server message is shown and the selection is kept.
            chatService.fetchChatedUsers(FolkApplication.tokenCustomerId, StringUtils2.listToString(selectedIds), this, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    for (int i = 0; i < chatList.size(); i++) {
                        if (chatList.get(i).isSelect) {
                            chatList.remove(i);
                            // Stepping i back rechecks the slot the next row shifted into. For
                            // [A*, B*, C], A is removed at 0, i returns to 0, B is removed at 0,
                            // and C stays.
                            i--;
                        }
                    }
                    adapter.setData(chatList);
                    selectedIds.clear();
                    ToastUtil.showToast(activity, R.string.toast_delete_success);
                    finish();
                }

                @Override
                public void onFailure(String errorCode, String msg) {
                    ToastUtil.showToast(activity, msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets every bean in chatList to the same state. An id is added only if absent, so repeated
     * select-all calls never duplicate it, and a clear removes each bean's id. The delete label
     * and its color are then refreshed from the new count.
     */
    public void setAllSelected(boolean select) {
        for (ChatedBean bean : chatList) {
            bean.isSelect = select;
            if (bean.isSelect) {
                if (!selectedIds.contains(bean.customerId)) {
                    selectedIds.add(bean.customerId);
                }
            } else {
                selectedIds.remove(bean.customerId);
            }
        }
        adapter.setShowCheckbox(true);
        mTxtDeleteGirl.setText(getString(R.string.txt_chatr_del) + "(" + selectedIds.size() + ")");
        mTxtDeleteGirl.setTextColor(selectedIds.size() > 0 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.list_remove));
    }
}
