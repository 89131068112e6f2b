/*
 * Shows the signed-in user's report messages in a paged list, with a multi-select delete mode and
 * a clear-all action. initData binds the views, attaches the adapter over reportList, marks the
 * reports read on the server and requests page 1. Each page comes back through onSuccess or
 * onFailure, because the activity itself is the ResultCallback passed to ReportService. Paging
 * state is shared by currentPage, nextPage and isRefreshing, and pull-up load-more calls loadPage
 * only while nextPage is ahead of currentPage. A long-press enters select mode, taps then toggle
 * items in selectedIds, and delete or cancel leave the mode through updateSelectMode.
 */
package com.obsaro.jwrablive.activities.message;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.ReportListAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.gift.ReportService;
import com.obsaro.jwrablive.bean.EventMessage.Tips4EventMessage;
import com.obsaro.jwrablive.bean.ReportBean;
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

public class MessageReportActivity extends BaseActivity implements
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        ResultCallback<List<ReportBean>>,
        PullToRefreshLayout.OnRefreshListener {
    private LoadingStateView loadingView;
    private ImageButton backButton;
    private TextView titleView;
    private TextView clearButton;
    private PullableListView listView;
    private PullToRefreshLayout refreshLayout;
    private ReportListAdapter adapter;
    private List<ReportBean> reportList;
    private UserBean user;

    private String customerId;
    private ReportService messageApi;

    /**
     * True while a page-1 load is in flight; onSuccess uses it to pick the first-load branch of
     * the paging arithmetic, then clears it.
     */
    private boolean isRefreshing;

    /**
     * Layout passed to the most recent onLoadMore, kept so loadPage, onSuccess and onFailure can
     * end its load-more animation; null until the first pull-up.
     */
    private PullToRefreshLayout loadMoreLayout;
    /**
     * Last page loaded and the page the next load-more will request; load-more is allowed only
     * while nextPage is greater than currentPage.
     */
    private int currentPage = 1;
    private int nextPage = 1;

    /**
     * Set by a long-press and cleared by cancel or a successful delete; while set, item taps
     * toggle selection.
     */
    private boolean selectMode;
    /**
     * msgIds of the selected reports; created on the first long-press, so it is null until then.
     */
    private List<String> selectedIds;
    private RelativeLayout unselectContainer;
    private RelativeLayout selectContainer;
    private TextView cancelButton;
    private TextView selectCountView;
    private TextView selectAllButton;
    private TextView deleteButton;

    @Override
    public void initView() {
        setContentView(R.layout.activity_message_topic);
    }

    /**
     * bindViews must run first because it binds listView, refreshLayout and loadingView, which
     * the steps below use.
     */
    @Override
    protected void initData() {
        bindViews();
        reportList = new ArrayList<>();


        // A blank transparent footer adds one extra row after the data, which is why the item
        // handlers compare position with reportList.size().
        View footView = View.inflate(MessageReportActivity.this, R.layout.item_foot, null);
        TextView footText = (TextView) footView.findViewById(R.id.lv_tv_footview);
        footText.setText("");
        footText.setBackgroundColor(Color.TRANSPARENT);
        listView.addFooterView(footView);


        adapter = new ReportListAdapter(listView, reportList, R.layout.item_message_report, this);
        listView.setAdapter(adapter);


        // The customer id comes from the application's stored user and is sent with the read, list
        // and clear requests.
        user = FolkApplication.ub;
        customerId = user.customerId;
        messageApi = new ReportService();
        // Both requests are asynchronous, so the read marking and the first page load may complete
        // in either order.
        markAsRead();
        loadPage(currentPage);


        // Only pull-up load-more stays enabled, so onRefresh just ends any pull-down straight
        // away.
        refreshLayout.setPullDownDisable();
    }

    protected void bindViews() {
        loadingView = (LoadingStateView) findViewById(R.id.net_load_view);
        backButton = (ImageButton) findViewById(R.id.titlebar_imgBtn_back);
        titleView = (TextView) findViewById(R.id.txt_titlebar_title);
        clearButton = (TextView) findViewById(R.id.titlebar_tv_save);
        listView = (PullableListView) findViewById(R.id.plv_new_publish);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.prl_new_publish);


        unselectContainer = (RelativeLayout) findViewById(R.id.titlebar_unselect_container);
        selectContainer = (RelativeLayout) findViewById(R.id.titlebar_select_container);
        cancelButton = (TextView) findViewById(R.id.titlebar_tv_cancel);
        selectCountView = (TextView) findViewById(R.id.titlebar_tv_count);
        selectAllButton = (TextView) findViewById(R.id.titlebar_tv_selectall);
        deleteButton = (TextView) findViewById(R.id.tv_delete);
        cancelButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);


        titleView.setText(getString(R.string.report_msg_title));
        clearButton.setVisibility(View.VISIBLE);
        clearButton.setText(getString(R.string.clear_notice));
        clearButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(this);

        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        // Tapping the error view retries from page 1, which shows the loading state again.
        loadingView.setOnErrorListener(new LoadingStateView.OnErrorListener() {
            @Override
            public void errorClick() {
                loadPage(1);
            }
        });


    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void widgetClick(View view) {
        super.widgetClick(view);
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.tv_delete:
                // An empty selection does nothing; otherwise the ids go to the server and the
                // local list is pruned only on success.
                if (selectedIds.size() == 0) {
                    return;
                }
                deleteMessages(selectedIds);
                LogUtil.log("删除" + selectedIds);
                break;
            case R.id.titlebar_tv_save:
                // Asks for confirmation before clearing; any dialog already under the same tag is
                // removed first so repeated taps don't stack dialogs, and only onConfirm calls
                // clearAllMessages.
                final CommonDialogFragment commDialog = CommonDialogFragment.newInstance
                        (getString(R.string.ensure_clear), "2", "");
                FragmentUtil.removeByTag(activity, "commonDialogFragment");
                commDialog.show(getFragmentManager(), "commonDialogFragment");
                commDialog.setCallback(new CommonDialogFragment.Callback2() {
                    @Override
                    public void onConfirm() {
                        clearAllMessages();
                    }

                    @Override
                    public void onCancel(String targetUserId, String type) {
                    }
                });
                break;
            case R.id.titlebar_tv_cancel:
                // Cancel clears every item's flag but not selectedIds; that list is emptied again
                // on the next long-press.
                selectMode = false;
                for (ReportBean report : reportList) {
                    report.isSelected = false;
                }
                updateSelectMode();
                break;
            case R.id.titlebar_tv_selectall:
                selectAll();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds selectedIds from scratch so ids already picked by taps aren't added twice, then
     * shows the count, or the neutral prompt when the list is empty.
     */
    private void selectAll() {
        selectedIds.clear();
        for (ReportBean notice : reportList) {
            notice.isSelected = true;
            selectedIds.add(notice.msgId);
        }
        int count = selectedIds.size();
        if (count > 0) {
            selectCountView.setText(StringUtils2.formatString(this, R.string.message_title, count + ""));
        } else {
            selectCountView.setText(getString(R.string.select_msg));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends all ids as one joined string. On success it removes the flagged rows locally instead
     * of reloading, leaves select mode and switches to the empty state if nothing remains. Both a
     * thrown exception and a reported failure only show a network-error toast.
     */
    private void deleteMessages(List<String> ids) {
        ReportService reportService = new ReportService();
        try {
            reportService.deleteReportMsg(StringUtils2.join(ids), this, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    for (int i = 0; i < reportList.size(); i++) {
                        if (reportList.get(i).isSelected) {

                            // Stepping i back after a removal keeps the index on the element that
                            // shifted into slot i: with rows A, B, C where A and B are flagged,
                            // i=0 removes A, i goes to -1 and then 0, and B is checked and removed
                            // next.
                            reportList.remove(i);
                            i--;
                        }
                    }
                    selectMode = false;
                    updateSelectMode();
                    ToastUtil.showSuccess(MessageReportActivity.this, R.string.toast_delete_success);
                    if (reportList.size() == 0) {
                        loadingView.setEmptyData(true, getString(R.string.not_report_msg), false, "", true, R.drawable.ic_no_report);
                        clearButton.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(String code, String error) {
                    ToastUtil.showShort(MessageReportActivity.this, R.string.toast_net_error_txt);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(this, R.string.toast_net_error_txt);
        }
    }

    /**
     * The server delete is keyed by customer id, and the local list is emptied and the empty state
     * shown only after the server reports success.
     */
    private void clearAllMessages() {
        try {
            new ReportService().deleteReportRead(customerId, this, new
                    ResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            reportList.clear();
                            adapter.setData(reportList);
                            loadingView.setEmptyData(true, getString(R.string.not_report_msg), false, "", true, R.drawable
                                    .ic_no_report);
                            clearButton.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(String code, String error) {
                            ToastUtil.showShort(MessageReportActivity.this, ErrorMessages.NET_ERROR);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(this, ErrorMessages.NET_ERROR);
        }
    }

    /**
     * Tells the server the user's reports are read and, on success, posts a Tips4EventMessage to
     * the default EventBus so subscribers can react; failures are ignored.
     */
    private void markAsRead() {
        try {
            new ReportService().updateReportRead(customerId, this, new
                    ResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            EventBus.getDefault().post(new Tips4EventMessage(2));
                        }

                        @Override
                        public void onFailure(String code, String error) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page 1 swaps the list for the loading view and sets isRefreshing, while later pages keep the
     * list visible. If the request throws, the error view is shown and any load-more animation
     * ends as failed.
     */
    private void loadPage(int pageNum) {
        // 首次载入，刷新
        if (pageNum == 1) {
            isRefreshing = true;
            loadingView.setLoading();
            refreshLayout.setVisibility(View.GONE);
        }
        try {
            messageApi.fetchReportList(customerId, pageNum + "", this, this);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(this, ErrorMessages.NET_ERROR);
            if (loadMoreLayout != null) {
                loadMoreLayout.refreshFinish(PullToRefreshLayout.FAIL);
            }
            loadingView.setNetError();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        loadMoreLayout = pullToRefreshLayout;
        // Example: after a first load of 20 items, nextPage is 2 and currentPage 1, so page 2 is
        // requested; once they are equal, a "no more data" toast is shown instead.
        if (nextPage > currentPage) {
            loadPage(nextPage);
        } else {
            ToastUtil.showShort(this, getString(R.string.not_more_data));
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        }
    }

    @Override
    public void onSuccess(List<ReportBean> result) {
        loadingView.dismiss();

        // A full page is 20 items, so exactly 20 means more may follow. On the first load, 20
        // items move nextPage from 1 to 2, while fewer keep it at 1 so load-more is refused. On a
        // load-more of page 2, 20 items give currentPage 2 and nextPage 3, while 7 items give
        // currentPage 2, equal to nextPage, which ends paging.
        if (isRefreshing && result != null) {
            reportList.addAll(result);
            if (result.size() == 20) {
                nextPage++;
            }
        } else if (!isRefreshing && result != null) {
            reportList.addAll(result);
            //结果个数为20,可以加载下一页数据，否则不
            if (result.size() == 20) {
                currentPage = nextPage;
                nextPage++;
            } else {
                currentPage++;
            }
        } else {
            // A null result still advances currentPage; on a first load this leaves currentPage 2
            // against nextPage 1, so load-more is refused.
            currentPage++;
        }
        isRefreshing = false;
        // With no rows at all, the empty state replaces the list and the clear button is hidden;
        // any data brings both back.
        if (reportList.size() == 0) {
            loadingView.setEmptyData(true, getString(R.string.not_report_msg), false, "", true, R.drawable.ic_no_report);
            clearButton.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }
        adapter.setData(reportList);
        if (null != loadMoreLayout) {
            loadMoreLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    public void onFailure(String code, String error) {
        // refreshLayout is still null before bindViews runs, and the guard skips all UI work in
        // that case. The error view replaces the list only when nothing has loaded; with data
        // already shown, only a toast appears.
        if (refreshLayout != null) {
            ToastUtil.showShort(this, ErrorMessages.NET_ERROR);
            if (reportList.size() == 0) {
                refreshLayout.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
                loadingView.setNetError();
            }
            if (loadMoreLayout != null) {
                loadMoreLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the footer view sits at position reportList.size()
        if (position == reportList.size()) {
            return;
        }
        // Outside select mode a tap does nothing. Inside it, the tap flips the item's flag and
        // adds or removes its msgId, so selectedIds stays in step with the flags.
        if (selectMode) {
            ReportBean notice = reportList.get(position);
            notice.isSelected = !notice.isSelected;
            if (notice.isSelected) {
                selectedIds.add(notice.msgId);
            } else {
                selectedIds.remove(notice.msgId);
            }
            int count = selectedIds.size();
            if (count > 0) {
                selectCountView.setText(StringUtils2.formatString(this, R.string.message_title, count + ""));
            } else {
                selectCountView.setText(getString(R.string.select_msg));
            }
            adapter.notifyDataSetChanged();
            return;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long-press on the footer, or while already in select mode, is consumed without change;
        // returning true keeps a click from also being delivered.
        if (position == reportList.size()) {
            return true;
        }
        if (selectMode) {
            return true;
        }
        // Enters select mode with an empty selection; the pressed item itself is not selected.
        selectMode = true;
        if (selectedIds == null) {
            selectedIds = new ArrayList<>();
        } else {
            selectedIds.clear();
        }

        updateSelectMode();
        return true;
    }

    /**
     * Resets the count label to the prompt and shows either the normal title bar or the selection
     * title bar plus the delete button; it serves both for entering and for leaving the mode.
     */
    private void updateSelectMode() {
        selectCountView.setText(getString(R.string.select_msg));
        adapter.setSelectMode(selectMode);
        unselectContainer.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        selectContainer.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        deleteButton.setVisibility(selectMode ? View.VISIBLE : View.GONE);
    }
}
