/*
 * Shows a refreshable, paginated list of recreation services filled with ten blank beans, and
 * opens the detail screen when an item is tapped. initData builds the beans, and initListeners
 * sets the title, the back button and the recycler view with its adapter. initEvents then attaches
 * the item click handler to that adapter, so these hooks must run in that order. Pull-to-refresh
 * and load-more only stop their indicators after 1.5 seconds, and no data is fetched or changed.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter3.RecreationServiceAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.bean.RecreationServiceBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.widgets.recyclerview.base.OnItemClickListener;
import com.obsaro.jwrablive.widgets.recyclerview.refreshLoad.DefaultLoadCreator;
import com.obsaro.jwrablive.widgets.recyclerview.refreshLoad.DefaultRefreshCreator;
import com.obsaro.jwrablive.widgets.recyclerview.widget.HSpacesItemDecoration;
import com.obsaro.jwrablive.widgets.recyclerview.widget.LoaderRefreshRecyclerView;
import com.obsaro.jwrablive.widgets.recyclerview.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RecreationServiceActivity extends BaseActivity implements
        LoaderRefreshRecyclerView.OnLoadMoreListener,
        RefreshRecyclerView.OnRefreshListener {

    @Bind(R.id.rv_recreation_service)
    LoaderRefreshRecyclerView
            mRvSService;
    @Bind(R.id.txt_titlebar_title)
    TextView
            mTxtTitle;
    @Bind({R.id.titlebar_imgBtn_back})
    ImageButton
            mImgBtnBack;

    private List<RecreationServiceBean> beans;
    private RecreationServiceAdapter adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_recreation_service);
    }

    @Override
    protected void initData() {
        super.initData();
        beans=new ArrayList<>();
        // Ten empty beans form the list's whole content, and the adapter is given this same list.
        for (int i = 0; i < 10; i++) {
            beans.add(new RecreationServiceBean());
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitle.setText(R.string.txt_recreation_service);
        mImgBtnBack.setVisibility(View.VISIBLE);
        setupRecyclerView();
    }

    /**
     * Adds the default refresh and load creators and routes pull-to-refresh and load-more to this
     * activity's onRefresh and onLoad. Items are laid out in a vertical list.
     */
    private void setupRecyclerView() {
        mRvSService.addRefreshCreator(new DefaultRefreshCreator());
        mRvSService.addLoadCreator(new DefaultLoadCreator());
        mRvSService.setOnRefreshListener(this);
        mRvSService.setOnLoadMoreListener(this);
        mRvSService.setLayoutManager(new LinearLayoutManager(activity));
        mRvSService.addItemDecoration(new HSpacesItemDecoration(4));
        adapter=new RecreationServiceAdapter(activity,beans,R.layout.layout_recreation_service_item);
        mRvSService.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The bundle is empty and the position is not used, so every item opens the same
                // detail screen.
                Bundle b=new Bundle();
                ActivityNavigator.start(RecreationServiceActivity.this.activity, RecreationServiceDetailActivity.class, b);
            }
        });
    }

    @OnClick({
            R.id.titlebar_imgBtn_back
    })
    public void setClickListener(View v) {
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A new Handler on the calling thread's looper posts the stop call 1500 ms later, ending
        // the refresh indicator without loading anything.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRvSService.onStopRefresh();
            }
        }, 1500);
    }

    @Override
    public void onLoad() {
        // Load-more uses the same delay: the indicator stops after 1.5 seconds and no items are
        // added.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRvSService.onStopLoad();
            }
        }, 1500);

    }
}
