/*
 * Shows a pull-to-refresh list of posts requested with postType "1", lets the user comment on a
 * post or reply to a comment through a bottom input bar, and opens the post-composition screen
 * from the title bar. initData builds the ContentRepository and a DynamicListAdapter over
 * dynamicList. initEvents wires the empty-layout retry, the SpringView refresh listener and the
 * adapter's comment action, then starts the first load. Refresh replaces the list with page 1,
 * while load-more appends later pages, tracked by pageIndex and maxPageIndex. The adapter's
 * comment action stores a CommentConfig that the send button, both request callbacks and the
 * keyboard observer read to find the target post and comment.
 */
package com.obsaro.jwrablive.activities.home;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.DynamicListAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.mine.SendDynamicActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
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

public class GoddessDynamicActivity extends BaseActivity implements SpringView.OnFreshListener {
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImgBtnBack;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitle;
    @Bind(R.id.home_dynamic_empty_layout)
    EmptyLayout mEmptyLayout;
    @Bind(R.id.springView_near_by)
    SpringView mSpvDynamic;
    @Bind(R.id.plv_home_dynamic)
    ListView mPlvDynamic;
    @Bind(R.id.editTextBodyLl)
    LinearLayout mLlEditTextBody;
    @Bind(R.id.circleEt)
    EditText mEditCircle;
    /**
     * Backing list for the feed; load-more appends to it and checks its size to decide whether the
     * loaded pages were full.
     */
    List<DynamicBean> dynamicList = null;
    private int keyboardHeight;
    private DynamicListAdapter adapter;
    private ContentRepository dynamicService;
    /**
     * 1-based page of the last request. pageItemCount is the page size sent to the server.
     * maxPageIndex records the highest page onLoadmore has moved to, and is lowered again when a
     * load-more fails.
     */
    private int pageIndex = 1;
    private int pageItemCount = 8;
    private int maxPageIndex = 1;


    /**
     * Set by the adapter's comment action and null until the user first taps comment or reply on a
     * row; holds the post position (circlePosition), the comment position and the ids for the next
     * send.
     */
    private CommentConfig commentConfig;
    /**
     * Replaced in initData with the token customer id; only the first-page request reads this
     * field, load-more reads the token directly.
     */
    private String customerId = "";
    private String actionId = "";
    private String commentText;
    private String replyCommentId;
    private List<CommentBean> comments;

    @Override
    public void initView() {
        setContentView(R.layout.activity_goddess_dynamic);
    }

    @Override
    protected void initData() {
        super.initData();
        dynamicService = new ContentRepository();
        dynamicList = new ArrayList<>();
        // mPlvDynamic is used here, so the views must already be bound when initData runs.
        adapter = new DynamicListAdapter(mPlvDynamic, dynamicList, R.layout.layout_lv_dynamic_item, 0);
        mPlvDynamic.setAdapter(adapter);
        customerId = FolkApplication.tokenCustomerId;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitle.setText(StringUtils2.getString(activity, R.string.txt_personal_msg));
        mImgBtnBack.setVisibility(View.VISIBLE);
        mSpvDynamic.setHeader(new DefaultHeader(activity));
        // Header and footer give SpringView its pull-down and pull-up indicators; the matching
        // callbacks are onRefresh and onLoadmore on this class.
        mSpvDynamic.setFooter(new DefaultFooter(activity));
        //关闭软键盘事件的监听
        registerKeyboardObserver();

    }


    @Override
    protected void initEvents() {
        super.initEvents();
        // Tapping the empty or error layout shows the loading state and retries the first-page
        // load.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadDynamics();
            }
        });
        mSpvDynamic.setListener(this);
        // When a row asks to comment or reply, its config is kept for the send button, and the
        // input bar is shown with focus and the soft keyboard.
        adapter.setCommentListener(new DynamicListAdapter.CommentActionListener() {
            @Override
            public void onAction(CommentConfig config, DynamicListAdapter.CommentCallback callback) {
                commentConfig = config;
                mLlEditTextBody.setVisibility(View.VISIBLE);
                mEditCircle.setFocusable(true);
                mEditCircle.setFocusableInTouchMode(true);
                mEditCircle.requestFocus();
                KeyboardUtils.showKeyboard(mEditCircle);
            }
        });
        //展示动态页面
        loadDynamics();
    }

    @Override
    public void onRefresh() {
        loadDynamics();
    }

    @Override
    public void onLoadmore() {
        // Advances the page when the list holds exactly full pages. Example: 8 posts with
        // pageIndex 1 give pageIndex 2, which exceeds maxPageIndex 1, so maxPageIndex becomes 2
        // and page 2 is requested. With 5 posts, pageIndex stays 1, is not above maxPageIndex 1,
        // and the else branch raises it to 2 instead.
        if (dynamicList.size() == pageItemCount * pageIndex) {
            pageIndex++;
        }
        if (pageIndex > maxPageIndex) {
            maxPageIndex = pageIndex;
        } else
            pageIndex++;
        loadMoreDynamics();
    }

    private void loadDynamics() {
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("postType", "1");
        map.put("pageIndex", "1");//初始加载从第一页开始刷新
        map.put("pageItemCount", pageItemCount + "");
        map.put("customerIdUser", FolkApplication.tokenCustomerId);
        dynamicService.getDynamics(map, this, new ResultCallback<List<DynamicBean>>() {
            @Override
            public void onSuccess(List<DynamicBean> dynamicBeanList) {
                // Success resets paging to page 1 and replaces the whole list, so a refresh drops
                // the pages added by load-more.
                dynamicList.clear();
                pageIndex = 1;
                maxPageIndex = 1;

                dynamicList.addAll(dynamicBeanList);
                if (adapter != null) {
                    // Here the adapter gets the server's list; load-more later passes dynamicList,
                    // which holds these elements plus the appended ones.
                    adapter.setData(dynamicBeanList);
                }
                if (mSpvDynamic != null) {
                    // Ends the refresh animation on success and failure; the null checks cover a
                    // callback arriving after the view fields were cleared.
                    mSpvDynamic.onFinishFreshAndLoad();
                }

                if (mEmptyLayout != null) {
                    mEmptyLayout.dismiss();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (mSpvDynamic != null) {
                    mSpvDynamic.onFinishFreshAndLoad();
                }
                // Code 10002 switches the empty layout to its no-data image and message without a
                // toast; 10001 and every other code show the network-error state and a toast.
                if ("10001".equals(errorCode)) {
                    if (mEmptyLayout != null) {
                        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                    ToastUtil.showToast(GoddessDynamicActivity.this, StringUtils2.getString(GoddessDynamicActivity.this, R.string.toast_net_error_txt));
                } else if ("10002".equals(errorCode)) {
                    if (mEmptyLayout != null) {
                        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                        mEmptyLayout.setInfoImg(R.drawable.ic_no_feed);
                        mEmptyLayout.setNotifyInfo(getResources().getString(R.string.txt_no_msg));
                    }
                } else {
                    if (mEmptyLayout != null) {
                        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                    ToastUtil.showToast(GoddessDynamicActivity.this, StringUtils2.getString(GoddessDynamicActivity.this, R.string.toast_net_error_txt));
                }
            }
        });
    }

    private void loadMoreDynamics() {
        Map<String, String> map = new HashMap<>();
        // Same query as the first load, but with the current pageIndex.
        map.put("customerId", FolkApplication.tokenCustomerId);
        map.put("postType", "1");
        map.put("pageIndex", pageIndex + "");
        map.put("pageItemCount", pageItemCount + "");
        map.put("customerIdUser", FolkApplication.tokenCustomerId);

        dynamicService.getDynamics(map, this, new ResultCallback<List<DynamicBean>>() {
            @Override
            public void onSuccess(List<DynamicBean> list) {
                // A full page moves pageIndex on once more. Example: page 2 returning 8 items sets
                // pageIndex 3; with 16 posts the next 8×3 check fails, 3 exceeds maxPageIndex 2,
                // so maxPageIndex becomes 3 and page 3 is requested.
                if (list.size() == pageItemCount) {
                    pageIndex++;
                }
                for (int i = 0; i < list.size(); i++) {
                    // Items already present are skipped; contains uses DynamicBean.equals, so what
                    // counts as a duplicate depends on that method.
                    if (!dynamicList.contains(list.get(i))) {
                        dynamicList.add(list.get(i));
                    }
                }
                adapter.setData(dynamicList);
                if (mSpvDynamic != null) {
                    mSpvDynamic.onFinishFreshAndLoad();
                }

            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Steps pageIndex back and sets maxPageIndex to it, so the failed page is
                // requested again on the next pull. Code 10002 toasts the refresh_null text, any
                // other code the network-error text, and both end the load animation.
                pageIndex--;
                maxPageIndex = pageIndex;
                if (errorCode.equals("10002")) {
                    if (mSpvDynamic != null) {
                        mSpvDynamic.onFinishFreshAndLoad();
                    }
                    ToastUtil.showToast(StringUtils2.getString(GoddessDynamicActivity.this, R.string.refresh_null), GoddessDynamicActivity.this);
                    return;
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.toast_net_error_txt), GoddessDynamicActivity.this);
                    if (mSpvDynamic != null) {
                        mSpvDynamic.onFinishFreshAndLoad();
                    }
                }
            }
        });
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.sendIv, R.id.txt_titlebar_send_moment})
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back://点击返回按钮
                finish();
                break;
            case R.id.sendIv:
                // The send button chooses reply or new comment from the config stored by the
                // adapter's comment action; other comment types send nothing.
                if (commentConfig.commentType == CommentConfig.Type.REPLY) {
                    sendReply();
                } else if (commentConfig.commentType == CommentConfig.Type.PUBLIC) {
                    sendComment();
                }
                break;
            case R.id.txt_titlebar_send_moment:
                ActivityNavigator.startActivityWithBundle(activity, SendDynamicActivity.class, null);
                break;
            default:
                break;
        }
    }


    public void sendComment() {
        commentText = mEditCircle.getText().toString().trim();
        // Input is trimmed first, so whitespace-only text counts as empty; text over 70 characters
        // is rejected with a toast and left in the field.
        if (TextUtils.isEmpty(commentText)) {
            ToastUtil.showToast(activity, StringUtils2.getString(activity, R.string.txt_evaluate_null));
            return;
        } else if (commentText.length() > 70) {
            ToastUtil.showToast(activity, StringUtils2.getString(activity, R.string.txt_more_mount));
            return;
        }
        // The input is cleared and the bar and keyboard are hidden before the request; commentText
        // keeps the text for the success callback.
        mEditCircle.setText("");
        AppConfig.keyboardShown = false;
        mLlEditTextBody.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(activity);
        Map<String, String> map = new HashMap<>();
        map.put("customerId", FolkApplication.tokenCustomerId);
        map.put("commentContent", commentText);
        // A null or empty actionId is sent as an empty string rather than left out.
        actionId = commentConfig.actionId;
        if (TextUtils.isEmpty(actionId)) {
            actionId = "";
        }
        map.put("actionId", actionId);

        dynamicService.publishComment(map, this, new ResultCallback<CommentBean>() {
            @Override
            public void onSuccess(CommentBean commentBean) {
                boolean flag = false;
                CommentBean newComment = new CommentBean();
                Date date = new Date();
                newComment.commentTime = date.getTime() + "";
                newComment.customerIdComment = FolkApplication.tokenCustomerId;
                newComment.commentContent = commentText;
                newComment.replyNickName = FolkApplication.ub.nickName;
                newComment.commentId = commentBean.commentId;

                // Updates the post at circlePosition locally instead of reloading; a null or empty
                // comment list is replaced by a new list holding only the new comment.
                comments = adapter.getDatas().get(commentConfig.circlePosition).commentList;
                if (comments == null || comments.size() == 0) {
                    List<CommentBean> list = new ArrayList<>();
                    list.add(newComment);
                    comments = list;
                } else {
                    CommentBean tempBean;
                    for (int i = 0; i < comments.size(); i++) {
                        tempBean = comments.get(i);
                        // A praise-only entry by the current user (isPraise "1", no text) is
                        // filled in with this comment in place, so one row carries both; only the
                        // first such entry is changed.
                        if ("1".equals(tempBean.isPraise) && FolkApplication.tokenCustomerId.equals(tempBean.customerIdComment) && TextUtils.isEmpty(tempBean.commentContent)) {
                            tempBean.commentTime = new Date().getTime() + "";
                            tempBean.customerIdComment = FolkApplication.tokenCustomerId;
                            tempBean.commentContent = commentText;
                            tempBean.replyNickName = FolkApplication.ub.nickName;
                            comments.remove(i);
                            comments.add(i, tempBean);
                            adapter.getDatas().get(commentConfig.circlePosition).commentList = comments;
                            flag = true;
                            break;
                        }
                    }
                    // Without a matching praise entry, the new comment is appended at the end.
                    if (!flag) {
                        comments.add(newComment);
                    }
                }


                // Assigning back covers the new-list case; setData then redraws from the adapter's
                // own list.
                adapter.getDatas().get(commentConfig.circlePosition).commentList = comments;
                adapter.setData(adapter.getDatas());
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

                // Codes other than 10001, 10005 and 30000 show nothing; 30000 shows the server's
                // message as is.
                if ("10001".equals(errorCode)) {
                    ToastUtil.showToast(activity, getString(R.string.toast_net_error_txt));
                } else if ("10005".equals(errorCode)) {
                    ToastUtil.showToast(activity, getString(R.string.txt_have_evaluate));
                } else if ("30000".equals(errorCode)) {
                    ToastUtil.showToast(activity, errorMessage);
                }
            }
        });
    }

    public void sendReply() {
        commentText = mEditCircle.getText().toString().trim();
        if (TextUtils.isEmpty(commentText)) {
            ToastUtil.showToast(activity, StringUtils2.getString(activity, R.string.txt_reply_content_null));
            return;
        } else if (commentText.length() > 70) {
            ToastUtil.showToast(activity, StringUtils2.getString(activity, R.string.txt_more_mount_reply));
            return;
        }
        mEditCircle.setText("");
        mLlEditTextBody.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(activity);
        Map<String, String> map = new HashMap<>();
        // Null or empty ids are sent as empty strings, as in sendComment.
        replyCommentId = commentConfig.commentId;
        if (TextUtils.isEmpty(replyCommentId)) {
            replyCommentId = "";
        }
        map.put("commentId", replyCommentId);
        map.put("replyContent", commentText);
        actionId = commentConfig.actionId;
        if (TextUtils.isEmpty(actionId)) {
            actionId = "";
        }
        map.put("actionId", actionId);

        dynamicService.publishReply(map, this, new ResultCallback<List<DynamicBean>>() {
            @Override
            public void onSuccess(List<DynamicBean> list) {
                //回复评论成功,修改UI

                List<CommentBean> commentList = adapter.getDatas().get(commentConfig.circlePosition).commentList;
                // 被回复评论位置大于回复评论列表
                if (commentConfig.commentPosition >= commentList.size()) {
                    ToastUtil.showToast(activity,getString(R.string.txt_have_reply));
                    return;
                }
                // commentPosition was checked against the list size above. The reply is written
                // into that comment's fields, with the post's launchNickName as the replier name.
                // The entry is then removed and re-inserted at the same index before redrawing.
                CommentBean commentBean = commentList.get(commentConfig.commentPosition);
                commentBean.replyNickName = adapter.getDatas().get(commentConfig.circlePosition).launchNickName;// 回复我的人
                commentBean.replyContent = commentText;
                Date date = new Date();
                commentBean.replyTime = date.getTime() + "";
                adapter.getDatas().get(commentConfig.circlePosition).commentList.remove(commentConfig.commentPosition);
                adapter.getDatas().get(commentConfig.circlePosition).commentList.add(commentConfig.commentPosition, commentBean);
                adapter.setData(adapter.getDatas());
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

                // Failures are handled as in sendComment, except that 10005 shows the have-reply
                // text.
                if ("10001".equals(errorCode)) {
                    ToastUtil.showToast(activity, getString(R.string.toast_net_error_txt));
                } else if ("10005".equals(errorCode)) {
                    ToastUtil.showToast(activity, getString(R.string.txt_have_reply));
                } else if ("30000".equals(errorCode)) {
                    ToastUtil.showToast(activity, errorMessage);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void registerKeyboardObserver() {
        // Both keyboard events scroll the list back to the post being commented on; hiding the
        // keyboard also closes the input bar without sending.
        KeyboardObserver.observe(this, new KeyboardObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                if (commentConfig != null) {
                    mPlvDynamic.setSelection(commentConfig.circlePosition);
                }
            }

            @Override
            public void onKeyboardHidden(int height) {
                mLlEditTextBody.setVisibility(View.GONE);
                if (commentConfig != null) {
                    mPlvDynamic.setSelection(commentConfig.circlePosition);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mLlEditTextBody.getVisibility() == View.VISIBLE) {
            mLlEditTextBody.setVisibility(View.GONE);
        } else {
            finish();
        }
    }


    /**
     * Runs on every layout pass of the SpringView, but acts only when the computed keyboard height
     * differs from the last value kept in keyboardHeight.
     */
    private void registerGlobalLayoutListener() {
        mSpvDynamic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前根视图在屏幕上显示的大小
                Rect r = new Rect();
                mSpvDynamic.getWindowVisibleDisplayFrame(r);
                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = mSpvDynamic.getRootView().getHeight();
                // r.top is forced to the status-bar height before keyboard height = root height −
                // (r.bottom − r.top). Example: root 1920, r.bottom 1100, status bar 60 give 1920 −
                // 1040 = 880; with r.bottom 1920 the result is 60.
                if (r.top != statusBarH) {
                    //r.top代表的是状态栏高度，在沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
                    r.top = statusBarH;
                }
                //计算键盘高度
                int keyboardH = screenH - (r.bottom - r.top);
                Log.d("TAG", "screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);
                if (keyboardH != keyboardHeight) {
                    keyboardHeight = keyboardH;

                    // Below 150 px the change is treated as the keyboard closing: the input bar
                    // hides and the list returns to the commented post. In the example above, 60
                    // counts as closed, while 880 leads only to the scroll.
                    if (keyboardH < 150) {//说明是隐藏键盘的情况
                        mLlEditTextBody.setVisibility(View.GONE);
                        if (commentConfig != null) {
                            mPlvDynamic.setSelection(commentConfig.circlePosition);
                        }
                        return;
                    }
                    //偏移listview
                    if (commentConfig != null) {
                        mPlvDynamic.setSelection(commentConfig.circlePosition);
                    }
                }
            }
        });
    }


    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; if the identifier is not
        // found (0), the height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


}
