/*
 * Shows a paged list of posts of one type (the first argument, sent as actionType) in a
 * pull-to-refresh container, and lets the user comment on or reply to posts from an input bar.
 * Refresh and the empty-state retry restart at page 1 and replace the contents of dynamicList;
 * load-more asks for a later page and appends entries not already present. When actionType is "1"
 * and FolkApplication.ub is null, a login panel replaces the list, and needLoginRefresh makes a
 * later onResume that finds a user reload it. The adapter's comment callback stores a
 * CommentConfig and opens the input bar; the send button reads that config to post a comment or a
 * reply, and on success edits that post's comment list in place and redraws.
 */
package com.obsaro.jwrablive.fragments.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.adapter.item.DynamicAdapter;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.CommentBean;
import com.obsaro.jwrablive.bean.CommentConfig;
import com.obsaro.jwrablive.bean.DynamicBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.keyboard.KeyboardObserver;
import com.obsaro.jwrablive.util.KeyboardUtils;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.recyclerview.widget.SpacesItemDecoration;
import com.obsaro.jwrablive.widgets.recyclerview.widget.WrapRecyclerView;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 论坛
 */
public class HomeDynamicTypeFragment extends BaseFragment  implements SpringView.OnFreshListener {
    /**
     * Bundle keys; the first value becomes actionType and is sent with every list request.
     */
    private static final String PARAM1_KEY = "param1";
    private static final String PARAM2_KEY = "param2";

    /**
     * Read from the arguments in onCreate; the value "1" turns on the login gate in onResume and
     * loadData.
     */
    private String actionType;
    private String param2Value;
    @Bind(R.id.spv_home_dynamic)
    SpringView spvHomeDynamic;
    @Bind(R.id.recycler_view_home_dynamic)
    WrapRecyclerView refreshRecyclerViewDynamic;
    private ContentRepository dynamicApi;
    /**
     * Created in initData and handed to the adapter in initRecyclerList. Refresh clears and
     * refills this same instance rather than assigning a new list, so the adapter keeps showing
     * it.
     */
    List<DynamicBean> dynamicList = null;
    private DynamicAdapter dynamicAdapter;
    /**
     * pageIndex is the 1-based page sent by load-more, pageSize the item count per request, and
     * maxPageIndex the highest page asked for since the last refresh; loadDynamics resets both
     * indexes to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 8;
    private int maxPageIndex = 1;

    @Bind(R.id.empty_home_dynamic)
    EmptyLayout mEmptyLayout;
    /**
     * Set whenever the login panel is shown; once set, each later onResume that finds a user
     * reloads page 1 and shows the list again.
     */
    private boolean needLoginRefresh =false;

    /**
     * The values go into the arguments Bundle so they survive re-creation of the fragment;
     * onCreate reads them back.
     */
    public static HomeDynamicTypeFragment newInstance(String param1, String param2) {
        HomeDynamicTypeFragment fragment = new HomeDynamicTypeFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1_KEY, param1);
        args.putString(PARAM2_KEY, param2);
        fragment.setArguments(args);
        return fragment;
    }
    public HomeDynamicTypeFragment() {
        // Required empty public constructor
    }

    /**
     * Post id of the last comment or reply sent, taken from commentConfig; it becomes an empty
     * string when the config has none.
     */
    private String actionId = "";
    private Context context = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here; toasts, inflation and the adapter all use this field.
        context = getActivity();
        // Without arguments, actionType stays null, so the login gate never applies and requests
        // carry a null actionType.
        if (getArguments() != null) {
            actionType = getArguments().getString(PARAM1_KEY);
            param2Value = getArguments().getString(PARAM2_KEY);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_dynamic_type, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        dynamicApi = new ContentRepository();
        // initRecyclerList passes this list to the adapter.
        dynamicList = new ArrayList<>();
    }

    @Override
    protected void initView(View root) {
        initRecyclerList();
        tipsView = LayoutInflater.from(context).inflate(R.layout.layout_dynamic_tips, null);
        initKeyboardListener();
    }
    private void initRecyclerList() {
        // The header and footer give pull-down and pull-up gestures, and setListener(this) routes
        // them to onRefresh and onLoadmore.
        spvHomeDynamic.setType(SpringView.Type.FOLLOW);
        spvHomeDynamic.setHeader(new DefaultHeader(getActivity()));
        spvHomeDynamic.setFooter(new DefaultFooter(getActivity()));
        spvHomeDynamic.setListener(this);
        refreshRecyclerViewDynamic.setLayoutManager(new LinearLayoutManager(context));
        refreshRecyclerViewDynamic.addItemDecoration(new SpacesItemDecoration(0));
        dynamicAdapter = new DynamicAdapter(context, dynamicList, R.layout.layout_lv_dynamic_item);
        dynamicAdapter.setListType(0);
        refreshRecyclerViewDynamic.setAdapter(dynamicAdapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Tapping the empty or error layout shows the loading state and retries from page 1.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadDynamics();
            }
        });
        dynamicAdapter.setCommentListener(new DynamicAdapter.CommentListener() {
            @Override
            public void onCommentRequest(CommentConfig config, DynamicAdapter.CommentCallback callback) {
                // Saved so the send button later knows whether to reply or comment, and which post
                // and comment to update.
                commentConfig = config;
                mLlEditTextBody.setVisibility(View.VISIBLE);
                // 弹出键盘
                mEditCircle.setFocusable(true);
                mEditCircle.setFocusableInTouchMode(true);
                mEditCircle.requestFocus();
                KeyboardUtils.showSoftInput(mEditCircle);
                // 显示回复给谁
                if (config.commentType == CommentConfig.Type.REPLY) {
                    // For a reply, the hint names the user being answered, but only when that user
                    // has a nickname; otherwise the earlier hint stays.
                    if (dynamicList.get(config.circlePosition) != null
                            && config.replyUser != null
                            && !TextUtils.isEmpty(config.replyUser.nickName)) {
                        mEditCircle.setHint("回复" + config.replyUser.nickName + ":");
                    }
                } else if (config.commentType == CommentConfig.Type.PUBLIC) {
                    // For a public comment, the hint names the post's author.
                    if (dynamicList.get(config.circlePosition) != null) {
                        mEditCircle.setHint("评论" + dynamicList.get(config.circlePosition).launchNickName + ":");
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login gate: for type "1" with no user, the list and the empty state are hidden and the
        // login panel is shown instead.
        if("1".equals(actionType) && FolkApplication.ub==null){
            needLoginRefresh = true;
            mRlLogin.setVisibility(View.VISIBLE);
            refreshRecyclerViewDynamic.setVisibility(View.GONE);
            mEmptyLayout.dismiss();
        }else{
            // Returning after the gate was shown (for example from LoginActivity) with a user now
            // set reloads page 1 and swaps the list back in.
            if(needLoginRefresh){
             loadDynamics();
                refreshRecyclerViewDynamic.setVisibility(View.VISIBLE);
                mRlLogin.setVisibility(View.GONE);
            }
        }
    }
    @Override
    protected void loadData() {
        super.loadData();

        // The same gate for the first load; this branch does not change the list's visibility.
        if("1".equals(actionType) && FolkApplication.ub==null){
            needLoginRefresh = true;
            mRlLogin.setVisibility(View.VISIBLE);
            mEmptyLayout.dismiss();
        }else{
            loadDynamics();
        }
    }
    @Override
    public void onRefresh() {
        // A pull-down refresh always restarts from page 1.
        loadDynamics();
    }

    @Override
    public void onLoadmore() {
        // Chooses the page to request. Take pageSize 8 after a refresh (pageIndex 1, maxPageIndex
        // 1). With 8 items, the size check moves pageIndex to 2, which is above maxPageIndex, so
        // max becomes 2 and page 2 is requested. With only 5 items the size check fails, 1 is not
        // above 1, and the else branch still moves to page 2. A full page 2 then raises pageIndex
        // to 3 in the success handler, so the next call finds 16 ≠ 24 and 3 > 2, and asks for page
        // 3.
        if (dynamicList.size() == pageSize * pageIndex) {
            pageIndex++;
        }
        if (pageIndex > maxPageIndex) {
            maxPageIndex = pageIndex;
        } else {
            pageIndex++;
        }
        loadMoreDynamics();
    }

    private void loadDynamics() {
        // Refresh forgets how far load-more had gone.
        pageIndex = 1;
        maxPageIndex  = pageIndex;
        Map<String, String> trendMap = new HashMap<String, String>();
        trendMap.put("customerId", FolkApplication.tokenCustomerId);
        trendMap.put("postType", "1");
        trendMap.put("pageIndex", "1");
        trendMap.put("pageItemCount", pageSize + "");
        trendMap.put("customerIdUser", FolkApplication.tokenCustomerId);
        // Coordinates are sent only when both are non-zero; a zero in either sends both as empty
        // strings.
        if (AppConfig.longitude != 0 && AppConfig.latitude != 0) {
            trendMap.put("longitude", AppConfig.longitude + "");
            trendMap.put("latitude", AppConfig.latitude + "");
        } else {
            trendMap.put("longitude", "");
            trendMap.put("latitude", "");
        }
        trendMap.put("actionType", actionType);
        dynamicApi.getDynamicList(trendMap, this, new ResultCallback<List<DynamicBean>>() {
            @Override
            public void onSuccess(List<DynamicBean> dynamicBeans) {
                // Contents are replaced in place so the adapter keeps its list instance.
                dynamicList.clear();
                dynamicList.addAll(dynamicBeans);
                if (dynamicAdapter != null) {
                    dynamicAdapter.notifyDataSetChanged();
                }
                if (spvHomeDynamic != null) {
                    spvHomeDynamic.onFinishFreshAndLoad();
                }
                if (mEmptyLayout != null) {
                    mEmptyLayout.dismiss();
                }
            }

            @Override
            public void onFailure(String code, String error) {
                // The refresh indicator is stopped on every outcome. Code 10002 shows the no-feed
                // image and message, and every other code shows the network-error state.
                if (spvHomeDynamic != null) {
                    spvHomeDynamic.onFinishFreshAndLoad();
                }
                if ("10001".equals(code)) {
                    if (mEmptyLayout != null) {
                        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                } else if ("10002".equals(code)) {
                    if (mEmptyLayout != null) {
                        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                        mEmptyLayout.setInfoImg(R.drawable.ic_no_feed);
                        mEmptyLayout.setNotifyInfo(getResources().getString(R.string.txt_no_msg));
                    }
                }else {
                    if (mEmptyLayout != null) {
                        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                }
            }
        });
    }

    /**
     * Per-response flag for load-more; it is reset to false after each check.
     */
    private boolean hasNewData = false;//判断是否有新的数据
    /**
     * 加载更多论坛数据
     */
    private void loadMoreDynamics() {
        Map<String, String> trendMap = new HashMap<String, String>();
        trendMap.put("customerId", FolkApplication.tokenCustomerId);
        trendMap.put("postType", "1");
        trendMap.put("pageIndex", pageIndex + "");
        trendMap.put("pageItemCount", pageSize + "");
        trendMap.put("customerIdUser", FolkApplication.tokenCustomerId);
        // Unlike loadDynamics, coordinates are always sent here, so a zero location goes out as
        // its number.
        trendMap.put("longitude", AppConfig.longitude + "");
        trendMap.put("latitude", AppConfig.latitude + "");
        trendMap.put("actionType", actionType);
        dynamicApi.getDynamicList(trendMap, this, new ResultCallback<List<DynamicBean>>() {
            @Override
            public void onSuccess(List<DynamicBean> dynamicBeans) {
                // A full page moves pageIndex forward again here (see the trace in onLoadmore); a
                // short page leaves it unchanged.
                if (dynamicBeans.size() == pageSize) {
                    pageIndex++;
                }
                // Only beans not already in the list, by their equals, are appended; if none are
                // new, a no-more-data toast is shown.
                for (int i = 0; i < dynamicBeans.size(); i++){
                    if (!dynamicList.contains(dynamicBeans.get(i))){
                        hasNewData = true;
                        dynamicList.add(dynamicBeans.get(i));
                    }
                }
                if(!hasNewData){
                    ToastUtil.showMessage(StringUtils2.getString(mContext, R.string.txt_no_more_data), mContext);
                }
                hasNewData = false;
                dynamicAdapter.notifyDataSetChanged();
                if (spvHomeDynamic != null) {
                    spvHomeDynamic.onFinishFreshAndLoad();
                }
            }

            @Override
            public void onFailure(String code, String error) {
                // Steps back from the failed page and caps maxPageIndex there, so the next
                // load-more asks for it again. For example, a failed page 3 leaves both values at
                // 2, and onLoadmore then reaches 3 again, either through the size check or through
                // the else branch.
                pageIndex--;
                maxPageIndex = pageIndex;
                if (spvHomeDynamic != null) {
                    spvHomeDynamic.onFinishFreshAndLoad();
                }
                // getResources needs the fragment attached to an activity, so toasts are skipped
                // once it is detached.
                if(isAdded()) {
                    if (code.equals("10002")) {
                        ToastUtil.showMessage(StringUtils2.getString(context, R.string.refresh_null), context);
                    } else {
                        ToastUtil.showMessage(getResources().getString(R.string.toast_net_error_txt), context);
                    }
                }
            }
        });
    }

    @Bind(R.id.editTextBodyLl)
    LinearLayout mLlEditTextBody;
    @Bind(R.id.circleEt)
    EditText mEditCircle;
    @Bind(R.id.view_login)
    RelativeLayout mRlLogin;
    @OnClick({R.id.sendIv,R.id.btn_login})
    public void setClickListener(View view) {
        // Dispatch by view id, since both ids are wired to this one method.
        switch (view.getId()) {
            case R.id.sendIv:
                // 评论
                if (commentConfig.commentType == CommentConfig.Type.REPLY) {
                    sendReply();
                } else if (commentConfig.commentType == CommentConfig.Type.PUBLIC) {
                    sendPublicComment();
                }
                break;
            case R.id.btn_login:
                ActivityNavigator.startActivity(context, LoginActivity.class,null);
                break;
        }
    }
    private String commentId;
    private String commentText;
    private int unusedCount;
    private RelativeLayout unusedLayout;
    private List<CommentBean> commentList;
    /**
     * 动态提示布局
     */
    private View tipsView;
    /**
     * The last request from the adapter; both send paths and the keyboard listener read it.
     */
    private CommentConfig commentConfig;
    public void sendPublicComment() {
        final Map<String, String> params = new HashMap<>();
        final CommentBean bean = new CommentBean();
        // The text is trimmed; if it is empty or longer than 70 characters, a toast is shown and
        // the bar stays open with its text.
        commentText = mEditCircle.getText().toString().trim();
        if (TextUtils.isEmpty(commentText)) {
            ToastUtil.showToast(context, StringUtils2.getString(context,R.string.txt_evaluate_null));
        } else if (commentText.length()>70){
            ToastUtil.showToast(context, StringUtils2.getString(context,R.string.txt_more_mount));
        }else {
            // The field is cleared and the bar hidden before the request; commentText keeps the
            // text for the success handler.
            mEditCircle.setText("");
            AppConfig.isCommentInputVisible = false;
            mLlEditTextBody.setVisibility(View.GONE);
            KeyboardUtils.hideSoftInput(getActivity());
            //发布评论
            params.put("customerId", FolkApplication.tokenCustomerId);
            params.put("commentContent", commentText);
            actionId = commentConfig.actionId;
            if (TextUtils.isEmpty(actionId)) {
                actionId = "";
            }
            params.put("actionId", actionId);
            dynamicApi.publishComment(params, this, new ResultCallback<CommentBean>() {
                @Override
                public void onSuccess(CommentBean commentBean) {
                    // The local bean mirrors what was sent, with the current time in milliseconds
                    // and the comment id the server returned.
                    bean.commentTime = new Date().getTime() + "";
                    bean.customerIdComment = FolkApplication.tokenCustomerId;
                    bean.commentContent = commentText;
                    bean.replyNickName = FolkApplication.ub.nickName;
                    bean.commentId = commentBean.commentId;
                    commentList = dynamicAdapter.getDynamicBeans().get(commentConfig.circlePosition).commentList;
                    // A post with no comments gets a new list holding only this bean.
                    if (commentList == null || commentList.size() == 0) {
                        List<CommentBean> commentBeans = new ArrayList<>();
                        commentBeans.add(bean);
                        commentList = commentBeans;
                    } else {
                        boolean iscomment = false;
                        for (int i = 0; i < commentList.size(); i++) {
                            CommentBean tmpBean = commentList.get(i);
                            // A praise-only entry by the current user (isPraise "1" and empty
                            // content) is filled with this comment at the same index instead of
                            // adding a row; only the first such entry changes.
                            if ("1".equals(tmpBean.isPraise) && FolkApplication.tokenCustomerId.equals(tmpBean.customerIdComment) && TextUtils.isEmpty(tmpBean.commentContent)) {
                                CommentBean praiseEntry = commentList.get(i);
                                praiseEntry.commentTime = new Date().getTime() + "";
                                praiseEntry.customerIdComment = FolkApplication.tokenCustomerId;
                                praiseEntry.commentContent = commentText;
                                praiseEntry.replyNickName = FolkApplication.ub.nickName;
                                commentList.remove(i);
                                commentList.add(i, praiseEntry);
                                dynamicAdapter.getDynamicBeans().get(commentConfig.circlePosition).commentList = commentList;
                                iscomment = true;
                                break;
                            }
                        }
                        // Without such an entry, the comment is appended at the end.
                        if (!iscomment) {
                            commentList.add(bean);
                        }
                    }
                    // Writing the list back also covers the branch that built a new list.
                    dynamicAdapter.getDynamicBeans().get(commentConfig.circlePosition).commentList = commentList;
                    dynamicAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String code, String error) {
                    // Only codes 10001, 10005 and 30000 show a toast, and for 30000 the toast is
                    // the server's own message.
                    if ("10001".equals(code)) {
                        ToastUtil.showToast(context, getString(R.string.toast_net_error_txt));
                    } else if("10005".equals(code)) {
                        ToastUtil.showToast(context, getString(R.string.txt_have_evaluate));
                    }else if("30000".equals(code)) {
                        ToastUtil.showToast(context, error);
                    }
                }
            });
        }
    }

    /**
     * 发布回复
     */
    public void sendReply() {
        final Map<String, String> params = new HashMap<>();
        commentText = mEditCircle.getText().toString().trim();
        if (TextUtils.isEmpty(commentText)) {
            ToastUtil.showToast(context, StringUtils2.getString(context,R.string.txt_reply_content_null));
        } else if (commentText.length()>70){
            ToastUtil.showToast(context, StringUtils2.getString(context,R.string.txt_more_mount_reply));
        }else {
            mEditCircle.setText("");
            mLlEditTextBody.setVisibility(View.GONE);
            KeyboardUtils.hideSoftInput(getActivity());
            //发布回复
            commentId = commentConfig.commentId;
            // A config without a comment id sends an empty string.
            if (TextUtils.isEmpty(commentId)) {
                commentId = "";
            }
            params.put("commentId", commentId);
            params.put("replyContent", commentText);
            actionId = commentConfig.actionId;
            if (TextUtils.isEmpty(actionId)) {
                actionId = "";
            }
            params.put("actionId", actionId);
            dynamicApi.publishReply(params, this, new ResultCallback<List<DynamicBean>>() {
                @Override
                public void onSuccess(List<DynamicBean> dynamicBeans) {
                    // If commentPosition is past the end of the post's comments, the
                    // already-replied toast is shown and nothing changes. Otherwise the targeted
                    // comment gets the reply text, the current time and the post author's name as
                    // replyNickName, and is put back at the same index.
                    List<CommentBean> list = dynamicAdapter.getDynamicBeans().get(commentConfig.circlePosition).commentList;
                    if (commentConfig.commentPosition >= list.size()) {
                        ToastUtil.showToast(context, getString(R.string.txt_have_reply));
                    } else {
                        CommentBean repliedComment = list.get(commentConfig.commentPosition);
                        repliedComment.replyNickName = dynamicAdapter.getDynamicBeans().get(commentConfig.circlePosition).launchNickName;
                        repliedComment.replyContent = commentText;
                        repliedComment.replyTime = new Date().getTime() + "";
                        dynamicAdapter.getDynamicBeans().get(commentConfig.circlePosition).commentList.remove(commentConfig.commentPosition);
                        dynamicAdapter.getDynamicBeans().get(commentConfig.circlePosition).commentList.add(commentConfig.commentPosition, repliedComment);
                        dynamicAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(String code, String error) {
                    // Handled like comment failures, except that 10005 shows the reply-specific
                    // message.
                    if ("10001".equals(code)) {
                        ToastUtil.showToast(context, getString(R.string.toast_net_error_txt));
                    } else if("10005".equals(code)) {
                        ToastUtil.showToast(context, getString(R.string.txt_have_reply));
                    }else if("30000".equals(code)) {
                        ToastUtil.showToast(context, error);
                    }
                }
            });
        }
    }

    private void initKeyboardListener() {
        KeyboardObserver.observe(getActivity(), new KeyboardObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                // While a comment request exists, a visible keyboard hides the host's switch; the
                // cast throws if the host activity is not a MainActivity.
                if (commentConfig != null) {
                        ((MainActivity) getActivity()).setFemaleSwitchVisible(false);
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                // Any keyboard hide closes the input bar and shows the switch again, whether or
                // not a comment was in progress.
                mLlEditTextBody.setVisibility(View.GONE);
                ((MainActivity) getActivity()).setFemaleSwitchVisible(true);
                if (commentConfig != null ) {
                }

            }
        });
    }

    /**
     * Looks up the platform dimension named status_bar_height; getIdentifier returns 0 when it
     * does not exist, and the method then returns 0.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId =
                getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
