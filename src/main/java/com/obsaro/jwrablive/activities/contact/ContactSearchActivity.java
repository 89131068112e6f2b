/*
 * Searches for people by keyword and shows the matching FriendBean rows, loading further pages on
 * pull-up. Each text change in the search box, and the keyboard search key, restarts the search at
 * page 1 through searchKeyword and loadSearchResults, which tag the request with a fresh
 * requestId. onProgress and onRetry drop any response carrying a different id, so only the latest
 * request updates the list. The paging fields currentPage, nextPage and loadingMore are shared by
 * onLoadMore and onProgress to decide whether another page is requested. Tapping a row opens
 * either a personal home page or a shop detail page.
 */
package com.obsaro.jwrablive.activities.contact;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.FriendListAdapter2;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationDetailActivity;
import com.obsaro.jwrablive.api.ProgressCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.request.FriendSearchApi;
import com.obsaro.jwrablive.bean.FriendBean;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullToRefreshLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找好友
 */
public class ContactSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener, ProgressCallback<List<FriendBean>>, PullToRefreshLayout.OnRefreshListener {

    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.txt_titlebar_clear)
    ImageView mClearImage;
    @Bind(R.id.txt_titlebar_cancel)
    TextView mTxtTitleBarCancel;
    @Bind(R.id.plv_new_publish)
    PullableListView mPlvNewPublish;
    @Bind(R.id.prl_new_publish)
    PullToRefreshLayout mPrlNewPublish;
    @Bind(R.id.emptyview)
    View emptyview;

    /**
     * Latest trimmed search text; onLoadMore reuses it to fetch later pages.
     */
    private String keyword;

    private FriendListAdapter2 adapter;
    /**
     * Id of the latest request; responses carrying any other id are ignored.
     */
    private int requestId;
    private String customerId = FolkApplication.tokenCustomerId;

    private boolean loadingMore;
    /**
     * currentPage is the last page received and nextPage the one to ask for next; nextPage greater
     * than currentPage means more pages may exist.
     */
    private int currentPage = 1;
    private int nextPage = 1;

    /**
     * Read from the "searchType" extra, defaulting to 0; it picks the hint text and which search
     * call is made.
     */
    private int searchType;
    /**
     * Set only by onLoadMore; onProgress and onRetry finish its loading animation once it is set.
     */
    private PullToRefreshLayout refreshLayout;
    private Intent launchIntent;

    private String selectedCustomerId;
    private InputMethodManager inputMethodManager;

    private List<FriendBean> friends;
    private FriendSearchApi searchApi;
    @Override
    public void initView() {
        setContentView(R.layout.activity_contact_search);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        friends = new ArrayList<>();
        searchType = getIntent().getIntExtra("searchType", 0);

        searchApi = new FriendSearchApi();

        // Only pull-up loading is used; pull-down refresh is turned off, and onRefresh just ends
        // at once.
        mPrlNewPublish.setPullDownDisable();

        // Values outside 0 to 5 leave the layout's own hint unchanged.
        if (searchType == 0) {
            mEtSearch.setHint(Html.fromHtml("<small>" + getString(R.string.search_edt_hint) + "</small>"));
        } else if (searchType == 2) {
            mEtSearch.setHint(getString(R.string.hint_tips_fri));
        } else if (searchType == 1) {
            mEtSearch.setHint(getString(R.string.hint_tips_focus));
        } else if (searchType == 3) {
            mEtSearch.setHint(getString(R.string.hint_tips_fans));
        } else if (searchType == 4) {
            mEtSearch.setHint(getString(R.string.hint_tips_edit));
        } else if (searchType == 5) {
            mEtSearch.setHint(getString(R.string.text_key_search_hint));
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        adapter = new FriendListAdapter2(mPlvNewPublish, friends, R.layout.item_search_list, this);
        mPlvNewPublish.setAdapter(adapter);
        mPlvNewPublish.setOnItemClickListener(this);
        mPrlNewPublish.setOnRefreshListener(this);
        mEtSearch.setVisibility(View.VISIBLE);
        mTxtTitleBarCancel.setVisibility(View.VISIBLE);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke that leaves non-blank text starts a new page 1 search; emptying
                // the box clears the list and hides the clear icon instead.
                keyword = s.toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    searchKeyword(keyword);
                } else {
                    adapter.setData(null);
                    mClearImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard search key, hides the soft keyboard and repeats the search for
                // the current keyword, consuming the event; other actions return false for default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        //hide keyboard
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    //search
                    searchKeyword(keyword);
                    return true;
                }
                return false;
            }
        });
    }

    private void searchKeyword(String keyword) {
        // Blank input shows a toast and sends nothing.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showText(getString(R.string.edit_tips_empty), activity);
            return;
        }
        loadSearchResults(keyword, 1);
    }

    private void loadSearchResults(String keyword, final int page) {
        // Page 1 resets both counters to 1, which makes onProgress clear the old rows before
        // storing the new ones.
        if (page == 1) {
            currentPage = 1;
            nextPage = 1;
        }
        mClearImage.setVisibility(View.VISIBLE);
        try {
            // SystemClock.currentThreadTimeMillis is this thread's running time in milliseconds;
            // taking it modulo 1000000 keeps it within int range. The value only serves to tell
            // this request apart from earlier ones.
            requestId = (int) (SystemClock.currentThreadTimeMillis() % 1000000);
            // Types 5 and 0 use search; every other type goes through searchByType with searchType
            // passed on.
            if (searchType == 5 || searchType == 0) {
                searchApi.search(keyword, customerId, "" + page, requestId, this, this);
            } else {
                searchApi.searchByType(keyword, customerId, "" + page, searchType, requestId, this, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions index friends, the list last given to the adapter.
        FriendBean friendBean = friends.get(position);
        selectedCustomerId = friendBean.customerId;
        // ErrorMessages.isShopId decides the target. Ids it accepts open RecreationDetailActivity
        // under the "ShopId" extra; others open PersonalHomePagerActivity under "customerId". Both
        // intents carry the row's relationType.
        if(!ErrorMessages.isShopId(selectedCustomerId)) {
            launchIntent = new Intent(this, PersonalHomePagerActivity.class);
            launchIntent.putExtra("customerId", "" + selectedCustomerId);
            launchIntent.putExtra("relationType", friendBean.relationType);
        } else {
            launchIntent = new Intent(this, RecreationDetailActivity.class);
            launchIntent.putExtra("ShopId", "" + selectedCustomerId);
            launchIntent.putExtra("relationType", friendBean.relationType);
        }
        startActivity(launchIntent);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Flags the coming response as an append and keeps the layout so onProgress can end its
        // loading animation.
        loadingMore = true;
        refreshLayout = pullToRefreshLayout;
        // Example: after a first page of 20 rows, currentPage is 1 and nextPage is 2, so page 2 is
        // requested. After a short page the two are equal, and a no-more-data toast is shown
        // instead.
        if (nextPage > currentPage) {
            loadSearchResults(keyword, nextPage);
        } else {
            ToastUtil.showText("没有更多数据!", activity);
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    @OnClick({R.id.txt_titlebar_clear, R.id.txt_titlebar_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_titlebar_clear:
                // Setting empty text triggers onTextChanged, which empties the list and hides this
                // icon.
                mEtSearch.setText("");
                break;
            case R.id.txt_titlebar_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard whenever the activity leaves the foreground.
        inputMethodManager.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        super.onPause();
    }

    @Override
    public void onProgress(List<FriendBean> items, int responseId) {
        // Responses from earlier searches are dropped here.
        if (responseId != requestId) {
            return;
        }
        if (mPrlNewPublish == null) {
            return;
        }
        // A null item list is treated as empty.
        List<FriendBean> rows = new ArrayList<>();
        if (items != null) {
            rows = items;
        }
        // Both counters at 1 mark a page 1 result, so the old rows are cleared first.
        if (nextPage == 1 && currentPage == 1) {
            friends.clear();
        }
        // A full page of 20 rows means more may follow. When appending, 20 rows move currentPage
        // to nextPage and advance nextPage, so 2 and 3 become 3 and 4. Fewer rows only advance
        // currentPage, making it equal to nextPage so onLoadMore stops asking.
        if (loadingMore) {
            friends.addAll(rows);
            if (rows.size() == 20) {
                currentPage = nextPage;
                nextPage++;
            } else {
                currentPage++;
            }
        } else {
            // When replacing, the response list itself becomes friends, and a full page of 20
            // raises nextPage from 1 to 2 so a load-more can follow.
            friends = rows;
            if (rows.size() == 20) {
                nextPage++;
            }
        }
        if (refreshLayout != null) {
            refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
        adapter.setData(friends);
        // An empty result hides the list and shows emptyview in its place.
        if (friends == null || friends.size() == 0) {
            mPrlNewPublish.setVisibility(View.GONE);
            emptyview.setVisibility(View.VISIBLE);
        } else {
            mPrlNewPublish.setVisibility(View.VISIBLE);
            emptyview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRetry(String errorCode, String errorMessage, int responseId) {
        if (responseId != requestId) {
            return;
        }

        // Returns when no load-more has stored a layout yet, so a failed page 1 search changes
        // nothing on screen.
        if (refreshLayout == null) {
            return;
        }

        // Ends the loading animation as failed; the retry toast appears only when the request was
        // a load-more.
        refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);

        if (loadingMore) {
            ToastUtil.showText("加载失败,请重试", activity);
        }
    }
}
