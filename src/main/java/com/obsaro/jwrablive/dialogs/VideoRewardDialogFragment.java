/*
 * Shows a paged list of rewards for one target id inside a centered dialog, loading entries from
 * RewardApi into a RecyclerView through RewardAdapter. initData builds the API object, the list
 * and the adapter and then calls loadFirstPage, so the bound views must already exist when it
 * runs. The first page replaces the shared rewardList; later pages come from the adapter's
 * load-more callback and append only entries not already in the list. pageIndex and maxPageIndex
 * are shared by the load-more callback and both loaders, and pageIndex moves forward or back
 * depending on how full each response is.
 */
package com.obsaro.jwrablive.dialogs;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.RewardAdapter;
import com.obsaro.jwrablive.activities.home.HomeUserPagerActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.api.service.impl.RewardApi;
import com.obsaro.jwrablive.bean.RewardListBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.recyclerview.widget.HSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏列表
 */
public class VideoRewardDialogFragment extends BaseDialogFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Bundle key under which newInstance stores the target id and onCreate reads it back.
     */
    private static final String ARG_TARGET_ID = "param1";

    private String targetId;
    /**
     * One-based page number sent with the next request; loadFirstPage resets it to 1, and the
     * load-more path moves it forward after full pages and back by one on failure.
     */
    private int pageIndex = 1;
    /**
     * Sent to the server as the page size and also used to decide whether a response was a full
     * page.
     */
    private int pageSize = 20;
    private int maxPageIndex = 1;
    /**
     * Set while merging one next-page response once any entry was not already present; reset to
     * false at the end of each successful response so the next one starts clean.
     */
    private boolean hasNewItems = false;

    @BindView(R.id.rv_dialog_comment)
    RecyclerView rvDialogComment;
    @BindView(R.id.txt_dialog_comment_title)
    TextView txtDialogCommentTitle;

    private RewardAdapter rewardAdapter;
    private List<RewardListBean> rewardList;
    private RewardApi rewardApi;

    private View errorView;
    private View emptyView;

    public VideoRewardDialogFragment() {
    }

    /**
     * The target id travels in the fragment arguments rather than a constructor parameter, so it
     * is still there when the system recreates the fragment with the no-arg constructor.
     */
    public static VideoRewardDialogFragment newInstance(String targetId) {
        VideoRewardDialogFragment fragment = new VideoRewardDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TARGET_ID, targetId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments targetId stays null and is passed to getRewardList as null.
        if (getArguments() != null) {
            targetId = getArguments().getString(ARG_TARGET_ID);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_reward_dialog, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        rewardApi = new RewardApi();
        txtDialogCommentTitle.setText("打赏者");
        // The loaders change this list in place and then notify the adapter, so it has to exist
        // before setupRecyclerView hands it to RewardAdapter.
        rewardList = new ArrayList<>();
        setupRecyclerView();
        loadFirstPage();
    }

    private void setupRecyclerView() {
        rvDialogComment.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDialogComment.addItemDecoration(new HSpacesItemDecoration(3));
        rewardAdapter = new RewardAdapter(getActivity(), rewardList);
        // Scrolling to the end of the list now calls onLoadMoreRequested on this fragment.
        rewardAdapter.setOnLoadMoreListener(this, rvDialogComment);
        rvDialogComment.setAdapter(rewardAdapter);
        // The placeholder views are built here, before loadFirstPage runs, because its failure
        // callback shows one of them.
        setupPlaceholderViews();
        // position indexes rewardList directly, so adapter positions must match list indexes; the
        // tapped entry's customerId opens HomeUserPagerActivity.
        rewardAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("customerId", rewardList.get(position).customerId);
            ActivityNavigator.start(getActivity(), HomeUserPagerActivity.class, bundle);
        });
    }

    private void setupPlaceholderViews() {
        // Inflated with the RecyclerView's parent only for layout params and not attached; it
        // appears only when passed to setEmptyView.
        emptyView = LayoutInflater.from(getActivity()).inflate(
                R.layout.empty_view, (ViewGroup) rvDialogComment.getParent(), false);
        TextView txtEmptyNotify = (TextView) emptyView.findViewById(R.id.txt_empty_notify);
        txtEmptyNotify.setText(R.string.txt_no_reward);
        // Tapping either placeholder retries from page one and resets the paging state.
        emptyView.setOnClickListener(view -> loadFirstPage());
        errorView = LayoutInflater.from(getActivity()).inflate(
                R.layout.error_view, (ViewGroup) rvDialogComment.getParent(), false);
        errorView.setOnClickListener(view -> loadFirstPage());
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.CENTER;
        // On a 1080 x 1920 screen the width is 1080 * 0.80 = 864, and the height is 1920 / 3 = 640
        // by integer division, times 1.8 = 1152.
        params.width = (int) (ScreenUtil.getScreenWidth(getActivity()) * 0.80);
        params.height = (int) (ScreenUtil.getScreenHeight(getActivity()) / 3 * 1.8);
        dialogWindow.setAttributes(params);
    }

    @OnClick(R.id.img_close_dialog)
    public void setClickListener(View v) {
        // Only the close image is wired to this handler by the binding, so any other id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.img_close_dialog:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances only when the list holds exactly pageIndex full pages, e.g. 20 entries at
        // pageIndex 1 moves to 2; with 40 entries at pageIndex 3 (already advanced by
        // loadNextPage), or after a short page, the current index is requested as is.
        if (rewardList.size() == pageSize * pageIndex) {
            ++pageIndex;
        }
        // track the highest page requested so far
        if (pageIndex > maxPageIndex)
            maxPageIndex = pageIndex;
        loadNextPage();
    }

    /**
     * The loading view stands in as the adapter's empty view until this response replaces or
     * clears it.
     */
    private void loadFirstPage() {
        rewardAdapter.setEmptyView(R.layout.loading_view,
                (ViewGroup) rvDialogComment.getParent());
        pageIndex = 1;
        maxPageIndex = pageIndex;
        // Page size and index go to the API as decimal strings, e.g. "20" and "1".
        rewardApi.getRewardList(targetId, "" + pageSize, "" + pageIndex, this,
                new ApiCallback<List<RewardListBean>>() {
                    @Override
                    public void onSuccess(List<RewardListBean> data) {
                        // Clears the list before adding, so a retry from a placeholder does not
                        // stack a second copy of page one.
                        rewardList.clear();
                        rewardList.addAll(data);
                        rewardAdapter.notifyDataSetChanged();
                        // A short first page, including an empty one, ends load-more; a full one
                        // keeps it enabled.
                        if (data.size() < pageSize)
                            rewardAdapter.loadMoreEnd();
                        else
                            rewardAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onFailure(String errCode, String msg) {
                        // Error code "10002" shows the empty placeholder and any other code the
                        // error placeholder; both retry on tap.
                        if (errCode.equals("10002")) {
                            rewardAdapter.setEmptyView(emptyView);
                        } else {
                            rewardAdapter.setEmptyView(errorView);
                        }
                    }
                });
    }

    private void loadNextPage() {
        rewardApi.getRewardList(targetId, "" + pageSize, "" + pageIndex, this,
                new ApiCallback<List<RewardListBean>>() {
                    @Override
                    public void onSuccess(List<RewardListBean> data) {
                        // Only a full page moves pageIndex on; a short one leaves it, so the same
                        // page is asked for again next time.
                        if (data.size() == pageSize)
                            pageIndex++;
                        // Entries already in rewardList, as judged by List.contains and so by
                        // RewardListBean.equals, are skipped; this keeps re-requested pages from
                        // adding duplicates.
                        for (int i = 0; i < data.size(); i++) {
                            if (!rewardList.contains(data.get(i))) {
                                hasNewItems = true;
                                rewardList.add(data.get(i));
                            }
                        }
                        rewardAdapter.notifyDataSetChanged();
                        // A response that added nothing new ends load-more; otherwise the adapter
                        // is told this load finished and may ask for more.
                        if (!hasNewItems)
                            rewardAdapter.loadMoreEnd();
                        else
                            rewardAdapter.loadMoreComplete();
                        hasNewItems = false;
                    }

                    @Override
                    public void onFailure(String errCode, String msg) {
                        // Steps pageIndex back by one on every failure, before the error code
                        // decides how it is reported.
                        pageIndex--;
                        // "10002" ends load-more without a message; other codes mark the load as
                        // failed and show a toast.
                        if (errCode.equals("10002"))
                            rewardAdapter.loadMoreEnd();
                        else {
                            rewardAdapter.loadMoreFail();
                            // getActivity() has no activity once the fragment is detached, so the
                            // toast is shown only while it is added.
                            if (isAdded())
                                ToastUtil.show(getActivity(), ErrorMessages.UNKNOWN_ERROR);
                        }
                    }
                });
    }
}
