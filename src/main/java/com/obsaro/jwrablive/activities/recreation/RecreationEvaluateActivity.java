/*
 * Shows a paged list of evaluations for one shop in a pull-to-refresh SpringView holding a
 * RecyclerView. The shop id comes from the launching intent, and when it matches the logged-in
 * customer id the title and adapter mode switch to the owner's view. refreshData fetches page one
 * and replaces the list contents. Pulling up calls onLoadmore, which picks the next page number
 * and lets loadMoreData append only items not already shown. page and maxPageLoaded are shared by
 * these methods and are rolled back when a load fails.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter3.RecreationJudgeAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.bean.RecreationJudgeBean;
import com.obsaro.jwrablive.util.StringUtils;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.recyclerview.base.OnItemClickListener;
import com.obsaro.jwrablive.widgets.recyclerview.widget.HSpacesItemDecoration;
import com.obsaro.jwrablive.widgets.recyclerview.widget.WrapRecyclerView;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class RecreationEvaluateActivity extends BaseActivity implements SpringView.OnFreshListener {

    @Bind(R.id.spv_recreation_evaluate)
    SpringView                          mSpvEvaluate;
    @Bind(R.id.rv_recreation_evaluate)
    WrapRecyclerView                    mRvEvaluate;
    @Bind(R.id.txt_titlebar_title)
    TextView                            mTxtTitle;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton                         mImgBtnBack;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    private RecreationJudgeAdapter      adapter;
    private List<RecreationJudgeBean>   evaluations     = null;
    private RecreationRepository recreationApi;

    /**
     * Stays empty when the intent has no extras, so the owner check in initListeners then compares
     * against an empty string.
     */
    private String                      shopId          = "";

    //网络加载页面数据
    private int page=1;
    /**
     * Page size sent to the server; both the list size and each result size are compared against
     * it to tell whether pages came back full.
     */
    private int pageSize=20;
    /**
     * Highest page number requested since the last refresh; refreshData resets it to 1 and a
     * failed load lowers it to the restored page.
     */
    private int maxPageLoaded;
    /**
     * Set while merging one load-more result and reset right after, so each response decides the
     * no-more-data toast on its own.
     */
    private boolean hasNewData=false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_recreation_evaluate);
    }

    @Override
    protected void initData() {
        super.initData();
        recreationApi=new RecreationRepository();
        if(getIntent().getExtras()!=null){
            shopId=getIntent().getExtras().getString("ShopId");
        }
        evaluations=new ArrayList<>();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        if(shopId.equals(FolkApplication.tokenCustomerId)){
            mTxtTitle.setText("评价");
        }else{
            mTxtTitle.setText("网友点评");
        }
        mImgBtnBack.setVisibility(View.VISIBLE);
        // initRecyclerView creates the adapter, so this must run before initEvents, which
        // registers a listener on that adapter.
        initRecyclerView();
        refreshData();
    }

    private void initRecyclerView(){
        mSpvEvaluate.setType(SpringView.Type.FOLLOW);
        mSpvEvaluate.setListener(this);
        mSpvEvaluate.setHeader(new DefaultHeader(activity));
        mSpvEvaluate.setFooter(new DefaultFooter(activity));
        mRvEvaluate.setLayoutManager(new LinearLayoutManager(activity));
        mRvEvaluate.addItemDecoration(new HSpacesItemDecoration(10));
        adapter=new RecreationJudgeAdapter(activity,
                evaluations, R.layout.layout_recreation_evaluate_item);
        if(shopId.equals(FolkApplication.tokenCustomerId)){
            adapter.setMode(1);
        }
        mRvEvaluate.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadmore() {
        // A list exactly filling the pages so far means the next page is new: with 20 items after
        // a refresh, page goes from 1 to 2.
        if (evaluations.size() == pageSize * page) {
            page++;
        }
        // With page now 2 and maxPageLoaded 1, the first branch records 2. If the first page held
        // only 7 items, page stays 1, is not above maxPageLoaded, and the else branch still raises
        // it to 2 before the fetch.
        if (page > maxPageLoaded) {
            maxPageLoaded = page;
        } else {
            page++;
        }
        loadMoreData();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
        });
    }



    @OnClick(R.id.titlebar_imgBtn_back)
    public void setClickListener(View v) {
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                    finish();
                break;
        }
    }

    /**
     * 刷新
     * */
    private void refreshData()
    {
        // Every refresh restarts from page 1 and drops how far earlier load-more calls went.
        page=1;
        maxPageLoaded = page;
        recreationApi.fetchJudges(shopId, page, pageSize, this, new ResultCallback<List<RecreationJudgeBean>>() {
            @Override
            public void onSuccess(List<RecreationJudgeBean> data) {
                if(emptyLayout!=null)emptyLayout.dismiss();
                if(mSpvEvaluate!=null)mSpvEvaluate.onFinishFreshAndLoad();

                // The evaluations list object is kept and refilled in place rather than
                // reassigned, then the adapter is told the data changed.
                evaluations.clear();
                evaluations.addAll(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(mSpvEvaluate!=null)mSpvEvaluate.onFinishFreshAndLoad();
                // Error code "10002" is shown as the shop having no reviews yet; other failures
                // show the network-error state, which the empty layout's click handler retries.
                if ("10002".equals(errorCode)) {
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                    emptyLayout.setNotifyInfo("该商户还未收到过任何网友评论，赶快去评论吧");
                } else {
                    if (emptyLayout != null)
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * 加载
     * */
    private void loadMoreData()
    {
        recreationApi.fetchJudges(shopId, page, pageSize, this, new ResultCallback<List<RecreationJudgeBean>>() {
            @Override
            public void onSuccess(List<RecreationJudgeBean> data) {
                if(mSpvEvaluate!=null) mSpvEvaluate.onFinishFreshAndLoad();

                // A full page moves page past the one just loaded; for example, page 2 returning
                // 20 items leaves page at 3 for the next pull.
                if (data.size() == pageSize) {
                    page++;
                }

                // Items already in the list are skipped using contains, so the bean's equals
                // decides what counts as a duplicate.
                for (int i = 0; i <data.size(); i++) {
                    if (!evaluations.contains(data.get(i))) {
                        hasNewData = true;
                        evaluations.add(data.get(i));
                    }
                }

                if (!hasNewData) {
                    ToastUtil.show(StringUtils.getString(activity, R.string.txt_no_more_data), activity);
                }
                hasNewData = false;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Undoes the page step taken before this request and keeps maxPageLoaded from
                // staying above the restored page; a failed page 2 leaves both at 1.
                page--;
                maxPageLoaded = Math.min(maxPageLoaded, page);
                if(mSpvEvaluate!=null) mSpvEvaluate.onFinishFreshAndLoad();
                // Code "10002" gets the same no-more-data text as a merge that added nothing;
                // other codes show the network-error toast.
                if (errorCode.equals("10002"))
                {
                    ToastUtil.show(StringUtils.getString(RecreationEvaluateActivity.this,R.string.txt_no_more_data),RecreationEvaluateActivity.this);
                } else
                {
                    ToastUtil.show(getResources().getString(R.string.toast_net_error_txt),RecreationEvaluateActivity.this);
                }
            }
        });
    }
}
