/*
 * Shows a shop's feed of dynamics in a ListView inside a SpringView that supports pull-to-refresh
 * and pull-up paging, with an EmptyLayout for the no-data and error states. initData creates the
 * repository and list and reads the shop id, and initListeners sets up the list, which starts the
 * first refresh. A refresh reloads page 1 and replaces the list, while load-more works out the
 * next page from page and maxPage and appends only unseen items. When the adapter asks to share an
 * item, a share dialog opens, and the Umeng listener reports the outcome.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.adapter3.RecreationDynamicAdapter;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.RecreationDynamicBean;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.dialogs.ShareDialogFragment;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * Acting as the SpringView listener sends pull-down gestures to onRefresh and pull-up gestures to
 * onLoadmore.
 */
public class RecreationDynamicActivity extends BaseActivity implements RecreationDynamicAdapter.ShareListener, SpringView.OnFreshListener {

    /**
     * The generated view binder fills these fields, and they are null before bind and after
     * unbind, so the network callbacks check spvDynamic and emptyLayout before using them.
     */
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.rv_recreation_dynamic)
    ListView mRvSDynamic;
    @Bind(R.id.spv_recreation_dynamic)
    SpringView spvDynamic;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitle;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImgBtnBack;
    private RecreationRepository repository;
    /**
     * The adapter and both fetch paths share this list object: refresh replaces its contents in
     * place and load-more appends to it.
     */
    private List<RecreationDynamicBean> dataList;
    private RecreationDynamicAdapter adapter;
    /**
     * Stays empty when the intent has no extras, and every request sends it as-is.
     */
    private String shopId = "";
    /**
     * page is the 1-based page index sent to the repository, and maxPage is the highest page
     * requested since the last refresh, lowered again when a load-more fails.
     */
    private int page = 1;
    private int pageSize = 20;
    private int maxPage;
    /**
     * Set while one load-more response is merged and reset right after, so it only reflects that
     * response.
     */
    private boolean hasNewData = false;
    private ShareDialogFragment shareDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_recreation_dynamic);

    }

    @Override
    protected void initData() {
        super.initData();
        repository = new RecreationRepository();
        dataList = new ArrayList<>();
        if (getIntent().getExtras() != null) {
            shopId = getIntent().getExtras().getString("ShopId");
        }

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitle.setText(R.string.txt_place_dynamic);
        mImgBtnBack.setVisibility(View.VISIBLE);

        // setupList uses repository and dataList, so initData must have run first, and setupList
        // also issues the first refresh.
        setupList();
    }

    private void setupList() {
        spvDynamic.setType(SpringView.Type.FOLLOW);
        spvDynamic.setHeader(new DefaultHeader(activity));
        spvDynamic.setFooter(new DefaultFooter(activity));
        spvDynamic.setListener(this);

        adapter = new RecreationDynamicAdapter(mRvSDynamic, dataList, R.layout.layout_recreation_dynamic_item);
        adapter.setShareListener(this);
        mRvSDynamic.setAdapter(adapter);
        refreshDynamics();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty layout shows the loading state and retries from page 1.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refreshDynamics();
            }
        });

    }

    @Override
    public void onRefresh() {
        refreshDynamics();
    }

    @Override
    public void onLoadmore() {
        // Work out the next page to request before loading more
        if (dataList.size() == pageSize * page) {
            // Example: after a refresh returns 20 items at page 1, 20 == 20 * 1, so page becomes 2
            // and, being above maxPage 1, is recorded as the new maxPage. If the first page held
            // only 12 items, page stays 1 here and the else branch below raises it to 2.
            page++;
        }
        if (page > maxPage) {
            maxPage = page;
        } else {
            page++;
        }

        loadDynamics();
    }

    private void loadDynamics() {
        repository.fetchDynamics(FolkApplication.tokenCustomerId, shopId, page, pageSize, this, new ResultCallback<List<RecreationDynamicBean>>() {
            @Override
            public void onSuccess(List<RecreationDynamicBean> data) {
                if (spvDynamic != null) {
                    spvDynamic.onFinishFreshAndLoad();
                }
                // A full page of pageSize items advances page once more, and a shorter page leaves
                // it unchanged.
                if (data.size() == pageSize) {
                    page++;
                }

                // Items the list already contains, as judged by contains, are skipped, so fetching
                // a page again adds no duplicates.
                for (int i = 0; i < data.size(); i++) {
                    if (!dataList.contains(data.get(i))) {
                        hasNewData = true;
                        dataList.add(data.get(i));
                    }
                }
                // Any response that added nothing, including an empty one, shows the no-more-data
                // toast.
                if (!hasNewData) {
                    ToastUtil.showToast(StringUtils2.getString(activity, R.string.txt_no_more_data), activity);
                }
                hasNewData = false;
                adapter.setData(dataList);
            }

            @Override
            public void onFailure(String code, String message) {
                // Steps page back by one and keeps maxPage at or below it, so a failed request for
                // page 3 leaves page at 2 and maxPage at most 2.
                page--;
                maxPage = Math.min(maxPage, page);
                if (spvDynamic != null) {
                    spvDynamic.onFinishFreshAndLoad();
                }
                // Code 10002 is reported as no more data, and every other code as a network error.
                if (code.equals("10002")) {
                    ToastUtil.showToast(StringUtils2.getString(RecreationDynamicActivity.this, R.string.txt_no_more_data), RecreationDynamicActivity.this);
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.toast_net_error_txt), RecreationDynamicActivity.this);
                }
            }

        });
    }

    private void refreshDynamics() {
        // A refresh always restarts from page 1 and resets maxPage to match.
        page = 1;
        maxPage = page;
        repository.fetchDynamics(FolkApplication.tokenCustomerId, shopId, page, pageSize, this, new ResultCallback<List<RecreationDynamicBean>>() {
            @Override
            public void onSuccess(List<RecreationDynamicBean> data) {
                if (emptyLayout != null) {
                    emptyLayout.dismiss();
                }
                if (spvDynamic != null) {
                    spvDynamic.onFinishFreshAndLoad();
                }
                // Replaces the contents rather than the list object so the adapter's reference
                // stays valid.
                dataList.clear();
                dataList.addAll(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String message) {
                if (spvDynamic != null) {
                    spvDynamic.onFinishFreshAndLoad();
                }
                // When page 1 fails with code 10002, the empty layout switches to its no-data
                // state with its own image and message. Any other failure shows the network error
                // state, and tapping the layout retries.
                if ("10002".equals(code) && emptyLayout != null) {
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                    emptyLayout.setNotifyInfo("\u8be5\u5546\u6237\u8fd8\u672a\u53d1\u4e0d\u8fc7\u52a8\u6001\u54e6");
                } else {
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                }

            }
        });
    }

    @OnClick({R.id.titlebar_imgBtn_back})
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
        }
    }

    @Override
    public void onShare(PostingBean bean) {
        shareDialog = ShareDialogFragment.newInstance("0", bean);
        shareDialog.show(getFragmentManager(), "");
        // The dialog reports each share outcome to shareListener below.
        shareDialog.setShareListener(shareListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the Umeng share API so it can deliver the callbacks for shares
        // finished in another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On success it closes the share dialog and shows a toast, on error it only logs, and on
     * cancel it shows a toast except for QQ and QZONE, which only log.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.log("platform" + platform);
            if (shareDialog != null) {
                shareDialog.dismiss();
            }

            // The toast uses the application context rather than the activity.
            ToastUtil.showMessage(FolkApplication.mAppContext, RecreationDynamicActivity.this.getString(R.string.share_success));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.log(t.getMessage().toString() + "platform" + platform);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.log("platplatform" + platform);

            if (platform.equals(SHARE_MEDIA.QQ) || platform.equals(SHARE_MEDIA.QZONE)) {
                LogUtil.log("-------------platplatform-----" + platform);
            } else {
                ToastUtil.showMessage(FolkApplication.mAppContext, RecreationDynamicActivity.this.getString(R.string.share_cancel));
            }
        }
    };
}
