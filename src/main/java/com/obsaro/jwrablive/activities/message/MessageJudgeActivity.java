/*
 * Shows the current user's paged list of comment ("judge") messages, with mark-as-read on open,
 * load-more paging, clear-all and multi-select delete. initData binds the views, builds the
 * adapter over judgeList, marks messages read and requests page 1; JudgeService reports each page
 * back to this activity's onSuccess or onFailure. onLoadMore fetches nextPage only while it
 * exceeds pageIndex. A long press enters edit mode, in which taps toggle selection into
 * selectedMsgIds until delete or cancel.
 */
package com.obsaro.jwrablive.activities.message;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.JudgeAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.common.CommentDetailActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.gift.JudgeService;
import com.obsaro.jwrablive.bean.EventMessage.Tips4EventMessage;
import com.obsaro.jwrablive.bean.JudgeBean;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.dialogs.CommonDialogFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.widgets.LoadingStateView;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullToRefreshLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageJudgeActivity extends BaseActivity implements
		AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,ResultCallback<List<JudgeBean>>,PullToRefreshLayout.OnRefreshListener{
	private LoadingStateView loadingStateView;//加载状态
	private ImageButton backButton;//返回按钮
	private TextView titleText;//标题
	private TextView clearText;//清空列表
	private PullableListView listView;//listview
	private PullToRefreshLayout refreshLayout;//下拉刷新控件
	/**
	 * Every fetched page is appended here in arrival order, and the adapter reads this same list.
	 */
	private List<JudgeBean> judgeList;
	private JudgeAdapter judgeAdapter;
	private UserBean user;
	private String customerId;
	private JudgeService judgeRequest;
	/**
	 * Set only by loadPage(1) and cleared in onSuccess, so onSuccess can tell a first-page result
	 * from a load-more result.
	 */
	private boolean refreshing;//区分是下拉加载还是上拉刷新
	/**
	 * Null until the first load-more; after that it stays set, so every later success, failure or
	 * load exception also finishes this layout's loading state.
	 */
	private PullToRefreshLayout refreshHolder;//保存布局提供者 延迟加载使用
	/**
	 * True between a long press and either cancel or a successful delete; it decides whether item
	 * taps toggle selection or open the detail screen.
	 */
	private boolean editMode;
	private RelativeLayout unselectContainer;//选择之前的选项
	private RelativeLayout selectContainer;//选择之后的选项
	private TextView cancelText;
	private TextView countText;
	private TextView selectAllText;
	private TextView deleteText;
	/**
	 * Created only on the first long press, so the delete and select-all handlers depend on edit
	 * mode having been entered first.
	 */
	private List<String> selectedMsgIds;//所有选中消息的id
	/**
	 * Page the list has reached so far; onSuccess advances it when a page comes back short or
	 * null, which stops further paging.
	 */
	private int pageIndex = 1;//每页评论数量为20 需要翻页
	/**
	 * Page to request on the next load-more; it runs ahead of pageIndex only after a full page of
	 * 20.
	 */
	private int nextPage = 1;

	@Override
	public void initView() {
		setContentView(View.inflate(this, R.layout.activity_message_topic, null));
	}

	@Override
	public boolean isStatusBarTranslucent() {
		return true;
	}

	@Override
	protected void initData() {
		bindViews();
		judgeList = new ArrayList<>();

		// Requires FolkApplication.ub to be set before this screen opens.
		user = FolkApplication.ub;
		customerId = user.customerId;
		// The footer has empty, transparent text and sits at position judgeList.size(), which the
		// click handlers skip.
		View footView = View.inflate(this, R.layout.item_foot, null);
		TextView footText = (TextView) footView.findViewById(R.id.lv_tv_footview);
		footText.setText("");
		footText.setBackgroundColor(Color.TRANSPARENT);
		listView.addFooterView(footView);

		judgeAdapter = new JudgeAdapter(listView, judgeList,
				R.layout.item_lv_comments, this);
		listView.setAdapter(judgeAdapter);
		listView.setOnItemLongClickListener(this);
		// Must exist before loadPage runs; the mark-read, clear and delete calls each create their
		// own JudgeService instead.
		judgeRequest = new JudgeService();
		//清除服务器评论未读数量
		markAsRead();
		//请求加载评论列表
		loadPage(pageIndex);
	}

	protected void bindViews() {
		loadingStateView = (LoadingStateView) findViewById(R.id.net_load_view);
		backButton = (ImageButton) findViewById(R.id.titlebar_imgBtn_back);
		titleText = (TextView) findViewById(R.id.txt_titlebar_title);
		clearText = (TextView) findViewById(R.id.titlebar_tv_save);
		listView = (PullableListView) findViewById(R.id.plv_new_publish);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.prl_new_publish);
		refreshLayout.setPullDownDisable();//禁用下拉刷新
		titleText.setText(getString(R.string.judge_msg_title));
		clearText.setVisibility(View.VISIBLE);
		clearText.setText(getString(R.string.clear_notice));
		clearText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		unselectContainer = (RelativeLayout) findViewById(R.id.titlebar_unselect_container);
		selectContainer = (RelativeLayout) findViewById(R.id.titlebar_select_container);
		cancelText = (TextView) findViewById(R.id.titlebar_tv_cancel);
		countText = (TextView) findViewById(R.id.titlebar_tv_count);
		selectAllText = (TextView) findViewById(R.id.titlebar_tv_selectall);
		deleteText = (TextView) findViewById(R.id.tv_delete);
		cancelText.setOnClickListener(this);
		selectAllText.setOnClickListener(this);
		deleteText.setOnClickListener(this);

		refreshLayout.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);

		loadingStateView.setOnErrorListener(new LoadingStateView.OnErrorListener() {
			@Override
			public void errorClick() {
				// Retry goes through loadPage(1), so refreshing is set again and the loading view
				// replaces the list during the request.
				loadPage(1);
			}
		});

	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.titlebar_imgBtn_back:
			finish();
			break;
		case R.id.tv_delete:
			// Nothing is sent when no message is selected.
			if (selectedMsgIds.size() != 0) {
				deleteMessages(selectedMsgIds);
				LogUtil.log("删除" + selectedMsgIds);
			}
			break;
		case R.id.titlebar_tv_cancel:
			// Cancel resets each bean's flag, but selectedMsgIds keeps its ids until the next long
			// press clears it.
			editMode = false;
	    	// 清除选择的消息
	        for (JudgeBean item : judgeList) {
	            item.isSelected = false;
	        }
	    	refreshEditState();
			break;
		case R.id.titlebar_tv_save://清空
			// clearMessages runs only from this dialog's confirm callback; the cancel callback
			// does nothing.
			CommonDialogFragment fragment = CommonDialogFragment.newInstance(getString(R.string.ensure_clear),"2","");
			FragmentUtil.removeFragment(activity, "commonDialogFragment");
			fragment.show(getFragmentManager(), "commonDialogFragment");
			fragment.setCallback(new CommonDialogFragment.Callback2() {
				@Override
				public void onConfirm() {
					clearMessages();
				}

				@Override
				public void onCancel(String feedsId, String uuid) {

				}
			});
			break;
		case R.id.titlebar_tv_selectall:
			selectAll();
			break;
		default:
			break;
		}
	}
	
	
	 /**
	  * Deletes every judge message for customerId on the server; the local list is emptied and the
	  * empty view shown only after the server succeeds. A failure, or an exception thrown while
	  * sending, shows the network warning and leaves the list unchanged.
	  */
	 private void clearMessages() {
	    	try {
				new JudgeService().deleteJudgementRead(customerId, this, new ResultCallback<String>() {
					@Override
					public void onSuccess(String data) {
						judgeList.clear();
						judgeAdapter.setData(judgeList);
						loadingStateView.setEmptyData(true,getString(R.string.not_judge_msg),
								false,"",true,
								R.drawable.ic_no_judge);
						clearText.setVisibility(View.GONE);
					}

					@Override
					public void onFailure(String errorCode, String errorMessage) {
						ToastUtil.showWarning(MessageJudgeActivity.this, ErrorMessages.NETWORK_ERROR);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.showWarning(MessageJudgeActivity.this, ErrorMessages.NETWORK_ERROR);
			}
		}

	/**
	 * Tells the server the messages are read; on success a Tips4EventMessage(3) is posted on the
	 * default EventBus. Failures and exceptions are ignored, so the screen still loads.
	 */
	private void markAsRead() {
		try {
			new JudgeService().updateJudgementRead(customerId, this, new ResultCallback<String>() {
				@Override
				public void onSuccess(String data) {
					EventBus.getDefault().post(new Tips4EventMessage(3));
				}

				@Override
				public void onFailure(String errorCode, String errorMessage) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Page 1 hides the list behind the loading view; any other page loads while the current list
	 * stays visible. The page number is sent as a string.
	 */
	private void loadPage(int index) {
		if (index == 1) {//加载第一页
			refreshing = true;
			loadingStateView.setLoading();
			refreshLayout.setVisibility(View.GONE);
		}

		try {
			judgeRequest.fetchJudgeList(customerId, ""+index, this, this);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showWarning(MessageJudgeActivity.this, ErrorMessages.NETWORK_ERROR);
			// A synchronous exception never reaches onFailure, so the pull layout and the error
			// view are reset here.
			if(refreshHolder != null) {
				refreshHolder.refreshFinish(PullToRefreshLayout.FAIL);
			}
			loadingStateView.setNetError();

		}

	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {//下拉刷新的回调
		// Pull-down is disabled in bindViews, so this just ends any pull at once with SUCCEED.
		pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {//上拉加载的回调
		refreshHolder = pullToRefreshLayout;
		// Example: the first page returns 20 items, so nextPage becomes 2 while pageIndex stays 1,
		// and 2 > 1 loads page 2. If the first page had fewer than 20, both stay 1 and this branch
		// shows "no more".
		if(nextPage > pageIndex) {//下页需要比当前页大才有更多数据
			loadPage(nextPage);
		} else {
			ToastUtil.showWarning(MessageJudgeActivity.this, getString(R.string.not_more_data));
			pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
		}
	}


	//网络请求接口的回调
	@Override
	public void onSuccess(List<JudgeBean> data) {
		// Example on load-more: page 2 with 20 items sets pageIndex 2 and nextPage 3. With 12
		// items pageIndex becomes 3 while nextPage stays 2, so later load-more calls report no
		// more data.
		loadingStateView.dismiss();

		if (refreshing){
			// On the first page, a full page of 20 advances only nextPage; a null result bumps
			// pageIndex past nextPage, so paging stops. A short non-null first page changes
			// neither counter, so they stay equal and paging also stops.
			if(data != null) {
				judgeList.addAll(data);
				if(data.size() == 20)
					nextPage++;
			} else {
				pageIndex++;
			}
		} else {
			if(data != null) {
				judgeList.addAll(data);
				if(data.size() == 20) {
					pageIndex = nextPage;
					nextPage++;
				} else {
					pageIndex++;
				}
			} else {
				pageIndex++;
			}
		}

		refreshing = false;
		// Runs after either branch, so an empty first page or an empty later result both fall back
		// to the empty view when nothing has been collected.
		if(judgeList.size() == 0) {
			loadingStateView.setEmptyData(true, getString(R.string.not_judge_msg),
					false,"",true,
					R.drawable.ic_no_judge);
			clearText.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.GONE);
		} else {
			refreshLayout.setVisibility(View.VISIBLE);
			clearText.setVisibility(View.VISIBLE);
		}
		judgeAdapter.setData(judgeList);
		if(refreshHolder != null) {
			refreshHolder.refreshFinish(PullToRefreshLayout.SUCCEED);
		}
	}

	/**
	 * The error view replaces the list only when nothing has loaded yet; otherwise the loaded
	 * items stay and only the warning shows. The pull layout is finished with SUCCEED even here.
	 */
	@Override
	public void onFailure(String errorCode, String errorMessage) {

		ToastUtil.showWarning(MessageJudgeActivity.this, ErrorMessages.NETWORK_ERROR);
		if(judgeList.size() == 0) {
			refreshLayout.setVisibility(View.GONE);
			loadingStateView.setNetError();
			clearText.setVisibility(View.GONE);
		}

		if(refreshHolder != null) {
			refreshHolder.refreshFinish(PullToRefreshLayout.SUCCEED);
		}
	}

	  /**
	   * Clearing first keeps ids from repeating when select-all is tapped more than once, and the
	   * count label is then rebuilt from the list size.
	   */
	  private void selectAll() {
	        selectedMsgIds.clear();
	        for (JudgeBean item : judgeList) {
	            item.isSelected = true;
	            selectedMsgIds.add(item.msgId);
	        }
	        int selectedCount = selectedMsgIds.size();
	        if (selectedCount > 0) {
	            countText.setText(StringUtils2.formatString(this, R.string.message_title,
	                    selectedCount + ""));
	        } else {
	            countText.setText(getString(R.string.select_msg));
	        }
	        judgeAdapter.notifyDataSetChanged();
	    }
	  
	  /**
	   * The ids are joined into one string by StringUtils2.listToString and sent in a single
	   * request.
	   */
	  private void deleteMessages(final List<String> msgIds) {
		  JudgeService judgeService = new JudgeService();
	        try {
	        	judgeService.deleteJudge(StringUtils2.listToString(msgIds),MessageJudgeActivity.this, new ResultCallback<String>() {
					@Override
					public void onSuccess(String data) {
						// Removal goes by each bean's isSelected flag, not by msgIds, and i--
						// keeps the loop from skipping the item that slides into the removed slot.
						for (int i = 0; i < judgeList.size(); i++) {
							JudgeBean item = judgeList.get(i);
							if (item.isSelected) {
									judgeList.remove(i);
									i--;
							}
						}
						// Leaving edit mode here restores the normal title bar and hides the
						// delete button.
						editMode = false;
						refreshEditState();
						ToastUtil.show(MessageJudgeActivity.this, R.string.toast_delete_success);
						if(judgeList.size() == 0){
							loadingStateView.setEmptyData(true, getString(R.string.not_judge_msg),
									false,"",true,
									R.drawable.ic_no_judge);
							clearText.setVisibility(View.GONE);
							refreshLayout.setVisibility(View.GONE);
						}
					}
					@Override
					public void onFailure(String errorCode, String errorMessage) {
						ToastUtil.showWarning(MessageJudgeActivity.this, R.string.toast_net_error_txt);
					}
				});
	        } catch (Exception e) {
				e.printStackTrace();
				ToastUtil.showWarning(MessageJudgeActivity.this, R.string.toast_net_error_txt);
	        }
	    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Skips the footer, whose position equals the item count.
		if (position != judgeList.size()) {
			if (editMode) {//处于多选状态
				JudgeBean message = judgeList.get(position);
				message.isSelected = !message.isSelected;
				if (message.isSelected) {
					selectedMsgIds.add(message.msgId);
				} else {
					selectedMsgIds.remove(message.msgId);
				}
				int selectedCount = selectedMsgIds.size();
				if (selectedCount > 0) {
					countText.setText(StringUtils2.formatString(MessageJudgeActivity.this,R.string.message_title,
							selectedCount + ""));
				} else {
					countText.setText(getString(R.string.select_msg));
				}
				judgeAdapter.notifyDataSetChanged();
			} else {
				JudgeBean judgeBean = judgeList.get(position);
				Intent intent = new Intent(this,CommentDetailActivity.class);
				// A message with a non-empty reply opens the detail screen for its own customerId;
				// otherwise it opens the screen for judgerCustomerId.
				if(!StringUtils2.isEmpty(judgeBean.reply)){
					intent.putExtra("customerId",judgeBean.customerId);
				}else{
					intent.putExtra("customerId",judgeBean.judgerCustomerId);
				}

				startActivity(intent);

			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (position != judgeList.size()) {
			// Entering edit mode starts with an empty selection; a long press while already
			// editing changes nothing.
			if(!editMode){
				editMode = true;
				if (selectedMsgIds == null) {
					selectedMsgIds = new ArrayList<>();
				} else {
					selectedMsgIds.clear();
				}
				refreshEditState();
			}
		}
		// Returning true consumes the long press, so the same touch does not also fire
		// onItemClick.
		return true;
	}
	 /**
	  * Toggles the checkboxes, swaps the two title-bar containers and shows the delete button, all
	  * by editMode, and resets the count label to its no-selection text.
	  */
	 private void refreshEditState() {
	        countText.setText(getString(R.string.select_msg));
	        judgeAdapter.setShowCheckbox(editMode);
	        unselectContainer.setVisibility(editMode ? View.GONE : View.VISIBLE);
	        selectContainer.setVisibility(editMode ? View.VISIBLE : View.GONE);
	        deleteText.setVisibility(editMode ?View.VISIBLE:View.GONE);
	 }
	 

}
