/*
 * Shows one paged feed of RecreationDynamicBean items in a pull-to-refresh list, fetched from
 * RecreationRepository with the current latitude and longitude and with param1 as the feed type.
 * refreshData reloads page 1 and replaces the list. onLoadmore picks the next page, and
 * loadMoreData appends only the items not already held; both paths end the SpringView's refresh or
 * load animation. When param1 is "1" and FolkApplication.ub is null, a login panel replaces the
 * list until onResume finds ub set. Share taps from the adapter open a share dialog whose
 * UMShareListener reports the outcome, and onActivityResult passes results on to UMShareAPI.
 */
package com.obsaro.jwrablive.fragments.recreation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter3.RecreationDynamicAdapter;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.RecreationDynamicBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.ShareDialogFragment;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.utils.DensityUtil;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class RecreationDynamicFragment extends BaseFragment implements RecreationDynamicAdapter.ShareListener, SpringView.OnFreshListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.rv_recreation_dynamic)
    ListView mRvSDynamic;
    @Bind(R.id.spv_recreation_dynamic)
    SpringView spvDynamic;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.view_login)
    RelativeLayout mRlLogin;
    /**
     * param1 is sent as the first argument of every fetch, and the value "1" alone adds the login
     * gate and the tips header.
     */
    private String mParam1;
    private String mParam2;
    private RecreationRepository request;
    private List<RecreationDynamicBean> dataList;
    private RecreationDynamicAdapter adapter;
    /**
     * page is the 1-based page last requested; refreshData resets it to 1 and maxPage to 0, and
     * the load-more paths move both.
     */
    private int page = 1;
    private int pageSize = 20;
    private int maxPage;
    /**
     * Set when a load-more pass appends at least one item, and cleared again after each successful
     * pass that reaches the adapter.
     */
    private boolean hasNewData = false;
    private ShareDialogFragment shareDialog;
    /**
     * Records that the login panel was shown, so onResume knows to fetch and reveal the list once
     * FolkApplication.ub is set.
     */
    private boolean showLogin = false;
    private Context activityContext;
    private View tipsView;
    private RelativeLayout tipsLayout;


    public static RecreationDynamicFragment newInstance(String param1, String param2) {
        RecreationDynamicFragment fragment = new RecreationDynamicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = getActivity();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recreation_dynamic, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        request = new RecreationRepository();
        dataList = new ArrayList<>();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        //初始化提示view
        initTipsView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the "1" feed needs a user, and it is checked again on resume because login() leaves
        // for LoginActivity and the user comes back through here.
        if ("1".equals(mParam1)) {
            if (FolkApplication.ub == null) {
                showLogin = true;
                mRlLogin.setVisibility(View.VISIBLE);
                mRvSDynamic.setVisibility(View.GONE);
                // Hides the loading or error layout so that only the login panel is visible.
                emptyLayout.dismiss();
            } else {
                // The fetch only happens if the login panel was shown at some point; a feed that
                // loaded normally is not fetched again on resume.
                if (showLogin) {
                    refreshData();
                    mRvSDynamic.setVisibility(View.VISIBLE);
                    mRlLogin.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Initial load: the "1" feed waits for a user, and any other value fetches page 1 at once.
        if ("1".equals(mParam1)) {
            if (FolkApplication.ub == null) {
                showLogin = true;
                mRlLogin.setVisibility(View.VISIBLE);
                emptyLayout.dismiss();
            } else {
                refreshData();
            }
        } else {
            refreshData();
        }
    }


    /**
     * 初始化提示标签view
     */
    private void initTipsView() {
        // Inflated with no parent because it is added as a ListView header, and the list supplies
        // the header's layout params.
        tipsView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dynamic_tips, null);
        ImageView closeBtn = (ImageView) tipsView.findViewById(R.id.img_notify_close);

        tipsLayout = (RelativeLayout) tipsView.findViewById(R.id.rl_dynamic_tips);
        TextView tipsText = (TextView) tipsView.findViewById(R.id.txt_notify);
        tipsText.setText(R.string.txt_follow_dynamic_tips);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the header moves the list up, so the 40dp offset given to the error
                // layout when the header was added is set back to 0 below.
                mRvSDynamic.removeHeaderView(tipsView);
                //关闭后保存是否显示标志
                PrefsUtil.putBoolean(getActivity(), "RECREATION_DYNAMIC_FOLLOW_TIPS_FLAG", true);
                adapter.notifyDataSetChanged();
                //数据加载失败的界面修改上外边距
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
                params.topMargin = DensityUtil.dip2px(getActivity(), 0);
                emptyLayout.setLayoutParams(params);
            }
        });
        //只有关注动态并且没显示过才显示出来
        if (mParam1.equals("1") && !PrefsUtil.getBoolean(getActivity(), "RECREATION_DYNAMIC_FOLLOW_TIPS_FLAG", false)) {
            //数据加载失败的界面修改上外边距
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
            // While the tips header is shown, the error layout is pushed down 40dp; the close
            // handler resets it to 0.
            params.topMargin = DensityUtil.dip2px(getActivity(), 40);
            emptyLayout.setLayoutParams(params);
            // The header is added before setAdapter further down, an order that older ListView
            // versions require for headers.
            mRvSDynamic.addHeaderView(tipsView);
        }
        spvDynamic.setType(SpringView.Type.FOLLOW);
        spvDynamic.setHeader(new DefaultHeader(getActivity()));
        spvDynamic.setFooter(new DefaultFooter(getActivity()));
        // This fragment's onRefresh and onLoadmore receive the pull-down and pull-up gestures.
        spvDynamic.setListener(this);
        // The adapter is given the same dataList instance that the fetch callbacks change, so
        // dataList must already exist from initData.
        adapter = new RecreationDynamicAdapter(mRvSDynamic, dataList, R.layout.layout_recreation_dynamic_item);
        adapter.setShareListener(this);
        mRvSDynamic.setAdapter(adapter);
    }

    @OnClick({R.id.btn_login})
    public void login() {
        ActivityNavigator.startActivity(getActivity(), LoginActivity.class, null);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Tapping the error or empty layout shows the loading state and fetches page 1 again.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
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
        //如果等于，代表还有更多数据，否则没有更多
        if (dataList.size() == pageSize * page) {
            page++;
        }
        if (page > maxPage) {
            maxPage = page;
        } else {
            page++;
        }
        loadMoreData();


    }

    private void loadMoreData() {
        // Same query as refreshData apart from the page number; the results are merged into
        // dataList rather than replacing it.
        request.fetchNearbyDynamics(mParam1,
                FolkApplication.tokenCustomerId,
                "" + AppConfig.latitude,
                "" + AppConfig.longitude,
                page,
                pageSize, this, new ResultCallback<List<RecreationDynamicBean>>() {
                    @Override
                    public void onSuccess(List<RecreationDynamicBean> entity) {
                        if (spvDynamic != null) {
                            spvDynamic.onFinishFreshAndLoad();
                        }
                        //如果等于，代表还有更多数据，否则没有更多
                        if (entity.size() == pageSize) {
                            page++;
                        }
                        // Items that dataList.contains already holds are skipped, so pages that
                        // overlap do not add duplicates.
                        for (int i = 0; i < entity.size(); i++) {
                            if (!dataList.contains(entity.get(i))) {
                                hasNewData = true;
                                dataList.add(entity.get(i));
                            }
                        }
                        // Once the fragment is detached, the merged data is kept, but no toast or
                        // adapter update follows, since these need the activity.
                        if (!isAdded()) {
                            return;
                        }
                        // If nothing was appended, the server sent no items or only known ones,
                        // and the no-more-data toast is shown.
                        if (!hasNewData) {
                            ToastUtil.show(StringUtils2.getString(getActivity(), R.string.txt_no_more_data), getActivity());
                        }
                        hasNewData = false;
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // On failure, page steps back one and maxPage is pinned to it, so the
                        // failed page is not counted as loaded.
                        page--;//请求失败页码减一
                        maxPage = page;
                        if (spvDynamic != null) {
                            spvDynamic.onFinishFreshAndLoad();
                        }
                        if (!isAdded()) {
                            return;
                        }
                        // Code 10002 is reported as no more data; any other code is reported as a
                        // network error.
                        if (code.equals("10002")) {
                            ToastUtil.show(StringUtils2.getString(getActivity(), R.string.txt_no_more_data), getActivity());
                        } else {
                            ToastUtil.show(getResources().getString(R.string.toast_net_error_txt), getActivity());
                        }
                    }
                });

    }


    private void refreshData() {
        // Resetting before the request means a later load-more counts from page 1.
        page = 1;
        maxPage = 0;
        request.fetchNearbyDynamics(mParam1,
                FolkApplication.tokenCustomerId,
                "" + AppConfig.latitude,
                "" + AppConfig.longitude,
                page,
                pageSize,
                this, new ResultCallback<List<RecreationDynamicBean>>() {
                    @Override
                    public void onSuccess(List<RecreationDynamicBean> entity) {
                        // The null checks cover callbacks that arrive after unbind has nulled the
                        // view fields.
                        if (emptyLayout != null) emptyLayout.dismiss();
                        if (spvDynamic != null) {
                            spvDynamic.onFinishFreshAndLoad();
                        }
                        // The same list object is cleared and refilled, so the adapter's reference
                        // to dataList stays valid.
                        dataList.clear();
                        dataList.addAll(entity);
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (spvDynamic != null) {
                            spvDynamic.onFinishFreshAndLoad();
                        }
                        // For 10002 the layout switches to the empty-feed state with its own image
                        // and message; any other code shows the network error, which the layout
                        // click handler lets the user retry.
                        if ("10002".equals(code)) {
                            emptyLayout.setErrorType(EmptyLayout.NODATA);
                            emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                            emptyLayout.setNotifyInfo("动态列表为空");
                        } else {
                            if (emptyLayout != null) emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }

                    }
                });
    }

    /**
     * 分享
     */
    @Override
    public void onShare(PostingBean postingBean) {
        // The dialog gets "0" and the tapped post. The listener attached here is shareListener
        // below, which dismisses this same dialog on success.
        shareDialog = ShareDialogFragment.newInstance("0", postingBean);
        shareDialog.show(getActivity().getFragmentManager(), "");
        shareDialog.setShareListener(shareListener);
    }

    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.log("platform" + platform);
            // shareDialog keeps its reference after dismissal until the next onShare replaces it.
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
            ToastUtil.showToast(FolkApplication.mAppContext, getString(R.string.share_success));

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.log(t.getMessage() + "platform" + platform);

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.log("platplatform" + platform);
            // Cancellations from QQ and Qzone are only logged; every other platform shows the
            // cancel toast.
            if (platform.equals(SHARE_MEDIA.QQ) || platform.equals
                    (SHARE_MEDIA.QZONE)) {
                LogUtil.log("-------------platplatform-----" + platform);

            } else {
                ToastUtil.showToast(FolkApplication.mAppContext, getString(R.string.share_cancel));

            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK so it can finish a share and call the
        // registered UMShareListener.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}
