/*
 * Shows a grid of posts fetched page by page from a server, with pull-down refresh and pull-up
 * load-more driven by a SpringView. The first onResume calls refreshData, which requests page 1
 * and replaces the shared mFeedList. Pulling up calls onLoadmore, which picks the next page index,
 * and loadMore then appends posts not already listed. Both requests send the same filter map,
 * built from the fragment argument and global AppConfig and FolkApplication values, and differ
 * only in pageIndex. mPageIndex and mMaxPageIndex are shared between onLoadmore and the load-more
 * callbacks, and failures are shown through EmptyLayout or toasts.
 */
package com.obsaro.jwrablive.fragments.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.FeedPostAdapter;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.content.service.ContentApi;
import com.obsaro.jwrablive.data.recreation.PostingApiImpl;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页同城Fragment(同城鲜动态)
 */
public class HomeCityFeedFragment extends BaseFragment implements SpringView.OnFreshListener {

    /**
     * Bundle keys under which newInstance stores its two arguments for onCreate to read back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Sent as type_second in every request. It stays empty when the fragment has no arguments, but
     * becomes null if arguments exist without this key.
     */
    private String mParam1 = "";
    private String mParam2;

    /**
     * Page the next load-more asks for, counted from 1. refreshData resets it to 1, and onLoadmore
     * and the load-more callbacks move it.
     */
    private int mPageIndex = 1;
    /**
     * Items requested per page, and also the count that marks a page as full when deciding whether
     * to advance mPageIndex.
     */
    private int mPageSize = 8;
    /**
     * Highest page index reached by load-more since the last refresh, lowered again when a
     * load-more fails. refreshData resets it to 1.
     */
    private int mMaxPageIndex = 1;

    private FeedPostAdapter mFeedAdapter;
    /**
     * Backing list shared with mFeedAdapter: a refresh replaces its contents and a load-more
     * appends to it.
     */
    private List<PostingBean> mFeedList;

    @Bind(R.id.empty_layout_feed_city)
    EmptyLayout mEmptyLayout;
    @Bind({R.id.gv_feed})
    GridView mGvFeed;
    @Bind(R.id.springview)
    SpringView mSpringView;

    private ContentApi mFeedRepository;
    /**
     * Set after the first onResume so that later resumes do not fetch again.
     */
    private boolean mLoaded = false;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeCityFeedFragment.
     */
    public static HomeCityFeedFragment newInstance(String param1, String param2) {
        // Arguments go in a Bundle so the platform restores them with the fragment, and onCreate
        // reads them back from there.
        HomeCityFeedFragment fragment = new HomeCityFeedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public HomeCityFeedFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_city_feed, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // refreshData and loadMore both call searchPostings on this, so it must be created before
        // the first onResume.
        mFeedRepository = new PostingApiImpl();
        mSpringView.setListener(this);
        mSpringView.setType(SpringView.Type.FOLLOW);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {

        super.onResume();
        // Only the first resume of this instance refreshes; later refreshes come from pulling down
        // or tapping the empty layout.
        if (!mLoaded) {
            refreshData();
            mLoaded = true;
        }

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setupAdapter();
        mSpringView.setHeader(new DefaultHeader(getActivity()));
        mSpringView.setFooter(new DefaultFooter(getActivity()));
    }

    /**
     * Must run before any request, because both callbacks change mFeedList and push it into
     * mFeedAdapter.
     */
    private void setupAdapter() {
        mFeedList = new ArrayList<>();
        mFeedAdapter = new FeedPostAdapter(mGvFeed, mFeedList, R.layout.layout_item_gv_feed);
        mGvFeed.setAdapter(mFeedAdapter);
    }

    /**
     * 加载更多
     */
    private void loadMore() {

        // Same filters as refreshData, except that pageIndex here takes mPageIndex as chosen by
        // onLoadmore.
        Map<String, String> param = new HashMap<>();
        param.put("type", "11");
        param.put("type_second", mParam1);
        param.put("postType", "1");

        param.put("pageIndex", mPageIndex + "");
        param.put("pageItemCount", mPageSize + "");
        param.put("customerPlace", AppConfig.customerPlace);
        param.put("longitude", AppConfig.longitude + "");
        param.put("latitude", AppConfig.latitude + "");
        param.put("constellation", AppConfig.constellation);
        param.put("job", AppConfig.job);

        try {
            // Prices are parsed as double and truncated, so "99.9" is sent as 99. If either parse
            // throws on null or malformed text, both fall back to 20 and 500, overwriting a start
            // price already put.
            param.put("startPrice", (int) (Double.parseDouble(AppConfig.startPrice)) + "");
            param.put("endPrice", (int) (Double.parseDouble(AppConfig.endPrice)) + "");
        } catch (Exception e) {
            param.put("startPrice", "20");
            param.put("endPrice", "500");
        }

        try {
            // Both ages are parsed before either is put, so a failure in one leaves the pair at
            // the 12 to 100 default.
            int sAge = (int) Double.parseDouble(AppConfig.startAge);
            int eAge = (int) Double.parseDouble(AppConfig.endAge);
            param.put("sAge", sAge + "");
            param.put("eAge", eAge + "");
        } catch (Exception e) {
            param.put("sAge", "12");
            param.put("eAge", "100");
        }

        param.put("sex", AppConfig.sex);

        // 客户id
        param.put("customerId", FolkApplication.tokenCustomerId);

        // 从服务器获取动态列表数据
        mFeedRepository.searchPostings(param, this, new ResultCallback<BaseUrlBean<List<PostingBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> response) {
                // A full page moves the index past it. A short page leaves the index where it is
                // for onLoadmore to handle.
                if (response.data.size() == mPageSize) {
                    mPageIndex++;
                }
                for (int i = 0; i < response.data.size(); i++) {
                    // Skips posts already shown, using PostingBean equality through contains, so
                    // overlapping pages add no duplicates.
                    if (!mFeedList.contains(response.data.get(i))) {
                        mFeedList.add(response.data.get(i));
                    }
                }

                mFeedAdapter.setData(mFeedList);
                if (mSpringView != null) {
                    mSpringView.onFinishFreshAndLoad();
                }
            }

            @Override
            public void onError(String errorCode, String msg) {
                // Steps back from the failed page and lowers the ceiling to it. Either branch of
                // the next onLoadmore then raises the index by one, so the same page is requested
                // again.
                mPageIndex--;
                mMaxPageIndex = mPageIndex;
                if (mSpringView != null) {
                    mSpringView.onFinishFreshAndLoad();
                }
                // Code 10002 gets the refresh_null message and every other code gets the network
                // error toast. isAdded keeps resources from being read through a detached
                // fragment.
                if (errorCode.equals("10002")) {
                    if (isAdded()) {
                        ToastUtil.show(StringUtils2.getResString(getActivity(), R.string.refresh_null), context);
                    }
                } else {
                    if (isAdded()) {
                        ToastUtil.show(getResources().getString(R.string.toast_net_error_txt), context);
                    }
                }
            }
        });
    }

    /**
     * 刷新
     */
    private void refreshData() {

        // Resets paging to page 1. A successful refresh leaves the index at 1 even for a full
        // page, and onLoadmore advances it by comparing the list size.
        mPageIndex = 1;
        mMaxPageIndex = mPageIndex;

        Map<String, String> param = new HashMap<>();
        param.put("type", "11");
        param.put("type_second", mParam1);
        param.put("postType", "1");

        param.put("pageIndex", "1");
        param.put("pageItemCount", mPageSize + "");
        param.put("customerPlace", AppConfig.customerPlace);
        param.put("longitude", AppConfig.longitude + "");
        param.put("latitude", AppConfig.latitude + "");
        param.put("constellation", AppConfig.constellation);
        param.put("job", AppConfig.job);

        try {
            param.put("startPrice", (int) (Double.parseDouble(AppConfig.startPrice)) + "");
            param.put("endPrice", (int) (Double.parseDouble(AppConfig.endPrice)) + "");
        } catch (Exception e) {
            param.put("startPrice", "20");
            param.put("endPrice", "500");
        }

        try {
            int sAge = (int) Double.parseDouble(AppConfig.startAge);
            int eAge = (int) Double.parseDouble(AppConfig.endAge);
            param.put("sAge", sAge + "");
            param.put("eAge", eAge + "");
        } catch (Exception e) {
            param.put("sAge", "12");
            param.put("eAge", "100");
        }
        param.put("sex", AppConfig.sex);

        // 客户id
        param.put("customerId", FolkApplication.tokenCustomerId);

        // 从服务器获取动态列表数据
        mFeedRepository.searchPostings(param, this, new ResultCallback<BaseUrlBean<List<PostingBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> response) {

                // Replaces rather than appends, dropping any pages loaded earlier.
                mFeedList.clear();
                mFeedList.addAll(response.data);
                mFeedAdapter.setData(mFeedList);

                // Hides any no-data or error state left by an earlier failure.
                if (mEmptyLayout != null)
                    mEmptyLayout.dismiss();
                if (mSpringView != null) {
                    mSpringView.onFinishFreshAndLoad();
                }
            }

            @Override
            public void onError(String errorCode, String msg) {
                if (mSpringView != null) {
                    mSpringView.onFinishFreshAndLoad();
                }
                // 10002 is shown as an empty feed with its own text and image instead of a network
                // error.
                if (errorCode.equals("10002")) {
                    if (mEmptyLayout != null) {
                        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                        mEmptyLayout.setNotifyInfo(getResources().getString(R.string.toast_no_feed_data_txt));
                        mEmptyLayout.setInfoImg(R.drawable.ic_no_feed);
                    }
                } else {
                    // Every other failure sets the network-error state. A toast is added only when
                    // old posts are still listed and the fragment is attached.
                    if (mFeedList != null && mFeedList.size() != 0) {
                        if (mEmptyLayout != null) {
                            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                        if (isAdded()) {
                            ToastUtil.showMessage(getActivity(), getResources().getString(R.string.toast_net_error_txt));
                        }
                    } else {
                        if (mEmptyLayout != null) {
                            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Tapping the empty or error layout shows the loading state and retries the refresh.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refreshData();
            }
        });
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadmore() {
        // Example: a refresh returns 8 posts, so 8 equals 8 × 1 and the index becomes 2. That
        // exceeds mMaxPageIndex 1, which becomes 2, and page 2 is requested. If page 2 returns
        // only 3 posts, the index stays 2. On the next call, 11 is not 16 and 2 is not above 2, so
        // the else branch raises the index to 3.
        if (mFeedList.size() == mPageSize * mPageIndex) {
            mPageIndex = mPageIndex + 1;
        }
        // When the index has not passed the highest page reached, it is raised here so a page
        // already loaded in full is not requested again.
        if (mPageIndex > mMaxPageIndex) {
            mMaxPageIndex = mPageIndex;
        } else {
            mPageIndex++;
        }
        loadMore();
    }
}
