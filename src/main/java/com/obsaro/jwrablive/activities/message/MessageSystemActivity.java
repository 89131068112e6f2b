/*
 * Shows the system-message screen by reusing the report layout with its list, pull layout and
 * clear button hidden, so only a fixed empty-state notice is visible. The views are set up once in
 * bindViews, which initData calls. widgetClick closes the activity after the base handling.
 */
package com.obsaro.jwrablive.activities.message;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.ReportSimpleAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.bean.ReportBean;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.widgets.LoadingStateView;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullToRefreshLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class MessageSystemActivity extends BaseActivity {
    private LoadingStateView loadingView;
    private ImageButton backButton;
    private TextView titleView;
    private TextView clearButton;
    private PullableListView listView;
    private PullToRefreshLayout refreshLayout;
    private ReportSimpleAdapter adapter;
    private List<ReportBean> reportList;
    private UserBean user;

    @Override
    public void initView() {
        setContentView(R.layout.activity_message_topic);
    }

    @Override
    protected void initData() {
        bindViews();
        // The list gets one blank ReportBean, but no adapter is attached in this class.
        reportList = new ArrayList<>();
        reportList.add(new ReportBean());
    }

    protected void bindViews() {
        loadingView = (LoadingStateView) findViewById(R.id.net_load_view);
        backButton = (ImageButton) findViewById(R.id.titlebar_imgBtn_back);
        titleView = (TextView) findViewById(R.id.txt_titlebar_title);
        clearButton = (TextView) findViewById(R.id.titlebar_tv_save);
        listView = (PullableListView) findViewById(R.id.plv_new_publish);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.prl_new_publish);
        titleView.setText(getString(R.string.sys_msg_title));
        // The later GONE call wins, so the clear button ends up hidden even though its text and
        // click listener are still set.
        clearButton.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
        clearButton.setText(getString(R.string.clear_notice));
        clearButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // The loading view goes straight into its empty state, with no request made, so the notice
        // is always what the screen shows.
        loadingView.setEmptyData(true,"无新消息",false,"",true,R.drawable.ic_no_judge);

    }


    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    /**
     * Every click that reaches this method finishes the activity after the base handling,
     * whichever view it came from.
     */
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        this.finish();
    }
}
