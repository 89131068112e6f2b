/*
 * Shows a bottom-anchored dialog that lists the comments on one video page by page and lets a
 * logged-in user post a new comment or reply to a listed one. initData registers on EventBus,
 * builds the list and adapter, and loads page 1 through CityListApi. The adapter's load-more
 * callback then fetches later pages into the same comments list. Tapping a row switches the input
 * from new-comment mode to reply mode for that row, and submitting goes through setClickListener
 * to postComment or postReply. Both posting paths update the list locally and post a
 * VideoCommentEvent, which this fragment also receives to raise the header count.
 */
package com.obsaro.jwrablive.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.CommentAdapter2;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.CommentBean;
import com.obsaro.jwrablive.bean.DynamicCommentBean;
import com.obsaro.jwrablive.bean.EventMessage.VideoCommentEvent;
import com.obsaro.jwrablive.net.api.CityListApi;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.ResourceUtils;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.Utils;
import com.obsaro.jwrablive.widgets.recyclerview.widget.HSpacesItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoCommentDialogFragment extends BaseDialogFragment implements
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Bundle keys for the five newInstance arguments; onCreate reads them back with the same keys.
     */
    private static final String ARG_ACTION_ID = "param1";
    private static final String ARG_VIDEO_ID = "param2";
    private static final String ARG_OP_CUSTOMER_ID = "param3";
    private static final String ARG_COMMENT_COUNT = "param4";
    private static final String ARG_CHANNEL = "param5";

    private String actionId;
    private String videoId;
    private String opCustomerId;
    private int commentCount;
    private CommentAdapter2 commentAdapter;
    /**
     * List handed to commentAdapter; every change here is followed by a notify call or setNewData
     * so the adapter redraws.
     */
    private List<DynamicCommentBean> comments;
    /**
     * Row chosen by the last item tap; postReply sends replyTarget's ids and, on success, updates
     * the row at selectedPosition.
     */
    private int selectedPosition;
    private DynamicCommentBean replyTarget;
    /**
     * True while the input posts a new comment; a row tap sets it false (reply mode), and only a
     * successful reply sets it back.
     */
    private boolean isNewComment = true;
    private CityListApi commentService;

    /**
     * page is the next page to request; lastPage records the page last requested by
     * onLoadMoreRequested, so a page already advanced by a full result is not skipped.
     */
    private int page = 1;
    private int pageSize = 10;

    private int lastPage = page;
    /**
     * Set when a load-more result adds a row not already in comments; cleared only when that
     * result was also a full page.
     */
    private boolean hasNewComments = false;

    @BindView(R.id.txt_dialog_comment_title)
    TextView txtDialogCommentTitle;

    @BindView(R.id.rv_dialog_comment)
    RecyclerView rvDialogComment;

    @BindView(R.id.edit_dialog_comment)
    EditText mEditComment;

    @BindView(R.id.txt_dialog_comment_count)
    TextView txtCommentCount;

    @BindView(R.id.txt_submit_comment)
    TextView txtSubmit;

    private View errorView;
    private View emptyView;

    /**
     * Empty until onCreate overwrites it from the arguments.
     */
    private String channel = "";


    /**
     * Arguments map by position: actionId, videoId, opCustomerId, commentCount the starting
     * comment count, channel the channel sent with new comments.
     */
    public static VideoCommentDialogFragment newInstance(String actionId, String videoId, String opCustomerId, int commentCount, String channel) {
        VideoCommentDialogFragment fragment = new VideoCommentDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ACTION_ID, actionId);
        args.putString(ARG_VIDEO_ID, videoId);
        args.putString(ARG_OP_CUSTOMER_ID, opCustomerId);
        args.putInt(ARG_COMMENT_COUNT, commentCount);
        args.putString(ARG_CHANNEL, channel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, e.g. commentCount stays 0.
        if (getArguments() != null) {
            actionId = getArguments().getString(ARG_ACTION_ID);
            videoId = getArguments().getString(ARG_VIDEO_ID);
            opCustomerId = getArguments().getString(ARG_OP_CUSTOMER_ID);
            commentCount = getArguments().getInt(ARG_COMMENT_COUNT);
            channel = getArguments().getString(ARG_CHANNEL);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_comment_dialog, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        commentService = new CityListApi();
        comments = new ArrayList<>();
        // initRecyclerView must run before loadComments, because loadComments uses commentAdapter
        // and the RecyclerView's parent.
        initRecyclerView();
        loadComments();
    }

    private void initRecyclerView() {
        rvDialogComment.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDialogComment.addItemDecoration(new HSpacesItemDecoration(3));
        commentAdapter = new CommentAdapter2(getActivity(), comments);
        commentAdapter.setAdapterType(1);
        // The adapter calls onLoadMoreRequested when the list reaches its end while load-more is
        // enabled.
        commentAdapter.setOnLoadMoreListener(this, rvDialogComment);
        rvDialogComment.setAdapter(commentAdapter);
        // Status views are inflated against the RecyclerView's parent so they get its layout
        // params, but they are not attached; the adapter shows them through setEmptyView.
        initStatusViews();

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Uses commentAdapter, so initData has to have run first. This listener and the row
        // listener below both put the input into reply mode for the tapped row in the same way.
        commentAdapter.setCommentItemClickListener(new CommentAdapter2.CommentItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedPosition = position;
                replyTarget = comments.get(position);
                isNewComment = false;
                mEditComment.requestFocus();
                mEditComment.setFocusable(true);
                Utils.showSystemKeyBoard(getActivity(), mEditComment);
                mEditComment.setHint("回复" + replyTarget.commentNickName);
            }
        });

        // Whole-row tap; makes the same reply-mode switch as the adapter's own comment click.
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                mEditComment.requestFocus();//获取焦点 光标出现
                mEditComment.setFocusable(true);
                Utils.showSystemKeyBoard(getActivity(), mEditComment);
                replyTarget = comments.get(position);
                isNewComment = false;
                mEditComment.setHint("回复" + replyTarget.commentNickName);
            }
        });

        mEditComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only when the trimmed text is non-empty, so input that is only
                // spaces keeps it gray and disabled.
                if (!TextUtils.isEmpty(mEditComment.getText().toString().trim())) {
                    txtSubmit.setBackgroundResource(R.drawable.selector_login_btn);
                    txtSubmit.setEnabled(true);
                    txtSubmit.setTextColor(getResources().getColor(R.color.white));
                } else {
                    txtSubmit.setEnabled(false);
                    txtSubmit.setBackgroundResource(R.drawable.shape_txt_gray);
                    txtSubmit.setTextColor(getResources().getColor(R.color.video_call_peer_close_cameral_text_shadow));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initStatusViews() {
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) rvDialogComment.getParent(), false);
        TextView txtEmptyNotify = (TextView) emptyView.findViewById(R.id.txt_empty_notify);
        txtEmptyNotify.setText("还没有人评论");
        // Tapping the empty view or the error view retries from page 1.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadComments();
            }
        });
        errorView = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, (ViewGroup) rvDialogComment.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadComments();
            }
        });
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Shows the count passed to newInstance; onVideoCommentEvent keeps it current afterwards.
        txtCommentCount.setText("(" + commentCount + ")");
    }

    @Subscribe
    public void onVideoCommentEvent(VideoCommentEvent event) {
        // Each posted comment or reply, including this fragment's own, adds one, e.g. (12) becomes
        // (13).
        commentCount++;
        // The field is null once the views are unbound; the count still advances but the text is
        // left alone.
        if (txtCommentCount != null) {
            txtCommentCount.setText("(" + commentCount + ")");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Integer division happens before scaling: a 1920-pixel screen gives 640 and then 1152,
        // while a 1000-pixel screen gives 333 and then 599.
        layoutParams.height = (int) ((ScreenUtil.getScreenHeight(getActivity()) / 3) * 1.8);
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.CommentDialogAnim);
    }

    @OnClick({R.id.img_close_dialog, R.id.txt_submit_comment})
    public void setClickListener(View v) {
        switch (v.getId()) {
            case R.id.img_close_dialog:
                dismiss();
                break;
            case R.id.txt_submit_comment:
                // With no logged-in user, the login screen opens instead of posting, since both
                // success paths read the user's nickname.
                if (FolkApplication.ub == null) {
                    ActivityNavigator.startActivity(getActivity(), LoginActivity.class, null);
                    return;
                }
                String commentContent = mEditComment.getText().toString().trim();
                // Empty input stops here with a hint; postComment and postReply repeat the empty
                // and 140-character checks themselves.
                if (isNewComment) {
                    if (TextUtils.isEmpty(commentContent)) {
                        ToastUtil.show(getActivity(), getString(R.string.tx_input_hint));
                        return;
                    } else if (commentContent.length() > 140){
                        ToastUtil.show(getActivity(), getString(R.string.tx_commet_max_leng));
                    }
                    postComment(commentContent);
                } else {
                    if (TextUtils.isEmpty(commentContent)) {
                        ToastUtil.show(getActivity(), "请输入回复内容");
                        return;
                    } else if (commentContent.length() > 140){
                        ToastUtil.show(getActivity(), getString(R.string.tx_comment_lengh));
                    }
                    postReply(commentContent);
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while the input's window token is still valid, before the dialog
        // goes away.
        hideKeyboard();
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initData, so events stop reaching this fragment once its view is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    private void hideKeyboard() {
        // Any exception, such as getActivity() returning null after detach, is swallowed, so
        // hiding the keyboard never interrupts dismiss or posting.
        try {
            ((InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(mEditComment.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page is ahead of lastPage only when the previous load was a full page and advanced it;
        // that page is then requested as is. Trace with pageSize 10: after page 1, page and
        // lastPage are both 1, so page becomes 2. A full page 2 sets page to 3, and the next call
        // sees 3 > 1, records lastPage 3 and requests 3. A failed request steps page back, so the
        // next call increments it to the same page again.
        if (page > lastPage) {
            lastPage = page;
        } else {
            page++;
        }
        loadMoreComments();
    }

    private void loadComments() {
        // The loading view stands in as the empty view until the first page answers, and the
        // counters reset so load-more starts again from page 2.
        commentAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) rvDialogComment.getParent());
        page = 1;
        lastPage = page;
        commentService.getVideoComments(actionId, "" + page, "" + pageSize, this,
                new ApiCallback<List<DynamicCommentBean>>() {
                    @Override
                    public void onSuccess(List<DynamicCommentBean> dynamicCommentBeen) {
                        // The first page replaces whatever was shown, so a retry does not
                        // duplicate rows.
                        comments.clear();
                        comments.addAll(dynamicCommentBeen);
                        commentAdapter.notifyDataSetChanged();
                        // A short page means there is nothing more: 7 rows with pageSize 10 ends
                        // load-more, while exactly 10 keeps it enabled.
                        if (dynamicCommentBeen.size() < pageSize) {
                            commentAdapter.loadMoreEnd();
                        } else {
                            commentAdapter.setEnableLoadMore(true);
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        // Code 10002 shows the empty view instead of the error view; both retry on
                        // tap.
                        if (code.equals("10002")) {
                            commentAdapter.setEmptyView(emptyView);
                        } else {
                            commentAdapter.setEmptyView(errorView);
                        }
                    }
                });
    }

    private void loadMoreComments() {
        commentService.getVideoComments(actionId, "" + page, "" + pageSize, this,
                new ApiCallback<List<DynamicCommentBean>>() {
                    @Override
                    public void onSuccess(List<DynamicCommentBean> dynamicCommentBeen) {
                        // Only a full page advances page; after a short page, onLoadMoreRequested
                        // would increment page to the next number itself.
                        if (dynamicCommentBeen.size() == pageSize) {
                            page++;
                        }
                        for (int i = 0; i < dynamicCommentBeen.size(); i++) {
                            // Rows already in the list are skipped; contains relies on
                            // DynamicCommentBean's equals, so what counts as a duplicate depends
                            // on that class.
                            if (!comments.contains(dynamicCommentBeen.get(i))) {
                                hasNewComments = true;
                                comments.add(dynamicCommentBeen.get(i));
                            }
                        }
                        // Load-more stays on only when this page was full and brought at least one
                        // new row; otherwise the adapter is told there is no more.
                        if (hasNewComments && dynamicCommentBeen.size() >= pageSize) {
                            hasNewComments = false;
                            commentAdapter.setNewData(comments);
                            commentAdapter.loadMoreComplete();
                        } else {
                            commentAdapter.notifyDataSetChanged();
                            commentAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        // Steps page back so the next request retries the same page. Code 10002
                        // ends paging quietly, and any other code shows the retryable load-more
                        // failure plus a toast.
                        page--;
                        if (code.equals("10002")) {
                            commentAdapter.loadMoreEnd();
                        } else {
                            commentAdapter.loadMoreFail();
                            // The toast needs an attached activity; a callback that arrives after
                            // the dialog closes skips it.
                            if (isAdded()) {
                                ToastUtil.show(getActivity(), ErrorMessages.DEFAULT_MESSAGE);
                            }
                        }
                    }
                });
    }

    /**
     * 发表评论
     */
    public void postComment(final String commentContent) {
        // Input that is empty or longer than 140 characters is rejected with a message and nothing
        // is sent.
        if (TextUtils.isEmpty(commentContent)) {
            ToastUtil.show(getActivity(),
                    ResourceUtils.getString(getActivity(), R.string.txt_evaluate_null));
            return;
        } else if (commentContent.length() > 140) {
            ToastUtil.show(getActivity(), ResourceUtils.getString(getActivity(), R.string.txt_more_mount));
            return;
        }
        hideKeyboard();
        // Request fields: the poster, the text, the video's owner and ids, a fixed versionFlag of
        // 1, and the channel as text.
        Map<String, String> params = new HashMap<>();
        params.put("customerId", FolkApplication.tokenCustomerId);
        params.put("commentContent", commentContent);
        params.put("opCustomerId", opCustomerId);
        params.put("actionId", actionId);
        params.put("videoId", videoId);
        params.put("versionFlag", "1");
        params.put("channel", ""+channel);

        commentService.addVideoComment(params, this, new ApiCallback<CommentBean>() {
            @Override
            public void onSuccess(CommentBean commentBean) {
                // The server answer supplies only the new id, so the row is built locally from the
                // logged-in user's name and photo, with no replies and the current time in
                // milliseconds as text. It is inserted at the top of the list.
                DynamicCommentBean dc = new DynamicCommentBean();
                dc.commentNickName = FolkApplication.ub.nickName;
                dc.commentPhoto = FolkApplication.ub.photo;
                dc.firstReplyName = "";
                dc.commentContent = commentContent;
                dc.commentReplyCount = "0";
                dc.commentId = commentBean.commentId;
                dc.commentTime = "" + new Date().getTime();

                comments.add(0, dc);
                commentAdapter.notifyDataSetChanged();
                if (mEditComment != null) {
                    mEditComment.setText("");
                }
                // The toast and the event that raises the header count are both skipped if the
                // fragment is no longer attached.
                if (isAdded()) {
                    ToastUtil.show(getActivity(),
                            "评价成功");
                    EventBus.getDefault().post(new VideoCommentEvent());
                }
            }

            @Override
            public void onError(String code, String message) {
                // On failure the server's message is shown and the input is cleared.
                ToastUtil.show(getActivity(), message);
                if (mEditComment != null) {
                    mEditComment.setText("");
                }
            }
        });
    }

    /**
     * 回复某人评论
     */
    public void postReply(final String content) {
        // Same limits as postComment, with reply-specific messages.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(getActivity(),
                    ResourceUtils.getString(getActivity(), R.string.txt_reply_content_null));
            return;
        } else if (content.length() > 140) {
            ToastUtil.show(getActivity(),
                    ResourceUtils.getString(getActivity(), R.string.txt_more_mount_reply));
            return;
        }
        hideKeyboard();
        Map<String, String> params = new HashMap<>();
        // Ids come from replyTarget, the row tapped last; a null or empty id is sent as an empty
        // string.
        String opCommentId = replyTarget.commentId;
        params.put("opCommentId", TextUtils.isEmpty(opCommentId) ? "" : opCommentId);
        params.put("replyContent", content);
        params.put("actionId", actionId);
        params.put("versionFlag", "1");
        String customerId = replyTarget.customerId;
        params.put("opCustomerId", TextUtils.isEmpty(customerId) ? "" : customerId);
        params.put("customerId", FolkApplication.tokenCustomerId);
        params.put("commentType", "3");
        params.put("videoId", videoId);
        commentService.replyVideoComment(params, this, new ApiCallback<DynamicCommentBean>() {
            @Override
            public void onSuccess(DynamicCommentBean replyBean) {
                // The reply count is kept as text: "2" becomes "3", and "0" becomes "1" and also
                // sets firstReplyName to the current user. Text that does not parse, including
                // null, is set to "1" with that name.
                String commentReplyCountBeforeAdd = replyTarget.commentReplyCount;
                try {
                    int commentReplyCountAfterAdd = Integer
                            .parseInt(commentReplyCountBeforeAdd);
                    if (commentReplyCountAfterAdd == 0) {
                        comments.get(selectedPosition).firstReplyName = FolkApplication.ub.nickName;
                    }
                    ++commentReplyCountAfterAdd;
                    comments.get(selectedPosition).commentReplyCount = ""
                            + commentReplyCountAfterAdd;

                } catch (Exception e) {
                    comments.get(selectedPosition).commentReplyCount = "1";
                    comments.get(selectedPosition).firstReplyName = FolkApplication.ub.nickName;
                }
                // Only the changed row is redrawn, then the input returns to new-comment mode with
                // its default hint.
                commentAdapter.notifyItemChanged(selectedPosition);
                isNewComment = true;
                if (mEditComment != null) {
                    mEditComment.setText("");
                    mEditComment.setHint(R.string.txt_input_comment_txt);
                }
                if (isAdded()) {
                    ToastUtil.show(getActivity(), "回复成功");
                    EventBus.getDefault().post(new VideoCommentEvent());
                }
            }

            @Override
            public void onError(String code, String message) {
                // The message is shown only while attached; the input is cleared either way.
                if (isAdded()) {
                    ToastUtil.show(getActivity(), message);
                }
                if (mEditComment != null) {
                    mEditComment.setText("");
                }
            }
        });
    }
}
