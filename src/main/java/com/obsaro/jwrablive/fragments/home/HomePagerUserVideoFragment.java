/*
 * Shows one customer's short videos in a two-column staggered grid, loaded page by page through
 * CertifyApi, and lets the list's owner start recording a new one. initData builds the filter
 * paths, the API client and videoList before setupRecycler gives that same list to the adapter, so
 * edits to videoList are what the grid shows. loadData fetches the first page, and later pages
 * come from the adapter's load-more callback or a VideoListChangeEvent. Each later page's new
 * items are re-posted as a VideoEvent. Item taps pass a WiFi check and a fee check before the
 * player opens.
 */
package com.obsaro.jwrablive.fragments.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aliyun.common.utils.StorageUtils;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.SmallVideoAdapter;
import com.obsaro.jwrablive.activities.home.AliVideoRecorderActivity;
import com.obsaro.jwrablive.activities.home.VideoPlayerActivity;
import com.obsaro.jwrablive.activities.mine.EditSelfInfoActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.EventMessage.VideoEvent;
import com.obsaro.jwrablive.bean.EventMessage.VideoListChangeEvent;
import com.obsaro.jwrablive.bean.SmallVideoBaseBean;
import com.obsaro.jwrablive.bean.SmallVideoBean;
import com.obsaro.jwrablive.bean.UserCertifiedBean;
import com.obsaro.jwrablive.model.request.impl.CertifyApi;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.common.DialogBuilder;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.NetworkUtils;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.DeviceUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.dialog.ConfirmDialogUtils;
import com.obsaro.jwrablive.util.dialog.DialogCallback;
import com.obsaro.jwrablive.widgets.EmptyLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HomePagerUserVideoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomePagerUserVideoFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Bundle keys for newInstance; onCreate reads param1 into viewedCustomerId, the owner whose
     * videos are listed, and param2 into extraParam.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private CertifyApi videoApi;
    /**
     * Recorder filter directories, built by initFilterPaths during initData and read by
     * startRecord.
     */
    private String[] filterPaths;
    private String viewedCustomerId;
    private String extraParam;
    private SmallVideoAdapter videoAdapter;
    /**
     * The one list shared with videoAdapter and handed whole to the player; loadFirstPage replaces
     * its contents and loadNextPage appends to it.
     */
    private ArrayList<SmallVideoBean> videoList;
    private RelativeLayout notifyLayout;
    private View headerView, emptyView, errorView;
    /**
     * pageIndex is the page number the next request sends; pageSize 8 is both the request size and
     * the test for a full page; maxPage starts at 0 and is changed only in onLoadMoreRequested.
     */
    private int pageIndex = 1, pageSize = 8, maxPage;
    /**
     * hasNewItems is set while loadNextPage finds unseen items and reset after each successful
     * page, so it does not carry over; paymentConfirmed is reset on each item tap.
     */
    private boolean hasNewItems = false, headerVisible, paymentConfirmed;
    /**
     * Sent with each list request and compared with the type carried by incoming
     * VideoListChangeEvent messages.
     */
    private String listType;
    /**
     * Kept in a field so the dialog's own confirm button can dismiss it; each showWarningDialog
     * call replaces it.
     */
    private DialogBuilder notifyDialog;

    @BindView(R.id.rv_home_user_video) RecyclerView rvHomeUserVideo;
    @BindView(R.id.empty_layout) EmptyLayout emptyLayout;
    @BindView(R.id.txt_send_video_now) TextView txtSendVideoNow;

    /**
     * Arguments go into a Bundle so they survive fragment recreation and are read back in
     * onCreate.
     */
    public static HomePagerUserVideoFragment newInstance(String param1, String param2) {
        HomePagerUserVideoFragment fragment = new HomePagerUserVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are received across view
        // recreation as long as the fragment exists.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            viewedCustomerId = getArguments().getString(ARG_PARAM1);
            extraParam = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_pager_user_video, container, false);
    }

    @Override
    protected void initData() {
        super.initData();

        //视频类型
        listType = "4";
        initFilterPaths();
        videoApi = new CertifyApi();
        // Order matters: videoList must exist before setupRecycler hands it to the adapter, and
        // filterPaths before any recording can start.
        videoList = new ArrayList<>();

        setupRecycler();
    }


    /**
     * 初始化recyclerview
     */
    private void setupRecycler() {
        // Two vertical columns; GAP_HANDLING_NONE stops the layout manager from moving items
        // between columns to close gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvHomeUserVideo.setLayoutManager(layoutManager);

        // The adapter holds this same list, which is why the load callbacks edit videoList and
        // then only notify the adapter.
        videoAdapter = new SmallVideoAdapter(getActivity(), R.layout.layout_small_video_item, videoList);
        videoAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Scrolling near the end of the grid calls onLoadMoreRequested on this fragment.
        videoAdapter.setOnLoadMoreListener(this, rvHomeUserVideo);
        rvHomeUserVideo.setAdapter(videoAdapter);

        // The empty and error views are built now but attached only by loadFirstPage when its
        // request fails.
        addEmptyViews();
    }

    /**
     * 顶部提示
     */
    private void addHeaderBanner() {
        headerView = View.inflate(mContext, R.layout.lv_header_banner, null);
        notifyLayout = (RelativeLayout) headerView.findViewById(R.id.rl_not_certify_notify);
        TextView txtNotify = (TextView) headerView.findViewById(R.id.txt_notify);
        ImageView imgNotifyClose = (ImageView) headerView.findViewById(R.id.img_notify_close);

        txtNotify.setText(R.string.txt_video_pay_tips);
        headerVisible = PrefsUtil.getBoolean(mContext, PrefsUtil.KEY_SHOW_VIDEO_PAY_TIPS, true);
        if (headerVisible)
            notifyLayout.setVisibility(View.VISIBLE);

        imgNotifyClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoAdapter.removeAllHeaderView();
                PrefsUtil.putBoolean(mContext, PrefsUtil.KEY_SHOW_VIDEO_PAY_TIPS, false);
            }
        });
        if (headerVisible)
            videoAdapter.addHeaderView(headerView);
    }

    /**
     * 添加空白视图
     */
    private void addEmptyViews() {
        // Inflated against the RecyclerView's parent with attach false so its layout params
        // resolve without adding it there; setEmptyView attaches it later.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, (ViewGroup) rvHomeUserVideo.getParent(), false);
        ((TextView) emptyView.findViewById(R.id.txt_empty_notify)).setText("暂未发布小视频");
        ((ImageView) emptyView.findViewById(R.id.img_video_tips_null)).setVisibility(View.VISIBLE);
        TextView sendVideoNow = (TextView) emptyView.findViewById(R.id.txt_send_video_now);

        // The send button is shown only when the logged-in customer is viewing their own list.
        if (FolkApplication.tokenCustomerId.equals(viewedCustomerId)) {
            sendVideoNow.setVisibility(View.VISIBLE);
            // Recording needs video certification, as at the other starts.
            sendVideoNow.setOnClickListener(v -> checkCertification());
        }
        // Tapping the empty or error view retries the first request with the current pageIndex.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPage();
            }
        });

        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view, (ViewGroup) rvHomeUserVideo.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPage();
            }
        });
    }

    /**
     * Without a logged-in user (ub null) it opens LoginActivity; otherwise it asks the server to
     * check certification and only on success requests CAMERA and RECORD_AUDIO and then records.
     */
    private void checkCertification() {
       if (FolkApplication.ub == null)
           ActivityNavigator.startActivity(getActivity(), LoginActivity.class, null);
        else {
           videoApi.checkCertified(FolkApplication.tokenCustomerId, "1", this, new ApiCallback<BaseUrlBean<UserCertifiedBean>>() {
               @Override
               public void onSuccess(BaseUrlBean<UserCertifiedBean> data) {
                   // Skips if a Dexter request is already in progress, so repeated taps do not
                   // start a second permission request; recording starts only when both
                   // permissions are granted.
                   if (!Dexter.isRequestOngoing()) {
                       Dexter.checkPermissions(new MultiplePermissionsListener() {
                           @Override
                           public void onPermissionsChecked(MultiplePermissionsReport report) {
                               if (report.areAllPermissionsGranted())
                                   startRecord();
                           }

                           @Override
                           public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                               // Continues straight to the system prompt without showing a
                               // rationale first.
                               token.continuePermissionRequest();
                           }
                       }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                   }
               }

               @Override
               public void onFailure(String errorCode, String msg) {
                   // The response can arrive after the fragment is detached, and the dialogs and
                   // toasts below need an attached context.
                   if (isAdded()) {
                       // Code 10004 offers to open EditSelfInfoActivity with isFromPush true, code
                       // 30004 shows the server message in a warning dialog, and every other code
                       // shows the message as a toast.
                       if (errorCode.equals("10004")) {
                           ConfirmDialogUtils.showDialogWithTitle(mContext, "温馨提示", "只有通过\"本人\"认证的用户才能发布小视频", mContext.getString(R.string.txt_go_to_authentication), mContext.getString(R.string.text_cancel), new DialogCallback() {
                               @Override
                               public void onPositive(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                   Bundle params = new Bundle();
                                   params.putBoolean("isFromPush", true);
                                   ActivityNavigator.startActivity(mContext, EditSelfInfoActivity.class, params);
                               }

                               @Override
                               public void onNegative(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {}
                           });
                       } else if (errorCode.equals("30004")) {
                           showWarningDialog(msg);
                       } else if (errorCode.equals("30005")) {
                           ToastUtil.showShort(getActivity(), msg);
                       } else if (errorCode.equals("30003")) {
                           ToastUtil.showShort(getActivity(), msg);
                       } else {
                           ToastUtil.showShort(getActivity(), msg);
                       }
                   }
               }
           });
        }
    }

    private void showWarningDialog(String msg) {
        // Width is 80% of the screen, e.g. 864 px on a 1080 px screen; only the single confirm
        // button is visible because the two-button container is hidden.
        notifyDialog = new DialogBuilder.Builder(mContext).setView(R.layout.dialog_title_content_btn)
                .setText(R.id.txt_dialog_title, getString(R.string.txt_verying_info_title))
                .setText(R.id.tv_dialog_content, msg)
                .setSize((int) (ScreenUtil.getScreenWidth(getActivity()) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setText(R.id.txt_dialog_confirm, getString(R.string.txt_know_im))
                .setVisible(R.id.txt_dialog_confirm, true)
                .setVisible(R.id.btn_common_dialog_container, false)
                .setBackground(R.drawable.shape_dialog_bg)
                .setOnClickListener(R.id.txt_dialog_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyDialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Relies on videoAdapter created in setupRecycler; paymentConfirmed is reset to false
        // before each tap is handled, and off WiFi the user must confirm before the fee check
        // runs.
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            paymentConfirmed = false;
            if (NetworkUtils.isWifiConnected(getActivity()))
                checkPaymentAndPlay(position, paymentConfirmed);
            else {
                ConfirmDialogUtils.showConfirmDialog(mContext, "您在非WiFi环境下，是否继续？", "继续", mContext.getString(R.string.text_cancel), new DialogCallback() {
                    @Override
                    public void onPositive(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        checkPaymentAndPlay(position, paymentConfirmed);
                    }

                    @Override
                    public void onNegative(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {}
                });
            }
        });
    }

    /**
     * Logged in: the viewer's own videos play at once, other videos with feeStat and havePaid both
     * "0" first show a pay prompt unless paymentConfirmed, the rest play. Logged out: feeStat "0"
     * opens LoginActivity, anything else plays.
     */
    private void checkPaymentAndPlay(final int position, boolean paymentConfirmed) {
        SmallVideoBean video = videoList.get(position);
        // 判断是不是付费视频
        if (FolkApplication.ub != null) {
            if (FolkApplication.tokenCustomerId.equals(videoList.get(position).customerId))
                openPlayer(position);
            else {
                if ("0".equals(video.feeStat) && "0".equals(video.havePaid) && !paymentConfirmed && FolkApplication.ub != null) {
                    ConfirmDialogUtils.showDialogWithTitle(mContext, getString(R.string.txt_pay_notify), getString(R.string.txt_pay_three_credits), "继续", "取消", new DialogCallback() {
                        @Override
                        public void onPositive(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            SmallVideoBean video = videoList.get(position);
                            // Marks the item paid in the shared list before opening the player, so
                            // the player receives it as paid and later taps on it skip this prompt
                            // until the list is reloaded.
                            videoList.get(position).havePaid = "1";
                            openPlayer(position);
                            PrefsUtil.putBoolean(mContext, PrefsUtil.KEY_VIDEO_PAY_CONFIRMED, true);
                        }

                        @Override
                        public void onNegative(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {}
                    });
                } else
                    openPlayer(position);
            }
        } else {
            if ("0".equals(video.feeStat)) {
                ActivityNavigator.startActivity(getActivity(), LoginActivity.class, null);
            } else
                openPlayer(position);
        }
    }

    /**
     * Passes the whole videoList as a Serializable plus the tapped position, together with fixed
     * type, fromhome and channel extras.
     */
    private void openPlayer(int position) {
        Intent intent = new Intent(mContext, VideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("videolist", videoList);
        bundle.putString("type", "home");
        bundle.putBoolean("fromhome", true);
        bundle.putString("channel", "10");
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first load uses the same method as the empty-view and error-view retries.
        loadFirstPage();
    }

    /**
     * 开始拍摄小视频
     */
    private void startRecord() {
        // Reached only from checkCertification after certification succeeds and both permissions
        // are granted; durations are in milliseconds, so 30 * 1000 is 30 seconds.
        AliyunSnapVideoParam instance = new AliyunSnapVideoParam.Builder()
                // 分辨率模式
                .setResulutionMode(2)
                // 视频宽高比例
                .setRatioMode(2)
                // 拍摄模式
                .setRecordMode(2)
                //滤镜的资源列表
                .setFilterList(filterPaths)
                //默认磨皮等级
                .setBeautyLevel(100)
                //默认开启美颜
                .setBeautyStatus(true)
                //默认开启后置摄像头
                .setCameraType(CameraType.BACK)
                //默认关闭闪光灯
                .setFlashType(FlashType.OFF)
                //默认开启剪裁功能
                .setNeedClip(true)
                //录制的最大时长为30秒
                .setMaxDuration(30 * 1000)
                //录制的最小时长为5秒
                .setMinDuration(5 * 1000)
                //清晰度流畅
                .setVideQuality(VideoQuality.LD)
                //GOP为5
                .setGop(5)
                //设置合成后的视频最小时长为4秒
                .setMinVideoDuration(4 * 1000)
                //设置合成后的视频最大时长为30秒
                .setMaxVideoDuration(30 * 1000)
                //设置裁剪的最小时长为3秒
                .setMinCropDuration(3 * 1000)
                //设置视频原始帧率为25帧/秒
                .setFrameRate(25)
                .setCropMode(ScaleMode.PS)
                .build();
        AliVideoRecorderActivity.startRecord(mContext, instance);
    }

    /**
     * A full page already advances pageIndex on success, so usually pageIndex exceeds maxPage and
     * only maxPage catches up. The increment restores a failed load: first page full gives
     * pageIndex 2, maxPage 0; this call sets maxPage 2 and requests page 2; if it fails pageIndex
     * drops to 1, and the next call finds 1 not above 2, raises it to 2 and retries page 2.
     */
    @Override
    public void onLoadMoreRequested() {
        if (pageIndex > maxPage) {
            maxPage = pageIndex;
        } else
            ++pageIndex;
        loadNextPage();
    }

    /**
     * 加载第一页
     */
    private void loadFirstPage() {
        // Sends the viewer's id, location and app version code with viewedCustomerId and
        // pageIndex, which stays 1 until a full first page has arrived.
        videoApi.getVideoList(listType, FolkApplication.tokenCustomerId, "" + AppConfig.latitude, "" + AppConfig.longitude, "", "", viewedCustomerId, pageIndex + "", pageSize + "", DeviceUtil.getVersionCode(getActivity()) + "", this,
                new ApiCallback<BaseUrlBean<SmallVideoBaseBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<SmallVideoBaseBean> returnData) {
                // Replaces rather than appends, so a retry does not duplicate items.
                videoList.clear();
                videoList.addAll(returnData.data.list);
                videoAdapter.notifyDataSetChanged();
                if (emptyLayout != null)
                    emptyLayout.dismiss();
                // Fewer than 8 items ends paging; exactly 8 moves pageIndex from 1 to 2 for the
                // next load.
                if (returnData.data.list.size() < pageSize)
                    videoAdapter.loadMoreEnd();
                else
                    ++pageIndex;
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                if (emptyLayout != null)
                    emptyLayout.dismiss();
                // Code 10002 shows the empty view with its retry and, for the owner, the send
                // button; any other code shows the error view.
                if (errorCode.equals("10002"))
                    videoAdapter.setEmptyView(emptyView);
                else
                    videoAdapter.setEmptyView(errorView);
            }
        });
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        videoApi.getVideoList(listType, FolkApplication.tokenCustomerId, "" + AppConfig.latitude, "" + AppConfig.longitude, "", "", viewedCustomerId, pageIndex + "", pageSize + "", DeviceUtil.getVersionCode(getActivity()) + "",
                this, new ApiCallback<BaseUrlBean<SmallVideoBaseBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<SmallVideoBaseBean> returnData) {
                // Collects only items not already in videoList, tested with contains and therefore
                // with SmallVideoBean's equals.
                List<SmallVideoBean> dataList = new ArrayList<SmallVideoBean>();
                // A full page of 8 moves pageIndex ahead; a short page leaves it unchanged and
                // paging ends below.
                if (returnData.data.list.size() == pageSize)
                    ++pageIndex;
                for (int i = 0; i < returnData.data.list.size(); i++) {
                    if (!videoList.contains(returnData.data.list.get(i))) {
                        hasNewItems = true;
                        videoList.add(returnData.data.list.get(i));
                        dataList.add(returnData.data.list.get(i));
                    }
                }
                // Ends paging when no returned item was new or the page was short, e.g. 8 items
                // that are all already shown end it just as 5 new ones would.
                if (!hasNewItems || returnData.data.list.size() < pageSize)
                    videoAdapter.loadMoreEnd();
                hasNewItems = false;
                // videoList is the adapter's own list and already holds the new items.
                videoAdapter.notifyDataSetChanged();
                videoAdapter.loadMoreComplete();
                if (emptyLayout != null)
                    emptyLayout.dismiss();

                // Posts only the newly added items, tagged with this list's type.
                VideoEvent event = new VideoEvent();
                event.mVideoBeanList = dataList;
                event.type = listType;
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // Undoes the advance so onLoadMoreRequested can raise it again and retry the same
                // page.
                --pageIndex;
                if (emptyLayout != null)
                    emptyLayout.dismiss();
                // Code 10002 ends paging quietly; any other code lets the adapter offer a retry,
                // with a toast only while the fragment is attached and resumed.
                if (errorCode.equals("10002"))
                    videoAdapter.loadMoreEnd();
                else {
                    videoAdapter.loadMoreFail();
                    if (isAdded() && isResumed())
                        ToastUtil.showShort(mContext, ErrorMessages.NETWORK_ERROR);
                }
            }
        });
    }

    @Subscribe
    public void onEventListChange(VideoListChangeEvent event) {
        // Events for other list types are ignored; a load-more event runs the normal pagination
        // path, and any other event of this type scrolls the grid to event.position.
        if (event.isLoadMore && listType.equals(event.type)) {
            onLoadMoreRequested();
        } else if (listType.equals(event.type))
            rvHomeUserVideo.smoothScrollToPosition(event.position);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 设置滤镜
     */
    private void initFilterPaths() {
        File cacheDir = StorageUtils.getCacheDirectory(getActivity());
        // Filters live under JWSmallVideo/filter in the cache directory that StorageUtils returns.
        String rootPath = cacheDir.getAbsolutePath() + File.separator + "JWSmallVideo" + File.separator;

        // Index 0 is null and the 15 entries after it are filter directories, passed to the
        // recorder in this order.
        filterPaths = new String[] {
            null,
                rootPath + "filter"+ File.separator + "chihuang",
                rootPath + "filter"+ File.separator + "fentao",
                rootPath + "filter"+ File.separator + "hailan",
                rootPath + "filter"+ File.separator + "hongrun",
                rootPath + "filter"+ File.separator + "huibai",
                rootPath + "filter"+ File.separator + "jingdian",
                rootPath + "filter"+ File.separator + "maicha",
                rootPath + "filter"+ File.separator + "nonglie",
                rootPath + "filter"+ File.separator + "rourou",
                rootPath + "filter"+ File.separator + "shanyao",
                rootPath + "filter"+ File.separator + "xianguo",
                rootPath + "filter"+ File.separator + "xueli",
                rootPath + "filter"+ File.separator + "yangguang",
                rootPath + "filter"+ File.separator + "youya",
                rootPath + "filter"+ File.separator + "zhaoyang"
        };
    }
}
