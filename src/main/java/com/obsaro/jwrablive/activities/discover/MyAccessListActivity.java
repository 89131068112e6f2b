/*
 * Shows the customers who viewed the current customer, loaded page by page through
 * ContentRepository.getWhoViewedMeList into postingList and drawn by PostingManageAdapter. A
 * pull-down refresh reloads page 1 and replaces the list, while a pull-up load appends later pages
 * and skips entries already present. A long press enters select mode, where taps toggle items into
 * selectedPostings; the delete button, or the confirmed clear-all dialog, sends customerId$date
 * keys to deleteVisitRecord and removes those items locally on success. initData calls
 * initAdapter, which uses mLvAccessList, so the views must be bound before initData runs.
 */
package com.obsaro.jwrablive.activities.discover;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.PostingManageAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.CommonDialogFragment;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  access list界面。
 */

public class MyAccessListActivity extends BaseActivity implements SpringView.OnFreshListener{


    @Bind(R.id.lv_access_list)
    ListView mLvAccessList;

    @Bind(R.id.springView_access_list)
    SpringView springView;

    @Bind(R.id.empty_access)
    EmptyLayout emptyLayout;

    @Bind(R.id.titlebar_tv_save)
    TextView mTitlebarTvSave;

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitle;

    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImgBack;

    @Bind(R.id.titlebar_tv_cancel)
    TextView mTvcancel;

    @Bind(R.id.titlebar_tv_count)
    TextView mTvcount;

    @Bind(R.id.titlebar_tv_selectall)
    TextView mTvselectall;

    @Bind(R.id.tv_delete)
    TextView mTvDelete;

    @Bind(R.id.titlebar_unselect_container)
    RelativeLayout mRlunSelectContainer;

    @Bind(R.id.titlebar_select_container)
    RelativeLayout mRlSelectContainer;

    private ContentRepository apiHelper;
    /**
     * Filled from FolkApplication.tokenCustomerId and sent as the customerId of every list
     * request.
     */
    private String customerId;
    private String sex;
    private LoadingDialogFragment loadingDialog;

    /**
     * True from a long press until cancel or a successful delete; updateSelectMode reads it to
     * swap the title bars and the adapter's selectable state.
     */
    private boolean selectMode;
    /**
     * Holds the same PostingBean objects as postingList whose isSelected is set by a tap or by
     * selectAll.
     */
    private List<PostingBean> selectedPostings;
    /**
     * 1-based page number sent as pageIndex; onLoadmore and loadNextPage move it forward, failures
     * move it back.
     */
    private int pageIndex = 1;
    private int pageSize = 16;
    /**
     * Highest page requested since the last first-page load; compared with pageIndex in
     * onLoadmore.
     */
    private int maxPageIndex = 1;
    /**
     * Scratch flag for one load-more response: set when any entry is appended, then reset to false
     * after the response is handled.
     */
    private boolean hasNewData = false;

    /**
     * Starts as the list given to the adapter, but a non-empty first page replaces it with the
     * response's own list.
     */
    List<PostingBean> postingList;
    PostingManageAdapter adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_access_list);
    }

    @Override
    protected void initData() {
        super.initData();
        // Created before loadFirstPage so its success handler can clear it.
        selectedPostings = new ArrayList<>();
        customerId = FolkApplication.tokenCustomerId;
        sex = getIntent().getStringExtra("sex");
        apiHelper = new ContentRepository();
        initAdapter();

        loadFirstPage();
    }


    @Override
    protected void initEvents() {
        super.initEvents();
        springView.setListener(this);

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadFirstPage();
            }
        });
        mLvAccessList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click at the index equal to the list size, one past the last posting, is
                // ignored so postingList.get is never called with it.
                if (position==postingList.size()){
                    return;
                }
                if (selectMode) {
                    PostingBean post = postingList.get(position);
                    // Flips the row's flag and mirrors it in selectedPostings; remove matches by
                    // equals.
                    post.isSelected = !post.isSelected;
                    if (post.isSelected)
                        selectedPostings.add(post);
                    else
                        selectedPostings.remove(post);
                    int count = selectedPostings.size();
                    // With 3 selected, message_title is formatted with "3"; when the count drops
                    // to 0 a fixed label is shown instead.
                    if (count > 0) {
                        mTvcount.setText(StringUtils2.formatString(activity, R.string.message_title, count + ""));
                    } else {
                        mTvcount.setText("选择用户");
                    }
                    // Passing the list again makes the adapter redraw the row's changed selection
                    // state.
                    adapter.setData(postingList);
                } else {
                    // Outside select mode a tap opens the viewer's home page, passing that
                    // viewer's customerId.
                    Bundle bundle = new Bundle();
                    bundle.putString("customerId", postingList.get(position).customerId );
                    ActivityNavigator.start(activity, PersonalHomePagerActivity.class, bundle);
                }
            }
        });
        mLvAccessList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (position==postingList.size()){
                    // Returning true consumes the long press, so no item click follows it,
                    // including for the index past the last posting.
                    return true;
                }
                // 非选择模式时长按进入选择模式
                if (!selectMode) {
                    selectMode = true;
                    // Entering select mode always starts with an empty selection.
                    if (selectedPostings == null) {
                        selectedPostings = new ArrayList<>();
                    } else {
                        selectedPostings.clear();
                    }
                    updateSelectMode();
                }
                return true;
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitle.setText(R.string.txt_who_view_me);
        mTvcount.setText(R.string.txt_select_user);
        // The title bar's save button is reused as the clear-all button.
        mTitlebarTvSave.setVisibility(View.VISIBLE);
        mTitlebarTvSave.setText(getString(R.string.clear_notice));
        mImgBack.setVisibility(View.VISIBLE);
        // SpringView needs a header and footer for its pull-to-refresh and load-more gestures to
        // call onRefresh and onLoadmore.
        springView.setHeader(new DefaultHeader(activity));
        springView.setFooter(new DefaultFooter(activity));
    }

    private void initAdapter() {

        postingList = new ArrayList<>();
        adapter = new PostingManageAdapter(mLvAccessList, postingList, R.layout.layout_home_near_by_item);
        adapter.setMode(0);
        adapter.setViewMode(10);
        mLvAccessList.setAdapter(adapter);
    }

    private void loadFirstPage() {
        // Both counters go back to 1 so a later load-more starts counting from the first page
        // again.
        pageIndex = 1;
        maxPageIndex = pageIndex;

        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("pageIndex", "" + pageIndex);
        params.put("pageItemCount", "" + pageSize);


        apiHelper.getWhoViewedMeList(params,this, new ResultCallback<BaseUrlBean<List<PostingBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> response) {
                if(springView != null) { // springView 可能为null，增加一个null判断
                    springView.onFinishFreshAndLoad();
                }
                // Three outcomes: code 0 with rows replaces the list; code 0 with null or empty
                // data shows the no-data view; any other response shows the network error view.
                if (response != null && response.code == 0 && response.data != null && response.data.size() > 0) {
                    // A successful first page replaces the list object instead of appending, so
                    // later loads append to response.data and earlier selections are dropped.
                    postingList = response.data;
                    // Earlier selections refer to objects no longer in the list, so they are
                    // dropped; the count label is reset only while select mode is on.
                    selectedPostings.clear();
                    if (selectMode && mTvcount != null)
                        mTvcount.setText(getString(R.string.txt_select_user));
                    adapter.setData(postingList);
                    if (emptyLayout!=null)
                        emptyLayout.dismiss();
                } else if (response != null && response.code == 0 && (response.data == null || response.data.size() == 0)) { //代表没有数据了
                    if(emptyLayout != null) {
                        emptyLayout.setErrorImag(R.drawable.ic_no_feed);
                        emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setShowInfo();
                        emptyLayout.setNotifyInfo("没人看过哦");
                    }
                } else {
                    if(emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                }

            }

            @Override
            public void onFailure(String errorCode, String msg) {
                if(springView != null) {
                    springView.onFinishFreshAndLoad();
                }
                if(emptyLayout != null) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * One handler for the five title-bar and delete buttons, dispatched on the clicked view's id.
     */
    @OnClick({R.id.titlebar_imgBtn_back, R.id.tv_delete, R.id.titlebar_tv_save, R.id.titlebar_tv_cancel, R.id.titlebar_tv_selectall})
    public void setOnClickListener(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.tv_delete:
                // Delete does nothing while nothing is selected.
                if (selectedPostings.size() == 0)
                    return;
                deletePostings(selectedPostings);
                break;
            case R.id.titlebar_tv_save:
                CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("确定清空？", "2", "");
                // Any dialog already shown under the same tag is removed first, so repeated taps
                // leave one dialog on screen.
                FragmentUtil.removeByTag(activity, "commonDialogFragment");
                commonDialogFragment.show(getFragmentManager(), "commonDialogFragment");
                commonDialogFragment.setCallback(new CommonDialogFragment.Callback2() {
                    @Override
                    public void onConfirm() {
                        // Confirming deletes every loaded entry, across all pages fetched so far,
                        // not only the selected ones.
                        deletePostings(postingList);
                    }

                    @Override
                    public void onCancel(String title, String content) {

                    }
                });
                break;
            case R.id.titlebar_tv_cancel:
                // Leaves select mode and clears every row's flag; selectedPostings itself is
                // emptied on the next long press.
                selectMode = false;
                for (PostingBean post : postingList) {
                    post.isSelected = false;
                }
                updateSelectMode();

                break;
            case R.id.titlebar_tv_selectall:
                selectAll();
                break;
        }
    }

    /**
     * Builds one comma-separated key string from the given postings and sends it in a single
     * delete request. Each key is customerId, a dollar sign and createTime (epoch milliseconds)
     * formatted as yyyy-MM-dd in the device's default time zone. For postings with ids 7 and 9 it
     * builds "7$day,9$day," and then cuts the final comma. A posting whose createTime does not
     * parse as a long is left out of the string.
     */
    private void deletePostings(final List<PostingBean> postings) {
        if (postings.size() == 0)
            return;
        loadingDialog = LoadingDialogFragment.newInstance("正在删除中...");
        if(loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "");
        }
        // The loading dialog cannot be dismissed by the user; only the callbacks close it.
        loadingDialog.setCancelable(false);

        StringBuilder deleteKeys = new StringBuilder();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String createTime;
        for (int i = 0; i < postings.size(); i++) {
                createTime = postings.get(i).createTime;
                try {
                    String date = sdf.format(new Date(Long.parseLong(createTime)));
                    deleteKeys.append(postings.get(i).customerId).append("$").append(date).append(",");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
        }
        if (postings.size() > 0) {
            // Removes the trailing comma added after the last key.
            if (deleteKeys.length() > 1)
                deleteKeys.delete(deleteKeys.length() - 1, deleteKeys.length());

            //到这里就是要删除的内容字符串。可以扔给服务端了
            LogUtil.debug("要删除的项为：" + deleteKeys.toString());
            apiHelper.deleteVisitRecord(FolkApplication.tokenCustomerId, deleteKeys.toString(), this, new ResultCallback<BaseUrlBean<String>>() {
                @Override
                public void onSuccess(BaseUrlBean<String> response) {
                    if (loadingDialog != null && loadingDialog.isAdded())
                        loadingDialog.dismiss();
                    // On success the same objects are removed locally by equals, select mode ends
                    // and flags are cleared; an emptied list shows the no-data view.
                    postingList.removeAll(postings);
                    adapter.setData(postingList);
                    selectMode = false;
                    for (PostingBean post : postingList) {
                        post.isSelected = false;
                    }
                    updateSelectMode();
                    if (postingList.size() == 0) {
                        if (emptyLayout != null) {
                            emptyLayout.setErrorImag(R.drawable.ic_no_feed);
                            emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                            emptyLayout.setErrorType(EmptyLayout.NODATA);
                            emptyLayout.setShowInfo();
                            emptyLayout.setNotifyInfo("没人看过哦");
                        }
                    }
                }

                @Override
                public void onFailure(String errorCode, String msg) {
                    // On failure the server's message is shown and the list and select mode stay
                    // as they were.
                    if (loadingDialog != null && loadingDialog.isAdded())
                        loadingDialog.dismiss();
                    ToastUtil.showText(activity, msg);
                }
            });
        }
    }

    /**
     * Rebuilds selectedPostings from every loaded posting, so with 16 loaded the label is
     * formatted with "16". An empty list falls back to the plain label.
     */
    private void selectAll() {
        selectedPostings.clear();
        for (PostingBean post : postingList) {
            post.isSelected = true;
            selectedPostings.add(post);
        }
        int count = selectedPostings.size();
        if (count > 0) {
            mTvcount.setText(StringUtils2.formatString(this, R.string.message_title, count + ""));
        } else {
            mTvcount.setText(getString(R.string.txt_select_user));
        }
        // 通知数据源更新界面
        adapter.notifyDataSetChanged();
    }
    /**
     * Called after each change of selectMode: shows either the normal or the select title bar and
     * the delete button, and resets the count label.
     */
    private void updateSelectMode() {
        mTvcount.setText(getString(R.string.txt_select_user));
        adapter.setSelectable(selectMode);
        mRlunSelectContainer.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        mRlSelectContainer.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        mTvDelete.setVisibility(selectMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onLoadmore() {
        if(postingList.size() == pageSize * pageIndex)
            pageIndex = pageIndex + 1;
        if(pageIndex > maxPageIndex)
            maxPageIndex = pageIndex;
        else
            pageIndex = pageIndex + 1;
        loadNextPage();
    }

    /**
     * Requests pageIndex and appends the rows not already in postingList, using contains, which
     * matches by equals.
     */
    private void loadNextPage() {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("pageIndex", "" + pageIndex);
        params.put("pageItemCount", "" + pageSize);

        apiHelper.getWhoViewedMeList(params,this, new ResultCallback<BaseUrlBean<List<PostingBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> response) {
                if(springView != null) {
                    springView.onFinishFreshAndLoad();
                }
                // A non-zero code steps pageIndex back and caps maxPageIndex at it, so the next
                // pull retries that page.
                if (response == null || response.code != 0) {
                    pageIndex--;
                    maxPageIndex = pageIndex;
                    ToastUtil.show(getResources().getString(R.string.toast_net_error_txt), activity);
                    return;
                }
                // Null data means nothing more to load; pageIndex is left unchanged.
                if (response.data == null) {
                    ToastUtil.show(StringUtils2.getString(activity, R.string.txt_no_more_data), activity);
                    return;
                }
                // A full page, 16 rows, moves pageIndex on before the next pull; a shorter page
                // leaves it as it is.
                if (response.data.size() == pageSize) {
                    pageIndex++;
                }
                for(int i=0;i<response.data.size();i++){
                    if(!postingList.contains(response.data.get(i))){
                        hasNewData = true;
                        postingList.add(response.data.get(i));
                    }
                }

                // When every returned row was already in the list, the user is told there is no
                // more data.
                if(!hasNewData){
                    ToastUtil.show(StringUtils2.getString(activity, R.string.txt_no_more_data), activity);
                }
                hasNewData = false;
                adapter.setData(postingList);
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // Failure rewinds paging like an error code; only error code 10002 shows the
                // no-more-data message, and any other code shows the network error message.
                pageIndex--;
                maxPageIndex = pageIndex;
                if(springView != null) {
                    springView.onFinishFreshAndLoad();
                }
                if(errorCode.equals("10002")) {
                    ToastUtil.show(StringUtils2.getString(activity, R.string.txt_no_more_data), activity);
                } else {
                    ToastUtil.show(getResources().getString(R.string.toast_net_error_txt), activity);
                }
            }
        });
    }
}
