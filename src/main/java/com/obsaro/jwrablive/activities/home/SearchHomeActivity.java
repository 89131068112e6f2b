/*
 * Search screen that sends friend searches by ID, name or job filter, optionally limited to a
 * chosen area, and pages through the results. Text edits, the keyboard's search key, hot-word taps
 * and picker results all lead to search, which calls requestFriends. requestFriends tags each
 * request with requestId and passes this activity as the callback. onProgress and onRetry ignore
 * replies whose id differs from the latest one, then fill or extend friends and switch between the
 * hot-word panel and the result list.
 */
package com.obsaro.jwrablive.activities.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.FriendListAdapter2;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.mine.ChooseJobActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationDetailActivity;
import com.obsaro.jwrablive.api.ProgressCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.request.FriendSearchApi;
import com.obsaro.jwrablive.bean.FriendBean;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchHomeActivity extends BaseActivity implements ProgressCallback<List<FriendBean>>, SpringView.OnFreshListener {


    /**
     * These codes are sent to the server as the search type; selectSearchType switches on the
     * literal values 2 and 3, which must stay equal to searchTypeName and searchTypeOther.
     */
    private static int searchTypeId = 1;//ID搜索
    private static int searchTypeName = 2;//名字搜索
    private static int searchTypeOther = 3;//其他搜索
    @Bind(R.id.rv_selct)
    TextView mRvSelct;
    @Bind(R.id.select_btn_other)
    TextView mSeltOther;
    @Bind(R.id.select_btn_name)
    TextView mSeltName;
    @Bind(R.id.select_btn_id)
    TextView mSeltId;
    @Bind(R.id.et_search)
    AutoCompleteTextView mEtSearch;
    @Bind(R.id.txt_titlebar_cancel)
    TextView mTxtTitlebarCancel;
    @Bind(R.id.tv_empty_tips)
    TextView mTxtEmtView;
    @Bind(R.id.txt_titlebar_clear)
    ImageView mTxtTitlebarClear;
    @Bind(R.id.txt_send_invitation_title)
    TextView mTxtSendInvitationTitle;
    @Bind(R.id.hot_rec_list)
    GridView mHotRecList;
    @Bind(R.id.hot_container)
    LinearLayout mHotContainer;
    @Bind(R.id.search_rec_list)
    ListView mSearchRecList;
    @Bind(R.id.result_container)
    FrameLayout mResultContainer;
    @Bind(R.id.sp_container)
    SpringView mSpringView;
    /**
     * Trimmed text of the search box, refreshed on every edit.
     */
    private String keyword;
    /**
     * True once the caret has been moved to the end during the current focus; hideKeyboard clears
     * it.
     */
    private boolean selectionSet;
    /**
     * Starts in ID mode, matching the ID tab that initData marks as selected.
     */
    private int searchType = 1;
    private FriendSearchApi searchRequester;
    private List<FriendBean> friends;
    private FriendListAdapter2 friendAdapter;
    private String selectedCustomerId;
    /**
     * Paging state. A page-1 request sets both to 1, and pageToLoad moves ahead of loadedPage only
     * when a full page of 20 arrives, so load-more asks the server only while more results may
     * exist.
     */
    private int loadedPage, pageToLoad;
    /**
     * Set by onLoadmore; onProgress appends to friends when it is set and replaces the list
     * otherwise.
     */
    private boolean loadingMore;
    private String jobFilter;
    private int jobRequestCode = 6;
    /**
     * Tag of the most recent request; any reply carrying another value is stale and gets dropped.
     */
    private int requestId;

    @Override
    public void initView() {
        setContentView(R.layout.activity_search_home);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initData() {
        // The footer gives the result list a pull-up gesture that calls onLoadmore.
        mSpringView.setFooter(new DefaultFooter(this));
        List<String> data = Arrays.asList(getResources().getStringArray(R.array.hot_search_list));
        HotSearchAdapter hotSearchAdapter = new HotSearchAdapter(mHotRecList, data, R.layout.item_hot_search);
        mHotRecList.setAdapter(hotSearchAdapter);
        mSpringView.setListener(this);
        friends = new ArrayList<>();
        searchRequester = new FriendSearchApi();
        friendAdapter = new FriendListAdapter2(mSearchRecList, friends, R.layout.item_search_list, this);
        mSearchRecList.setAdapter(friendAdapter);
        mSeltId.setSelected(true);
        mEtSearch.setHint(getString(R.string.txt_search_cusid));
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves text in the box starts a new page-1 search. An empty box
                // clears the results, except in job mode: there, selectSearchType empties the box
                // after a job search, and that search's results must stay on screen.
                keyword = s.toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    mTxtTitlebarClear.setVisibility(View.VISIBLE);
                    search(keyword);
                } else if (searchType != searchTypeOther) {
                    mTxtTitlebarClear.setVisibility(View.GONE);
                    friendAdapter.setData(null);
                    showResults(false);
                }
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // The search key hides the soft keyboard first, then searches again with the
                    // current keyword.
                    case EditorInfo.IME_ACTION_SEARCH:
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive())
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        search(keyword);
                        return true;
                }
                return false;
            }
        });
        setItemClickListeners();
        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyboard();
                // Returning false lets the text view still handle the touch itself, so focus and
                // caret placement work as usual.
                return false;
            }
        });
    }

    private void setItemClickListeners() {
        mHotRecList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectSearchType clears the box, so it has to run before setText. The setText
                // call then fires afterTextChanged, which runs a name search for the tapped word.
                selectSearchType(mSeltName);
                searchType = searchTypeName;
                String hot = ((TextView) view.findViewById(R.id.tv_hot)).getText().toString();
                mEtSearch.setText(hot);
                mEtSearch.setSelection(hot.length());
            }
        });

        mSearchRecList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes friends directly; this works because onProgress always hands
                // the adapter the same list it stores in friends.
                FriendBean bean = friends.get(position);
                selectedCustomerId = bean.customerId;
                // Shop ids open the shop detail screen with a "ShopId" extra; any other id opens
                // the personal home page with "customerId". The string concatenation turns a null
                // id into the text "null".
                if (ErrorMessages.isShopId(selectedCustomerId)) {
                    Intent shop = new Intent(SearchHomeActivity.this, RecreationDetailActivity.class);
                    shop.putExtra("ShopId", "" + selectedCustomerId);
                    shop.putExtra("relationType", bean.relationType);
                    startActivity(shop);
                } else {
                    Intent intent = new Intent(SearchHomeActivity.this, PersonalHomePagerActivity.class);
                    intent.putExtra("customerId", "" + selectedCustomerId);
                    intent.putExtra("relationType", bean.relationType);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.txt_titlebar_cancel, R.id.txt_titlebar_clear, R.id.rv_selct, R.id.select_btn_id, R.id.select_btn_name, R.id.select_btn_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_titlebar_cancel:
                // With an empty box, cancel leaves the screen; otherwise it clears the box and
                // returns to the hot-word panel.
                if (TextUtils.isEmpty(keyword)) {
                    finish();
                } else {
                    mEtSearch.setText("");
                    showResults(false);
                }
                break;
            case R.id.txt_titlebar_clear:
                mEtSearch.setText("");
                showResults(false);
                break;
            case R.id.rv_selct:
                Intent intent = new Intent(this, SelectAreaActivity.class);
                // Request code 22 is matched in onActivityResult, which stores the chosen city and
                // searches again.
                startActivityForResult(intent, 22);
                break;

            case R.id.select_btn_id:
                searchType = searchTypeId;
                selectSearchType(mSeltId);
                break;
            case R.id.select_btn_name:
                searchType = searchTypeName;
                selectSearchType(mSeltName);
                break;
            case R.id.select_btn_other:
                // Switches to job mode, then opens the job chooser; onActivityResult runs the job
                // search once a job is chosen.
                searchType = searchTypeOther;
                selectSearchType(mSeltOther);
                Intent chooJobIntent = new Intent(this, ChooseJobActivity.class);
                startActivityForResult(chooJobIntent, jobRequestCode);
                break;
        }
    }

    /**
     * Empties the box (which fires afterTextChanged), resets all three tabs to unselected grey,
     * then highlights the given tab and sets the hint for the current searchType. Passing null
     * only performs the reset and leaves the hint unchanged.
     */
    private void selectSearchType(TextView textView) {
        mEtSearch.setText("");
        mSeltName.setSelected(false);
        mSeltId.setSelected(false);
        mSeltOther.setSelected(false);
        mSeltName.setTextColor(getResources().getColor(R.color.txt_time_color2));
        mSeltId.setTextColor(getResources().getColor(R.color.txt_time_color2));
        mSeltOther.setTextColor(getResources().getColor(R.color.txt_time_color2));
        if (textView != null) {
            textView.setSelected(true);
            textView.setTextColor(Color.WHITE);
            String hint = getString(R.string.txt_search_cusid);
            switch (searchType) {
                case 2:
                    hint = getString(R.string.txt_search_cusname);
                    break;
                case 3:
                    hint = getString(R.string.txt_search_job_hint);
                    break;
                default:
                    break;
            }
            mEtSearch.setHint(hint);
        }
    }

    /**
     * The empty-input panel is hidden before each new search. In job mode an empty keyword
     * searches by jobFilter instead. Execution then falls through to the second call, which with
     * an empty key only resets the paging counters to 1.
     */
    private void search(String keyword) {
        mTxtEmtView.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(keyword)) {
            if (searchType != searchTypeOther) {
                return;
            }
            requestFriends(jobFilter, 1);
        }
        requestFriends(keyword, 1);
    }

    /**
     * A page-1 call resets the paging state. An empty key sends no request but still shows the
     * clear button only when the key is non-empty.
     */
    private void requestFriends(String searchKey, int currentLoadingPage) {
        if (currentLoadingPage == 1) {
            loadedPage = 1;
            pageToLoad = 1;
        }
        if (!TextUtils.isEmpty(searchKey)) {
            mTxtTitlebarClear.setVisibility(View.VISIBLE);
            try {
                // Thread CPU time modulo 10000 gives a tag between 0 and 9999, e.g. 123456 ms
                // gives 3456.
                requestId = (int) (SystemClock.currentThreadTimeMillis() % 10000);
                String area = mRvSelct.getText().toString();
                if ("".equals(area))
                    area = "";
                // The current area label is sent along, so a changed city narrows every later
                // request, paging ones included.
                searchRequester.searchFriends(FolkApplication.tokenCustomerId, searchKey, "" + searchType, "" + currentLoadingPage,
                        area, requestId, this, SearchHomeActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Pull-to-refresh is not used; only the load-more footer triggers requests.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadmore() {
        loadingMore = true;
        // Example: a first search returns 20 items, so pageToLoad becomes 2 while loadedPage stays
        // 1, and load-more requests page 2. Had the first search returned 7 items, both would stay
        // at 1, and load-more would just stop the footer animation.
        if (pageToLoad > loadedPage) {
            if (searchType == searchTypeOther) {
                requestFriends(jobFilter, pageToLoad);
            } else {
                requestFriends(keyword, pageToLoad);
            }
        } else {
            mSpringView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onProgress(List<FriendBean> data, int requestId) {
        // Drops replies to requests that a newer one has replaced.
        if (requestId != this.requestId)
            return;
        if (mSpringView != null) {
            mSpringView.onFinishFreshAndLoad();
        }
        showResults(true);
        List<FriendBean> nearFriends = new ArrayList<>();
        // A null reply is treated as an empty page.
        nearFriends = data == null ? nearFriends : data;
        // Both counters are 1 only for a fresh page-1 search, so the old results are dropped.
        if (pageToLoad == 1 && loadedPage == 1) {
            friends.clear();
        }
        // Example: with loadedPage 1 and pageToLoad 2, a full page 2 moves the counters to 2 and
        // 3. A short page moves loadedPage to 2, equal to pageToLoad, which ends further loading.
        if (loadingMore) {
            friends.addAll(nearFriends);
            if (nearFriends.size() == 20) {
                loadedPage = pageToLoad;
                ++pageToLoad;
            } else {
                ++loadedPage;
            }
        } else {
            // Replaces the list instead of copying it, so friends may now be the very list passed
            // in by the callback.
            friends = nearFriends;
            if (nearFriends.size() == 20) {
                ++pageToLoad;
            }
        }
        friendAdapter.setData(friends);
        if (friends == null || friends.size() == 0) {
            // showResults(false) hides the tip, so the tip has to be made visible after that call.
            showResults(false);
            mTxtEmtView.setVisibility(View.VISIBLE);
        } else {
            mTxtEmtView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRetry(String errCode, String errMsg, int requestId) {
        LogUtil.log("errCode---" + errCode + "-------errMsg-----" + errMsg + "" + requestId);
        // A null mSpringView means the views were already unbound, and a different id means the
        // reply is stale.
        if (mSpringView == null || requestId != this.requestId) {
            return;
        }
        showResults(false);
        mSpringView.onFinishFreshAndLoad();
    }

    /**
     * Switches between the hot-word panel and the result container; hiding the results also hides
     * the empty-result tip.
     */
    private void showResults(boolean show) {
        if (show) {
            mHotContainer.setVisibility(View.GONE);
            mResultContainer.setVisibility(View.VISIBLE);
        } else {
            mTxtEmtView.setVisibility(View.INVISIBLE);
            mHotContainer.setVisibility(View.VISIBLE);
            mResultContainer.setVisibility(View.GONE);
        }
    }

    private void showKeyboard() {
        // Touching the box while in job mode drops back to ID mode and the hot-word panel, because
        // the job filter is not typed in.
        if (searchType == searchTypeOther) {
            searchType = searchTypeId;
            selectSearchType(mSeltId);
            mTxtEmtView.setVisibility(View.INVISIBLE);
            mHotContainer.setVisibility(View.VISIBLE);
            mResultContainer.setVisibility(View.GONE);
        }
        mEtSearch.requestFocus();
        // The caret jumps to the end only on the first touch after the keyboard was last hidden,
        // so a later touch can still place it anywhere.
        if (!selectionSet) {
            mEtSearch.setSelection(mEtSearch.getText().length());
            selectionSet = true;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtSearch, 0);
    }

    private void hideKeyboard() {
        // Clearing the flag makes the next showKeyboard move the caret to the end again.
        selectionSet = false;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        mEtSearch.clearFocus();
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden whenever the screen leaves the foreground, for example when a
        // picker opens.
        hideKeyboard();
        super.onPause();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty city means the whole country, and its label is shown instead. The search then
        // reruns with the current keyword, and requestFriends reads the new area from this label.
        if (requestCode == 22 && resultCode == RESULT_OK) {
            String city = data.getStringExtra("city");
            if (TextUtils.isEmpty(city)) {
                mRvSelct.setText(R.string.txt_all_country);
            } else {
                mRvSelct.setText(city);
            }
            search(keyword);
        } else if (requestCode == jobRequestCode) {
            if (resultCode == RESULT_OK && data.getExtras() != null) {
                String job = data.getExtras().getString("job");
                jobFilter = job;
                search(job);
                mEtSearch.setHint(job);

            }
            selectSearchType(null);
        }
    }

    /**
     * Fills tv_hot in each grid cell with one hot word; the hot-word click listener reads the word
     * back from that same view.
     */
    class HotSearchAdapter extends BaseListAdapter<String> {
        public HotSearchAdapter(AbsListView listView, List<String> data, int layout) {
            super(listView, data, layout);
        }

        @Override
        public void convert(ListViewHolder viewHolder, String item, boolean selected) {
            super.convert(viewHolder, item, selected);
            viewHolder.setText3(R.id.tv_hot, item);
        }
    }
}
