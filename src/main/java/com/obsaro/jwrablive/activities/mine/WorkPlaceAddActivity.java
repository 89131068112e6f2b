/*
 * Lets the user pick which shops count as workplaces from a paged, refreshable list, then submit
 * that pick. loadPage fetches a page of selectable shops; on the first page the callback also
 * rebuilds selectedIds from the comma-separated shopIdStr the server sends. onItemClick toggles a
 * row's showFlag and adds or removes its shopId in selectedIds, and submitSelectedShops joins
 * selectedIds with commas and sends them. On success it sets RESULT_OK and finishes, and
 * WorkPlaceActivity then reloads. Paging uses the same currentPage and nextPage scheme as
 * WorkPlaceActivity.
 */
package com.obsaro.jwrablive.activities.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.obsaro.jwrablive.bean.ShopInfoDateBean;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.recyclerview.base.LinearLayoutDecoration;
import com.obsaro.jwrablive.widgets.recyclerview.base.OnItemClickListener;
import com.obsaro.jwrablive.widgets.recyclerview.refreshLoad.DefaultLoadCreator;
import com.obsaro.jwrablive.widgets.recyclerview.refreshLoad.DefaultRefreshCreator;
import com.obsaro.jwrablive.widgets.recyclerview.widget.LoaderRefreshRecyclerView;
import com.obsaro.jwrablive.widgets.recyclerview.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/** 
 * 工作场所添加页面
 *
 */
public class WorkPlaceAddActivity extends BaseActivity implements
		OnItemClickListener,LoaderRefreshRecyclerView.OnLoadMoreListener,
		RefreshRecyclerView.OnRefreshListener {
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
	 * 选中ShopId的一覧
	 */
	private List<String> selectedIds;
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
		// Reuses the list page's layout, so the bound ids match those of WorkPlaceActivity.
		setContentView(R.layout.activity_work_place);
	}
	@Override
	protected void initData() {
		mTitlebarTvSave.setText(R.string.title_bar_txt_confirm);
		mTitlebarTvSave.setVisibility(View.VISIBLE);
		mTxtTitlebarTitle.setText(R.string.txt_add_work_place);
		shopRequest = new RecreationRepository();
		shopList = new ArrayList<ShopInfoBean>();
		selectedIds = new ArrayList<String>();
		mRcvWorkList.addRefreshCreator(new DefaultRefreshCreator());
		mRcvWorkList.addLoadCreator(new DefaultLoadCreator());
		mRcvWorkList.setLayoutManager(new LinearLayoutManager(this));
		mRcvWorkList.addItemDecoration(new LinearLayoutDecoration(this, R.drawable.item_decoration));
		// Passes true where the list page passes false; the adapter shares shopList, so changing
		// that list in place and calling notifyDataSetChanged is what updates the rows.
		adapter= new ShopSelectAdapter(this,shopList,true);
		mRcvWorkList.setAdapter(adapter);
		mRcvWorkList.setOnItemClickListener(this);
		mRcvWorkList.setOnRefreshListener(this);
		mRcvWorkList.setOnLoadMoreListener(this);
		mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
		shopRequest.fetchSelectableWorkplaces(FolkApplication.tokenCustomerId,page+"",PAGE_SIZE+"",this,new ResultCallback<ShopInfoDateBean>() {
			@Override
			public void onSuccess(ShopInfoDateBean response) {
				mEmptyLayout.dismiss();
				// Rows come from response.list; the selection string in response.shopIdStr is read
				// only on the first page.
				List<ShopInfoBean> resultlist = response.list;

				if (nextPage == 1) {
					// 取得已选中的shopId
					// Replaced on every first page, so after a refresh it matches the rows again.
					selectedIds.clear();
					if (!TextUtils.isEmpty(response.shopIdStr)){
						// Example: shopIdStr "3,8" gives selectedIds ["3", "8"] in that order; a
						// null or empty string leaves the list empty.
						for (String shopId : response.shopIdStr.split(",")){
							selectedIds.add(shopId);
						}
					}
					shopList.clear();
				}
				currentPage = nextPage;
				// A full page of 20 advances nextPage and keeps load-more on; a shorter or null
				// list ends paging.
				if (resultlist != null && resultlist.size() == PAGE_SIZE) {
					nextPage++;
					mRcvWorkList.setNeedLoadMore(true);
				} else {
					mRcvWorkList.setNeedLoadMore(false);
				}
				if (resultlist != null ) {
					shopList.addAll(resultlist);
				}
				mRcvWorkList.onStopLoad();
				mRcvWorkList.onStopRefresh();
				// For an empty first page this layout also shows a second hint line and the info
				// view, which the list page does not.
				if (currentPage == 1 && shopList.size() == 0) {
					mEmptyLayout.setErrorType(3);
					mEmptyLayout.setInfoImg(R.drawable.ic_no_feed);
					mEmptyLayout.setBitNotifyInfo(getString(R.string.txt_not_work_place));
					mEmptyLayout.setNotifyInfo(getString(R.string.txt_not_add_work_place_tips));
					mEmptyLayout.setShowInfo();
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(String code, String msg) {
					mRcvWorkList.onStopLoad();
					mRcvWorkList.onStopRefresh();
					// Only a failed first load turns into the error state; later failures leave
					// the rows in place.
					if (currentPage == 1 && nextPage == 1) {
						mEmptyLayout.setErrorType(1);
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
				// submitSelectedShops submits the selection. The page closes only when that succeeds.
				submitSelectedShops();
				break;
		}
	}
	/**
	 * 提交选中的shopId
	 */
	private void submitSelectedShops(){
		// Example: selectedIds ["3", "8"] builds "3,8," and the trailing comma is then deleted,
		// giving "3,8"; an empty selection sends an empty string.
		StringBuilder builder  = new StringBuilder();
		for (String shopId : selectedIds){
			builder.append(shopId).append(",");
		}
		if (builder.length()>0){
			builder.delete(builder.length()-1,builder.length());
		}

		shopRequest.setWorkplaceFlag(FolkApplication.tokenCustomerId,builder.toString(),this,new ResultCallback<String>() {
			@Override
			public void onSuccess(String response) {
				ToastUtil.showToast(activity,getString(R.string.txt_update_success));
				// WorkPlaceActivity reloads on any return, so the result code and intent do not
				// change what it shows.
				setResult(Activity.RESULT_OK, new Intent(activity, WorkPlaceActivity.class));
				finish();
			}
			@Override
			public void onFailure(String code, String msg) {
				// On failure the server message is shown and the page stays open with the
				// selection kept.
				ToastUtil.showToast(activity,msg);
			}
		});
	}
	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// Resetting nextPage to 1 makes the callback rebuild selectedIds and the rows from the
		// server, which drops local toggles that were not yet submitted.
		currentPage = 1;
		nextPage = 1;
		loadPage(currentPage);
	}
	/**
	 * 加载更多
	 */
	@Override
	public void onLoad() {
		// nextPage exceeds currentPage only after a full page, so a short last page stops the
		// footer and shows a message instead of requesting.
		if (nextPage > currentPage) {
			loadPage(nextPage);
		} else {
			mRcvWorkList.onStopLoad();
			ToastUtil.showMessage(StringUtils2.getString(activity, R.string.refresh_null),
					activity);
		}
	}
	@Override
	public void onItemClick(int position) {
		// position indexes shopList directly, so it must follow the adapter's row order; showFlag
		// 1 is treated as selected, and each toggle changes the flag and selectedIds together.
		final ShopInfoBean bean = shopList.get(position);
		if (bean.showFlag==1) {
			// remove(Object) drops only the first entry equal to this shopId.
			bean.showFlag=0;
			// 删除shopId
			selectedIds.remove(bean.shopId);
		} else {
			selectedIds.add(bean.shopId);
			bean.showFlag=1;
		}
		adapter.notifyDataSetChanged();
	}
}
