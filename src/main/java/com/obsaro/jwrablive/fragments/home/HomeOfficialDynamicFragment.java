/*
 * Shows a profile's feed of posts in a list that refreshes by swipe and pages in more items as the
 * user scrolls. Each load sends the same query to the feed API, changing only the page number. The
 * first page replaces the list and resets the paging counters. Later pages append only items not
 * already present, and the paging counters decide which page is asked for next. A popup on the
 * viewer's own profile leads either to a text/photo post screen or, after a certification check
 * and a camera and microphone permission grant, to a video recorder set up with a list of filter
 * paths built when the view is created. A publish event posted on the EventBus reloads the first
 * page.
 */
package com.obsaro.jwrablive.fragments.home;

import android.Manifest;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.obsaro.jwrablive.activities.home.AliVideoRecorderActivity;
import com.obsaro.jwrablive.activities.home.DynamicDetailActivity;
import com.obsaro.jwrablive.activities.mine.EditSelfInfoActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.activities.mine.SendDynamicActivity;
import com.obsaro.jwrablive.adapter.HomeDynamicAdapter;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CommentBean;
import com.obsaro.jwrablive.bean.CommentConfig;
import com.obsaro.jwrablive.bean.DynamicBean;
import com.obsaro.jwrablive.bean.EventMessage.DynamicPublishSuccessEvent;
import com.obsaro.jwrablive.bean.UserCertifiedBean;
import com.obsaro.jwrablive.model.request.impl.CertifyApi;
import com.obsaro.jwrablive.net.api.CityListApi;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.common.DialogBuilder;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.ResourceUtils;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.dialog.ConfirmDialogUtils;
import com.obsaro.jwrablive.util.dialog.DialogCallback;
import com.obsaro.jwrablive.util.media.FilterCopier;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.recyclerview.widget.HSpacesItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hosts the feed for the customer id passed to newInstance, and acts as the swipe-refresh listener
 * and the adapter's load-more listener.
 */
public class HomeOfficialDynamicFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

  protected LayoutInflater layoutInflater;
  @BindView(R.id.circleEt) EditText mEditCircle;
  @BindView(R.id.home_dynamic_empty_layout) EmptyLayout mEmptyLayout;
  @BindView(R.id.titlebar_imgBtn_back) ImageButton mImgBtnBack;
  @BindView(R.id.editTextBodyLl) LinearLayout mLlEditTextBody;
  @BindView(R.id.activity_personal_dynamics) RelativeLayout mRlayoutPersonRoot;
  @BindView(R.id.springView_personal_dynamic) SwipeRefreshLayout mSpvDynamic;
  @BindView(R.id.txt_titlebar_send_moment1) ImageView mTxtSendMoment;
  @BindView(R.id.txt_titlebar_title) TextView mTxtTitle;
  @BindView(R.id.plv_home_dynamic) RecyclerView rvDynamic;
  private String[] filterPaths;
  private CertifyApi certifyApi;
  private String cachedText;
  private String cachedTitle;
  /**
   * Id of the profile being shown. It stays empty when the fragment has no arguments, and it is
   * compared with the logged-in id to decide owner-only behaviour.
   */
  private String profileCustomerId = "";
  private DialogBuilder commonDialog;
  /**
   * Set while scanning a fetched page whenever an item not yet in dynamicList is found. Both
   * branches of the next-page handler reset it, so it never carries over between pages.
   */
  private boolean hasNewItems = false;
  private RelativeLayout headerLayout;
  private boolean isRefreshing;
  private boolean isSelfPage = false;
  /**
   * Highest page number reached by a load-more request. onLoadMoreRequested compares pageIndex
   * with it to decide whether pageIndex must be bumped before the request.
   */
  private int maxPageIndex = 1;
  /**
   * Page to request next. It is reset to 1 by a successful first-page load, raised by a full page
   * or a load-more request, and lowered again when a next-page request fails.
   */
  private int pageIndex = 1;
  /**
   * Items asked for per page. A reply shorter than this is taken as the last page.
   */
  private int pageSize = 8;
  private int pendingPosition;
  private String pendingCommentText;
  private String pendingReplyId;
  private String pendingReplyTo;
  private String pendingReplyContent;
  /**
   * Only when this is set does an empty-feed reply also show the secondary hint text.
   */
  private boolean showEmptyHint;
  /**
   * Created once on first use by showPublishPopup and reused on every later show.
   */
  private PopupWindow popupWindow = null;
  private View popupContentView = null;

  /**
   * Local copy of the displayed items. Item clicks read it by position, and the next-page handler
   * uses it to skip items already shown.
   */
  List<DynamicBean> dynamicList = null;
  private HomeDynamicAdapter dynamicAdapter;
  private CityListApi dynamicRepository;
  private List<CommentBean> commentList;
  private CommentConfig commentConfig;
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  private static final int REQUEST_CODE = 2001;
  private View rootView;

  /**
   * Use this factory method to create a new instance of this fragment using the provided
   * parameters.
   *
   * @return A new instance of fragment HomeOfficialDynamicFragment.
   */
  public static HomeOfficialDynamicFragment newInstance(String customerId, boolean isSelf) {
    // Arguments travel in a Bundle so they survive fragment re-creation; onCreate reads them back
    // under the same keys.
    HomeOfficialDynamicFragment fragment = new HomeOfficialDynamicFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, customerId);
    args.putBoolean(ARG_PARAM2, isSelf);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments the profile id stays empty and isSelfPage stays false.
    if (getArguments() != null) {
      profileCustomerId = getArguments().getString(ARG_PARAM1);
      isSelfPage = getArguments().getBoolean(ARG_PARAM2);
    }
  }

  @Override protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Passing false for attachToRoot leaves attaching the view to the fragment machinery, which
    // adds the returned view to the container itself.
    View rootView = inflater.inflate(R.layout.fragment_home_official_dynamic, container, false);
    return rootView;
  }

  @Override protected void initData() {
    super.initData();
    certifyApi = new CertifyApi();
    // Registration here is paired with unregister in onDestroyView. onDynamicPublishSuccess
    // receives events only between the two calls.
    EventBus.getDefault().register(this);
    dynamicRepository = new CityListApi();
    dynamicList = new ArrayList<>();
    rvDynamic.setLayoutManager(new LinearLayoutManager(mContext));
    rvDynamic.addItemDecoration(new HSpacesItemDecoration(4));
    // The adapter starts on the same list object as dynamicList. Later first-page loads hand it
    // the response list through setNewData, and dynamicList is refilled in parallel.
    dynamicAdapter = new HomeDynamicAdapter(mContext, dynamicList, R.layout.layout_home_dynamic_item);
    dynamicAdapter.setAnchorView(2, mRlayoutPersonRoot);
    rvDynamic.setAdapter(dynamicAdapter);
    // Binding load-more to the RecyclerView lets the adapter call onLoadMoreRequested when the end
    // of the list is reached.
    dynamicAdapter.setOnLoadMoreListener(this, rvDynamic);
    // Any data change the adapter reports causes a full reload from page 1 instead of a local
    // patch.
    dynamicAdapter.setOnDataChangedListener(() -> loadFirstPage());
  }

  @Override protected void initView(View view) {
    super.initView(view);
    if (!isSelfPage) {
    }
    mTxtTitle.setText(ResourceUtils.getString(mContext, R.string.txt_personal_msg));
    mImgBtnBack.setVisibility(View.VISIBLE);
    // The post button is revealed only when the logged-in id equals the shown profile id. The same
    // comparison sets the flag parameter in both loaders.
    if (FolkApplication.tokenCustomerId.equals(profileCustomerId)) {
      mTxtSendMoment.setVisibility(View.VISIBLE);
    }
    // Filter paths must exist before launchVideoRecorder passes them to the recorder, so they are
    // built here before any popup can be opened.
    initFilterPaths();
    loadFirstPage();
  }

  @Override protected void initListeners() {
    super.initListeners();
    // Tapping the empty or error view switches it to the loading state and retries the first page.
    mEmptyLayout.setOnLayoutClickListener(view -> {
      mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
      loadFirstPage();
    });
    // Handles the button made visible by the hidden-feed failure branch of loadFirstPage. It sends
    // a request for this profile and reloads the first page only if that request succeeds.
    mEmptyLayout.setOnCancelListener(new EmptyLayout.OnCancelHideListener() {
      @Override public void cancelHide() {
        dynamicRepository.setHideDynamics(FolkApplication.tokenCustomerId, "1", profileCustomerId, "", this,
            new ApiCallback<BaseUrlBean<Object>>() {
              @Override public void onSuccess(BaseUrlBean<Object> baseUrlBean) {
                loadFirstPage();
              }

              @Override public void onFailure(String statusCode, String message) {
                ToastUtil.showToast(mContext, message);
              }
            });
      }
    });
    dynamicAdapter.setOnItemClickListener((adapter, view, position) -> {
      // A post flagged as sensitive opens its detail screen only for its own author. All other
      // posts open for anyone.
      if (!"1".equals(dynamicList.get(position).isSensitive) || FolkApplication.tokenCustomerId.equals(dynamicList.get(position).customerId)) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DynamicId", dynamicList.get(position).actionId);
        ActivityNavigator.startActivity(mContext, DynamicDetailActivity.class, bundle);
      }
    });
    dynamicAdapter.setOnRefreshRequestListener(() -> loadFirstPage());
    mSpvDynamic.setOnRefreshListener(this);
  }

  /**
   * A swipe always restarts from page 1, and the success handler resets both paging counters.
   */
  @Override public void onRefresh() {
    loadFirstPage();
  }

  /**
   * Traced from a fresh load (pageIndex 1, max 1): the first call bumps pageIndex to 2 and
   * requests page 2. A full page raises pageIndex to 3 in the callback, so the next call sees 3 >
   * 1, records max 3 and requests page 3 without bumping. If page 3 fails, pageIndex drops to 2,
   * and the next call sees 2 <= 3, bumps it back to 3 and retries page 3.
   */
  @Override public void onLoadMoreRequested() {
    if (pageIndex > maxPageIndex) {
      maxPageIndex = pageIndex;
    } else {
      pageIndex++;
    }
    loadNextPage();
  }

  /**
   * Always requests page 1 and rebuilds the list from the reply. The swipe spinner, empty view and
   * load-more state are updated in both outcomes.
   */
  private void loadFirstPage() {
    Map<String, String> params = new HashMap<>();
    params.put("customerId", FolkApplication.tokenCustomerId);
    params.put("postType", "1");
    params.put("pageIndex", "1");
    params.put("pageItemCount", pageSize + "");
    params.put("opCustomerId", profileCustomerId + "");
    params.put("customerIdUser", FolkApplication.tokenCustomerId);
    params.put("versionFlag", "1");
    params.put("longitude", AppConfig.longitude + "");
    params.put("latitude", AppConfig.latitude + "");
    // flag is "1" when viewers look at their own profile and "0" otherwise. loadNextPage sends the
    // same value so both pages come from the same query.
    if (FolkApplication.tokenCustomerId.equals(profileCustomerId)) {
      params.put("flag", "1");
    } else {
      params.put("flag", "0");
    }
    dynamicRepository.getDynamicList(params, HomeOfficialDynamicFragment.this,
        new ApiCallback<List<DynamicBean>>() {
          @Override public void onSuccess(List<DynamicBean> responses) {
            // Counters are reset only on success, so a failed refresh leaves paging where it was.
            pageIndex = 1;
            maxPageIndex = 1;
            dynamicList.clear();
            dynamicList.addAll(responses);
            dynamicAdapter.setNewData(responses);
            // The null checks cover the reply arriving after the bound views are gone.
            if (mSpvDynamic != null) {
              mSpvDynamic.setRefreshing(false);
            }
            // A short first page closes load-more at once. For example, 5 items with pageSize 8
            // calls loadMoreEnd, while exactly 8 keeps load-more enabled.
            if (responses.size() < pageSize) {
              dynamicAdapter.loadMoreEnd();
            } else {
              dynamicAdapter.setEnableLoadMore(true);
            }
            if (mEmptyLayout != null) {
              mEmptyLayout.dismiss();
            }
          }

          @Override public void onFailure(String statusCode, String message) {
            if (mSpvDynamic != null) {
              mSpvDynamic.setRefreshing(false);
            }
            // Each recognised status code chooses a different empty-view state. Any other code
            // falls through to the generic network-error view plus a toast.
            if ("10001".equals(statusCode)) {
              if (mEmptyLayout != null) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                ToastUtil.showToast(getActivity(), ResourceUtils.getString(mContext, R.string.toast_net_error_txt));
              }
            } else if ("10002".equals(statusCode)) {
              if (mEmptyLayout != null) {
                mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                mEmptyLayout.setInfoImg(R.drawable.ic_no_feed);
                if (showEmptyHint) {
                  mEmptyLayout.setNotifyInfo(getResources().getString(R.string.txt_no_msg2));
                }
                mEmptyLayout.setBitNotifyInfo(getResources().getString(R.string.txt_no_msg));
              }
            } else if (statusCode.equals("10008")) {
              if (mEmptyLayout != null) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                mEmptyLayout.setInfoImg(R.drawable.ic_no_feed);
                mEmptyLayout.setNotifyInfo(getString(R.string.txt_personal_dynamic_hide_tips));
                mEmptyLayout.setBitNotifyInfo(getString(R.string.txt_personal_dynamic_hide));
                mEmptyLayout.setCancelHideBtnVisible();
              }
            } else {
              if (mEmptyLayout != null) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
              }
              ToastUtil.showToast(mContext, ResourceUtils.getString(mContext, R.string.toast_net_error_txt));
            }
          }
        });
  }

  /**
   * Sends the same query as loadFirstPage except for pageIndex, so the server returns the
   * following slice of the same feed.
   */
  private void loadNextPage() {
    Map<String, String> params = new HashMap<>();
    params.put("customerId", FolkApplication.tokenCustomerId);
    params.put("postType", "1");
    params.put("pageIndex", pageIndex + "");
    params.put("pageItemCount", pageSize + "");
    params.put("opCustomerId", profileCustomerId + "");
    params.put("customerIdUser", FolkApplication.tokenCustomerId);
    params.put("versionFlag", "1");
    if (FolkApplication.tokenCustomerId.equals(profileCustomerId)) {
      params.put("flag", "1");
    } else {
      params.put("flag", "0");
    }
    params.put("longitude", AppConfig.longitude + "");
    params.put("latitude", AppConfig.latitude + "");
    dynamicRepository.getDynamicList(params, HomeOfficialDynamicFragment.this,
        new ApiCallback<List<DynamicBean>>() {
          @Override public void onSuccess(List<DynamicBean> dynamicBeans) {
            // pageIndex advances only on a full page. A short page leaves it unchanged, and paging
            // is then closed below.
            if (dynamicBeans.size() == pageSize) {
              pageIndex++;
            }
            List<DynamicBean> newDatas = new ArrayList<>();
            for (int i = 0; i < dynamicBeans.size(); i++) {
              // Duplicates are found with List.contains, so they depend on DynamicBean's equals.
              // Items already on screen from an earlier page are dropped instead of shown twice.
              if (!dynamicList.contains(dynamicBeans.get(i))) {
                hasNewItems = true;
                dynamicList.add(dynamicBeans.get(i));
                newDatas.add(dynamicBeans.get(i));
              }
            }
            // New items always reach the adapter. Paging stays open only when the page was full
            // and at least one item was new. Otherwise paging is closed with loadMoreEnd.
            if (hasNewItems && dynamicBeans.size() >= pageSize) {
              hasNewItems = false;
              dynamicAdapter.addData(newDatas);
              if (mSpvDynamic != null) {
                mSpvDynamic.setRefreshing(false);
              }
              dynamicAdapter.loadMoreComplete();
            } else {
              if (hasNewItems) {
                hasNewItems = false;
                dynamicAdapter.addData(newDatas);
              }
              dynamicAdapter.loadMoreEnd();
            }
          }

          @Override public void onFailure(String statusCode, String message) {
            if (mSpvDynamic != null) {
              mSpvDynamic.setRefreshing(false);
            }
            // Undoing the advance made before the request lets the next load-more ask for the same
            // page again.
            pageIndex--;
            if (statusCode.equals("10002")) {
              //说明是空数据
              dynamicAdapter.loadMoreEnd();
            } else {
              dynamicAdapter.loadMoreFail();
            }
          }
        });
  }

  /**
   * Only the post button has a case here; a click on the header matches no case and does nothing.
   */
  @OnClick({ R.id.txt_titlebar_send_moment1, R.id.headerLayout }) public void setClickListener(
      View v) {
    switch (v.getId()) {
      case R.id.txt_titlebar_send_moment1:
        showPublishPopup();
        break;
      default:
        break;
    }
  }

  private void showPublishPopup() {
    // The popup and its listeners are built only on the first call, then the same window is shown
    // each time.
    if (popupContentView == null) {
      layoutInflater = LayoutInflater.from(mContext);
      popupContentView = layoutInflater.inflate(R.layout.dialog_person_profile, null);
      bindPopupListeners(popupContentView);
      popupWindow = new PopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      // 设置动画
      popupWindow.setAnimationStyle(R.style.PopupAnimation);
      popupWindow.setTouchable(true);
      // 设置点击popupwindow外屏幕其他地方消失
      popupWindow.setFocusable(true);
      popupWindow.setOutsideTouchable(true);
      // Returning false lets every touch go on to the popup's normal handling.
      popupWindow.setTouchInterceptor(new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
          return false;
        }
      });
      // Restores full background opacity on every dismissal, undoing the 0.7 dimming applied when
      // the popup is shown.
      popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override public void onDismiss() {
          ActivityNavigator.setBackgroundAlpha(1.0f, mContext);
        }
      });
      ColorDrawable cd = new ColorDrawable(0x90000000);
      popupWindow.setBackgroundDrawable(cd);
    }
    // Anchored to the root layout at the bottom with no offset, matching the full-width,
    // wrap-height window.
    popupWindow.showAtLocation(mRlayoutPersonRoot, Gravity.BOTTOM, 0, 0);
    ActivityNavigator.setBackgroundAlpha(0.7f, mContext);
  }

  /**
   * The album entry is relabelled to video and the photo entry to a post label. Their clicks, and
   * cancel, go to this fragment's onClick.
   */
  private void bindPopupListeners(View popupContentView) {
    TextView txtAlbum = (TextView) popupContentView.findViewById(R.id.txt_dialog_album);
    TextView txtPhoto = (TextView) popupContentView.findViewById(R.id.txt_dialog_photo);
    TextView txtCancel = (TextView) popupContentView.findViewById(R.id.txt_dialog_cancel);
    txtAlbum.setText(getString(R.string.txt_video));
    txtPhoto.setText(getString(R.string.activity_conversation_detial_tips4));
    txtAlbum.setOnClickListener(this);
    txtPhoto.setOnClickListener(this);
    txtCancel.setOnClickListener(this);
  }

  /**
   * These ids exist only inside the popup, so popupWindow has already been created when any of
   * these cases runs. Every case closes the popup after starting its action.
   */
  @Override public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.txt_dialog_cancel:
        popupWindow.dismiss();
        break;
      case R.id.txt_dialog_photo:
        ActivityNavigator.startActivity(mContext, SendDynamicActivity.class, null);
        popupWindow.dismiss();
        break;
      case R.id.txt_dialog_album:
        checkCertifyAndRecord();
        popupWindow.dismiss();
        break;
      default:
        break;
    }
  }

  private void checkCertifyAndRecord() {
    // With no logged-in user the login screen opens and no certification request is sent.
    if (FolkApplication.ub == null) {
      ActivityNavigator.startActivity(mContext, LoginActivity.class, null);
      return;
    }
    certifyApi.checkCertified(FolkApplication.tokenCustomerId, "1", this,
        new ApiCallback<BaseUrlBean<UserCertifiedBean>>() {
          @Override public void onSuccess(
              BaseUrlBean<UserCertifiedBean> userCertifiedBeanBaseUrlBean) {
            // The permission request is skipped while another one is still in progress. The
            // recorder opens only if camera and audio are both granted in this result.
            if (!Dexter.isRequestOngoing()) {
              Dexter.checkPermissions(new MultiplePermissionsListener() {
                @Override public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                  if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    launchVideoRecorder();
                  }
                }

                @Override public void onPermissionRationaleShouldBeShown(
                    List<PermissionRequest> permissions, PermissionToken token) {
                  // The request continues without showing any explanation first.
                  token.continuePermissionRequest();
                }
              }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            }
          }

          @Override public void onFailure(String statusCode, String message) {
            // One code opens a confirmation whose positive button leads to profile editing,
            // another opens the certification dialog with the server message, and every other code
            // shows the message as a toast.
            if (statusCode.equals("10004")) {
              ConfirmDialogUtils.showConfirmDialog(mContext, "温馨提示",
                  "只有通过\"本人\"认证的用户才能发布小视频",
                  mContext.getString(R.string.txt_go_to_authentication),
                  mContext.getString(R.string.text_cancel), new DialogCallback() {
                    @Override public void onPositive(@NonNull MaterialDialog dialog,
                        @NonNull DialogAction which) {
                      //完善资料
                      Bundle bundle = new Bundle();
                      bundle.putBoolean("isFromPush", true);
                      ActivityNavigator.startActivity(mContext, EditSelfInfoActivity.class, bundle);
                    }

                    @Override public void onNegative(@NonNull MaterialDialog dialog,
                        @NonNull DialogAction which) {
                    }
                  });
            } else if (statusCode.equals("30004")) {
              showCertifyDialog(message);
            } else if (statusCode.equals("30005")) {
              ToastUtil.showToast(mContext, message);
            } else if (statusCode.equals("30003")) {
              ToastUtil.showToast(mContext, message);
            } else {
              ToastUtil.showToast(mContext, message);
            }
          }
        });
  }

  /**
   * The built dialog is kept in a field so the confirm button's click handler can dismiss it. Its
   * width is 80% of the screen, for example 864 px on a 1080 px screen.
   */
  private void showCertifyDialog(String message) {
    commonDialog = new DialogBuilder.Builder(mContext)
        .setContentView(R.layout.dialog_title_content_btn)
        .setText(R.id.txt_dialog_title, getString(R.string.txt_verying_info_title))
        .setText(R.id.tv_dialog_content, message)
        .setWidthAndHeight((int) (ScreenUtil.getScreenWidth(mContext) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT)
        .setText(R.id.txt_dialog_confirm, getString(R.string.txt_know_im))
        .setVisible(R.id.txt_dialog_confirm, true)
        .setVisible(R.id.btn_common_dialog_container, false)
        .setBackground(R.drawable.shape_dialog_bg)
        .setOnClickListener(R.id.txt_dialog_confirm, new View.OnClickListener() {
          @Override public void onClick(View v) {
            commonDialog.dismiss();
          }
        }).show();
  }

  private void launchVideoRecorder() {
    // Record mode allows 5 to 30 seconds. At 25 fps, a GOP of 5 puts a key frame every 0.2
    // seconds, five per second.
    AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder().setResulutionMode(2)
        .setRatioMode(2)
        .setRecordMode(2)
        .setFilterList(filterPaths)
        .setBeautyLevel(100)
        .setBeautyStatus(true)//是否开启美颜
        .setCameraType(CameraType.BACK)
        .setFlashType(FlashType.OFF)
        .setNeedClip(true)//编辑时裁减视频
        .setMaxDuration(30 * 1000)//设置录制的最大时长
        .setMinDuration(5 * 1000)//设置录制的最小时长
        .setVideQuality(VideoQuality.LD)//设置视频质量等级
        .setGop(5)//设置GOP大小，指每多少帧一个关键帧。
        .setMinVideoDuration(4 * 1000)//视频最小编辑时长
        .setMaxVideoDuration(30 * 1000)//视频最大编辑时长
        .setMinCropDuration(3 * 1000)//裁剪时最小时长
        .setFrameRate(25)//帧率
        .setCropMode(ScaleMode.PS)//设置裁剪模式
        .build();
    // The filter array passed above comes from initFilterPaths, so the recorder offers the filter
    // list built when the view was created.
    AliVideoRecorderActivity.startRecord(mContext, recordParam);
  }

  /**
   * Declared without a thread mode, so EventBus calls it on the posting thread, and it reloads
   * page 1 so a new post shows up.
   */
  @Subscribe public void onDynamicPublishSuccess(DynamicPublishSuccessEvent event) {
    loadFirstPage();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Unregistering here stops publish events from reaching a fragment whose views are gone.
    EventBus.getDefault().unregister(this);
  }

  /**
   * Every path sits under the app cache directory, for example
   * <cache>/JWSmallVideo/filter/chihuang. The array has 16 entries: a null at index 0 followed by
   * 15 filter directories.
   */
  private void initFilterPaths() {
    String preDir = StorageUtils.getCacheDirectory(mContext).getAbsolutePath()
        + File.separator
        + "JWSmallVideo" + File.separator;
    filterPaths = new String[] {
              null, //原图
          preDir + "filter/chihuang",   //经典-赤黄
          preDir + "filter/fentao",     //经典-粉桃
          preDir + "filter/hailan",     //经典-海蓝
          preDir + "filter/hongrun",    //经典-红润
          preDir + "filter/huibai",       //经典-灰白
          preDir + "filter/jingdian",   //经典-鲸典
          preDir + "filter/maicha",     //经典-麦茶
          preDir + "filter/nonglie",      //经典-浓烈
          preDir + "filter/rourou",      //经典-柔柔
          preDir + "filter/shanyao",       //经典-山药
          preDir + "filter/xianguo",   //经典-鲜果
          preDir + "filter/xueli",     //经典-雪梨
          preDir + "filter/yangguang",    //经典-阳光
          preDir + "filter/youya",       //经典-悠雅
          preDir + "filter/zhaoyang",       //经典-朝阳
              };
  }

  /**
   * Runs FilterCopier.copy on the shared thread pool instead of the serial executor. onPostExecute
   * is empty, so no completion signal reaches the fragment.
   */
  private void copyFilterAssetsAsync() {
    new AsyncTask() {
      @Override protected Object doInBackground(Object[] objects) {
        FilterCopier.copy(mContext);
        return null;
      }

      @Override protected void onPostExecute(Object o) {
      }
    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }
}
