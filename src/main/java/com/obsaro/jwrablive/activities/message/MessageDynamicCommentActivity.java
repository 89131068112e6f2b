/*
 * Shows the user's comment messages in a list with pull-to-refresh and paging, and lets the user
 * pick entries to delete or clear them all on the server. `initWidget` loads page 1 through
 * `commentApi`, and `onRefresh` loads it again. `onLoadmore` moves `currentPage` and
 * `lastRequestedPage` forward and appends pages that have no duplicates. A long click turns on
 * selection mode. Clicks then flip each bean's `isSelected` flag and update `selectedIds`. The
 * delete button sends the joined ids through `CommentActionModel`, and on success the flagged rows
 * are removed. The server calls and the list they fill are created in `initData`, so those fields
 * must exist before the first-page load in `initWidget`.
 */
package com.obsaro.jwrablive.activities.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.CommentAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.MessageDynamicCommentBean;
import com.obsaro.jwrablive.net.api.CityListApi;
import com.obsaro.jwrablive.model.action.CommentActionModel;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.ResourceUtils;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.dialog.ConfirmDialogUtils;
import com.obsaro.jwrablive.util.dialog.DialogCallback;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.recyclerview.base.OnItemClickListener;
import com.obsaro.jwrablive.widgets.recyclerview.base.OnItemLongClickListener;
import com.obsaro.jwrablive.widgets.recyclerview.widget.HSpacesItemDecoration;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态消息评论界面
 */
public class MessageDynamicCommentActivity extends BaseActivity implements OnItemClickListener,
        OnItemLongClickListener,SpringView.OnFreshListener {

    /**
     * Owns the pull gestures; `initData` registers this activity as its listener, so a pull down
     * reaches `onRefresh` and a pull up reaches `onLoadmore`.
     */
    @BindView(R.id.spv_msg_dynamic_comment)
    SpringView spvDynamicComment;
    @BindView(R.id.rv_msg_dynamic_comment)
    RecyclerView rvDynamicComment;

    @BindView(R.id.titlebar_imgBtn_back)
    ImageButton imgBtnBack;
    @BindView(R.id.txt_titlebar_title)
    TextView txtTitle;
    /**
     * Title-bar text button with two meanings: it selects all rows in selection mode and asks to
     * clear every message otherwise. It is hidden after a clear succeeds.
     */
    @BindView(R.id.txt_titlebar_confirm)
    TextView mTitlebarTvSave;

    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * Shown only while selection mode is on; `updateSelectionUi` switches it.
     */
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    /**
     * 消息列表模型
     */
    private CityListApi commentApi;

    /**
     * 消息列表数据
     */
    private List<MessageDynamicCommentBean> comments;
    /**
     * 消息列表适配器
     */
    private CommentAdapter commentAdapter;
    /**
     * Page number for the next load-more request. It is reset to 1 by `loadFirstPage`, raised
     * after a full page arrives or by `onLoadmore`, and lowered again when a load-more request
     * fails.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * Remembers the page `onLoadmore` last chose without incrementing; comparing it with
     * `currentPage` tells whether `onSuccess` already moved the page forward.
     */
    private int lastRequestedPage = currentPage;
    /**
     * Set while a single load-more response is being merged, whenever at least one item was not
     * already in the list; it is reset after each successful response.
     */
    private boolean hasNewComments = false;
    /**
     * True between a long click and a successful delete; it decides whether clicks toggle rows and
     * what the title-bar button does.
     */
    private boolean selectionMode;
    /**
     * 选中
     */
    private List<String> selectedIds;
    /**
     * The id text from the most recent delete request, after its last character has been trimmed.
     */
    private String selectedIdsText;

    @Override
    public void initView() {
        setContentView(R.layout.activity_message_dynamic_comment);
    }

    @Override
    protected void initData() {
        super.initData();
        comments = new ArrayList<>();
        selectedIds = new ArrayList<>();
        commentApi = new CityListApi();
        spvDynamicComment.setType(SpringView.Type.FOLLOW);
        spvDynamicComment.setHeader(new DefaultHeader(aty));
        spvDynamicComment.setFooter(new DefaultFooter(aty));
        spvDynamicComment.setListener(this);
        rvDynamicComment.setLayoutManager(new LinearLayoutManager(aty));
        rvDynamicComment.addItemDecoration(new HSpacesItemDecoration(30));
        // The adapter is given the `comments` list. Every loader changes that list in place and
        // then notifies the adapter, instead of assigning a new list.
        commentAdapter = new CommentAdapter(aty, comments, R.layout.layout_message_dynamic_comment_item);
        rvDynamicComment.setAdapter(commentAdapter);
        commentAdapter.setOnItemLongClickListener(this);
        commentAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        imgBtnBack.setVisibility(View.VISIBLE);
        txtTitle.setText(R.string.txt_dynamic_comment_msg);
        mTitlebarTvSave.setText(getString(R.string.clear_notice));
        //首次页数据
        loadFirstPage();
        loadBaseUrl();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Tapping the empty or error view shows the loading state and asks for page 1 again.
        emptyLayout.setOnLayoutClickListener(v -> {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            loadFirstPage();
        });
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.txt_titlebar_confirm, R.id.tv_delete})
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.tv_delete:
                // Does nothing when no row has been toggled on.
                if (selectedIds.size() != 0) {
                    deleteComments(selectedIds);
                    LogUtil.d("删除" + selectedIds);
                }
                break;
            case R.id.txt_titlebar_confirm:
                // In selection mode the button selects every row; otherwise it opens a
                // confirmation dialog before clearing everything.
                if (selectionMode){
                    selectAll();
                }else {
                    DialogCallback callback = new  DialogCallback() {
                        @Override
                        public void onPositive(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            clearAll();
                        }

                        @Override
                        public void onNegative(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    };
                    // Only the positive choice calls `clearAll`; the negative callback is empty,
                    // so cancelling leaves the list as it is.
                    ConfirmDialogUtils.show(aty,getString(R.string.ensure_clear),getString(R.string.done)
                            ,getString(R.string.text_cancel),callback);
                }
                break;
        }
    }

    /**
     * Sends the selected ids to the server. On success it removes every row whose `isSelected` is
     * true, leaves selection mode, and shows the no-data view if the list is now empty. A failure,
     * or an exception while building the request, only shows an error toast.
     */
    private void deleteComments(List<String> commentIds) {
        CommentActionModel actionModel = new CommentActionModel();
        try {
            selectedIdsText = ResourceUtils.joinIds(commentIds);
            // Drops the final character of the joined text when it is longer than one character;
            // text of length 0 or 1 is sent unchanged.
            if (selectedIdsText.length() > 1) {
                selectedIdsText = selectedIdsText.substring(0, selectedIdsText.length() - 1);
            }
            actionModel.delete(FolkApplication.tokenCustomerId, selectedIdsText, this, new ApiCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // Removes rows by their `isSelected` flag, not by `selectedIds`. After
                    // `remove(i)` the next row slides into index `i`, so `i--` stops it from being
                    // skipped. For example, with [A selected, B selected, C], A is removed at 0,
                    // `i` returns to 0, B is removed there, and C stays.
                    for (int i = 0; i < comments.size(); i++) {
                        if (comments.get(i).isSelected) {
                            comments.remove(i);
                            i--;
                        }
                    }
                    selectionMode = false;
                    // The binding's `unbind` sets the view fields to null, so a reply that arrives
                    // after that skips the UI update.
                    if (txtTitle != null) {
                        updateSelectionUi();
                    }
                    ToastUtil.show(aty, R.string.toast_delete_success);
                    if (emptyLayout != null && comments.size() == 0){
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setNotifyInfo(getString(R.string.txt_no_comment_now));
                        emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                    }
                }

                @Override
                public void onFailure(String errorCode, String msg) {
                    ToastUtil.showError(aty, R.string.toast_net_error_txt);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showError(aty, R.string.toast_net_error_txt);
        }
    }

    /**
     * Rebuilds `selectedIds` from scratch, so ids toggled earlier are not added twice. It then
     * marks every row and shows the count in the title; for example, 5 rows give the formatted
     * title with "5", and an empty list gives the plain select prompt.
     */
    private void selectAll() {
        selectedIds.clear();
        for (MessageDynamicCommentBean comment : comments) {
            comment.isSelected = true;
            selectedIds.add(comment.msgId);
        }
        int submitCount = selectedIds.size();
        if (submitCount > 0) {
            txtTitle.setText(ResourceUtils.getFormattedString(this, R.string.message_title, "" + submitCount));
        } else {
            txtTitle.setText(getString(R.string.select_msg));
        }
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the server to clear all messages. On success it empties the local list, hands it back
     * to the adapter, shows the no-data view, and hides the title-bar button; on failure it shows
     * the network-error toast.
     */
    private void clearAll() {
        try {
            CommentActionModel actionModel = new CommentActionModel();
            actionModel.clear(FolkApplication.tokenCustomerId, this, new ApiCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    comments.clear();
                    commentAdapter.setNewData(comments);
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setNotifyInfo(getString(R.string.txt_no_comment_now));
                        emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                        mTitlebarTvSave.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(String errorCode, String msg) {
                    ToastUtil.showError(aty, ErrorMessages.netError);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showError(aty, ErrorMessages.netError);
        }
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        loadFirstPage();
    }
    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadmore() {
        // Example: starting from 1/1, the first pull takes the else branch, sets the page to 2 and
        // fetches it. If page 2 comes back full, `onSuccess` raises it to 3, so the next pull sees
        // 3 > 1, records 3 and fetches page 3 without another increment.
        if (currentPage > lastRequestedPage) {
            lastRequestedPage = currentPage;
        } else {
            currentPage++;
        }
        loadMoreComments();
    }
    /**
     * 上拉加载更多
     */
    private void loadMoreComments() {
        commentApi.fetchComments(FolkApplication.tokenCustomerId, currentPage + "", pageSize + "", this,
                new ApiCallback<List<MessageDynamicCommentBean>>() {

                    @Override
                    public void onSuccess(List<MessageDynamicCommentBean> info) {
                        // A full page (20 items) means more may follow, so the next page is
                        // prepared here; a shorter page leaves `currentPage` unchanged.
                        if (info.size() == pageSize) {
                            currentPage++;
                        }
                        for (int i = 0; i < info.size(); i++) {
                            // Uses `contains`, which relies on the bean's `equals`, to keep rows
                            // that are already shown from being appended twice.
                            if (!comments.contains(info.get(i))) {
                                hasNewComments = true;
                                comments.add(info.get(i));
                            }
                        }
                        // Shows the no-more-data toast when nothing new was added, or when the
                        // page was shorter than `pageSize`. For example, 20 items that are all
                        // already in the list still show it.
                        if (!hasNewComments || info.size() < pageSize) {
                            ToastUtil.show(ResourceUtils.getString(aty, R.string.txt_no_more_data), aty);
                        }
                        hasNewComments = false;
                        commentAdapter.notifyDataSetChanged();
                        if (spvDynamicComment != null) {
                            spvDynamicComment.onFinishFreshAndLoad();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        // Undoes the page step so the next pull asks for the same page again.
                        currentPage--;
                        // The server code "10002" is reported to the user as no more data, not as
                        // an error.
                        if (errorCode.equals("10002")) {
                            ToastUtil.show(ResourceUtils.getString(aty, R.string.txt_no_more_data), aty);
                        } else {
                            ToastUtil.showError(aty, msg);
                        }
                        if (spvDynamicComment != null) {
                            spvDynamicComment.onFinishFreshAndLoad();
                        }
                    }
                });
    }

    private void loadBaseUrl() {
        commentApi.fetchBaseUrl(FolkApplication.tokenCustomerId, this, new ApiCallback<BaseUrlBean<String>>() {
            @Override
            public void onSuccess(BaseUrlBean<String> result) {

            }

            @Override
            public void onFailure(String errorCode, String msg) {

            }
        });
    }

    /**
     * 首页加载
     */
    private void loadFirstPage() {
        // Both counters go back to 1, so the next `onLoadmore` starts again from page 2.
        currentPage = 1;
        lastRequestedPage = 1;
        commentApi.fetchComments(FolkApplication.tokenCustomerId, currentPage + "", pageSize + "", this,
                new ApiCallback<List<MessageDynamicCommentBean>>() {
                    @Override
                    public void onSuccess(List<MessageDynamicCommentBean> info) {
                        // Replaces the whole list with page 1, dropping any pages loaded earlier.
                        comments.clear();
                        comments.addAll(info);
                        commentAdapter.notifyDataSetChanged();
                        if (spvDynamicComment != null) {
                            spvDynamicComment.onFinishFreshAndLoad();
                        }
                        if (emptyLayout != null) {
                            emptyLayout.dismiss();
                        }
                        // The title-bar button is shown only when page 1 has rows; this callback
                        // never hides it.
                        if (mTitlebarTvSave != null){
                            if (comments.size()>0){
                                mTitlebarTvSave.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        if (spvDynamicComment != null) {
                            spvDynamicComment.onFinishFreshAndLoad();
                        }
                        if (emptyLayout != null) {
                            // "10002" shows the no-comments view. Any other failure shows the
                            // network-error view, and tapping it retries through the listener set
                            // in `bindEvent`.
                            if (errorCode.equals("10002")) {
                                emptyLayout.setErrorType(EmptyLayout.NODATA);
                                emptyLayout.setNotifyInfo(getString(R.string.txt_no_comment_now));
                                emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                            } else {
                                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            }
                        }

                    }
                });

    }

    @Override
    public boolean onItemLongClick(int position) {
        // A position equal to the list size is ignored. Entering selection mode starts with an
        // empty `selectedIds`; when selection mode is already on, a long click changes nothing.
        if (position != comments.size()) {
            if (!selectionMode) {
                selectionMode = true;
                if (this.selectedIds == null) {
                    selectedIds = new ArrayList<>();
                } else {
                    selectedIds.clear();
                }
                updateSelectionUi();
            }
        }
        return true;
    }
    /**
     * Switches the title, the title-bar button text, the adapter's selection display and the
     * delete button together, so that all four stay consistent with `selectionMode`.
     */
    private void updateSelectionUi() {
        if (selectionMode) {
            txtTitle.setText(getString(R.string.select_msg));
            mTitlebarTvSave.setText(R.string.txt_select_all);
        } else {
            txtTitle.setText(R.string.txt_dynamic_comment_msg);
            mTitlebarTvSave.setText(getString(R.string.clear_notice));
        }
        commentAdapter.setSelectionMode(selectionMode);
        mTvDelete.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(int position) {
        // Outside selection mode, and for a position equal to the list size, a click does nothing.
        if (position != comments.size()) {
            if (selectionMode) {
                MessageDynamicCommentBean comment = comments.get(position);
                // Flips the row's flag and keeps `selectedIds` in step with it. For example,
                // clicking the same row twice adds its `msgId` and then removes it, and the title
                // count goes from 1 back to the plain prompt.
                comment.isSelected = !comment.isSelected;
                if (comment.isSelected) {
                    selectedIds.add(comment.msgId);
                } else {
                    selectedIds.remove(comment.msgId);
                }
                int submitCount = selectedIds.size();
                if (submitCount > 0) {
                    txtTitle.setText(ResourceUtils.getFormattedString(this, R.string.message_title,
                            submitCount+""));
                } else {
                    txtTitle.setText(getString(R.string.select_msg));
                }
                commentAdapter.notifyDataSetChanged();

            }
        }
    }
}
