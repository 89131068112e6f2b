/*
 * Shows and edits the comments of one dynamic post inside DynamicDetailActivity. The arguments
 * give the post owner's customer id and the post id. loadData fetches page 1 through CityListApi,
 * and the adapter's load-more callback fetches later pages, appending only items not already
 * listed. Tapping a comment records it and its position and clears the activity's isCommentMode
 * flag; sendReply then works on that comment. sendComment and sendReply validate the text, post
 * it, patch the local list on success and broadcast a DynamicDetailCommentEvent. The comments
 * list, the page counters and the selected comment are shared by all these callbacks.
 */
package com.obsaro.jwrablive.fragments.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.CommentAdapter2;
import com.obsaro.jwrablive.activities.home.DynamicDetailActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.bean.CommentBean;
import com.obsaro.jwrablive.bean.DynamicCommentBean;
import com.obsaro.jwrablive.bean.EventMessage.DynamicDetailCommentEvent;
import com.obsaro.jwrablive.net.api.CityListApi;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.ResourceUtils;
import com.obsaro.jwrablive.util.DeviceUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.widgets.recyclerview.widget.HSpacesItemDecoration;
import com.obsaro.jwrablive.widgets.recyclerview.widget.WrapRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 用来显示动态评论的片段
 */
public class DynamicCommentFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Set by the companion binding class; it must be non-null before initRecyclerView runs.
     */
    @BindView(R.id.rv_dynamic_comment)
    WrapRecyclerView rvDynamicComment;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The post owner's id, taken from param1 and sent as opCustomerId with each new top-level
     * comment.
     */
    private String opCustomerId;
    private String actionId;        // 动态的Id

    private LinearLayoutManager layoutManager;
    /**
     * The rows shown by commentAdapter. Every change made here is followed by a notify call so the
     * adapter redraws.
     */
    private List<DynamicCommentBean> comments;    // comment数据集合
    private CommentAdapter2 commentAdapter;         // CommentAdapter
    private CityListApi commentApi;              // commentApi 实例
    private DynamicDetailActivity detailActivity;   // 父 activity
    /**
     * selectedComment and clickedPosition are set together by either item click listener, so a
     * reply goes to the most recently tapped comment.
     */
    private DynamicCommentBean selectedComment;   // 用户在选择的 dynamicCommentBean
    private int clickedPosition;                    // 点击的Position

    private View emptyView;
    private View errorView;

    private String pendingContent;
    /**
     * Author of the comment being replied to. Each sendReply overwrites it, and a blank value
     * becomes an empty string.
     */
    private String commentCustomerId;

    // 当前页
    private int pageIndex = 1;
    // 每页显示的数目
    private int pageSize = 20;
    // 保存上一次请求的页面指针
    private int lastRequestedPage = 1;
    // 是否有新 item？
    private boolean hasNewItems = false;

    /**
     * param1 becomes opCustomerId and param2 becomes actionId in onCreate, so callers pass the
     * owner id first.
     */
    public static DynamicCommentFragment newInstance(String param1, String param2) {
        DynamicCommentFragment fragment = new DynamicCommentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public DynamicCommentFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay null. sendComment later turns a null actionId into an
        // empty string, but opCustomerId is sent as it is.
        if (getArguments() != null) {
            opCustomerId = getArguments().getString(ARG_PARAM1);
            actionId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic_comment, container, false);
    }

    @Override
    protected void initData() {
        super.initData();

        // The cast requires the host to be a DynamicDetailActivity; any other host throws
        // ClassCastException here.
        detailActivity = (DynamicDetailActivity) getActivity();
        commentApi = new CityListApi();

        initRecyclerView();
    }

    private void initRecyclerView() {

        comments = new ArrayList<>();

        layoutManager = new LinearLayoutManager(getActivity());
        rvDynamicComment.setLayoutManager(layoutManager);
        rvDynamicComment.addItemDecoration(new HSpacesItemDecoration(4));
        commentAdapter = new CommentAdapter2(getActivity(), comments);
        // Registers this fragment as the load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested.
        commentAdapter.setOnLoadMoreListener(this, rvDynamicComment);
        rvDynamicComment.setAdapter(commentAdapter);
        rvDynamicComment.setHasFixedSize(true);

        // 设置一些加载状态下图
        initStatusViews();
    }

    private void initStatusViews() {
        // Both status views are inflated against the list's parent for their layout params but are
        // not attached. They appear only when refreshComments gives one to the adapter as its
        // empty view, and tapping either one retries the first-page load.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view, (ViewGroup) rvDynamicComment.getParent(), false);
        TextView txtEmptyNotify = (TextView) emptyView.findViewById(R.id.txt_empty_notify);
        txtEmptyNotify.setText("还没有人评论");

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshComments();
            }
        });

        errorView = LayoutInflater.from(context).inflate(R.layout.error_view, (ViewGroup) rvDynamicComment.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshComments();
            }
        });

    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);


    }

    @Override
    protected void initListeners() {
        // commentAdapter is used below, so initData must already have run initRecyclerView.
        super.initListeners();

        // 添加RecyclerView的Item的监听事件
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A whole-row tap remembers the row and its comment, clears the activity's
                // isCommentMode flag and sets the input hint to the reply prefix plus the
                // commenter's nickname.
                clickedPosition = position;
                selectedComment = comments.get(position);
                detailActivity.isCommentMode = false;
                detailActivity.setCommentHint("回复"+selectedComment.commentNickName);
            }
        });

        // 添加 FirstCommentItem 的监听事件

        commentAdapter.setCommentItemClickListener(new CommentAdapter2.CommentItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Same effect as a whole-row tap, triggered from the adapter's own comment-item
                // callback.
                clickedPosition = position;
                selectedComment = comments.get(position);
                detailActivity.isCommentMode = false;
                detailActivity.setCommentHint("回复"+selectedComment.commentNickName);
            }
        });

    }

    // 发送评论
    public void sendComment(final String content) {

        // 先判断内容是否为空
        if (TextUtils.isEmpty(content)) {
            // Null or empty text is rejected with a toast, and nothing is sent.
            ToastUtil.showToast(context,ResourceUtils.getString(context,R.string.txt_evaluate_null));
            return;
        }
        // 分别是限制评价长度不能超过140个字
        else if (content.length()> 140) {
            // The limit counts Java chars: 140 is accepted and 141 is rejected.
            ToastUtil.showToast(context,ResourceUtils.getString(context,R.string.txt_more_mount));
            return;
        }else {

            // 否则发送评论
            DeviceUtil.showLoading(getActivity());
            // The request carries the signed-in user, the text, the post owner and the post id,
            // with versionFlag fixed at 1.
            Map<String,String> map=new HashMap<String, String>();
            map.put("customerId", FolkApplication.tokenCustomerId);
            map.put("commentContent",content);
            map.put("opCustomerId",opCustomerId);
            // A null or empty actionId is stored back as an empty string, so later requests also
            // send it empty.
            if (TextUtils.isEmpty(actionId)) {
                actionId = "";
            }
            map.put("actionId",actionId);
            map.put("versionFlag","1");

            commentApi.postComment(map, this, new ApiCallback<CommentBean>() {
                @Override
                public void onSuccess(CommentBean model) {

                    // 评论成功
                   DynamicCommentBean newComment = new DynamicCommentBean();
                    // The server result supplies only the new comment id. The row is built locally
                    // from the signed-in user's profile, with zero replies and the current time in
                    // milliseconds as a string.
                    newComment.commentNickName = FolkApplication.ub.nickName;
                    newComment.commentPhoto = FolkApplication.ub.photo;
                    newComment.firstReplyName = "";
                    newComment.commentContent = content;
                    newComment.commentReplyCount ="0";
                    newComment.commentId = model.commentId;
                    newComment.commentTime = new Date().getTime() + "";
                    newComment.actionId = actionId;

                    // New comments go to the top at index 0, and the whole list is redrawn.
                    comments.add(0,newComment);
                    commentAdapter.notifyDataSetChanged();

                    // Tells EventBus subscribers that this post's comments changed; the event
                    // carries no data.
                    EventBus.getDefault().post(new DynamicDetailCommentEvent());

                    // The callback can arrive after the fragment is detached, so the toast is
                    // shown only while the fragment is still added.
                    if (isAdded())
                        ToastUtil.showToast(getActivity(), "评价成功");
                }

                @Override
                public void onFailure(String code, String msg) {
                    if (isAdded())
                        ToastUtil.showToast(getActivity(), msg);

                }
            });

        }
    }

    // 发送回复
    public void sendReply(final String content) {

        // 先判断一下 评论内容是否为空，
        if (TextUtils.isEmpty(content)) {
            // 显示评论内容为空
            ToastUtil.showToast(context,ResourceUtils.getString(context,R.string.txt_reply_content_null));
            return;
        } else if (content.length() > 140)// 限制评论长度不能超过140个字
        {
            // Replies use the same 140-char limit as comments, with their own messages.
            ToastUtil.showToast(context,ResourceUtils.getString(context,R.string.txt_more_mount_reply));
            return;
        } else {
            DeviceUtil.showLoading(getActivity());
            Map<String,String> map = new HashMap<String, String>();
            // selectedComment must have been set by an item tap before sendReply is called. A
            // blank comment id is sent as an empty string.
            String opCommentId = selectedComment.commentId;
            if (TextUtils.isEmpty(opCommentId)) {
                opCommentId = "";
            }
            map.put("opCommentId",opCommentId);
            map.put("replyContent",content);
            if (TextUtils.isEmpty(actionId)) {
                actionId = "";
            }
            map.put("actionId",actionId);
            map.put("versionFlag","1");
            commentCustomerId = selectedComment.customerId;
            if(TextUtils.isEmpty(commentCustomerId))
            {
                commentCustomerId = "";
            }
            // A reply names the target comment and its author rather than the post owner, and
            // carries commentType 3.
            map.put("opCustomerId",commentCustomerId);
            map.put("customerId", FolkApplication.tokenCustomerId);
            map.put("commentType", "3");

            commentApi.postReply(map, this, new ApiCallback<DynamicCommentBean>() {
                @Override
                public void onSuccess(DynamicCommentBean model) {
                    // 加回复
                    String replyCount = selectedComment.commentReplyCount;
                    // The reply count is patched locally. For example, "0" becomes "1" and sets
                    // firstReplyName to the signed-in user, and "5" becomes "6". A null or
                    // non-numeric count falls into the catch and is reset to "1", with the user as
                    // first replier.
                    comments.get(clickedPosition).actionId = actionId;
                    try {
                        int count = Integer.parseInt(replyCount);
                        if (count == 0) {
                            comments.get(clickedPosition).firstReplyName = FolkApplication.ub.nickName;
                        }
                        count++;
                        comments.get(clickedPosition).commentReplyCount = count+"";
                    } catch (Exception e) {
                        comments.get(clickedPosition).commentReplyCount = "1";
                        comments.get(clickedPosition).firstReplyName = FolkApplication.ub.nickName;
                    }


                    // Only the tapped row is redrawn.
                    commentAdapter.notifyItemChanged(clickedPosition);

                    EventBus.getDefault().post(new DynamicDetailCommentEvent());

                    if (isAdded())
                        ToastUtil.showToast(getActivity(),"回复成功");
                }

                @Override
                public void onFailure(String code, String msg) {
                    if (isAdded())
                        ToastUtil.showToast(getActivity(),msg);
                }
            });
        }

    }
    @Override
    protected void loadData() {
        super.loadData();
        refreshComments();
    }

    // 加载更多的评论
    private void loadMoreComments() {
        // Requests the page in pageIndex. A full page of 20 advances pageIndex so the next request
        // asks for the following page. A shorter page ends load-more and leaves pageIndex
        // unchanged.
        commentApi.getComments(actionId, pageIndex +"", pageSize +"", this, new ApiCallback<List<DynamicCommentBean>>() {
            @Override
            public void onSuccess(List<DynamicCommentBean> model) {
                if (model.size() == pageSize) {
                    ++pageIndex;
                }
                else{
                    commentAdapter.loadMoreEnd();
                }

                for (int i = 0; i < model.size(); i++) {
                    // Rows already in the list, compared with equals, are skipped, so a page that
                    // overlaps what is shown adds only its new rows.
                    if (!comments.contains(model.get(i))) {
                        hasNewItems = true;
                        comments.add(model.get(i));
                    }
                }

                // If nothing new arrived, even from a full page, load-more is ended. Otherwise the
                // flag is reset for the next batch and the adapter is told this load finished.
                if (!hasNewItems) {
                    commentAdapter.loadMoreEnd();
                } else {
                    hasNewItems = false;
                    commentAdapter.notifyDataSetChanged();
                    commentAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure pageIndex steps back by one, so the next onLoadMoreRequested
                // increments it again and retries the same page. Code 10002 ends load-more; any
                // other code shows the adapter's failed state.
                --pageIndex;
                if (code.equals("10002")) { //没有更多评论
                    commentAdapter.loadMoreEnd();
                } else //失败
                {
                    commentAdapter.loadMoreFail();
                }
            }
        });
    }

    // 刷新评论
    private void refreshComments() {
        // Resets paging to page 1 and aligns lastRequestedPage with it before the request.
        pageIndex = 1;
        lastRequestedPage = pageIndex;
        commentApi.getComments(actionId, pageIndex +"", pageSize +"", this, new ApiCallback<List<DynamicCommentBean>>() {
            @Override
            public void onSuccess(List<DynamicCommentBean> model) {
                // A successful refresh replaces the whole list. With pageSize 20, a result of 20
                // rows enables load-more, while 7 rows end it at once.
                comments.clear();
                comments.addAll(model);
                commentAdapter.notifyDataSetChanged();

                if (model.size() < pageSize) {
                    commentAdapter.loadMoreEnd();
                }else {
                    commentAdapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure the list is left as it was. Code 10002 shows the empty view and any
                // other code shows the error view; both retry on tap.
                if (code.equals("10002")) {
                    commentAdapter.setEmptyView(emptyView);
                }else {
                    commentAdapter.setEmptyView(errorView);
                }

            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    // 加载更多的回调
    @Override
    public void onLoadMoreRequested() {
        // Runs on the UI thread after AppConfig.LOAD_MORE_DELAY. After a refresh pageIndex and
        // lastRequestedPage are both 1, so pageIndex becomes 2 and page 2 is fetched. A full page
        // 2 moves pageIndex to 3; the next call sees 3 > 1, copies 3 into lastRequestedPage and
        // fetches page 3 without another increment. If page 3 then fails, pageIndex drops to 2,
        // which is not above 3, so it is incremented back to 3 and page 3 is retried.
        rvDynamicComment.postDelayed(() -> {
            LogUtil.d("onLoadMoreRequested");
            if (pageIndex > lastRequestedPage) {
                lastRequestedPage = pageIndex;
            } else {
                ++pageIndex ;
            }
            loadMoreComments();
        }, AppConfig.LOAD_MORE_DELAY);
    }
}
