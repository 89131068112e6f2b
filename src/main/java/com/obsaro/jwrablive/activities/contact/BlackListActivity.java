/*
 * Shows the signed-in customer's blacklist as a list sorted and indexed by the first pinyin letter
 * of each nickname, with a side letter bar to jump through it. onResume and the error view's retry
 * both restart at page one through reloadFromFirstPage; loadPage sends queryBlackList with this
 * activity as callback; onSuccess or onFailure then update the shared friends list, the page
 * counters and which views are shown. Pulling from the end calls onRefresh, which asks for
 * nextPage only while it is ahead of loadedPage. The loading flag allows one request at a time,
 * and the callbacks clear it.
 */
package com.obsaro.jwrablive.activities.contact;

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
import com.obsaro.jwrablive.adapter.FriendListAdapter3;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationDetailActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.FriendBean;
import com.obsaro.jwrablive.bean.RelationType;
import com.obsaro.jwrablive.request.FriendListApi;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.sortname.LetterComparator;
import com.obsaro.jwrablive.util.sortname.PinyinHelper;
import com.obsaro.jwrablive.util.sortname.SideBar;
import com.obsaro.jwrablive.widgets.LoadingStateView;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 黑名单
 */
public class BlackListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener,
        ResultCallback<List<FriendBean>>,LoadingStateView.OnErrorListener {

    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mTitlebarImgBtnBack;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitlebarTitle;
    @Bind(R.id.net_load_view)
    LoadingStateView mLoadingview;
    @Bind(R.id.plv_new_publish)
    PullToRefreshListView mPlistvNewPublish;
    @Bind(R.id.contact_right_dialog)
    TextView mContactRightDialog;
    @Bind(R.id.contact_right_sidrbar)
    SideBar mSideBar;

    /**
     * Rows shown so far, across pages; the adapter receives this same list on every success.
     */
    private List<FriendBean> friends = new ArrayList<>();

    private FriendListApi friendRequest;

    /**
     * Rows asked for per request; a reply of exactly this size is taken to mean more pages may
     * exist.
     */
    private static int pageSize = 200;

    /**
     * False until the first reply has been handled since the last reload; it decides how onSuccess
     * moves the page counters.
     */
    private boolean loaded;
    private boolean loading;
    private String selectedCustomerId;
    private String customerId;

    /**
     * loadedPage and nextPage work as a pair: more data is offered only while nextPage is greater
     * than loadedPage.
     */
    private int loadedPage = 1;

    private int nextPage = 1;

    private ListView listView;
    private FriendListAdapter3 adapter;

    private PullToRefreshLayout refreshLayout;

    @Override
    public void initView() {

        setContentView(R.layout.activity_blacklist_content);
    }

    @Override
    protected void initData() {
        super.initData();
        mTxtTitlebarTitle.setText(getString(R.string.txt_setting_black));
        View view = View.inflate(this, R.layout.item_contact_header, null);
        View search = view.findViewById(R.id.item_contact_header_search);
        view.findViewById(R.id.item_contact_header_add).setVisibility(View.GONE);
        search.setOnClickListener(this);
        listView = mPlistvNewPublish.getRefreshableView();
        listView.addHeaderView(view);
        adapter = new FriendListAdapter3(listView, friends, R.layout.item_contact_list, this, RelationType.BLACKSEARCHLIST);
        mPlistvNewPublish.setAdapter(adapter);
        mPlistvNewPublish.setOnItemClickListener(this);
        mSideBar.setTextView(mContactRightDialog);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Looks up the first row for the touched letter; -1 means no row has it, so the
                // list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // Adds one because the search header occupies list position 0.
                    listView.setSelection(position + 1);
                }
            }
        });
        mPlistvNewPublish.setOnRefreshListener(this);
        friendRequest = new FriendListApi();

        mLoadingview.setOnErrorListener(this);

        // customerId stays null when FolkApplication.ub is null, and onResume then sends no
        // request.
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
                Intent intent = new Intent(BlackListActivity.this, ContactSearchActivity.class);
                // Search type 4, the same value sent with the blacklist query and the item
                // intents.
                intent.putExtra("searchType", 4);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads from the first page on every resume, so changes made in screens opened from here
        // show on return.
        if (!TextUtils.isEmpty(customerId)) {
            reloadFromFirstPage();
        }
    }

    public void reloadFromFirstPage() {
        loadedPage = 1;
        nextPage = 1;
        loaded = false;
        // Clears the rows before the request so the reply replaces, rather than extends, the list.
        if (friends != null) {
            friends.clear();
        }
        loadPage(loadedPage);
    }

    private void loadPage(int loadPage) {
        // Does nothing while a request is pending, so repeated pulls or resumes cannot start
        // overlapping requests.
        if (!loading) {
            try {
                // Only the first page swaps the list for the full-screen loading view; later pages
                // load under the pull indicator.
                if (loadPage == 1) {
                    mLoadingview.setVisibility(View.VISIBLE);
                    mLoadingview.setLoading();
                    mPlistvNewPublish.setVisibility(View.GONE);
                }
                friendRequest.queryBlackList(customerId, 4,  loadPage, "" + pageSize, this, this);
                // Set after the call, so if queryBlackList throws, loading stays false and a retry
                // can still start.
                loading = true;
            } catch (Exception e) {
                e.printStackTrace();
                // A failure on a later page leaves the rows already shown in place.
                if (loadPage == 1) {
                    mLoadingview.setNetError();
                }
            }
        }
    }

    private void sortFriends(List<FriendBean> friends) {
        PinyinHelper pinyinHelper = new PinyinHelper();
        for (int i = 0; i < friends.size(); i++) {
            FriendBean friend = friends.get(i);
            String nickPinyin = pinyinHelper.getPinyin(friend.nickName);
            // Entries whose pinyin is empty keep whatever sortLetters they had.
            if (!TextUtils.isEmpty(nickPinyin) && nickPinyin.length() > 0) {
                String sortString = nickPinyin.substring(0, 1).toUpperCase();
                // A letter is used as its own section and anything else goes under "#": pinyin
                // "zhang" gives "Z", while "1abc" gives "#".
                if (sortString.matches("[A-Z]")) {
                    friend.sortLetters = sortString.toUpperCase();
                } else {
                    friend.sortLetters = "#";
                }
            }
        }
        Collections.sort(friends, new LetterComparator());
    }

    @Override
    public void onSuccess(List<FriendBean> friendList) {
        // The view fields are null once unbound, so a reply arriving after the screen is gone is
        // ignored.
        if (mPlistvNewPublish == null) {
            return;
        }

        if (refreshLayout != null) {
            refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
        mLoadingview.dismiss();

        loading = false;
        List<FriendBean> pageFriends = new ArrayList<>();
        if (friendList != null) {
            friends.addAll(friendList);
            pageFriends = friendList;
        }
        mPlistvNewPublish.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // Example with 200 per page: page 1 returns 200 while loaded is false, so nextPage becomes
        // 2; a pull loads page 2, and if it returns 200, loadedPage becomes 2 and nextPage 3. A
        // short reply disables pulling and raises loadedPage to meet or pass nextPage, so
        // onRefresh then reports no more data.
        if (pageFriends.size() == pageSize) {
            mPlistvNewPublish.onRefreshComplete();
            if(loaded) {
                loadedPage = nextPage;
                nextPage++;
            } else {
                nextPage++;
            }
        } else {
            mPlistvNewPublish.onRefreshComplete();
            mPlistvNewPublish.setMode(PullToRefreshBase.Mode.DISABLED);
            loadedPage++;
        }

        if (friends.size() == 0) {
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.GONE);
            }
            mSideBar.setVisibility(View.GONE);
            mLoadingview.setEmptyData(true,getString(R.string.txt_setting_black),true,getString(R.string.black_tips),true,-1);
        } else {
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.VISIBLE);
            }
            mSideBar.setVisibility(View.VISIBLE);
        }
        // Re-sorts all rows, old and new, so the letter sections stay in order after each appended
        // page.
        sortFriends(friends);
        adapter.setData(friends);
        loaded = true;
        mPlistvNewPublish.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String messageCode, String message) {
        if (mPlistvNewPublish == null) {
            return;
        }

        if (refreshLayout != null) {
            refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        loading = false;
        mPlistvNewPublish.onRefreshComplete();
        ToastUtil.show(this, "" + message);
        // The network error view replaces the list only when nothing is shown; otherwise just the
        // toast appears.
        if (friends.size() == 0) {
            mSideBar.setVisibility(View.GONE);
            mLoadingview.setNetError();
            if (refreshLayout != null) {
                mPlistvNewPublish.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header row has a negative id; otherwise id is cast to an index into friends, which
        // the adapter keeps in the same order.
        if (friends.size() == 0 || id < 0) {
            return;
        }

        selectedCustomerId = friends.get((int) id).customerId;
        // Ids that ErrorMessages.isShopId accepts open the shop detail page under "ShopId"; any
        // other id opens the personal home page under "customerId".
        if (!ErrorMessages.isShopId(selectedCustomerId)) {
            Intent intent = new Intent(BlackListActivity.this, PersonalHomePagerActivity.class);
            intent.putExtra("customerId", "" + selectedCustomerId);
            intent.putExtra("relationType", 4);
            startActivity(intent);
        }else {
            Intent intent = new Intent(BlackListActivity.this, RecreationDetailActivity.class);
            intent.putExtra("ShopId", "" + selectedCustomerId);
            intent.putExtra("relationType", 4);
            startActivity(intent);
        }
    }

    @Override
    public void errorClick() {
        reloadFromFirstPage();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Loads the next page only when the last reply was full; otherwise it shows a toast and
        // ends the pull indicator one second later.
        if (nextPage > loadedPage) {
            loadPage(nextPage);
        } else {
            ToastUtil.show(this, getString(R.string.not_more_data));
            mPlistvNewPublish.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // 停止刷新
                    mPlistvNewPublish.onRefreshComplete();
                }
            }, 1 * 1000);
        }
    }
}
