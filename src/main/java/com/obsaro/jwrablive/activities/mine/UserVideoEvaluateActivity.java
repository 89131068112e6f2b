/*
 * Shows a paged list of evaluations for one customer, filtered by level, with a count per level on
 * four radio buttons. initData reads customerId and the label formats, then initList builds the
 * list and sends the first request. initWidget needs those formats and bindEvent needs the
 * adapter, so both depend on initData having run. loadJudges restarts from page 1 on start,
 * refresh or filter change. loadMoreJudges appends later pages when the adapter asks, and the two
 * share pageIndex, lastPageIndex and judgeList.
 */
package com.obsaro.jwrablive.activities.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.JudgeEvaluateAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.home.HomeUserPagerActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.JudgeAllBean;
import com.obsaro.jwrablive.bean.JudgeBean;
import com.obsaro.jwrablive.request.BillRequest;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserVideoEvaluateActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.titlebar_imgBtn_back)
    ImageButton imgBtnBack;
    @BindView(R.id.txt_titlebar_title)
    TextView txtTitle;
    @BindView(R.id.spv_user_video_evaluate)
    SwipeRefreshLayout spvUserVideoEvaluate;
    @BindView(R.id.rv_user_video_evaluate)
    RecyclerView rvUserVideoEvaluate;
    @BindView(R.id.comment_rgp)
    RadioGroup mCommentRgp;
    @BindView(R.id.comment_title_all)
    RadioButton mRbtnAll;
    @BindView(R.id.comment_title_good)
    RadioButton mRbtnGood;
    @BindView(R.id.comment_title_middle)
    RadioButton mRbtnMiddle;
    @BindView(R.id.comment_title_negtive)
    RadioButton mRbtnNegative;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * 1-based page for the next load-more request; loadJudges resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Used both as the page size sent to the server and as the test for whether a page was full
     * and more may follow.
     */
    private int pageSize = 20;
    /**
     * One request object is reused for both the first-page load and every load-more call.
     */
    private BillRequest judgeApi;
    /**
     * The single list the adapter is given; loadJudges clears it and loadMoreJudges appends to it.
     */
    private List<JudgeBean> judgeList;
    private JudgeEvaluateAdapter adapter;
    private String customerId;
    private String judgeLevel = "0"; // 0代表所有评价 1代表好评 2代表中评 3代表差评
    /**
     * The page most recently requested. onLoadMoreRequested compares it with pageIndex to tell
     * whether a successful load already advanced the index.
     */
    private int lastPageIndex;
    /**
     * Set when a load-more page adds any item not yet listed; it is cleared only when that page is
     * accepted as full.
     */
    private boolean hasNewItems = false;
    /**
     * Format strings for the four button labels, each filled with one count.
     */
    private String allTipFormat;
    private String goodTipFormat;
    private String middleTipFormat;
    private String negativeTipFormat;

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_video_evaluate);
    }

    @Override
    protected void initData() {
        super.initData();
        // The starting intent must carry extras with customerId; that id is sent with every
        // request.
        customerId = getIntent().getExtras().getString("customerId");
        judgeApi = new BillRequest();
        allTipFormat = getString(R.string.comments_detail_child_tips1);
        goodTipFormat = getString(R.string.comments_detail_child_tips2);
        middleTipFormat = getString(R.string.comments_detail_child_tips3);
        negativeTipFormat = getString(R.string.comments_detail_child_tips4);

        initList();

    }

    private void initList() {
        judgeList = new ArrayList<>();
        spvUserVideoEvaluate.setOnRefreshListener(this);
        spvUserVideoEvaluate.setColorSchemeColors(Color.rgb(250, 130, 158));
        rvUserVideoEvaluate.setLayoutManager(new LinearLayoutManager(aty));
        adapter = new JudgeEvaluateAdapter(aty, judgeList, R.layout.layout_user_evaluate_item);
        rvUserVideoEvaluate.setAdapter(adapter);
        // The first load starts before the load-more listener is attached, with judgeLevel still
        // at its initial "0".
        loadJudges("0", judgeLevel);
        adapter.setOnLoadMoreListener(this, rvUserVideoEvaluate);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        imgBtnBack.setVisibility(View.VISIBLE);
        txtTitle.setText("评价详情");
        mRbtnAll.setChecked(true);
        // Counts start at zero and are replaced by the server's totals when the first answer
        // arrives.
        mRbtnAll.setText(String.format(allTipFormat, 0));
        mRbtnGood.setText(String.format(goodTipFormat, 0));
        mRbtnMiddle.setText(String.format(middleTipFormat, 0));
        mRbtnNegative.setText(String.format(negativeTipFormat, 0));
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped row's judgerId is passed on as customerId, so the opened page shows
                // the author of that evaluation.
                bundle.putString("customerId", judgeList.get(position).judgerId);
                ActivityNavigator.startActivity(aty, HomeUserPagerActivity.class, bundle);
            }
        });
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.comment_title_all, R.id.comment_title_good, R.id.comment_title_middle
            , R.id.comment_title_negtive})
    public void setClickListener(View view) {
        // Every handled id reaches the reload below, so tapping the level that is already checked
        // reloads it too.
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.comment_title_all:
                judgeLevel = "0";
                break;
            case R.id.comment_title_good:
                judgeLevel = "1";
                break;
            case R.id.comment_title_middle:
                judgeLevel = "2";
                break;
            case R.id.comment_title_negtive:
                judgeLevel = "3";
                break;
        }
        loadJudges("0", judgeLevel);
    }

    private void loadJudges(String type, String level) {
        // Resetting both counters makes the next load-more ask for page 2. pageIndex then equals
        // lastPageIndex, so onLoadMoreRequested increments it from 1 to 2.
        pageIndex = 1;
        lastPageIndex = pageIndex;
        Map map = new HashMap();
        map.put("customerId", this.customerId);
        map.put("judgeType", type);
        map.put("judgeLevel", level);
        map.put("pageIndex", "1");
        map.put("pageItemCount", "" + pageSize);
        map.put("versionFlag", "1");
        // The spinner shows for every fresh load, including one started by a filter tap.
        spvUserVideoEvaluate.setRefreshing(true);
        judgeApi.getJudgeList(map, this, new ApiCallback<BaseUrlBean<JudgeAllBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<JudgeAllBean> jsonBean) {
                // A null mRbtnAll is taken to mean the views are gone, and the whole answer is
                // then dropped.
                if (mRbtnAll != null) {
                    if (spvUserVideoEvaluate != null) {
                        spvUserVideoEvaluate.setRefreshing(false);
                    }
                    // The four counts come from the same answer as the current level's list, so
                    // all labels are refreshed on every fresh load.
                    mRbtnAll.setText(String.format(allTipFormat, jsonBean.data.amount));
                    mRbtnGood.setText(String.format(goodTipFormat, jsonBean.data.high));
                    mRbtnMiddle.setText(String.format(middleTipFormat, jsonBean.data.middle));
                    mRbtnNegative.setText(String.format(negativeTipFormat, jsonBean.data.low));
                    // The list is replaced, not appended to, so a fresh load drops every page
                    // loaded earlier.
                    judgeList.clear();
                    // The answer holds the evaluations in groups; the list shows them one after another.
                    for (List<JudgeBean> group : jsonBean.data.JudgementList) {
                        judgeList.addAll(group);
                    }
                    adapter.setNewData(judgeList);
                    // Fewer items than pageSize, for example 7 of 20, means there is no further
                    // page and load-more is ended; exactly 20 leaves it enabled.
                    if (judgeList.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.setEnableLoadMore(true);
                    }
                    // An empty result shows the empty layout with the no-evaluation text and
                    // image; otherwise the layout is hidden.
                    if (judgeList.size() == 0) {
                        if (emptyLayout != null) {
                            emptyLayout.setErrorType(3);
                            emptyLayout.setNotifyInfo(getResources().getString(R.string.toast_no_judge_data_txt));
                            emptyLayout.setInfoImg(R.drawable.ic_no_judge);
                        }
                    } else {
                        if (emptyLayout != null) {
                            emptyLayout.dismiss();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                try {
                    if (mRbtnAll != null) {
                        // Code 10002 is handled like an empty result. Any other code shows a
                        // network-error toast and a different empty-layout state.
                        if (code.equals("10002")) {
                            if (emptyLayout != null) {
                                emptyLayout.setErrorType(3);
                                emptyLayout.setNotifyInfo(getResources().getString(R.string.toast_no_judge_data_txt));
                                emptyLayout.setInfoImg(R.drawable.ic_no_judge);
                            }
                            if (spvUserVideoEvaluate != null) {
                                spvUserVideoEvaluate.setRefreshing(false);
                            }
                        } else {
                            ToastUtil.showToast(aty, getResources().getString(R.string.toast_net_error_txt));
                            if (spvUserVideoEvaluate != null) {
                                spvUserVideoEvaluate.setRefreshing(false);
                            }
                            if (emptyLayout != null) {
                                emptyLayout.setErrorType(1);
                            }
                        }

                    }
                } catch (NullPointerException e) {
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        loadJudges("0", judgeLevel);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page counters are read only when the delayed task runs, AppConfig.LOAD_MORE_DELAY
        // after the adapter's request.
        rvUserVideoEvaluate.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Worked case: after a fresh load both counters are 1, so pageIndex becomes 2 and
                // page 2 is asked for. If page 2 is full, onSuccess sets pageIndex to 3. The next
                // call then sees 3 > 2, sets lastPageIndex to 3 and requests page 3 without
                // another increment.
                if (pageIndex > lastPageIndex) {
                    lastPageIndex = pageIndex;
                } else {
                    pageIndex++;
                }
                loadMoreJudges();
            }
        }, AppConfig.LOAD_MORE_DELAY);
    }

    private void loadMoreJudges() {
        Map map = new HashMap();
        map.put("customerId", this.customerId);
        // Load-more sends judgeType "0", as loadJudges callers do.
        map.put("judgeType", "0");
        map.put("judgeLevel", judgeLevel);
        // pageIndex is read as it stands at send time, so a refresh in between can change which
        // page this request names.
        map.put("pageIndex", pageIndex + "");
        map.put("pageItemCount", pageSize + "");
        map.put("versionFlag", "1");
        judgeApi.getJudgeList(map, this, new ApiCallback<BaseUrlBean<JudgeAllBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<JudgeAllBean> jsonBean) {
                // Groups are flattened in the order the answer gives them, the same way loadJudges
                // does.
                List<JudgeBean> page = new ArrayList<>();
                for (List<JudgeBean> group : jsonBean.data.JudgementList) {
                    page.addAll(group);
                }
                // A full page advances pageIndex now, so the next request already points past it.
                if (page.size() == pageSize) {
                    pageIndex++;
                }
                List<JudgeBean> judgeBeens = new ArrayList<>();
                for (int i = 0; i < page.size(); i++) {
                    // Items equal to ones already listed are skipped, so only new ones are
                    // appended and counted.
                    if (!judgeList.contains(page.get(i))) {
                        hasNewItems = true;
                        judgeList.add(page.get(i));
                        judgeBeens.add(page.get(i));
                    }
                }
                // Only a full page that added something keeps load-more open. A short page, or a
                // full page of items already shown, steps pageIndex back by one and ends loading.
                // For example, a full page 2 with new items leaves pageIndex at 3, while 5 items
                // leave it at 2 after the step back.
                if (hasNewItems && page.size() >= pageSize) {
                    hasNewItems = false;
                    adapter.setNewData(judgeList);
                    adapter.loadMoreComplete();
                } else {
                    pageIndex--;
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed page steps pageIndex back. Code 10002 ends load-more, and any other
                // code marks the load as failed in the adapter.
                pageIndex--;
                if (code.equals("10002")) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreFail();
                }
            }

            ;

        });

    }
}
