/*
 * Shows a paged ranking list inside a pull-to-refresh SpringView, with a bottom popup for choosing
 * a time filter. The arguments supply a rank kind, which sets the adapter mode and decides whether
 * totals are pushed to the host activity, and a period sent with every request. loadRank fetches
 * page one and replaces the list, while onLoadmore and loadNextPage advance pageIndex and append
 * only rows not already present. Both request paths end with onFinishFreshAndLoad on success,
 * failure or exception, so the spring animation always stops. Picking a filter stores its index in
 * topType and reloads from page one.
 */
package com.obsaro.jwrablive.fragments.discover;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.RankAdapter;
import com.obsaro.jwrablive.activities.discover.RecommendAwardActivity;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.net.invite.BannerApi;
import com.obsaro.jwrablive.bean.ShareBean;
import com.obsaro.jwrablive.bean.ShareInfoListBean;
import com.obsaro.jwrablive.bean.ShareTopBean;
import com.obsaro.jwrablive.common.WindowHelper;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞、商家排行榜fragment
 */
public class PraiseRankFragment extends BaseFragment implements View.OnClickListener,SpringView.OnFreshListener{
	// the fragment initialization parameters
	private static final String ARG_PARAM1 = "param1";
	/**
	 * The rank-kind codes are compared against the first argument, and initData treats any value
	 * other than "0" or "2" as "1".
	 */
	private static final String ARG_PARAM2 = "param2";
	private static final String RANK_CONLLECT = "0";
	private static final String RANK_YOULIKE = "1";
	private static final String RANK_MYSHOP = "2";

	/**
	 * Read from the first argument in onCreate, and initData calls equals on it, so the fragment
	 * must be created with a non-null first argument.
	 */
	private String rankType;
	@Bind(R.id.springView_rank)
	SpringView mSpvRank;
	@Bind(R.id.lv_rank_praise)
	ListView mLvRankPraise;
	@Bind(R.id.fragment_praise_rank)
	RelativeLayout mRlPraiseRank;
	@Bind(R.id.txt_rank_filter)
	TextView mTxtRankFilter;
	@Bind(R.id.txt_my_current_rank)
	TextView mTxtCurrentRank;

	public PraiseRankFragment() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @param param2 Parameter 2.
	 * @return A new instance of fragment PraiseRankFragment.
	 */
	public static PraiseRankFragment newInstance(String param1, String param2) {
		// param1 becomes rankType and param2 becomes rankPeriod, both read back in onCreate.
		PraiseRankFragment fragment = new PraiseRankFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			rankType = getArguments().getString(ARG_PARAM1);
			rankPeriod = getArguments().getString(ARG_PARAM2);
		}
		// The host must be a RecommendAwardActivity, because this cast throws ClassCastException
		// for any other activity.
		context = getActivity();
		awardActivity = (RecommendAwardActivity) getActivity();
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_praise_rank, container, false);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		// With the fragment as listener, a pull-down calls onRefresh and a pull-up calls
		// onLoadmore.
		mSpvRank.setListener(this);
		mSpvRank.setHeader(new DefaultHeader(getActivity()));
		mSpvRank.setFooter(new DefaultFooter(getActivity()));
	}

	@Override
	protected void initData() {
		super.initData();
		//初始化筛选内容
		filterTitles = new String[]{"总排行","本月排行","本周排行","当天排行"};
		rankList = new ArrayList<>();
		rankAdapter = new RankAdapter(mLvRankPraise,rankList,R.layout.layout_lv_item_rank);
		// The adapter's display mode mirrors rankType, and unknown values fall back to
		// RANK_YOULIKE.
		if (rankType.equals(RANK_CONLLECT)){
			rankAdapter.setRankType(RANK_CONLLECT);
		}else if (rankType.equals(RANK_MYSHOP)){
			rankAdapter.setRankType(RANK_MYSHOP);
		}else {
			rankAdapter.setRankType(RANK_YOULIKE);
		}
		mLvRankPraise.setAdapter(rankAdapter);
	}

	@Override
	protected void loadData() {
		// The first load passes refreshFlag 0, the only value that shows the blocking loading
		// dialog, and topType starts at "0".
		super.loadData();
		//获取排行榜信息
		loadRank(rankPeriod,topType,"1",0);
	}

	private RankAdapter rankAdapter;
	private List<ShareTopBean> rankList;
	/**
	 * Serves both as the requested page size and as the full-page test, so 10 rows on a page means
	 * another page may exist.
	 */
	private int pageSize = 10;
	/**
	 * The pageIndex argument is what gets requested, while the field pageIndex and maxPageIndex
	 * are reset to 1 so later load-more continues from the first page.
	 */
	public void loadRank(String timeType,String topType,String pageIndex,int refreshFlag){
		this.pageIndex = 1;
		maxPageIndex = this.pageIndex;
		LogUtil.log("pageIndex：" + this.pageIndex);
			// A new dialog is created on every call but shown only for refreshFlag 0, since
			// refresh and filter reloads rely on the spring view's own indicator.
			loadingDialog = LoadingDialogFragment.newInstance("正在加载...");
			BannerApi bannerApi = new BannerApi();
			String customerId = FolkApplication.ub.customerId;
			if (refreshFlag == 0) {
				if (loadingDialog != null && !loadingDialog.isAdded()){
					loadingDialog.show(getActivity().getFragmentManager(), "");
					loadingDialog.setCancelable(false);
				}
			}

			try {
				bannerApi.listPagedPictures(customerId, timeType, topType, pageIndex, pageSize + "", context, new ResultCallback<String>() {
					@Override
					public void onSuccess(String result) {
						// The isAdded check means only a dialog that was actually shown is
						// dismissed.
						if (loadingDialog != null && loadingDialog.isAdded()){
							loadingDialog.dismiss();
						}
						ShareBean shareBean = BeanParser.parseShare(result);
						if (shareBean!=null){
							//更新我的数据
							ArrayList<ShareInfoListBean> shareInfoListBeans = shareBean.myInfo;
							// Only the first myInfo entry is used, and a null or empty list leaves
							// the reward counts and the rank text unchanged.
							if (shareInfoListBeans!=null&&shareInfoListBeans.size()>0){
								ShareInfoListBean infoListBean = shareInfoListBeans.get(0);
								// Totals are pushed to the host only for the collect ranking.
								if (awardActivity!=null && RANK_CONLLECT.equals(rankType)){
									awardActivity.setRewardCounts(infoListBean.myAmt,infoListBean.myCnt,infoListBean.myShopNumber);
								}

								if (mTxtCurrentRank != null){
									myRankText = infoListBean.myNumber;
									// An empty or "0" myNumber shows a placeholder text instead,
									// while a value such as "5" is shown as is.
									if (TextUtils.isEmpty(myRankText) || "0".equals(myRankText)){
										myRankText = "无";
									}
									mTxtCurrentRank.setText(myRankText);
								}
							}

							//更新排行榜数据
							rankList = shareBean.topInfo;
							// rankList now refers to the parsed topInfo list, which loadNextPage
							// appends to and onLoadmore measures.
							rankAdapter.setData(rankList);
						}
						// This runs whether or not parsing succeeded, so the refresh animation
						// always ends.
						if (mSpvRank != null){
							mSpvRank.onFinishFreshAndLoad();
						}
					}

					@Override
					public void onFailure(String errorCode, String errorMsg) {
						if (loadingDialog != null && loadingDialog.isAdded()){
							loadingDialog.dismiss();
						}
						if (mSpvRank != null){
							mSpvRank.onFinishFreshAndLoad();
						}
					}
				});
			} catch (Exception e) {
				// A synchronous exception during request setup gets the same cleanup as onFailure.
				e.printStackTrace();
				if (loadingDialog != null && loadingDialog.isAdded()){
					loadingDialog.dismiss();
				}
				if (mSpvRank != null){
					mSpvRank.onFinishFreshAndLoad();
				}
			}
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
	}

	@OnClick(R.id.txt_rank_filter)
	public void setClickListener(View view){
		// Reached through the binder's debounced listener, and only the filter id is handled.
		switch (view.getId()){
			case R.id.txt_rank_filter:
				showFilterPopup();
				break;
		}
	}
	private void showFilterPopup() {
		// The popup and its checkboxes are built once and reused, and later calls only reapply the
		// popup settings and show it.
		if (filterView == null){
			filterView = LayoutInflater.from(context).inflate(R.layout.layout_pup_rank_filter, null);
			filterPopup = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
			initFilterViews(filterView);//初始化子view
			// Dismissal by an outside touch or the back key restores full window alpha, undoing
			// the 0.6 dim applied below.
			filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					WindowHelper.setWindowAlpha(1f, context);
				}
			});
		}
		//设置popup基本属性
		filterPopup.setTouchable(true);
		filterPopup.setOutsideTouchable(true);
		filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null)); //让popup的outside touchable生效
		filterPopup.setAnimationStyle(R.style.PopupAnimation);//设置动画
		filterPopup.showAtLocation(mRlPraiseRank, Gravity.BOTTOM, 0, 0);//显示Popup
		WindowHelper.setWindowAlpha(0.6F, context);//增加背景透明度
	}

	//筛选Poup的相关View
	private CheckBox totalRankBox;
	private CheckBox monthRankBox;
	private CheckBox weekRankBox;
	private CheckBox dayRankBox;
	/**
	 * Array index equals the filter flag: 0 total, 1 month, 2 week, 3 day, the same order as
	 * filterTitles.
	 */
	private CheckBox[] filterBoxes;
	private String[] filterTitles;
	private String filterLabel;
	//筛选菜单
	private View filterView;
	private PopupWindow filterPopup;
	private Context context;
	private RecommendAwardActivity awardActivity;
	private String myRankText;
	private LoadingDialogFragment loadingDialog;

	//初始化筛选弹出菜单中的checkBox
	private void initFilterViews(View view) {
		//初始化列表中checkbox
		totalRankBox = (CheckBox) view.findViewById(R.id.txt_total_rank);
		monthRankBox = (CheckBox) view.findViewById(R.id.txt_month_rank);
		weekRankBox = (CheckBox) view.findViewById(R.id.txt_week_rank);
		dayRankBox = (CheckBox) view.findViewById(R.id.txt_day_rank);
		TextView cancelBtn = (TextView) view.findViewById(R.id.txt_cancel);
		cancelBtn.setOnClickListener(this);
		//初始化
		filterBoxes = new CheckBox[]{totalRankBox,monthRankBox,weekRankBox,dayRankBox};
		//点击事件
		totalRankBox.setOnClickListener(this);
		monthRankBox.setOnClickListener(this);
		weekRankBox.setOnClickListener(this);
		dayRankBox.setOnClickListener(this);
	}

	//按时间分类的排行
	private String rankPeriod = "1";
	/**
	 * Handles the popup's children, mapping each checkbox id to its flag, and cancel closes the
	 * popup without reloading.
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.txt_total_rank:
				selectFilter(0);
				break;
			case R.id.txt_month_rank:
				selectFilter(1);
				break;
			case R.id.txt_week_rank:
				selectFilter(2);
				break;
			case R.id.txt_day_rank:
				selectFilter(3);
				break;
			case R.id.txt_cancel://取消筛选菜单
				filterPopup.dismiss();
				WindowHelper.setWindowAlpha(1f, context);
				break;
		}
	}
	/**
	 * Holds the chosen filter index as a string and is sent with every request, starting at "0"
	 * until a filter is picked.
	 */
	private String topType = "0";

	/**
	 * 筛选
	 *
	 * @param flag
	 */
	private void selectFilter(int flag) {
		// Clears all four boxes and re-checks only flag, leaving exactly one checked. flag must be
		// 0 to 3 to index filterBoxes and filterTitles.
		for (int i = 0; i < 4; i++) {
			filterBoxes[i].setChecked(false);
			if (i == flag) {
				filterBoxes[i].setChecked(true);
			}
		}

		mTxtRankFilter.setText(filterTitles[flag]);
		//根据筛选的时间发送请求
		topType = flag + "";
		//点击筛选后关闭popup
		filterPopup.dismiss();
		//恢复背景透明度
		WindowHelper.setWindowAlpha(1f, context);
		//根据时间查询排行
		LogUtil.log("topType---" + topType);
		// refreshFlag 1 skips the loading dialog, and the list is replaced from page one with the
		// new filter.
		loadRank(rankPeriod,topType,"1",1);
	}

	@Override
	public void onRefresh() {
		// A pull-down reloads page one with the current period and filter.
		loadRank(rankPeriod,topType,"1",1);
	}

	/**
	 * The highest page requested since the last loadRank, which keeps pageIndex from moving
	 * backwards.
	 */
	private int maxPageIndex;
	private int pageIndex = 1;
	@Override
	public void onLoadmore() {
		// Trace: after loadRank, pageIndex is 1 and a 10-row list gives 10 == 10*1, so pageIndex
		// becomes 2 and maxPageIndex 2. With only 7 rows, pageIndex stays 1 and page 1 is
		// requested again, with duplicates filtered out in loadNextPage.
		if (rankList.size() == pageSize * pageIndex){
			pageIndex++;
		}

		if (pageIndex > maxPageIndex){
			maxPageIndex = pageIndex;
		}else {
			pageIndex = maxPageIndex;
		}
		LogUtil.log("pageIndex：" + pageIndex);
		loadNextPage(rankPeriod);
	}

	private ArrayList<ShareTopBean> topInfoPage;
	/**
	 * Reset after each response, so every page is judged on its own.
	 */
	private boolean hasNewData = false;
	private void loadNextPage(String timeType){
		BannerApi bannerApi = new BannerApi();
		String customerId = FolkApplication.ub.customerId;

		try {
			bannerApi.listPagedPictures(customerId, timeType, topType, pageIndex + "", pageSize+"", context, new ResultCallback<String>() {
				@Override
				public void onSuccess(String result) {
					ShareBean shareBean = BeanParser.parseShare(result);
					if (shareBean!=null){
						//更新排行榜数据
						topInfoPage = shareBean.topInfo;
						// A full page moves pageIndex ahead for the next load-more. For example, a
						// second page of 10 makes it 3, and onLoadmore then sees 20 rows, which is
						// not 30, and keeps page 3.
						if (topInfoPage.size() == pageSize){
							pageIndex++;
						}
						//只追加列表中还没有的条目
						for (int i = 0; i < topInfoPage.size(); i++) {
							// Rows already in rankList, as judged by contains, are skipped, so
							// re-requesting a page adds no duplicate rows.
							if (!rankList.contains(topInfoPage.get(i))){
								hasNewData = true;
								rankList.add(topInfoPage.get(i));
							}
						}
						// When a page brings nothing new, the user gets the no-more-data toast.
						if (!hasNewData) {
							ToastUtil.show(StringUtils2.getString(mContext, R.string.txt_no_more_data), mContext);
						}
						hasNewData = false;

						rankAdapter.setData(rankList);
					}
					if (mSpvRank != null){
						mSpvRank.onFinishFreshAndLoad();
					}
				}

				@Override
				public void onFailure(String errorCode, String errorMsg) {
					// Steps pageIndex back by one before stopping the spring view.
					pageIndex--;
					if (mSpvRank != null){
						mSpvRank.onFinishFreshAndLoad();
					}
				}
			});
		} catch (Exception e) {
			// Only the spring view is stopped here, and pageIndex is left unchanged, unlike in
			// onFailure.
			e.printStackTrace();
			if (mSpvRank != null){
				mSpvRank.onFinishFreshAndLoad();
			}
		}
	}
}
