/*
 * Shows one customer's posts in a pull-to-refresh list and lets the viewer comment on them or
 * reply to comments. initData reads the target customer id and builds the shared dynamicList and
 * adapter, then initListeners loads page 1. After that the SpringView calls onRefresh or
 * onLoadmore, which rebuild or extend dynamicList through the repository. The adapter's comment
 * action stores a CommentConfig and opens the input bar; the send icon later reads that config to
 * choose publishComment or replyComment, and each of these patches the adapter's data in place
 * once the server answers. Comparing the token customer id with the target id decides the
 * own-profile behaviour throughout.
 */
package com.obsaro.jwrablive.activities.mine;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.DynamicListAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.bean.CommentBean;
import com.obsaro.jwrablive.bean.CommentConfig;
import com.obsaro.jwrablive.bean.DynamicBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.keyboard.KeyboardObserver;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.KeyboardUtils;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own SpringView refresh listener, so initEvents registers this.
 */
public class PersonalDynamicsActivity extends BaseActivity implements SpringView.OnFreshListener {
    @Bind(R.id.springView_personal_dynamic)
    SpringView mSpvDynamic;
    @Bind(R.id.plv_home_dynamic)
    ListView mPlvDynamic;
    @Bind(R.id.home_dynamic_empty_layout)
    EmptyLayout mEmptyLayout;

    //评论
    @Bind(R.id.editTextBodyLl)
    LinearLayout mLlEditTextBody;
    @Bind(R.id.circleEt)
    EditText mEditCircle;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImgBtnBack;
    @Bind(R.id.txt_titlebar_send_moment1)
    ImageView mTxtSendMoment;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitle;
    private DynamicListAdapter adapter;
    private ContentRepository dynamicApi;
    /**
     * Assigned only by the adapter's comment action; the send handler, the keyboard callbacks and
     * both comment success paths read its positions and ids.
     */
    private CommentConfig commentConfig;
    /**
     * Kept as a field so the success callbacks can still use the sent text after the input box has
     * been cleared.
     */
    private String commentText;
    private String actionId;
    /**
     * Handed to the adapter at construction; a refresh replaces its contents and a load-more
     * appends to it.
     */
    List<DynamicBean> dynamicList = null;
    /**
     * Last keyboard height measured by the global layout listener, used to skip layouts where the
     * height has not changed.
     */
    private int keyboardHeight;
    /**
     * Page number for the next load-more request.
     */
    private int pageIndex = 1;
    private int pageSize = 8;
    /**
     * Highest page requested so far; onLoadmore compares pageIndex against it.
     */
    private int maxPageIndex = 1;
    private boolean isOwnProfile;
    /**
     * Stays empty when the intent carries no extras.
     */
    private String targetCustomerId = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_personal_dynamics);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent().getExtras() != null) {
            targetCustomerId = getIntent().getExtras().getString("targetCustomerId");
        }
        dynamicApi = new ContentRepository();

        dynamicList = new ArrayList<>();
        // The adapter gets 1 for the viewer's own profile and 0 otherwise; isOwnProfile is set
        // only in the first case and later adds an extra empty-state message.
        if (FolkApplication.tokenCustomerId.equals(targetCustomerId)) {
            isOwnProfile = true;
            adapter = new DynamicListAdapter(mPlvDynamic, dynamicList, R.layout.layout_lv_dynamic_item, 1);
        } else {
            adapter = new DynamicListAdapter(mPlvDynamic, dynamicList, R.layout.layout_lv_dynamic_item, 0);
        }
        // mPlvDynamic must already be bound here, since the adapter is built around it and
        // attached to it.
        mPlvDynamic.setAdapter(adapter);
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        mSpvDynamic.setHeader(new DefaultHeader(activity));
        mSpvDynamic.setFooter(new DefaultFooter(activity));
        mTxtTitle.setText(StringUtils2.getString(activity, R.string.txt_personal_msg));
        mImgBtnBack.setVisibility(View.VISIBLE);
        // The send-moment button is made visible only when the viewer is looking at their own
        // posts.
        if (FolkApplication.tokenCustomerId.equals(targetCustomerId)) {
            mTxtSendMoment.setVisibility(View.VISIBLE);
        }
        //register keyboard visibility listener
        registerKeyboardListener();
        //load the first page
        refreshDynamics();

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Tapping the empty or error layout switches it to type 2 and retries page 1.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyLayout.setErrorType(2);
                refreshDynamics();
            }
        });
        mSpvDynamic.setListener(this);
        // Stores the config for the send button, shows the input bar and opens the soft keyboard
        // on the edit text.
        adapter.setCommentListener(new DynamicListAdapter.CommentActionListener() {
            @Override
            public void onAction(CommentConfig config, DynamicListAdapter.CommentCallback callback) {
                commentConfig = config;
                mLlEditTextBody.setVisibility(View.VISIBLE);
                //set focus
                mEditCircle.setFocusable(true);
                mEditCircle.setFocusableInTouchMode(true);
                mEditCircle.requestFocus();
                KeyboardUtils.showSoftInput(mEditCircle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        refreshDynamics();
    }


    //上拉翻页
    @Override
    public void onLoadmore() {
        // Example: after a refresh, pageSize is 8, pageIndex is 1 and maxPageIndex is 1. A full
        // first page gives size 8 = 8*1, so pageIndex becomes 2; 2 > 1 raises maxPageIndex to 2,
        // and page 2 is requested. When pageIndex is not above maxPageIndex, it is advanced in the
        // else branch instead.
        if (dynamicList.size() == pageSize * pageIndex) {
            pageIndex++;
        }
        if (pageIndex > maxPageIndex) {
            maxPageIndex = pageIndex;
        } else {
            pageIndex++;
        }
        // The success path may advance pageIndex again and the failure path steps it back, so the
        // next pull starts from the adjusted values.
        loadMoreDynamics();
    }

    private void refreshDynamics() {
        // The parameters match loadMoreDynamics except for the page number; flag is 1 when the
        // viewer is the target customer and 0 otherwise.
        Map<String, String> params = new HashMap<>();
        params.put("customerId", targetCustomerId);
        params.put("postType", "1");
        // Always page 1; pageIndex and maxPageIndex are reset to 1 when it succeeds.
        params.put("pageIndex", "1");
        params.put("pageItemCount", pageSize + "");
        params.put("customerIdUser", FolkApplication.tokenCustomerId);
        if (FolkApplication.tokenCustomerId.equals(targetCustomerId)) {
            params.put("flag", "1");
        } else {
            params.put("flag", "0");
        }
        dynamicApi.findActionsByCustomerId(params, this, new ResultCallback<List<DynamicBean>>() {
            @Override
            public void onSuccess(List<DynamicBean> data) {
                // Resetting both counters means the next load-more starts from page 2 when the
                // first page was full.
                pageIndex = 1;
                maxPageIndex = 1;
                dynamicList.clear();
                // dynamicList must hold this page too, because onLoadmore sizes pages from it and
                // load-more appends to it.
                dynamicList.addAll(data);
                // unbind nulls the view fields, so a response that arrives after teardown skips
                // them.
                if (adapter != null) {
                    adapter.setData(data);
                }

                if (mSpvDynamic != null) {
                    // Ends both the pull-down and the pull-up animations; this happens on failure
                    // as well as on success.
                    mSpvDynamic.onFinishFreshAndLoad();
                }
                if (mEmptyLayout != null) {
                    mEmptyLayout.dismiss();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (mSpvDynamic != null) {
                    mSpvDynamic.onFinishFreshAndLoad();
                }
                // Code 10001 sets error type 1 and shows the network-error toast, but only when
                // mEmptyLayout is still bound. Code 10002 sets type 3 with the no-feed image and
                // messages. Any other code sets type 1 and always shows the toast.
                if ("10001".equals(code)) {
                    if (mEmptyLayout != null) {
                        mEmptyLayout.setErrorType(1);
                        // 提示错误
                        ToastUtil.showToast(PersonalDynamicsActivity.this, StringUtils2.getString(PersonalDynamicsActivity.this, R.string.toast_net_error_txt));
                    }
                } else if ("10002".equals(code)) {
                    if (mEmptyLayout != null) {
                        mEmptyLayout.setErrorType(3);
                        mEmptyLayout.setInfoImg(R.drawable.ic_no_feed);
                        // The extra notify line is set only on the viewer's own profile.
                        if (isOwnProfile) {
                            mEmptyLayout.setNotifyInfo(getResources().getString(R.string.txt_no_msg2));
                        }
                        mEmptyLayout.setBitNotifyInfo(getResources().getString(R.string.txt_no_msg));

                    }
                } else {
                    if (mEmptyLayout != null) {
                        mEmptyLayout.setErrorType(1);
                    }
                    ToastUtil.showToast(PersonalDynamicsActivity.this, StringUtils2.getString(PersonalDynamicsActivity.this, R.string.toast_net_error_txt));
                }
            }
        });
    }

    // loads the page at pageIndex and appends new items
    private void loadMoreDynamics() {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", targetCustomerId);
        params.put("postType", "1");
        params.put("pageIndex", "" + pageIndex);
        params.put("pageItemCount", pageSize + "");
        params.put("customerIdUser", FolkApplication.tokenCustomerId);
        if (FolkApplication.tokenCustomerId.equals(targetCustomerId)) {
            params.put("flag", "1");
        } else {
            params.put("flag", "0");
        }
        dynamicApi.findActionsByCustomerId(params, this, new ResultCallback<List<DynamicBean>>() {
            @Override
            public void onSuccess(List<DynamicBean> data) {
                // A full page means more may follow, so pageIndex moves past it; a shorter page
                // leaves pageIndex in place.
                if (data.size() == pageSize) {
                    pageIndex++;//可以下次刷新
                }
                for (int i = 0; i < data.size(); i++) {
                    // contains relies on DynamicBean equality, so entries already present from
                    // earlier pages are skipped rather than duplicated.
                    if (!dynamicList.contains(data.get(i))) {
                        dynamicList.add(data.get(i));
                    }
                }
                // Unlike refresh, the adapter receives the whole accumulated list.
                adapter.setData(dynamicList);
                if (mSpvDynamic != null) {
                    mSpvDynamic.onFinishFreshAndLoad();
                }
            }

            @Override
            public void onFailure(String code, String msg) {

                if (mSpvDynamic != null) {
                    mSpvDynamic.onFinishFreshAndLoad();
                }
                // A failed page is undone: pageIndex steps back and maxPageIndex is pulled down to
                // match, so the next pull retries that page. For example, pageIndex 3 and
                // maxPageIndex 3 both become 2.
                pageIndex--;
                maxPageIndex = pageIndex;
                // Code 10002 shows the nothing-more toast; any other code shows the network-error
                // toast.
                if (code.equals("10002")) {
                    ToastUtil.showToastMessage(StringUtils2.getString(PersonalDynamicsActivity.this, R.string.refresh_null), PersonalDynamicsActivity.this);
                } else {
                    ToastUtil.showToastMessage(getResources().getString(R.string.toast_net_error_txt), PersonalDynamicsActivity.this);
                }
            }
        });
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.sendIv, R.id.txt_titlebar_send_moment1})
    public void setClickListener(View view) {
        // All three bound click targets share this method and are told apart by view id.
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.sendIv: {
                // commentConfig comes from the adapter's comment action, which also shows the
                // input bar. A type that is neither REPLY nor PUBLIC sends nothing.
                if (commentConfig.commentType == CommentConfig.Type.REPLY) {//评论回复
                    replyComment();
                } else if (commentConfig.commentType == CommentConfig.Type.PUBLIC) {
                    //评论动态
                    publishComment();
                }
                break;
            }
            case R.id.txt_titlebar_send_moment1:
                // Opens the compose screen with no extras.
                ActivityNavigator.startActivityWithBundle(activity, SendDynamicActivity.class, null);
                break;
        }
    }

    /**
     * These fields are written by publishComment and replyComment before each request and read in
     * their callbacks.
     */
    private String commentId;
    private String replyActionId;
    private List<CommentBean> commentList;

    public void publishComment() {
        // The text is trimmed first, so whitespace-only input counts as empty. More than 70
        // characters after trimming is refused.
        commentText = mEditCircle.getText().toString().trim();
        if (TextUtils.isEmpty(commentText)) {
            ToastUtil.showToast(activity, StringUtils2.getString(activity, R.string.txt_evaluate_null));
            return;
        }
        if (commentText.length() > 70) {
            ToastUtil.showToast(activity, StringUtils2.getString(activity, R.string.txt_more_mount));
            return;
        }
        // The input is cleared and hidden before the request is sent, so on failure the typed text
        // is gone.
        mEditCircle.setText("");
        AppConfig.isCommentInputShown = false;
        mLlEditTextBody.setVisibility(View.GONE);
        //update UI
        KeyboardUtils.hideSoftInput(activity);
        Map<String, String> params = new HashMap<>();
        params.put("customerId", FolkApplication.tokenCustomerId);
        params.put("commentContent", commentText);
        actionId = commentConfig.actionId;
        // A missing actionId is sent as an empty string rather than left out.
        if (TextUtils.isEmpty(actionId)) {
            actionId = "";
        }
        params.put("actionId", actionId);
        dynamicApi.publishComment(params, this, new ResultCallback<CommentBean>() {
            @Override
            public void onSuccess(CommentBean data) {
                boolean commentFlag = false;
                // The new comment is built locally from the sent text and the server's commentId;
                // commentTime is epoch milliseconds as a string.
                CommentBean addComment = new CommentBean();
                addComment.commentTime = "" + new Date().getTime();
                addComment.customerIdComment = FolkApplication.tokenCustomerId;
                addComment.commentContent = commentText;
                addComment.replyNickName = FolkApplication.ub.nickName;
                addComment.commentId = data.commentId;
                // circlePosition indexes the adapter's list, which must still hold that post when
                // the response arrives.
                commentList = adapter.getDatas().get(commentConfig.circlePosition).commentList;
                if (commentList == null || commentList.size() == 0) {
                    commentList = new ArrayList<>();
                    commentList.add(addComment);
                } else {
                    for (int i = 0; i < commentList.size(); i++) {
                        CommentBean c = commentList.get(i);
                        //commentContent为空，并且isPraise为1的当前用户才能替换
                        if ("1".equals(c.isPraise) && FolkApplication.tokenCustomerId.equals(c.customerIdComment) && TextUtils.isEmpty(c.commentContent)) {
                            CommentBean com = commentList.get(i);
                            com.commentTime = "" + new Date().getTime();
                            com.customerIdComment = FolkApplication.tokenCustomerId;
                            com.commentContent = commentText;
                            com.replyNickName = FolkApplication.ub.nickName;
                            // Removing and re-adding the same object at i leaves the list order
                            // unchanged.
                            commentList.remove(i);
                            commentList.add(i, com);
                            adapter.getDatas().get(commentConfig.circlePosition).commentList = commentList;
                            commentFlag = true;
                            break;
                        }
                    }
                    if (!commentFlag) {
                        commentList.add(addComment);
                    }
                }
                // Written back because a new list is created when the post had no comments.
                adapter.getDatas().get(commentConfig.circlePosition).commentList = commentList;
                adapter.setData(adapter.getDatas());
            }

            @Override
            public void onFailure(String code, String msg) {
                // Only codes 10001, 10005 and 30000 show a toast, and 30000 shows the server's own
                // message; any other code shows nothing.
                if ("10001".equals(code)) {
                    ToastUtil.showToast(activity, getString(R.string.toast_net_error_txt));
                } else if ("10005".equals(code)) {
                    ToastUtil.showToast(activity, getString(R.string.txt_have_evaluate));
                } else if ("30000".equals(code)) {
                    ToastUtil.showToast(activity, msg);
                }

            }
        });
    }

    /**
     * Sends a reply to the comment at commentConfig.commentPosition, then edits that comment in
     * the adapter's data. It uses the same trimming and 70-character limit as publishComment, with
     * reply-specific messages.
     */
    public void replyComment() {
        commentText = mEditCircle.getText().toString().trim();
        if (TextUtils.isEmpty(commentText)) {
            ToastUtil.showToast(activity, StringUtils2.getString(activity, R.string.txt_reply_content_null));
            return;
        }
        if (commentText.length() > 70) {
            ToastUtil.showToast(activity, StringUtils2.getString(activity, R.string.txt_more_mount_reply));
            return;
        }
        mEditCircle.setText("");
        mLlEditTextBody.setVisibility(View.GONE);
        //update UI
        KeyboardUtils.hideSoftInput(activity);
        Map<String, String> params = new HashMap<>();
        // An empty commentId or actionId is sent as an empty string.
        commentId = commentConfig.commentId;
        if (TextUtils.isEmpty(commentId)) {
            commentId = "";
        }
        params.put("commentId", commentId);
        params.put("replyContent", commentText);
        replyActionId = commentConfig.actionId;
        if (TextUtils.isEmpty(replyActionId)) {
            replyActionId = "";
        }
        params.put("actionId", replyActionId);
        dynamicApi.publishReply(params, this, new ResultCallback<List<DynamicBean>>() {
            @Override
            public void onSuccess(List<DynamicBean> data) {
                List<CommentBean> commentBeens = adapter.getDatas().get(commentConfig.circlePosition).commentList;
                // If the position no longer exists in the list, the reply is not applied locally
                // and the already-replied toast appears instead.
                if (commentConfig.commentPosition >= commentBeens.size()) {
                    ToastUtil.showToast(activity, getString(R.string.txt_have_reply));
                } else {
                    CommentBean bean = commentBeens.get(commentConfig.commentPosition);
                    // replyNickName takes the post author's launchNickName, not the current user's
                    // nickname.
                    bean.replyNickName = adapter.getDatas().get(commentConfig.circlePosition).launchNickName;
                    bean.replyContent = commentText;
                    bean.replyTime = "" + new Date().getTime();
                    // Removing and re-inserting at commentPosition keeps the comment in the same
                    // place in the list.
                    adapter.getDatas().get(commentConfig.circlePosition).commentList.remove(commentConfig.commentPosition);
                    adapter.getDatas().get(commentConfig.circlePosition).commentList.add(commentConfig.commentPosition, bean);
                    adapter.setData(adapter.getDatas());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if ("10001".equals(code)) {
                    ToastUtil.showToast(activity, getString(R.string.toast_net_error_txt));
                } else if ("10005".equals(code)) {
                    ToastUtil.showToast(activity, getString(R.string.txt_have_reply));
                } else if ("30000".equals(code)) {
                    ToastUtil.showToast(activity, msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 注册软键盘变化的监听,
     * 软键盘弹出时滚动到评论的位置，收起时隐藏EditText
     */
    private void registerKeyboardListener() {
        // Both a shown and a hidden keyboard scroll the list to the post being commented on;
        // hiding also collapses the input bar.
        KeyboardObserver.observe(this, new KeyboardObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                //滚动到评论的位置
                if (commentConfig != null) {
                    mPlvDynamic.setSelection(commentConfig.circlePosition);
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                mLlEditTextBody.setVisibility(View.GONE);
                if (commentConfig != null) {
                    //滚动到评论的位置
                    mPlvDynamic.setSelection(commentConfig.circlePosition);
                }
            }
        });
    }

    /**
     * Measures the keyboard from layout changes. The visible frame's height, with its top forced
     * to the status bar height, is subtracted from the root view height.
     */
    private void addGlobalLayoutListener() {
        mSpvDynamic.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();

                        mSpvDynamic.getWindowVisibleDisplayFrame(r);

                        int statusBarH = getStatusBarHeight();

                        int screenH = mSpvDynamic.getRootView().getHeight();

                        if (r.top != statusBarH) {
                            r.top = statusBarH;
                        }

                        // Example: screenH 1920, r.bottom 1100 and top 60 give 1920 - 1040 = 880,
                        // which is treated as keyboard shown; any result below 150 is treated as
                        // hidden.
                        int keyboardH = screenH - (r.bottom - r.top);

                        Log.d("TAG", "screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);

                        // An unchanged height returns early, so repeated layouts do not re-scroll
                        // the list.
                        if (keyboardH == keyboardHeight) {
                            return;
                        }

                        keyboardHeight = keyboardH;

                        if (keyboardHeight < 150) {
                            mLlEditTextBody.setVisibility(View.GONE);

                            if (commentConfig != null) {
                                //滚动到评论的位置
                                mPlvDynamic.setSelection(commentConfig.circlePosition);
                            }
                        } else {
                            if (commentConfig != null) {
                                //滚动到评论的位置
                                mPlvDynamic.setSelection(commentConfig.circlePosition);
                            }
                        }
                    }
                });
    }

    /**
     * Looks up the platform's status_bar_height dimension and returns 0 when that identifier is
     * not found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
