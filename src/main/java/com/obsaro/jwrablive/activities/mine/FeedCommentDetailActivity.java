/*
 * Shows the evaluation-detail screen: initView sets the layout, initData writes a fixed title and
 * shows the back button, and initEvents makes that button close the activity. The remaining bound
 * views and the list, paging and filter fields are declared here and hold only their initial
 * values in the methods shown.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.adapter.CommentListAdapter;
import com.obsaro.jwrablive.bean.JudgeBean;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullToRefreshLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullableListView;

import java.util.List;

public class FeedCommentDetailActivity extends BaseActivity {
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitle;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImgBtnBack;
    @Bind(R.id.prl_comments_detail)
    PullToRefreshLayout mPullToRefreshLayout;

    @Bind(R.id.plv_comments_detail)
    PullableListView mPlvCommentDetail;
    @Bind(R.id.comments_detail_empty_layout)
    EmptyLayout emptyLayout;// 错误提示
    @Bind(R.id.comment_rgp)
    RadioGroup mCommentRgp;
    @Bind(R.id.view_divider_comment_detail)
    View viewDivider;

    @Bind(R.id.comment_title_all)
    RadioButton mRbtnAll;
    @Bind(R.id.comment_title_good)
    RadioButton mRbtnGood;
    @Bind(R.id.comment_title_middle)
    RadioButton mRbtnMiddle;
    @Bind(R.id.comment_title_negtive)
    RadioButton mRbtnNegative;

    private CommentListAdapter commentAdapter;
    private ApiServiceImpl request;
    /**
     * A list of JudgeBean lists, null until something assigns it.
     */
    private List<List<JudgeBean>> mJudgeLists = null;

    private String mFilterType;
    private int mCurrentTab = -1;

    /**
     * Paging starts at page 1 with 8 items per page and a total count of 0.
     */
    private int mPageIndex = 1;
    private int mPageSize = 8;
    private int mTotalCount = 0;
    private String mCommentType = "0";

    private int mScrollPos = 0;
    private PullToRefreshLayout mPullRefresh;

    @Override
    public void initView() {
        setContentView(R.layout.activity_feed_comment_detail);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();

        // The title is a literal string here, not a string resource like other screens' titles.
        mTxtTitle.setText("评价详情");
        mImgBtnBack.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化监听器listener
     */
    @Override
    protected void initListeners() {
        super.initListeners();
    }

    /**
     * 初始化控件Events
     */
    @Override
    protected void initEvents() {
        super.initEvents();
        // An anonymous listener handles the back button directly, so this activity does not need
        // its own onClick branch for it.
        mImgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedCommentDetailActivity.this.finish();
            }
        });
    }
}
