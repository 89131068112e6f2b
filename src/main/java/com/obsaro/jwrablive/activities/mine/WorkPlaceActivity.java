/*
 * Shows the user's workplaces as a paged list with pull-to-refresh and load-more. initData wires
 * the list view, adapter and listeners and then requests page 1. loadPage fetches one page through
 * RecreationRepository, and its callback appends rows to shopList, the same list the adapter
 * reads, and updates the paging state. currentPage and nextPage are shared by onRefresh, onLoad
 * and the callback. The add button opens WorkPlaceAddActivity.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter3.ShopSelectAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.bean.ShopInfoBean;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.recyclerview.base.LinearLayoutDecoration;
import com.obsaro.jwrablive.widgets.recyclerview.refreshLoad.DefaultLoadCreator;
import com.obsaro.jwrablive.widgets.recyclerview.refreshLoad.DefaultRefreshCreator;
import com.obsaro.jwrablive.widgets.recyclerview.widget.LoaderRefreshRecyclerView;
import com.obsaro.jwrablive.widgets.recyclerview.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/** 
 * 工作场所列表页面
 *
 */
public class WorkPlaceActivity extends BaseActivity implements
		LoaderRefreshRecyclerView.OnLoadMoreListener,
		RefreshRecyclerView.OnRefreshListener {
	/**
	 * Also the paging threshold: only a page with exactly this many rows lets load-more continue.
	 */
	private static final int PAGE_SIZE = 20;  // 每一页默认为20
	private RecreationRepository shopRequest;
	@Bind(R.id.txt_titlebar_title)
	TextView mTxtTitlebarTitle;
	@Bind(R.id.titlebar_tv_save)
	TextView mTitlebarTvSave;
	@Bind(R.id.titlebar_tv_edit)
	TextView mTitlebarTvEdit;
	@Bind(R.id.rcv_work_list)
	LoaderRefreshRecyclerView mRcvWorkList;
	@Bind(R.id.ept_view)
	EmptyLayout mEmptyLayout;
	/**
	 * 商户列表数据
	 */
	private List<ShopInfoBean> shopList;
	private ShopSelectAdapter adapter;
	/**
	 * 当前页
	 */
	private int currentPage = 1;
	/**
	 * 下一页
	 */
	private int nextPage = 1;

	/**
	 * 初始化布局
	 */
	@Override
	public void initView() {
		setContentView(R.layout.activity_work_place);
	}
	@Override
	protected void initData() {
		mTitlebarTvSave.setText(R.string.txt_add_);
		mTitlebarTvSave.setVisibility(View.VISIBLE);
		mTxtTitlebarTitle.setText(R.string.txt_work_place);
		shopRequest = new RecreationRepository();
		shopList = new ArrayList<ShopInfoBean>();
		mRcvWorkList.addRefreshCreator(new DefaultRefreshCreator());
		mRcvWorkList.addLoadCreator(new DefaultLoadCreator());
		mRcvWorkList.setLayoutManager(new LinearLayoutManager(this));
		mRcvWorkList.addItemDecoration(new LinearLayoutDecoration(this, R.drawable.item_decoration));

		// The adapter holds this same shopList instance, so loadPage changes that list in place
		// and then calls notifyDataSetChanged.
		adapter= new ShopSelectAdapter(this,shopList,false);
		mRcvWorkList.setAdapter(adapter);
		mRcvWorkList.setOnRefreshListener(this);
		mRcvWorkList.setOnLoadMoreListener(this);
		mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the empty or error layout switches its state and retries from page 1.
				mEmptyLayout.setErrorType(2);
				currentPage = 1;
				loadPage(currentPage);
			}
		});

		loadPage(currentPage);
	}
	/**
	 * 取得商户列表
	 * @param page 页码
	 */
	private void loadPage(int page) {

		shopRequest.fetchUserWorkplaceList(FolkApplication.tokenCustomerId,page+"",PAGE_SIZE+"",this,new ResultCallback<List<ShopInfoBean>>() {
			@Override
			public void onSuccess(List<ShopInfoBean> response) {
				// Returns if unbind has already cleared the views, so a late response does not
				// touch released views.
				if (mRcvWorkList == null || mEmptyLayout == null) {
					return;
				}
				mEmptyLayout.dismiss();
				// Bookkeeping uses nextPage, not the page argument; nextPage is 1 only on the
				// first load or after a refresh, and then the old rows are dropped first.
				if (nextPage == 1) {
					shopList.clear();
				}
				currentPage = nextPage;
				// Example with 20 per page: page 1 returns 20 rows, so currentPage becomes 1,
				// nextPage 2 and load-more stays on; page 2 returns 7, so currentPage becomes 2,
				// nextPage stays 2 and load-more turns off. A null response counts as a short
				// page.
				if (response != null && response.size() == PAGE_SIZE) {
					nextPage++;
					mRcvWorkList.setNeedLoadMore(true);
				} else {
					mRcvWorkList.setNeedLoadMore(false);
				}
				if (response != null ) {
					shopList.addAll(response);
				}
				mRcvWorkList.onStopLoad();
				mRcvWorkList.onStopRefresh();
				if (currentPage == 1 && shopList.size() == 0) {
					mEmptyLayout.setErrorType(3);
					mEmptyLayout.setInfoImg(R.drawable.ic_no_feed);
					mEmptyLayout.setBitNotifyInfo(getString(R.string.txt_not_work_place));
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(String code, String msg) {
				if (mRcvWorkList != null) {
					mRcvWorkList.onStopLoad();
					mRcvWorkList.onStopRefresh();
					// The error state appears only when nothing has loaded yet; a failed load-more
					// leaves the rows on screen.
					if (currentPage == 1 && nextPage == 1) {
						mEmptyLayout.setErrorType(1);
					}
				}
			}
		});
	}
	@OnClick({ R.id.titlebar_imgBtn_back, R.id.titlebar_tv_save })
	public void onViewClicked(View v) {
		switch (v.getId()) {
			case R.id.titlebar_imgBtn_back:
				finish();
				break;
			case R.id.titlebar_tv_save:
				startActivityForResult
						(new Intent(WorkPlaceActivity.this, WorkPlaceAddActivity.class), 112);

				break;
		}
	}
	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		currentPage = 1;
		nextPage = 1;
		loadPage(currentPage);
	}
	/**
	 * 加载更多
	 */
	@Override
	public void onLoad() {
		// With the counts from the example above, nextPage 2 equals currentPage 2, so no request
		// is sent; the footer is stopped and a message is shown.
		if (nextPage > currentPage) {
			loadPage(nextPage);
		} else {
			mRcvWorkList.onStopLoad();
			ToastUtil.showMessage(StringUtils2.getString(activity, R.string.refresh_null),
					activity);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for every returning activity, whatever requestCode or resultCode, so the list
		// reloads from page 1 each time.
		onRefresh();
	}
}
