/*
 * Shows one comment at the top and its paged replies below, and lets the user post a new reply.
 * The comment bean arrives in the intent extras. It fills the title and header, and supplies the
 * comment and action ids that every request uses. replyMode, switched by tapping the header or a
 * reply row, decides whether submitReply answers the comment itself or the chosen reply. After a
 * successful post, a locally built row is inserted at the top and an EventBus event is posted.
 * SpringView pull and load-more call refreshReplies and onLoadmore. These share pageIndex and
 * maxPageReached to choose which page loadReplies requests.
 */
package com.obsaro.jwrablive.activities.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.adapter.DynamicReplyAdapter;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.api.http.ApiUrlConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.DynamicCommentBean;
import com.obsaro.jwrablive.bean.DynamicReplyBean;
import com.obsaro.jwrablive.bean.EventMessage.DynamicDetailCommentEvent;
import com.obsaro.jwrablive.bean.EventMessage.VideoCommentEvent;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.net.api.CityListApi;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.DeviceUtil;
import com.obsaro.jwrablive.util.ResourceUtils;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.ExpandTextView;
import com.obsaro.jwrablive.widgets.recyclerview.widget.HSpacesItemDecoration;
import com.obsaro.jwrablive.widgets.recyclerview.widget.WrapRecyclerView;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

public class DynamicReplyActivity extends BaseActivity implements SpringView.OnFreshListener {
    @BindView(R.id.titlebar_imgBtn_back)
    ImageButton imgBtnBack;//返回按钮
    @BindView(R.id.txt_titlebar_title)
    TextView txtTitle;//标题
    @BindView(R.id.spv_dynamic_reply)
    SpringView spvDynamicReply;//刷新控件
    @BindView(R.id.rv_dynamic_reply)
    WrapRecyclerView rvDynamicReply;//回复列表
    @BindView(R.id.txt_submit_reply)
    TextView txtSubmit;//发送回复
    @BindView(R.id.edit_reply_content)
    EditText editReplyContent;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;


    /*********************************************************参数和常量*******************************************************/
    private static final int MODE_COMMENT = 0;
    /**
     * MODE_COMMENT answers the header comment and sends commentType "3". MODE_REPLY answers
     * targetReply and sends commentType "4" along with opReplyId.
     */
    private static final int MODE_REPLY = 1;

    /*********************************************************数据参数*******************************************************/
    private List<DynamicReplyBean> replyList;
    private CityListApi replyApi;
    private String replyCount;
    private int pageIndex = 1;//数据页数，从刷新，加载更多开始到真实的下标
    private int pageSize = 20;
    /**
     * Highest page requested through load-more. onLoadmore compares pageIndex with it, and a
     * failed load resets it to the rolled-back pageIndex.
     */
    private int maxPageReached = 1;
    /**
     * Set while loadReplies appends unseen replies and cleared right after, so it only reports on
     * the page just loaded.
     */
    private boolean hasNewReplies = false;//是否有新数据
    private String commentId;//评论的id

    /*********************************************************界面组件*******************************************************/
    private DynamicReplyAdapter replyAdapter;//回复页的适配器
    private DynamicCommentBean commentBean;//被评论的那条评论
    private View headerView;//回复列表的头部布局

    private int replyMode = MODE_COMMENT;
    /**
     * Set by a tap on a reply row and read only when replyMode is MODE_REPLY.
     */
    private DynamicReplyBean targetReply;//回复的bean
    private String actionId;//动态ID
    /**
     * Chooses which event a successful post sends: 1 posts VideoCommentEvent, and anything else,
     * including the default 0, posts DynamicDetailCommentEvent.
     */
    private int adapterType;

    /*********************************************************初始化数据*******************************************************/
    @Override
    public void initView() {
        setContentView(R.layout.activity_dynamic_reply);
    }

    @Override
    protected void initData() {
        super.initData();
        // setUpReplyList configures the bound SpringView and RecyclerView, so views must already
        // be bound at this point.
        setUpReplyList();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initWidget() {
        super.initWidget();
        //获得回复页面上方被回复条目的数据
        commentBean = (DynamicCommentBean) getIntent().getExtras().getSerializable("dynamicCommentBean");
        adapterType = getIntent().getExtras().getInt("adapterType", 0);
        if (commentBean != null) {
            replyCount = commentBean.commentReplyCount;
            commentId = commentBean.commentId;
            actionId = commentBean.actionId;
        }
        txtTitle.setText(replyCount + "条回复");
        imgBtnBack.setVisibility(View.VISIBLE);
        // The header is added before the first request, so it sits above the reply rows once they
        // load.
        addCommentHeader();

        //下拉刷新
        refreshReplies();
    }

    /*********************************************************头部的评论布局*******************************************************/
    private void addCommentHeader() {
        headerView = LayoutInflater.from(aty).inflate(R.layout.layout_dynamic_comment_item, null);

        TextView txtDynamic = (TextView) headerView.findViewById(R.id.txt_dynamic_reply_dynamic);
        // The header reuses the comment item layout. This link is made visible and simply finishes
        // the screen, going back to the previous one.
        txtDynamic.setVisibility(View.VISIBLE);
        txtDynamic.setOnClickListener(v -> finish());

        //昵称
        TextView txtName = (TextView) headerView.findViewById(R.id.txt_dynamic_comment_name);
        txtName.setText(commentBean.commentNickName);
        //时间
        TextView txtTime = (TextView) headerView.findViewById(R.id.txt_dynamic_comment_time);
        String time = commentBean.commentTime;
        // An empty or null timestamp is replaced by "0", so formatTimestamp receives 0 instead of
        // Long.parseLong throwing on an empty string.
        txtTime.setText(DateUtil.formatTimestamp(Long.parseLong(TextUtils.isEmpty(time) ? "0" : time)));
        //头像
        ImageView imgPhoto = (ImageView) headerView.findViewById(R.id.img_dynamic_comment_head);
        // The avatar URL gets ApiUrlConfig.IMAGE_URL_SUFFIX appended and is cropped to a circle,
        // and the same placeholder is shown while loading and on error.
        Glide.with(aty).load(commentBean.commentPhoto + ApiUrlConfig.IMAGE_URL_SUFFIX)
                .bitmapTransform(new CropCircleTransformation(aty))
                .placeholder(R.drawable.im_pub_no_image).error(R.drawable.im_pub_no_image)
                .into(imgPhoto);
        //回复
        ImageView imgReply = (ImageView) headerView.findViewById(R.id.img_dynamic_comment_reply);
        imgReply.setVisibility(View.VISIBLE);
        // The reply icon and a tap on the header both switch back to commenting on the header
        // comment, update the hint and open the keyboard.
        imgReply.setOnClickListener(v -> {
            replyMode = MODE_COMMENT;
            editReplyContent.setHint("评论" + commentBean.commentNickName);
            editReplyContent.requestFocus();
            DeviceUtil.showSoftInput(editReplyContent);
        });
        //评论内容
        ExpandTextView etvComment = (ExpandTextView) headerView.findViewById(R.id.etv_dynamic_comment_content);
        etvComment.setText(commentBean.commentContent);
        //评论内回复部分
        RelativeLayout rlReply = (RelativeLayout) headerView.findViewById(R.id.rl_dynamic_comment_reply);
        // The nested reply block of the item layout is hidden, because the replies are listed
        // below the header instead.
        rlReply.setVisibility(View.GONE);

        rvDynamicReply.addHeaderView(headerView);
        //头部View的点击事件
        headerView.setOnClickListener(v -> {
            replyMode = MODE_COMMENT;
            editReplyContent.setHint("评论" + commentBean.commentNickName);
            editReplyContent.requestFocus();
            DeviceUtil.showSoftInput(editReplyContent);
        });
        imgPhoto.setOnClickListener(v -> {
            Bundle b = new Bundle();
            b.putString("customerId", commentBean.customerId);
            ActivityNavigator.startActivity(aty, HomeUserPagerActivity.class, b);
        });
    }

    /*********************************************************回复部分的操作*******************************************************/
    private void setUpReplyList() {
        replyApi = new CityListApi();
        replyList = new ArrayList<>();

        spvDynamicReply.setType(SpringView.Type.FOLLOW);
        spvDynamicReply.setHeader(new DefaultHeader(aty));
        spvDynamicReply.setFooter(new DefaultFooter(aty));
        spvDynamicReply.setListener(this);
        rvDynamicReply.setLayoutManager(new LinearLayoutManager(aty));
        rvDynamicReply.addItemDecoration(new HSpacesItemDecoration(4));
        // The adapter holds replyList itself, so adding or clearing rows followed by
        // notifyDataSetChanged is enough to update the list.
        replyAdapter = new DynamicReplyAdapter(aty, replyList, R.layout.layout_dynamic_reply_item);
        rvDynamicReply.setAdapter(replyAdapter);
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.txt_submit_reply})
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.txt_submit_reply:
                // Without a logged-in user the login screen is opened. submitReply repeats the
                // same check and returns before sending.
                if (FolkApplication.ub == null) {
                    ActivityNavigator.startActivity(aty, LoginActivity.class, null);
                }
                submitReply(replyMode);
                break;
        }
    }

    //绑定事件
    @Override
    protected void bindEvent() {
        super.bindEvent();
        replyAdapter.setOnItemClickListener(position -> {
            // The tapped row becomes the reply target, so the next submission uses MODE_REPLY and
            // that row's ids.
            targetReply = replyList.get(position);

            replyMode = MODE_REPLY;
            editReplyContent.setHint("回复" + targetReply.replyNickName);
            editReplyContent.requestFocus();
            DeviceUtil.showSoftInput(editReplyContent);
        });

        //button的状态
        editReplyContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only when the trimmed text is non-empty. For example, "   "
                // leaves the button disabled and grey.
                if (!TextUtils.isEmpty(editReplyContent.getText().toString().trim())) {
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

    //根据评论与回复的模式提交数据
    private void submitReply(int replyMode) {
        if (FolkApplication.ub == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        final String content = editReplyContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(aty, ResourceUtils.getString(aty, R.string.txt_reply_content_null));
        } else {
            // The limit applies to the trimmed text: 70 characters are sent, while 71 show a toast
            // and keep the text for editing.
            if (content.length() > 70) {
                ToastUtil.showToast(aty, ResourceUtils.getString(aty, R.string.txt_more_mount_reply));
                return;
            }
            // The text is captured in the final content variable before the field is cleared,
            // because the success callback uses it to build the new row.
            editReplyContent.setText("");
            DeviceUtil.hideSoftInput(aty);
            //上传数据
            Map<String, String> map = new HashMap<>();
            String opCommentId = commentBean.commentId;
            // A null or empty comment id is sent as "", and the other optional ids below follow
            // the same rule.
            opCommentId = TextUtils.isEmpty(opCommentId) ? "" : opCommentId;

            switch (replyMode) {
                case MODE_COMMENT:
                    //评论该条评论
                    map.put("opCommentId", opCommentId);
                    String commentAuthorId = commentBean.customerId;
                    commentAuthorId = TextUtils.isEmpty(commentAuthorId) ? "" : commentAuthorId;
                    map.put("opCustomerId", commentAuthorId);
                    map.put("commentType", "3");
                    break;
                case MODE_REPLY:
                    //回复列表中的某条回复
                    String opReplyId = targetReply.commentId;
                    opReplyId = TextUtils.isEmpty(opReplyId) ? "" : opReplyId;
                    map.put("opCommentId", opCommentId);
                    String opCustomerId = targetReply.customerIdComment;
                    opCustomerId = TextUtils.isEmpty(opCustomerId) ? "" : opCustomerId;
                    map.put("opCustomerId", opCustomerId);
                    map.put("commentType", "4");
                    map.put("opReplyId", opReplyId);
                    break;
            }
            map.put("replyContent", content);
            // actionId is read again from commentBean for each submission, with null turned into
            // "".
            actionId = commentBean.actionId;
            actionId = TextUtils.isEmpty(actionId) ? "" : actionId;
            map.put("actionId", actionId);
            map.put("versionFlag", "1");
            map.put("customerId", FolkApplication.tokenCustomerId);
            replyApi.submitComment(map, this, new ApiCallback<DynamicCommentBean>() {
                @Override
                public void onSuccess(DynamicCommentBean dynamicCommentBean) {
                    //用当前用户的信息构造新的回复条目
                    DynamicReplyBean replyBean = new DynamicReplyBean();
                    replyBean.replyNickName = FolkApplication.ub.nickName;
                    replyBean.commentId = dynamicCommentBean.commentId;
                    replyBean.customerIdComment = FolkApplication.tokenCustomerId;
                    replyBean.photo = FolkApplication.ub.photo;
                    replyBean.replyContent = content;
                    replyBean.replyTime = (new Date().getTime()) + "";
                    replyBean.opReplyNickName = FolkApplication.ub.nickName;
                    //还是得区分下回复与评论的标记
                    switch (DynamicReplyActivity.this.replyMode) {
                        case MODE_COMMENT:
                            replyBean.commentType = "3";
                            break;
                        case MODE_REPLY:
                            replyBean.commentType = "4";
                            break;
                    }
                    // Inserting at index 0 shows the new reply at the top of the list, directly
                    // under the header.
                    replyList.add(0, replyBean);
                    replyAdapter.notifyDataSetChanged();
                    // 通知上一层页面
                    if (adapterType == 1) {
                        EventBus.getDefault().post(new VideoCommentEvent());
                    } else {
                        EventBus.getDefault().post(new DynamicDetailCommentEvent());
                    }

                }

                @Override
                public void onFailure(String code, String msg) {
                    ToastUtil.showToast(aty, msg);
                }
            });
        }
    }


    @Override
    public void onRefresh() {
        refreshReplies();
    }

    @Override
    public void onLoadmore() {
        // A list holding exactly pageSize × pageIndex rows means the current page was full, so the
        // page advances. For example, after a refresh that returned 20 rows, pageIndex goes from 1
        // to 2, maxPageReached becomes 2, and page 2 is requested.
        if (replyList.size() == pageSize * pageIndex) {
            pageIndex++;
        }
        // If pageIndex has not passed maxPageReached, it is bumped anyway so that load-more never
        // requests the same page twice in a row. For example, with both at 2 after a short page,
        // the next request is for page 3.
        if (pageIndex > maxPageReached) {
            maxPageReached = pageIndex;
        } else {
            pageIndex++;
        }
        loadReplies();
    }

    /*********************************************************数据请求*******************************************************/

    private void loadReplies() {
        replyApi.getReplyList(actionId, commentId, pageIndex + "", pageSize + "", this, new ApiCallback<List<DynamicReplyBean>>() {
            @Override
            public void onSuccess(List<DynamicReplyBean> replyBeans) {
                // A full page, for example 20 rows with pageSize 20, advances pageIndex past it
                // here as well.
                if (replyBeans.size() == pageSize) {
                    pageIndex++;
                }
                for (int i = 0; i < replyBeans.size(); i++) {
                    // Rows already present by DynamicReplyBean.equals are skipped, so an
                    // overlapping page appends only the unseen replies.
                    if (!replyList.contains(replyBeans.get(i))) {
                        hasNewReplies = true;
                        replyList.add(replyBeans.get(i));
                    }
                }
                if (!hasNewReplies) {
                    // The toast appears when the page added nothing new, either because it was
                    // empty or because every row was a duplicate.
                    ToastUtil.showMessage(ResourceUtils.getString(aty, R.string.txt_no_more_data), aty);
                }
                hasNewReplies = false;
                replyAdapter.notifyDataSetChanged();
                if (emptyLayout != null) {
                    emptyLayout.dismiss();
                }
                if (spvDynamicReply != null) {
                    spvDynamicReply.onFinishFreshAndLoad();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failure steps pageIndex back and lowers maxPageReached to match, so the next
                // load-more retries that page instead of skipping ahead.
                pageIndex--;
                maxPageReached = pageIndex;
                if (spvDynamicReply != null) {
                    spvDynamicReply.onFinishFreshAndLoad();
                }
                // "10002" only shows the no-more-data toast and keeps the current rows. Any other
                // code switches the empty layout to the network error state.
                if (code.equals("10002")) {
                    ToastUtil.showMessage(ResourceUtils.getString(aty, R.string.txt_no_more_data), aty);
                } else {
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                }
            }
        });
    }

    private void refreshReplies() {
        // Requests page one, with the paging state set back to its start, and replaces the whole
        // list with the result.
        pageIndex = 1;
        maxPageReached = 1;
        replyApi.getReplyList("" + actionId, "" + commentId, pageIndex + "", pageSize + "", this, new ApiCallback<List<DynamicReplyBean>>() {
            @Override
            public void onSuccess(List<DynamicReplyBean> replyBeans) {
                // Unlike loadReplies, a refresh does not deduplicate: the list is emptied and
                // replaced by page one.
                replyList.clear();
                replyList.addAll(replyBeans);
                replyAdapter.notifyDataSetChanged();
                if (emptyLayout != null) {
                    emptyLayout.dismiss();
                }
                if (spvDynamicReply != null) {
                    spvDynamicReply.onFinishFreshAndLoad();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (spvDynamicReply != null) {
                    spvDynamicReply.onFinishFreshAndLoad();
                }
                // On a refresh, "10002" shows the no-data state with its own image and message.
                // Any other code shows the network error state.
                if (code.equals("10002")) {
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                        emptyLayout.setNotifyInfo("还没有人回复");
                    }
                } else {
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                }
            }
        });
    }
}
