/*
 * Shows one category of short videos, chosen by the first argument, in a two-column staggered grid
 * with pull-to-refresh and paged loading. loadVideos resets to page 1 and replaces the list, while
 * onLoadMoreRequested raises pageIndex and loadMoreVideos appends only items not already held;
 * both use the same CertifyApi list request. videoList tracks the items the adapter shows and is
 * handed whole to the player screen when an item is tapped, after checks on login, ownership, fee
 * status and network type. EventBus carries new pages out as VideoEvent and takes
 * VideoListChangeEvent in to load more or scroll.
 */
package com.obsaro.jwrablive.fragments.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.SmallVideoAdapter;
import com.obsaro.jwrablive.activities.home.VideoPlayerActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.EventMessage.LocationPermissionEvent;
import com.obsaro.jwrablive.bean.EventMessage.VideoEvent;
import com.obsaro.jwrablive.bean.EventMessage.VideoListChangeEvent;
import com.obsaro.jwrablive.bean.SmallVideoBaseBean;
import com.obsaro.jwrablive.bean.SmallVideoBean;
import com.obsaro.jwrablive.model.request.impl.CertifyApi;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.CommonDialogFragment;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.DeviceUtil;
import com.obsaro.jwrablive.util.NetworkUtils;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.dialog.ConfirmDialogUtils;
import com.obsaro.jwrablive.util.dialog.DialogCallback;
import com.obsaro.jwrablive.widgets.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registers itself as the swipe listener and the adapter's load-more listener, so both pull-down
 * and reaching the end of the grid call back into this class.
 */
public class HomeVideoTypeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Bundle keys for the two newInstance arguments; onCreate reads them back into videoType and
     * extraParam.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Category code sent with every list request; "2" and "5" get the header banner and
     * pay-confirm prefs, "5" also needs a logged-in user, and "1" drops zero coordinates.
     */
    private String videoType;
    private String extraParam;

    /**
     * The arguments go through a Bundle, so they are restored when the system recreates the
     * fragment.
     */
    public static HomeVideoTypeFragment newInstance(String param1, String param2) {
        HomeVideoTypeFragment fragment = new HomeVideoTypeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events arrive for the fragment's whole
        // lifetime.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            videoType = getArguments().getString(ARG_PARAM1);
            extraParam = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Page last asked for: loadVideos resets it to 1, load-more increments it before the request,
     * and a failed load-more decrements it again.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    @BindView(R.id.spv_home_video)
    SwipeRefreshLayout spvHomeVideo;
    @BindView(R.id.recycler_view_home_video)
    RecyclerView rvHomeVideo;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.view_login)
    RelativeLayout mRlLogin;

    private SmallVideoAdapter videoAdapter;

    private CertifyApi videoApi;
    private ArrayList<SmallVideoBean> videoList;

    /**
     * Set when a load-more page brings at least one item not already in videoList, and cleared
     * once those items are added.
     */
    private boolean hasNewItems = false;

    /**
     * Sent as the filter argument on every list request, for refresh and load-more alike.
     */
    public String filterValue = "0";
    private int requestedPage;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_video_type, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        videoApi = new CertifyApi();
        // This list is given to the adapter in initRecyclerView and later serialized whole into
        // the player's Bundle.
        videoList = new ArrayList<>();
    }

    private void initRecyclerView() {
        // 刷新相关
        spvHomeVideo.setOnRefreshListener(this);
        spvHomeVideo.setColorSchemeColors(Color.rgb(250, 130, 158));

        // list view
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.HORIZONTAL);
        rvHomeVideo.setLayoutManager(staggeredGridLayoutManager);
        videoAdapter = new SmallVideoAdapter(getActivity(), R.layout.layout_small_video_item, videoList);

        rvHomeVideo.setAdapter(videoAdapter);
        // Passing the RecyclerView lets the adapter notice the end of the list and call
        // onLoadMoreRequested.
        videoAdapter.setOnLoadMoreListener(this, rvHomeVideo);

        // 加载关注、视频数据列表时关注、视频头部Banner
        if ("2".equals(videoType) || "5".equals(videoType)) {
            setupHeaderBanner();
        }

    }

    private View headerView;
    private RelativeLayout notifyLayout;
    /**
     * Starts false and is read from prefs only for type "5", so the header is added only when that
     * pref is still true.
     */
    private boolean showNotify;

    /**
     * Builds the tip banner above the grid: hides the default notice text, shows txt_notify1 and a
     * close button, and adds the header only when showNotify is true. Closing removes all headers
     * and stores a per-type pref so the banner is not added on later visits.
     */
    private void setupHeaderBanner() {
        headerView = View.inflate(mContext, R.layout.lv_header_banner, null);
        notifyLayout = (RelativeLayout) headerView.findViewById(R.id.rl_not_certify_notify);
        TextView txtNotify = (TextView) headerView.findViewById(R.id.txt_notify);
        txtNotify.setVisibility(View.GONE);
        TextView txtNotify1 = (TextView) headerView.findViewById(R.id.txt_notify1);
        txtNotify1.setVisibility(View.VISIBLE);
        if ("5".equals(videoType)) {
            txtNotify1.setText(R.string.txt_video_pay_tips_follow);
        }
        ImageView imgClose = (ImageView) headerView.findViewById(R.id.img_notify_close);
        imgClose.setVisibility(View.VISIBLE);

        if ("5".equals(videoType)) {
            // The pref defaults to true, so the banner shows on a first visit until the user
            // closes it.
            showNotify = PrefsUtil.getBoolean(mContext, PrefsUtil.SHOW_FOLLOW_VIDEO_TIPS, true);
        } else if ("2".equals(videoType)) {
        }

        if (showNotify && "5".equals(videoType)) {
            notifyLayout.setVisibility(View.VISIBLE);
        }

        imgClose.setOnClickListener(v -> {
            videoAdapter.removeAllHeaderView();
            if ("5".equals(videoType)) {
                PrefsUtil.putBoolean(mContext, PrefsUtil.SHOW_FOLLOW_VIDEO_TIPS, false);
            } else if ("2".equals(videoType)) {
                PrefsUtil.putBoolean(mContext, PrefsUtil.SHOW_VIDEO_TIPS, false);
            }
        });

        if (showNotify) {
            videoAdapter.addHeaderView(headerView);
        }
    }


    /**
     * Rechecks login on each resume: for type "5" without a user the login panel replaces the
     * list. loginRequired is set only on that path, so only after it does a later resume with a
     * user reload page 1, swap the panels back and clear the flag.
     */
    @Override
    public void onResume() {
        super.onResume();

        if ("5".equals(videoType) && FolkApplication.ub == null) {
            loginRequired = true;
            mRlLogin.setVisibility(View.VISIBLE);
            spvHomeVideo.setVisibility(View.GONE);
            emptyLayout.dismiss();
        } else if (loginRequired) {
            loadVideos();
            spvHomeVideo.setVisibility(View.VISIBLE);
            mRlLogin.setVisibility(View.GONE);
            loginRequired = false;
        }
    }

    /**
     * First load uses the same login gate as onResume, but without hiding the refresh layout; any
     * other case starts page 1 at once.
     */
    @Override
    protected void loadData() {
        super.loadData();

        if ("5".equals(videoType) && FolkApplication.ub == null) {
            loginRequired = true;
            mRlLogin.setVisibility(View.VISIBLE);
            emptyLayout.dismiss();
        } else {
            loadVideos();
        }
    }

    /**
     * Remembers that the login panel was shown, so the next onResume that finds a user reloads and
     * resets it to false.
     */
    private boolean loginRequired = false;

    @OnClick({R.id.btn_login})
    public void setClickListener(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                ActivityNavigator.start(getActivity(), LoginActivity.class, null);
                break;
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Tapping the empty or error layout shows the loading state and retries from page 1.
        emptyLayout.setOnLayoutClickListener(view -> {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            loadVideos();
        });

        // For type "5" or "2" payConfirmed is re-read from its pref; for other types the field
        // keeps its last value. On WiFi the item opens at once, otherwise a dialog asks whether to
        // continue off WiFi and only the positive button proceeds.
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if ("5".equals(videoType)) {
                payConfirmed = PrefsUtil.getBoolean(mContext, PrefsUtil.FOLLOW_VIDEO_PAY_CONFIRMED, false);
            } else if ("2".equals(videoType)) {
                payConfirmed = PrefsUtil.getBoolean(mContext, PrefsUtil.VIDEO_PAY_CONFIRMED, false);
            }
            if (NetworkUtils.isWifi(getActivity())) {
                onItemClick(position, payConfirmed);
            } else {
                ConfirmDialogUtils.showConfirmDialog(mContext, "您在非WiFi环境下，是否继续？", "继续", mContext.getString(R.string.text_cancel), new DialogCallback() {
                    @Override
                    public void onPositive(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        onItemClick(position, payConfirmed);
                    }

                    @Override
                    public void onNegative(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                });
            }
        });
    }

    private boolean payConfirmed;
    private CommonDialogFragment payDialog;

    /**
     * Decides whether a tapped video plays, asks for payment or needs login. With a user, the
     * user's own video plays; otherwise a feeStat "0" video with havePaid "0" and no stored
     * confirmation opens the pay dialog, and every other case plays. Example: another user's
     * video, feeStat "0", havePaid "0", payConfirmed false gives the dialog. Without a user,
     * feeStat "0" opens LoginActivity and anything else plays.
     */
    private void onItemClick(final int position, boolean payConfirmed) {
        SmallVideoBean videoBean = videoList.get(position);

        if (FolkApplication.ub != null) {
            // Depends on tokenCustomerId being set whenever ub is set, since equals is called on
            // it.
            if (FolkApplication.tokenCustomerId.equals(videoList.get(position).customerId)) {
                playVideo(position);
            } else {
                if ("0".equals(videoBean.feeStat)) {
                    if ("0".equals(videoBean.havePaid) && !payConfirmed) {
                        if (FolkApplication.ub != null) {

                            if ("2".equals(videoType)) {
                                payDialog = CommonDialogFragment.newInstance(
                                        getString(R.string.txt_pay_notify),
                                        "20", getString(R.string.txt_pay_three_credits));
                            } else {
                                payDialog = CommonDialogFragment.newInstance(
                                        getString(R.string.txt_pay_notify),
                                        "20", getString(R.string.txt_pay_three_credits));
                            }

                            if (!payDialog.isAdded()) {
                                payDialog.show(getActivity().getFragmentManager(), "");
                            }

                            // onConfirm marks the item paid, plays it and stores the per-type
                            // pref, so later taps in this category skip the dialog; onResult does
                            // nothing.
                            payDialog.setOnDialogListener(new CommonDialogFragment.OnDialogListener() {
                                @Override
                                public void onConfirm() {
                                    // With havePaid set to "1", a later tap on the same item goes
                                    // straight to playVideo, and the serialized list carries the
                                    // new value.
                                    videoList.get(position).havePaid = "1";
                                    playVideo(position);
                                    if ("5".equals(videoType)) {
                                        PrefsUtil.putBoolean(mContext, PrefsUtil.FOLLOW_VIDEO_PAY_CONFIRMED, true);
                                    } else if ("2".equals(videoType)) {
                                        PrefsUtil.putBoolean(mContext, PrefsUtil.VIDEO_PAY_CONFIRMED, true);
                                    }
                                }

                                @Override
                                public void onResult(String bid, String amount) {

                                }
                            });

                        }
                    } else {
                        playVideo(position);
                    }
                } else {
                    playVideo(position);
                }
            }
        } else {
            if ("0".equals(videoBean.feeStat))
                ActivityNavigator.start(getActivity(), LoginActivity.class, null);
            else
                playVideo(position);
        }
    }

    /**
     * 播放视频
     *
     * @param position 位置
     */
    private void playVideo(int position) {
        Intent intent = new Intent(mContext, VideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("videolist", videoList);
        bundle.putBoolean("fromhome", false);
        bundle.putString("type", videoType);

        String channelType;
        // A switch on a String throws NullPointerException for null, so videoType must be set by
        // the time an item is tapped.
        switch (videoType) {
            case "1":
                channelType = "2";
                break;
            case "2":
                channelType = "3";
                break;
            case "3":
                channelType = "1";
                break;
            case "5":
                channelType = "4";
                break;
            case "6":
                channelType = "5";
                break;
            default:
                channelType = "1";
                break;
        }
        bundle.putString("channel", channelType);

        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    // -------------------------------------------API接口-------------------------------------------------

    /**
     * 加载视频数据
     */
    public void loadVideos() {
        pageIndex = 1;
        requestedPage = pageIndex;
        String tokenCustomerId = FolkApplication.tokenCustomerId;
        String longitude = AppConfig.longitude + "";
        String latitude = AppConfig.latitude + "";

        if ((AppConfig.longitude == 0 || AppConfig.latitude == 0) && videoType.equals("1")) {
            longitude = "";
            latitude = "";
        }

        videoApi.getSmallVideoList(videoType, FolkApplication.tokenCustomerId, longitude, latitude, "", filterValue, tokenCustomerId, pageIndex + "", pageSize + "", DeviceUtil.getVersionCode(getActivity()) + "", this, new ApiCallback<BaseUrlBean<SmallVideoBaseBean>>() {

            @Override
            public void onSuccess(BaseUrlBean<SmallVideoBaseBean> bean) {
                // 新的数据
                videoList.clear();
                videoList.addAll(bean.data.list);
                // An empty first page ends load-more at once; otherwise load-more is turned back
                // on in case an earlier page ended it.
                if (bean.data.list.size() == 0) {
                    videoAdapter.loadMoreEnd();
                } else {
                    videoAdapter.setEnableLoadMore(true);
                }
                // The adapter gets the response list itself, while videoList holds its own copy of
                // the same items.
                videoAdapter.setNewData(bean.data.list);
                // The view fields are null-checked because unbind clears them, and the response
                // can arrive after the view is gone.
                if (null != emptyLayout) {
                    emptyLayout.dismiss();
                }

                if (null != spvHomeVideo)
                    spvHomeVideo.setRefreshing(false);
            }

            @Override
            public void onFailure(String errorCode, String resultMsg) {
                if (null != spvHomeVideo)
                    spvHomeVideo.setRefreshing(false);
                // Error 10002 shows the no-data state with a per-type message. 30002 shows a
                // location-permission message and posts LocationPermissionEvent, but only for type
                // "1"; for other types it only stops the spinner. Any other code shows the network
                // error state.
                if (errorCode.equals("10002")) {
                    if (null != emptyLayout) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                        if ("5".equals(videoType)) {
                            emptyLayout.setNotifyInfo(getString(R.string.txt_follow_video_list_null));
                        } else {
                            emptyLayout.setNotifyInfo(getString(R.string.txt_video_list_null));
                        }
                    }
                } else if (errorCode.equals("30002")) {
                    if ("1".equals(videoType)) {
                        if (null != emptyLayout) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            emptyLayout.setInfoImg(R.drawable.ic_no_location_permission);
                            emptyLayout.setNotifyInfo("获取附近列表失败，请检查是否开启位置权限");
                            EventBus.getDefault().post(new LocationPermissionEvent());
                        }
                    }
                } else {
                    if (null != emptyLayout) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                }
            }
        });
    }

    /**
     * Pull-down always reloads from page 1, dropping pages already loaded.
     */
    @Override
    public void onRefresh() {
        loadVideos();
    }

    @Override
    public void onLoadMoreRequested() {
        // Waits AppConfig.LOAD_MORE_DELAY through the RecyclerView's handler, so the increment and
        // request run later on the main thread; onEventListChange uses the same path.
        rvHomeVideo.postDelayed(() -> {
            pageIndex++;
            loadMoreVideos();
        }, AppConfig.LOAD_MORE_DELAY);
    }

    /**
     * 加载更多的视频数据
     */
    private void loadMoreVideos() {
        String longitude = AppConfig.longitude + "";
        String latitude = AppConfig.latitude + "";
        if ((AppConfig.longitude == 0 || AppConfig.latitude == 0) && videoType.equals("1")) {
            longitude = "";
            latitude = "";
        }

        String tokenCustomerId = FolkApplication.tokenCustomerId;

        videoApi.getSmallVideoList(videoType, FolkApplication.tokenCustomerId, longitude, latitude, "", filterValue, tokenCustomerId, pageIndex + "", pageSize + "", DeviceUtil.getVersionCode(getActivity()) + "", this, new ApiCallback<BaseUrlBean<SmallVideoBaseBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<SmallVideoBaseBean> response) {
                List<SmallVideoBean> tempList = new ArrayList<>();
                for (int i = 0; i < response.data.list.size(); i++) {
                    if (!videoList.contains(response.data.list.get(i))) {
                        hasNewItems = true;
                        videoList.add(response.data.list.get(i));
                        tempList.add(response.data.list.get(i));
                    }
                }

                if (!hasNewItems) {
                    videoAdapter.loadMoreEnd();
                } else {
                    hasNewItems = false;
                    videoAdapter.addData(tempList);
                    if (null != emptyLayout) {
                        emptyLayout.dismiss();
                    }
                    if (null != spvHomeVideo)
                        spvHomeVideo.setRefreshing(false);
                    videoAdapter.loadMoreComplete();
                    // Other subscribers get only the newly added items, tagged with this
                    // fragment's type.
                    VideoEvent videoEvent = new VideoEvent();
                    videoEvent.mVideoBeanList = tempList;
                    videoEvent.type = videoType;
                    EventBus.getDefault().post(videoEvent);
                }
            }

            @Override
            public void onFailure(String errorCode, String resultMsg) {
                if (null != spvHomeVideo)
                    spvHomeVideo.setRefreshing(false);
                // Undoes the increment from onLoadMoreRequested so the next attempt asks for the
                // same page again.
                pageIndex--;
                if (errorCode.equals("10002")) {
                    // Error 10002 ends load-more only while the fragment is attached and resumed;
                    // any other code marks the load-more as failed.
                    if (isAdded() && isResumed())
                        videoAdapter.loadMoreEnd();
                } else {
                    videoAdapter.loadMoreFail();
                }
            }

        });
    }

    /**
     * Events for other types are ignored. For this type, isLoadMore triggers the same delayed load
     * as reaching the end, and otherwise the grid scrolls to event.position.
     */
    @Subscribe
    public void onEventListChange(VideoListChangeEvent event) {
        if (event.isLoadMore && videoType.equals(event.type)) {
            onLoadMoreRequested();
        } else {
            if (videoType.equals(event.type)) {
                rvHomeVideo.smoothScrollToPosition(event.position);
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
