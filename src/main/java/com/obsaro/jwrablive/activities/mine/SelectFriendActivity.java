/*
 * Shows the user's friends as a paged list with a letter index, from which several friends can be
 * ticked and submitted together as staff. onResume calls reloadFriends, which resets paging and
 * selection and requests page 1. FriendListApi answers through onSuccess or onFailure; onSuccess
 * appends the results, filters out excluded friends and those with sex 1, sorts by first pinyin
 * letter and refreshes the adapter. Pulling from the end calls onRefresh, which requests nextPage
 * only while it is ahead of lastPage, and the loading flag keeps a second request from starting
 * while one is pending. Taps toggle isChecked and selectedFriends, and the done button sends the
 * chosen ids through RecreationRepository and closes the screen on success.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.contact.ContactSearchActivity;
import com.obsaro.jwrablive.adapter.SelectFriendAdapter;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.FriendBean;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.request.FriendListApi;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.sortname.LetterComparator;
import com.obsaro.jwrablive.util.sortname.PinyinHelper;
import com.obsaro.jwrablive.util.sortname.SideBar;
import com.obsaro.jwrablive.widgets.LoadingStateView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectFriendActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener, ResultCallback<List<FriendBean>>, LoadingStateView.OnErrorListener {
    /**
     * 最后加载页数
     */
    private int lastPage = 1;
    /**
     * 下一次加载页面
     */
    private int nextPage = 1;
    /**
     * Set only when FolkApplication.ub is non-null; while it stays empty, onResume loads nothing.
     */
    private String customerId;
    private FriendListApi friendApi;
    /**
     * Stays false until the first successful load after reloadFriends. While false, a full page
     * advances only nextPage, not lastPage.
     */
    private boolean hasLoaded;
    private List<FriendBean> friendList = new ArrayList<>();
    private SelectFriendAdapter friendAdapter;
    private ListView listView;
    private int initialIndex = -1;
    /**
     * Last row index tapped, or -1 before the first tap; the done button refuses to submit while
     * it is -1.
     */
    private int clickedPosition = -1;
    /**
     * Friends currently ticked, in tap order; reloadFriends clears it and submitSelectedFriends
     * joins it into the request.
     */
    private List<FriendBean> selectedFriends = null;
    private LoadingDialogFragment loadingDialog = null;

    //词条右侧部分
    @Bind(R.id.contact_right_dialog)
    TextView mContactRightDialog;
    @Bind(R.id.net_load_view)
    LoadingStateView mLoadingview;
    @Bind(R.id.contact_right_sidrbar)
    SideBar mSideBar;
    @Bind(R.id.plv_new_publish)
    PullToRefreshListView mPlistvNewPublish;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mTitlebarImgBtnBack;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitlebarTitle;
    @Bind(R.id.titlebar_tv_save)
    TextView mTitlebarSelected;

    private RecreationRepository staffRequest;
    private String sourceActivity;

    @Override
    public void initView() {
        setContentView(R.layout.activity_blacklist_content);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        staffRequest = new RecreationRepository();

        sourceActivity = getIntent().getStringExtra("activity");
        loadingDialog = LoadingDialogFragment.newInstance("正在请求中...");
        selectedFriends = new ArrayList<>();
        mTxtTitlebarTitle.setText("添加员工");

        //对布局中的部分组件做显示、隐藏与处理
        mTitlebarSelected.setVisibility(View.VISIBLE);
        mTitlebarSelected.setText("完成");
        // The done button and the search header both reach widgetClick, because this activity is
        // their click listener.
        mTitlebarSelected.setOnClickListener(this);
        View headerView = View.inflate(this, R.layout.item_contact_header, null);
        View searchView = headerView.findViewById(R.id.item_contact_header_search); //搜索好友
        headerView.findViewById(R.id.item_contact_header_add).setVisibility(View.GONE);//隐藏添加好友
        searchView.setOnClickListener(this);
        listView = mPlistvNewPublish.getRefreshableView();
        // Added before the adapter is set, so the header takes list position 0, which the side bar
        // offset below relies on.
        listView.addHeaderView(headerView);
        friendAdapter = new SelectFriendAdapter(listView, friendList, R.layout.item_contact_selectlist, this);
        mPlistvNewPublish.setAdapter(friendAdapter);
        mPlistvNewPublish.setOnItemClickListener(this);
        mLoadingview.setOnErrorListener(this);
        mSideBar.setTextView(mContactRightDialog);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The search header occupies position 0, so the adapter's section position is
                // shifted by one; -1 means no friend has that letter.
                int position = friendAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position + 1);
                }
            }
        });
        mPlistvNewPublish.setOnRefreshListener(this);
        friendApi = new FriendListApi();
        if (FolkApplication.ub != null) {
            customerId = FolkApplication.tokenCustomerId;
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTitlebarImgBtnBack.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.item_contact_header_search:
                Intent intent = new Intent(this, ContactSearchActivity.class);
                intent.putExtra("searchType", 2);
                startActivity(intent);
                break;
            case R.id.titlebar_tv_save:
                // The -1 check covers the case where nothing has been tapped yet. The size check
                // covers the case where every ticked friend was unticked again, and it guarantees
                // submitSelectedFriends has at least one id to join.
                if (clickedPosition == -1 || selectedFriends.size() == 0) {
                    ToastUtil.show(this, "请选择好友");
                } else {
                    submitSelectedFriends();
                }
                break;
        }
    }

    private void submitSelectedFriends() {
        // isAdded keeps the same dialog fragment from being shown twice if done is tapped again
        // while a request runs.
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "");
        }
        String customerIds = "";
        for (int i = 0; i < selectedFriends.size(); i++) {
            customerIds = customerIds + selectedFriends.get(i).customerId + ",";
        }
        // Drops the trailing comma left by the loop: ids 12 and 34 build "12,34," and end as
        // "12,34". This needs at least one selected friend, which widgetClick checks first.
        customerIds = customerIds.substring(0, customerIds.length() - 1);
        LogUtil.log("customerIds---" + customerIds);

        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("customerId", customerIds);
        // shopId is the logged-in customer's token id, while customerId carries the joined friend
        // ids.
        params.put("shopId", FolkApplication.tokenCustomerId);

        staffRequest.fetchServiceParams(params, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                // On success the screen closes; on failure it stays open with the selection intact
                // so the user can try again.
                finish();
            }

            @Override
            public void onFailure(String errorcode, String error) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.show(activity, error);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also clears the selection, for example after coming back from
        // the search screen.
        if (!TextUtils.isEmpty(customerId)) {
            reloadFriends();
        }
    }

    /**
     * 加载好友列表
     */
    public void reloadFriends() {
        // Resets paging and empties both lists before asking for page 1, so no stale rows or ticks
        // survive.
        lastPage = 1;
        nextPage = 1;
        hasLoaded = false;
        if (friendList != null) {
            friendList.clear();
        }
        if (selectedFriends != null) {
            selectedFriends.clear();
        }
        loadFriends(lastPage);
    }

    /**
     * True from the moment a request is sent until onSuccess or onFailure clears it; loadFriends
     * ignores calls while it is set.
     */
    private boolean loading;

    private void loadFriends(int page) {
        if (!loading) {
            try {
                // Only the first page swaps the list for the full-screen loading view; later pages
                // load behind the pull-to-refresh indicator.
                if (page == 1){
                    mLoadingview.setVisibility(View.VISIBLE);
                    mLoadingview.setLoading();
                    mPlistvNewPublish.setVisibility(View.GONE);
                }

                // The page size passed as text must stay equal to the 20 that onSuccess uses to
                // decide whether another page exists.
                friendApi.getFriendList(customerId, 6, page, "20", this, this);
                // This is set only after the call returns, so a thrown exception leaves loading
                // false and a later pull can try again.
                loading = true;
            } catch (Exception e) {
                e.printStackTrace();
                if (page == 1) mLoadingview.setNetError();
            }
        }
    }

    /*
    关于给好友进行排序
     */
    private void sortFriendsByLetter(List<FriendBean> mContacts) {
        PinyinHelper pinyinHelper = new PinyinHelper();
        // 将获取数据按照昵称排序
        for (int i = 0; i < mContacts.size(); i++) {
            FriendBean contact = mContacts.get(i);
            // Takes the first character of the nickname's pinyin and uppercases it, so a pinyin of
            // "zhang" gives Z. Anything outside A to Z falls into the # group.
            String firstNickname = pinyinHelper.toPinyin(contact.nickName).substring(0, 1).toUpperCase();
            if (firstNickname.matches("[A-Z]")) {
                contact.sortLetters = firstNickname.toUpperCase();
            } else {
                contact.sortLetters = "#";
            }
        }

        // Sorting the whole accumulated list, not just the new page, keeps every letter's rows
        // together across pages.
        Collections.sort(mContacts, new LetterComparator());
    }

    @Override
    public void onSuccess(List<FriendBean> friendBeen) {
        // A null list view means the views were unbound, so a late reply is dropped.
        if (null != mPlistvNewPublish) {
            mLoadingview.dismiss();
            loading = false;

            List<FriendBean> results_ = new ArrayList<>();

            if (friendBeen != null) {
                //好友数据
                friendList.addAll(friendBeen);
            } else {
                // A null reply counts as an empty page, so the size check below treats it as the
                // last page.
                friendBeen = results_;
            }

            //指定刷新最后一个
            mPlistvNewPublish.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            //满一页时还有下一页
            if (friendBeen.size() == 20) {
                mPlistvNewPublish.onRefreshComplete();
                if (hasLoaded) {
                    lastPage = nextPage;
                    nextPage++;
                } else {
                    nextPage++;
                }
            } else {
                mPlistvNewPublish.onRefreshComplete();
                mPlistvNewPublish.setMode(PullToRefreshBase.Mode.DISABLED);
                lastPage++;
            }
            // The empty state is decided from the rows as they stand before the exclusion filter
            // below.
            if (friendList.size() == 0) {
                mSideBar.setVisibility(View.GONE);
                mLoadingview.setEmptyData(true, "无好友", true, "只有好友才能设置成员工，相互关注就可成为好友", true, -1);
            } else {
                mSideBar.setVisibility(View.VISIBLE);
            }

            //移除被排除的好友及性别为1的好友
            for (int i = 0; i < friendList.size(); i++) {
                FriendBean friendBean = friendList.get(i);
                if (ErrorMessages.isExcluded(friendBean.customerId) || 1 == friendBean.sex) {
                    // Stepping i back after a removal re-checks the element that shifted into slot
                    // i, so two adjacent matches are both removed.
                    friendList.remove(i);
                    i--;
                }
            }

            this.sortFriendsByLetter(friendList);
            friendAdapter.setData(friendList);
            //添加到列表之后，标记已加载
            hasLoaded = true;
            //显示组件
            mPlistvNewPublish.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(String errorcode, String error) {
        if (null != mPlistvNewPublish) {
            loading = false;
            mPlistvNewPublish.onRefreshComplete();
            ToastUtil.show(this, "" + error);
            // Rows already on screen stay when a later page fails; the error view with its retry
            // replaces the list only when nothing has loaded.
            if (friendList.size() == 0) {
                mSideBar.setVisibility(View.GONE);
                mLoadingview.setNetError();
                mPlistvNewPublish.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // ListView's header wrapper reports the search header with a row id of -1, so taps on it
        // are ignored. Otherwise the row id is used directly as an index into friendList.
        if (l != -1 && friendList.size() != 0) {
            clickedPosition = (int) l;
            if (clickedPosition < friendList.size() && clickedPosition >= 0) {
                if (friendList.get(clickedPosition).isChecked) {
                    friendList.get(clickedPosition).isChecked = false;
                    // This removes the object added on the earlier tap, since selectedFriends only
                    // ever receives items taken from friendList.
                    selectedFriends.remove(friendList.get(clickedPosition));
                } else {
                    selectedFriends.add(friendList.get(clickedPosition));
                    friendList.get(clickedPosition).isChecked = true;
                }
            }
            // The same list is handed back so the adapter redraws the changed tick.
            friendAdapter.setData(friendList);
        }
    }

    @Override
    public void errorClick() {
        // Retry from the error view restarts from page 1 with an empty selection.
        reloadFriends();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // While nextPage is ahead of lastPage, another page may exist. Otherwise a toast is shown
        // and the indicator is closed after a 1000 ms delay instead of being left spinning.
        if (nextPage > lastPage) {
            loadFriends(nextPage);
        } else {
            ToastUtil.show(this, "没有更多数据");
            mPlistvNewPublish.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPlistvNewPublish.onRefreshComplete();
                }
            }, 1000);
        }
    }
}
