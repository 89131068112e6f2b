/*
 * Shows a paged feed of posts in a ListView inside a pull-to-refresh SpringView, and lets the user
 * comment on or reply to a post through an inline input bar. actionType comes from the creation
 * arguments and is sent with every feed request. initData creates the list that initView wraps in
 * the adapter, and initListeners needs that adapter, so they must run in that order. loadFirstPage
 * replaces the list, and onLoadmore with loadNextPage appends new pages. The adapter's comment
 * callback stores a CommentConfig; the send button uses it to choose sendPublicComment or
 * sendReply, and each of these patches the adapter's data after the server answers.
 */
package com.obsaro.jwrablive.fragments.discover;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.DynamicListAdapter;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.CommentBean;
import com.obsaro.jwrablive.bean.CommentConfig;
import com.obsaro.jwrablive.bean.DynamicBean;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.keyboard.KeyboardObserver;
import com.obsaro.jwrablive.util.KeyboardUtils;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.utils.DensityUtil;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 女生动态列表
 */
public class GirlDynamicFragment extends BaseFragment implements SpringView.OnFreshListener {
    /**
     * Argument keys: param1 becomes actionType and param2 becomes extraParam.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Bind(R.id.plv_home_dynamic)
    ListView mPlvDynamic;
    @Bind(R.id.springView_near_by)
    SpringView mSpvDynamic;
    @Bind(R.id.home_dynamic_empty_layout)
    EmptyLayout mEmptyLayout;
    @Bind(R.id.editTextBodyLl)
    LinearLayout mLlEditTextBody;
    @Bind(R.id.circleEt)
    EditText mEditCircle;

    /**
     * Sent as the "actionType" request value. When it equals "1", initView may add the follow tips
     * header.
     */
    private String actionType;
    private String extraParam;
    /**
     * The same list instance is given to the adapter in initView. loadFirstPage clears and refills
     * it, and loadNextPage appends to it, so its reference must not be replaced.
     */
    List<DynamicBean> dynamicList = null;
    private ContentRepository dynamicModel;
    private DynamicListAdapter dynamicAdapter;
    /**
     * 1-based page counters. pageSize items are asked for per request. maxPageIndex tracks the
     * highest page onLoadmore has requested, and onLoadmore compares the two to decide which page
     * to ask for.
     */
    private int pageIndex = 1;
    private int pageSize = 8;
    private int maxPageIndex = 1;
    /**
     * The last keyboard height measured by setupLayoutListener, kept so that layout passes with an
     * unchanged height are ignored.
     */
    private int keyboardHeight;
    private String customerId = "";
    private String actionId = "";
    private Context mContext = null;
    /**
     * Set while merging a next page when at least one new post was added. It is reset after each
     * successful merge.
     */
    private boolean hasNewData = false;

    /**
     * Set by the adapter's comment action. It stays null until the first action. circlePosition
     * selects the post, and commentPosition selects the comment being replied to.
     */
    private CommentConfig commentConfig;
    private String commentId;
    private String commentContent;
    private List<CommentBean> commentList;

    //关注首页提示
    private RelativeLayout tipsLayout;
    /**
     * The tips header view, inflated once in initView and removed from the list when its close
     * icon is tapped.
     */
    private View tipsView;

    public GirlDynamicFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GirlDynamicFragment.
     */
    public static GirlDynamicFragment newInstance(String param1, String param2) {
        // param1 becomes actionType and param2 becomes extraParam once onCreate reads the
        // arguments back.
        GirlDynamicFragment fragment = new GirlDynamicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            actionType = getArguments().getString(ARG_PARAM1);
            extraParam = getArguments().getString(ARG_PARAM2);
        }
        // The host activity is kept for inflation, toasts, string lookups and dp conversion.
        mContext = getActivity();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_girl_dynamic, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // The customer id is captured once here. loadFirstPage sends this captured value, while
        // loadNextPage reads FolkApplication.tokenCustomerId again on each call.
        customerId = FolkApplication.tokenCustomerId;
        dynamicModel = new ContentRepository();
        // The list must exist before initView builds the adapter around it.
        dynamicList = new ArrayList<DynamicBean>();
    }

    @Override
    protected void initView(View view) {
        // Inflated without a parent so it can be added as a ListView header later.
        tipsView = LayoutInflater.from(mContext).inflate(R.layout.layout_dynamic_tips, null);
        ImageView tipsClose = (ImageView) tipsView.findViewById(R.id.img_notify_close);
        tipsLayout = (RelativeLayout) tipsView.findViewById(R.id.rl_dynamic_tips);
        tipsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the tips removes the header and stores the preference flag so the header
                // is not added again. It then sets the empty layout's top margin to 40dp.
                mPlvDynamic.removeHeaderView(tipsView);
                PrefsUtil.putBoolean(getActivity(), "DYNAMIC_FOLLOW_TIPS_FLAG", true);
                dynamicAdapter.notifyDataSetChanged();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mEmptyLayout.getLayoutParams();
                params.topMargin = DensityUtil.dip2px(mContext, 40);
                mEmptyLayout.setLayoutParams(params);
            }
        });
        // The tips header is added only for actionType "1" and only while the flag is still unset.
        // The empty layout gets the same 40dp top margin here as in the close handler.
        if (actionType.equals("1")) {
            //关注首页提示
            if (!PrefsUtil.getBoolean(getActivity(), "DYNAMIC_FOLLOW_TIPS_FLAG", false)) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mEmptyLayout.getLayoutParams();
                params.topMargin = DensityUtil.dip2px(mContext, 40);
                mEmptyLayout.setLayoutParams(params);
                mPlvDynamic.addHeaderView(tipsView);
            }
        }
        // The header and footer give the SpringView its pull-down refresh and pull-up load-more
        // indicators.
        mSpvDynamic.setHeader(new DefaultHeader(mContext));
        mSpvDynamic.setFooter(new DefaultFooter(mContext));

        // 监听软键盘弹出与收起
        setupKeyboardObserver();
        // The adapter wraps dynamicList itself, which is why the loaders change that list's
        // contents and not its reference.
        dynamicAdapter = new DynamicListAdapter(mPlvDynamic, dynamicList, R.layout.layout_lv_dynamic_item, 0);
        mPlvDynamic.setAdapter(dynamicAdapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Tapping the empty or error layout shows the loading state and reloads page 1.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadFirstPage();
            }
        });
        // 下拉刷新上拉加载
        mSpvDynamic.setListener(this);
        // The callback argument is not used. The handler stores the config, shows the input bar
        // and focuses the EditText, then opens the keyboard. The keyboard observer then scrolls
        // the list to the post at circlePosition.
        dynamicAdapter.setCommentListener(new DynamicListAdapter.CommentActionListener() {
            @Override
            public void onAction(CommentConfig c, DynamicListAdapter.CommentCallback callback) {
                commentConfig = c;
                mLlEditTextBody.setVisibility(View.VISIBLE);
                mEditCircle.setFocusable(true);
                mEditCircle.setFocusableInTouchMode(true);
                mEditCircle.requestFocus();
                KeyboardUtils.showKeyboard(mEditCircle);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadFirstPage();
    }

    /**
     * A pull-down refresh always starts again from page 1 and discards the paging state.
     */
    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onLoadmore() {
        // Example: after a full first page of 8, pageIndex is 1, and 8 == 8*1 raises it to 2. Then
        // 2 > maxPageIndex 1 sets maxPageIndex to 2, and page 2 is requested. A full page 2 raises
        // pageIndex to 3 inside loadNextPage. On the next pull, 16 != 24, and 3 > 2 sets
        // maxPageIndex to 3, so page 3 is requested.
        if (dynamicList.size() == (pageSize * pageIndex)) {
            pageIndex++;
        }
        if (pageIndex > maxPageIndex) {
            maxPageIndex = pageIndex;
        } else {
            pageIndex++;
        }
        loadNextPage();
    }

    /**
     * 第一页数据加载
     */
    private void loadFirstPage() {
        // Both counters are reset so that the next onLoadmore starts counting from page 1.
        pageIndex = 1;
        maxPageIndex = pageIndex;

        Map<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("postType", "1");
        // The first page is always requested as "1", whatever pageIndex held before.
        params.put("pageIndex", 1 + "");
        params.put("pageItemCount", pageSize + "");
        params.put("customerIdUser", FolkApplication.tokenCustomerId);
        // Coordinates are sent only when both are non-zero; otherwise both are sent as empty
        // strings. loadNextPage sends the raw values, including zeros.
        if (AppConfig.longitude != 0 && AppConfig.latitude != 0) {
            //经纬度
            params.put("longitude", AppConfig.longitude + "");
            params.put("latitude", AppConfig.latitude + "");
        } else {
            //经纬度
            params.put("longitude", "");
            params.put("latitude", "");
        }
        params.put("actionType", actionType);
        dynamicModel.getDynamics(params, this, new ResultCallback<List<DynamicBean>>() {
            @Override
            public void onSuccess(List<DynamicBean> data) {
                // The shared list is cleared and refilled instead of reassigned, so the adapter's
                // reference stays valid. The server list is then passed to the adapter.
                dynamicList.clear();
                dynamicList.addAll(data);
                if (null != dynamicAdapter) {
                    dynamicAdapter.setData(data);
                }
                // The view fields are null-checked because unbind clears them and the response may
                // arrive later. Finishing the SpringView stops its refresh or load indicator.
                if (mSpvDynamic != null) {
                    mSpvDynamic.onFinishFreshAndLoad();
                }
                if(mEmptyLayout!=null) {
                    mEmptyLayout.dismiss();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (mSpvDynamic != null) {
                    mSpvDynamic.onFinishFreshAndLoad();
                }
                // "10001" shows the network error state and a toast. "10002" shows the no-data
                // image and text. Any other code is treated like a network error.
                if ("10001".equals(code)) {
                    if(mEmptyLayout!=null) {
                        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                    // 网络错误
                    ToastUtil.showToast(mContext, StringUtils2.getString(mContext, R.string.toast_net_error_txt));
                    return;
                } else if ("10002".equals(code)) {
                    //无数据
                    if(mEmptyLayout!=null) {
                        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                        mEmptyLayout.setInfoImg(R.drawable.ic_no_feed);
                        mEmptyLayout.setNotifyInfo(getResources().getString(R.string.txt_no_msg));
                    }
                } else {
                    // 其它提示信息
                    if(mEmptyLayout!=null) {
                        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                    ToastUtil.showToast(mContext, StringUtils2.getString(mContext, R.string.toast_net_error_txt));
                }
            }
        });
    }

    /**
     * 后续数据分页加载
     */
    private void loadNextPage() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("customerId", FolkApplication.tokenCustomerId);
        params.put("postType", "1");
        // The page number comes from onLoadmore's arithmetic, not from the list size.
        params.put("pageIndex", pageIndex + "");
        params.put("pageItemCount", pageSize + "");
        params.put("customerIdUser", FolkApplication.tokenCustomerId);
        //经纬度
        params.put("longitude", AppConfig.longitude + "");
        params.put("latitude", AppConfig.latitude + "");

        params.put("actionType", actionType);
        dynamicModel.getDynamics(params, this, new ResultCallback<List<DynamicBean>>() {
            @Override
            public void onSuccess(List<DynamicBean> data) {
                // A full page moves pageIndex forward again. onLoadmore relies on this when it
                // compares the list size with pageSize * pageIndex.
                if (data.size() == pageSize) {
                    pageIndex++;
                }
                // Posts already in the list are skipped, as judged by DynamicBean's equality. A
                // repeated page therefore adds nothing.
                for (int i = 0; i < data.size(); i++) {
                    if (!dynamicList.contains(data.get(i))) {
                        hasNewData = true;
                        dynamicList.add(data.get(i));
                    }
                }
                // If no post was new, the "no more data" toast is shown. The flag is cleared so
                // the next merge starts from false.
                if (!hasNewData) {
                    ToastUtil.showToastMessage(StringUtils2.getString(context, R.string.txt_no_more_data), context);
                }
                hasNewData = false;
                dynamicAdapter.setData(dynamicList);
                if (mSpvDynamic != null) {
                    mSpvDynamic.onFinishFreshAndLoad();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed page steps pageIndex back and sets maxPageIndex equal to it. Example:
                // if page 3 fails, both become 2. The next pull sees 16 == 8*2, raises pageIndex
                // to 3, sets maxPageIndex to 3, and asks for page 3 again.
                pageIndex--;
                maxPageIndex = pageIndex;
                // Resources and toasts are touched only while the fragment is still attached.
                if (isAdded()) {
                    if (code.equals("10002")) {
                        if (mSpvDynamic != null) {
                            mSpvDynamic.onFinishFreshAndLoad();
                        }
                        ToastUtil.showToastMessage(StringUtils2.getString(mContext, R.string.refresh_null), mContext);
                    } else {
                        // 网络错误
                        ToastUtil.showToastMessage(getResources().getString(R.string.toast_net_error_txt), mContext);
                        if (mSpvDynamic != null) {
                            mSpvDynamic.onFinishFreshAndLoad();
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.sendIv})
    public void setClickListener(View view) {
        // Only sendIv is handled. The stored commentType chooses between reply and public comment,
        // and any other type does nothing.
        switch (view.getId()) {
            case R.id.sendIv:
                if (commentConfig.commentType == CommentConfig.Type.REPLY) {
                    sendReply();
                } else if (commentConfig.commentType == CommentConfig.Type.PUBLIC) {
                    sendPublicComment();
                }
                break;
        }
    }

    /**
     * 发表评论
     */
    public void sendPublicComment() {
        // The trimmed text must be 1 to 70 characters. Otherwise a toast explains the problem and
        // nothing is sent.
        commentContent = mEditCircle.getText().toString().trim();
        if (TextUtils.isEmpty(commentContent)) {
            // 评价不能为空
            ToastUtil.showToast(mContext, StringUtils2.getString(mContext, R.string.txt_evaluate_null));
        } else if (commentContent.length() > 70) {
            // 评价不能超过70字
            ToastUtil.showToast(mContext, StringUtils2.getString(mContext, R.string.txt_more_mount));
        } else {
            // The input is cleared and the panel and keyboard are closed before the request is
            // sent. They stay closed even if the request fails.
            mEditCircle.setText("");
            AppConfig.commentPanelOpen = false;
            mLlEditTextBody.setVisibility(View.GONE);
            KeyboardUtils.hideKeyboard(getActivity());

            Map<String, String> params = new HashMap<String, String>();
            params.put("customerId", FolkApplication.tokenCustomerId);
            params.put("commentContent", commentContent);

            // A null or empty actionId is sent as an empty string.
            actionId = commentConfig.actionId;
            if (TextUtils.isEmpty(actionId)) {
                actionId = "";
            }
            params.put("actionId", actionId);

            dynamicModel.publishComment(params, this, new ResultCallback<CommentBean>() {
                @Override
                public void onSuccess(CommentBean data) {
                    // newBean carries the current time in milliseconds as a string, the current
                    // user, the text and the commentId returned by the server.
                    boolean isReplace = false;
                    CommentBean newBean = new CommentBean();
                    newBean.commentTime = (new Date().getTime()) + "";
                    newBean.customerIdComment = FolkApplication.tokenCustomerId;
                    newBean.commentContent = commentContent;
                    newBean.replyNickName = FolkApplication.ub.nickName;
                    newBean.commentId = data.commentId;

                    commentList = dynamicAdapter.getDatas().get(commentConfig.circlePosition).commentList;
                    if (commentList != null && commentList.size() != 0) {

                        for (int i = 0; i < commentList.size(); i++) {
                            CommentBean localBean = commentList.get(i);
                            // An existing entry by the current user that is marked as a praise
                            // ("1") and has no text is filled with this comment instead of a new
                            // entry being appended. Only the first such entry is used.
                            if ("1".equals(localBean.isPraise)
                                    && FolkApplication.tokenCustomerId.equals(localBean.customerIdComment)
                                    && TextUtils.isEmpty(localBean.commentContent)) {
                                CommentBean tempBean = commentList.get(i);
                                tempBean.commentTime = (new Date().getTime()) + "";
                                tempBean.customerIdComment = FolkApplication.tokenCustomerId;
                                tempBean.commentContent = commentContent;
                                tempBean.replyNickName = FolkApplication.ub.nickName;
                                // Removing and re-adding at index i leaves the same object in the
                                // same position.
                                commentList.remove(i);
                                commentList.add(i, tempBean);
                                isReplace = true;
                                break;
                            }
                        }
                        if (!isReplace) {
                            commentList.add(newBean);
                        }

                    } else {
                        // A post with no comments yet gets a new list that holds only this
                        // comment.
                        List<CommentBean> commentBeans = new ArrayList<CommentBean>();
                        commentBeans.add(newBean);
                        commentList = commentBeans;
                    }
                    // The list is written back to the post at circlePosition, and the adapter is
                    // given its own data again to redraw it.
                    dynamicAdapter.getDatas().get(commentConfig.circlePosition).commentList = commentList;
                    dynamicAdapter.setData(dynamicAdapter.getDatas());
                }

                @Override
                public void onFailure(String code, String msg) {
                    // "10001" means a network error, "10005" means the post was already commented
                    // on, and "30000" shows the server's message. Any other code shows nothing.
                    if ("10001".equals(code)) {
                        // 网络错误
                        ToastUtil.showToast(mContext, getString(R.string.toast_net_error_txt));
                    } else if ("10005".equals(code)) {
                        // 已评价过
                        ToastUtil.showToast(mContext, getString(R.string.txt_have_evaluate));
                    } else if ("30000".equals(code)) {
                        // 错误提示信息
                        ToastUtil.showToast(mContext, msg);
                    }
                }
            });
        }
    }

    /**
     * 回复评论
     */
    public void sendReply() {
        // The same 1 to 70 character rule applies, with reply-specific messages. Unlike
        // sendPublicComment, this path does not change AppConfig.commentPanelOpen.
        commentContent = mEditCircle.getText().toString().trim();
        if (TextUtils.isEmpty(commentContent)) {
            // 回复信息不能为空
            ToastUtil.showToast(mContext, StringUtils2.getString(mContext, R.string.txt_reply_content_null));
        } else if (commentContent.length() > 70) {
            // 回复不能超过70字
            ToastUtil.showToast(mContext, StringUtils2.getString(mContext, R.string.txt_more_mount_reply));
        } else {
            mEditCircle.setText("");
            mLlEditTextBody.setVisibility(View.GONE);
            KeyboardUtils.hideKeyboard(getActivity());

            Map<String, String> params = new HashMap<String, String>();
            // A null or empty commentId or actionId is sent as an empty string.
            commentId = commentConfig.commentId;
            if (TextUtils.isEmpty(commentId)) {
                commentId = "";
            }
            params.put("commentId", commentId);
            params.put("replyContent", commentContent);

            actionId = commentConfig.actionId;
            if (TextUtils.isEmpty(actionId)) {
                actionId = "";
            }
            params.put("actionId", actionId);
            dynamicModel.publishReply(params, this, new ResultCallback<List<DynamicBean>>() {
                @Override
                public void onSuccess(List<DynamicBean> data) {
                    List<CommentBean> commentsReply = dynamicAdapter.getDatas().get(commentConfig.circlePosition).commentList;

                    // If commentPosition is beyond the post's comment list, the "already replied"
                    // toast is shown and nothing is changed.
                    if (commentConfig.commentPosition >= commentsReply.size()) {
                        // 已回复过评价！
                        ToastUtil.showToast(mContext, getString(R.string.txt_have_reply));
                    } else {
                        // The targeted comment gets the post author's nickname (launchNickName),
                        // the reply text and the current time in milliseconds. It is then put back
                        // at the same position, and the adapter redraws.
                        CommentBean bean = commentsReply
                                .get(commentConfig.commentPosition);
                        bean.replyNickName = dynamicAdapter.getDatas().get(commentConfig.circlePosition).launchNickName;
                        bean.replyContent = commentContent;
                        bean.replyTime = (new Date().getTime()) + "";

                        dynamicAdapter.getDatas().get(commentConfig.circlePosition).commentList.remove(commentConfig.commentPosition);
                        dynamicAdapter.getDatas().get(commentConfig.circlePosition).commentList.add(commentConfig.commentPosition, bean);
                        dynamicAdapter.setData(dynamicAdapter.getDatas());
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    // The failure codes map to toasts in the same way as for public comments,
                    // except that "10005" shows the "already replied" text.
                    if ("10001".equals(code)) {
                        // 网络错误
                        ToastUtil.showToast(mContext, getString(R.string.toast_net_error_txt));
                    } else if ("10005".equals(code)) {
                        // 已回复过评价！
                        ToastUtil.showToast(mContext, getString(R.string.txt_have_reply));
                    } else if ("30000".equals(code)) {
                        // 错误提示信息
                        ToastUtil.showToast(mContext, msg);
                    }
                }
            });
        }
    }

    /**
     * Showing or hiding the keyboard scrolls the list to the post being commented on. Hiding it
     * also closes the input bar, so dismissing the keyboard cancels the comment.
     */
    private void setupKeyboardObserver() {

        KeyboardObserver.observe(getActivity(), new KeyboardObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int i) {
                if (commentConfig != null) {
                    mPlvDynamic.setSelection(commentConfig.circlePosition);
                }

            }

            @Override
            public void onKeyboardHidden(int i) {
                mLlEditTextBody.setVisibility(View.GONE);
                if (commentConfig != null) {
                    mPlvDynamic.setSelection(commentConfig.circlePosition);
                }
            }
        });
    }

    /**
     * Works out the keyboard height from the visible window frame on each global layout of the
     * SpringView, and reacts only when that height changes.
     */
    private void setupLayoutListener() {
        mSpvDynamic.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    /**
                     * 键盘高度未变化时不做处理
                     */
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        // r will be populated with the coordinates of your view that area still visible.
                        mSpvDynamic.getWindowVisibleDisplayFrame(r);
                        // 获取状态栏高度
                        int statusBarH = getStatusBarHeight();
                        // 获取荧幕完整高度
                        int screenH = mSpvDynamic.getRootView().getHeight();
                        // 可见区域顶部取状态栏高度
                        if (r.top != statusBarH) {
                            // The top of the visible area is forced to the status bar height, so
                            // the status bar is always included in the height that is subtracted.
                            r.top = statusBarH;
                        }
                        // Example: with screenH 1920, a status bar of 60 and r.bottom 1100, the
                        // visible height is 1040 and keyboardH is 880. With r.bottom 1920,
                        // keyboardH is 60.
                        int keyboardH = screenH - (r.bottom - r.top);
                        Log.d("TAG", "screenH＝ " + screenH + " &keyboardH = " +
                                keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);
                        // Layout passes that do not change the height are ignored, so the list is
                        // not scrolled again.
                        if (keyboardH == keyboardHeight) {
                            return;
                        }
                        keyboardHeight = keyboardH;
                        // Heights under 150 pixels count as no keyboard, since the status bar
                        // alone makes keyboardH non-zero. That case hides the input bar, and both
                        // cases scroll the list to the post.
                        if (keyboardHeight < 150) {
                            //隐藏键盘
                            mLlEditTextBody.setVisibility(View.GONE);
                            if (commentConfig != null) {
                                mPlvDynamic.setSelection(commentConfig.circlePosition);
                            }
                        } else {
                            if (commentConfig != null) {
                                mPlvDynamic.setSelection(commentConfig.circlePosition);
                            }
                        }
                    }
                });
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name and returns 0 when the
        // resource is not found.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
