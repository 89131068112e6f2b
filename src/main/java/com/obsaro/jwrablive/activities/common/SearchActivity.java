/*
 * Runs a keyword search over postings of one kind, chosen by the searchType extra, and shows the
 * hits in a pull-to-refresh grid. A search starts either when the user types a keyword and presses
 * the keyboard's search action, or when the user taps a saved keyword. Both paths build a
 * parameter map and pass it to requestSearch, which calls ContentApi and refills the shared
 * searchResults list that the grid adapter and item clicks both read. Each search type keeps its
 * own list of up to ten recent keywords, stored as JSON in preferences and shown in a list whose
 * footer row clears it. initEvents and initListeners use the lists, adapters and dialog that
 * initData creates, so initData has to run first.
 */
package com.obsaro.jwrablive.activities.common;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.FeedPostAdapter;
import com.obsaro.jwrablive.adapter.HistoryAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationDetailActivity;
import com.obsaro.jwrablive.data.recreation.PostingApiImpl;
import com.obsaro.jwrablive.content.service.ContentApi;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.CommonDialogFragment;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.KeyboardUtils;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullToRefreshLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullableGridView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener {

    @Bind(R.id.et_search)
    AutoCompleteTextView mEtSearch;
    @Bind(R.id.txt_titlebar_cancel)
    TextView mTxtTitleBarCancel;
    @Bind(R.id.prl_search)
    PullToRefreshLayout mPrlSearch;
    @Bind(R.id.plv_search)
    PullableGridView mPlvSearch;
    @Bind(R.id.ll_history_search)
    LinearLayout mLlHistorySearch;
    @Bind(R.id.lv_history_search)
    ListView mLvHistorySearch;
    @Bind(R.id.txt_titlebar_clear)
    ImageView mImgClear;
    @Bind(R.id.ll_no_search_result)
    LinearLayout mLlNoSearchResult;
    /**
     * Set to a PostingApiImpl in initData; requestSearch is its only caller here.
     */
    private ContentApi searchApi;
    /**
     * Read once from the launching intent. "2" selects invitation history and postType 1, "3"
     * selects request history and postType 2, and any other value gets neither history nor
     * postType. It must be non-null, since every branch calls equals on it.
     */
    private String searchType;
    /**
     * A single list instance shared with gridAdapter. Results are cleared and refilled in place,
     * never replaced, so the adapter and onItemClick positions read the same data.
     */
    private List<PostingBean> searchResults = null;
    private FeedPostAdapter gridAdapter;
    private LoadingDialogFragment loadingDialog;
    /**
     * Sent as pageItemCount; every request here asks for page 1 with this many items.
     */
    private int pageSize = 10;
    /**
     * Newest keyword first, capped at ten by startSearch, and stored under the
     * HistoryInvitationData preference.
     */
    private List<String> invitationHistory = null;
    /**
     * Same layout as invitationHistory, stored under HistoryRequestData.
     */
    private List<String> requestHistory = null;
    private HistoryAdapter historyAdapter;
    private CommonDialogFragment confirmDialog = null;
    /**
     * Footer row after the history entries. Its list position equals the history size, which
     * initEvents uses to recognise a tap on it.
     */
    private TextView historyFooter;
    private String selectedCustomerId;
    private Bundle bundle;

    @Override
    public void initView() {
        setContentView(R.layout.activity_search);
    }


    @Override
    protected void initData() {
        super.initData();

        // Created once and reused for both clear-history prompts.
        confirmDialog = CommonDialogFragment.newInstance(StringUtils2.getString(activity, R.string
                .text_confirm_clear_history), "2", "");

        historyFooter = (TextView) LayoutInflater.from(activity).inflate(R.layout.txt_history_footer, null);

        invitationHistory = new ArrayList<>();
        requestHistory = new ArrayList<>();
        searchApi = new PostingApiImpl();
        // Throws if the intent carries no extras or no searchType.
        searchType = getIntent().getExtras().getString("searchType");
        searchResults = new ArrayList<>();
        gridAdapter = new FeedPostAdapter(mPlvSearch, searchResults, R.layout.layout_item_gv_feed);
        // Only type "2" attaches the grid adapter, and showSearchResults also updates only for
        // "2", so for other types the grid stays empty.
        if (searchType.equals("2")) {
            mPlvSearch.setAdapter(gridAdapter);
        }
        loadSearchHistory();
        // Emptying the field fires the text watcher from initListeners, which then hides this
        // button again.
        mImgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtSearch.setText("");
            }
        });

    }

    /**
     * When a JSON list is stored for the current type, it replaces the in-memory history and is
     * bound to the history list. When nothing is stored, the empty list from initData stays and no
     * adapter is set, so historyAdapter remains null.
     */
    private void loadSearchHistory() {
        if (searchType.equals("2")) {
            if (PrefsUtil.getString(this, "HistoryInvitationData", null) != null) {
                String json = PrefsUtil.getString(this, "HistoryInvitationData", null);
                Type listType = new TypeToken<List<String>>() {
                }.getType();
                invitationHistory = new Gson().fromJson(json, listType);
                // fromJson can return null; falling back to an empty list keeps later size, add
                // and contains calls working.
                if (invitationHistory == null) {
                    invitationHistory = new ArrayList<>();
                }
                historyAdapter = new HistoryAdapter(mLvHistorySearch, invitationHistory, R.layout
                        .lv_item_feeds_search_history_layout);
                mLvHistorySearch.setAdapter(historyAdapter);
                // The clear footer is added only when at least one keyword exists, so an empty
                // history shows no clear row.
                if (invitationHistory.size() > 0) {
                    mLvHistorySearch.addFooterView(historyFooter);
                }
            }
        } else if (searchType.equals("3")) {
            if (PrefsUtil.getString(this, "HistoryRequestData", null) != null) {
                String json = PrefsUtil.getString(this, "HistoryRequestData", null);
                Type listType = new TypeToken<List<String>>() {
                }.getType();
                requestHistory = new Gson().fromJson(json, listType);
                if (requestHistory == null) {
                    requestHistory = new ArrayList<>();
                }
                historyAdapter = new HistoryAdapter(mLvHistorySearch, requestHistory, R.layout
                        .lv_item_feeds_search_history_layout);
                mLvHistorySearch.setAdapter(historyAdapter);
                if (requestHistory.size() > 0) {
                    mLvHistorySearch.addFooterView(historyFooter);
                }
            }
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Builds a lighter map than startSearch, without the price, age and place filters, and
        // reruns the tapped keyword without touching the saved history order.
        mLvHistorySearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, String> para = new HashMap<>();

                para.put("type", "10");
                para.put("type_second", "0");
                if (searchType.equals("2")) {
                    // The footer row after the last entry asks to clear the history
                    if (position == invitationHistory.size()) {
                        // Removes any dialog still attached under this tag before showing the
                        // shared instance again.
                        FragmentUtil.removeFragment(activity, "commonDialogFragment");
                        confirmDialog.show(getFragmentManager(), "commonDialogFragment");
                        // Confirm empties the list in place, refreshes the adapter, overwrites the
                        // stored history and hides the panel; cancel leaves everything unchanged.
                        confirmDialog.setCallback(new CommonDialogFragment.Callback2() {
                            @Override
                            public void onCancel(String tag, String position) {
                                return;
                            }

                            @Override
                            public void onConfirm() {
                                invitationHistory.clear();
                                historyAdapter.setData(invitationHistory);
                                PrefsUtil.putString(activity, "HistoryInvitationData", "");
                                mLlHistorySearch.setVisibility(View.GONE);
                            }
                        });
                        // Stops a footer tap from falling through to get(position), whose index
                        // would be one past the last entry.
                        return;
                    }
                    para.put("postType", "1");
                    para.put("searchKeywords", invitationHistory.get(position));

                } else if (searchType.equals("3")) {
                    // Same footer test as above. For example, with three saved requests, positions
                    // 0 to 2 search them and position 3 opens the prompt.
                    if (position == requestHistory.size()) {
                        FragmentUtil.removeFragment(activity, "commonDialogFragment");
                        confirmDialog.show(getFragmentManager(), "commonDialogFragment");
                        confirmDialog.setCallback(new CommonDialogFragment.Callback2() {
                            @Override
                            public void onCancel(String tag, String position) {
                                return;
                            }

                            @Override
                            public void onConfirm() {
                                requestHistory.clear();
                                historyAdapter.setData(requestHistory);
                                PrefsUtil.putString(activity, "HistoryRequestData", "");
                                mLlHistorySearch.setVisibility(View.GONE);
                            }
                        });
                        return;
                    }
                    para.put("postType", "2");
                    para.put("searchKeywords", requestHistory.get(position));

                }
                // With a searchType other than "2" or "3", the request still goes out, with no
                // keyword or postType.
                para.put("pageIndex", "1");
                para.put("pageItemCount", pageSize + "");
                FragmentUtil.removeFragment(activity, "loadingDialogFragment");
                loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.txt_searching));
                loadingDialog.show(getFragmentManager(), "loadingDialogFragment");
                requestSearch(para);
            }
        });
    }

    /**
     * Hides the keyboard and the history panel, then sends the parameters; both callbacks dismiss
     * the loading dialog the caller showed. On success it refills searchResults and shows the
     * grid; on error it empties them and swaps the grid for the no-result layout.
     */
    private void requestSearch(Map<String, String> para) {
        // Any exception from hiding the keyboard is ignored so the search still starts.
        try {
            KeyboardUtils.hideKeyboard(activity);
        } catch (Exception ex) {
        }
        mLlHistorySearch.setVisibility(View.GONE);
        searchApi.searchPostings(para, this, new ResultCallback<BaseUrlBean<List<PostingBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> userInfoBaseBean) {
                // isAdded keeps dismiss from running on a dialog that is not attached.
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                // The binder's unbind nulls these views, so each use is checked.
                if (mPrlSearch != null) {
                    mPrlSearch.setVisibility(View.VISIBLE);
                }
                if (mLlNoSearchResult != null) {
                    mLlNoSearchResult.setVisibility(View.GONE);
                }
                searchResults.clear();
                // data must be non-null here, since addAll throws on a null collection.
                searchResults.addAll(userInfoBaseBean.data);
                showSearchResults();
                if (mPrlSearch != null) {
                    mPrlSearch.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }

            @Override
            public void onError(String resultCode, String msg) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                // refreshFinish runs while the layout is still visible; the layout is hidden
                // further down in favour of the no-result panel.
                if (mPrlSearch != null) {
                    mPrlSearch.setVisibility(View.VISIBLE);
                    mPrlSearch.refreshFinish(PullToRefreshLayout.NO_MORE);
                }
                if (searchResults != null) {
                    searchResults.clear();
                }
                showSearchResults();
                if (mLlNoSearchResult != null) {
                    mLlNoSearchResult.setVisibility(View.VISIBLE);
                }
                if (mPrlSearch != null) {
                    mPrlSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mPrlSearch.setOnRefreshListener(this);
        mPlvSearch.setOnItemClickListener(this);
        mEtSearch.setVisibility(View.VISIBLE);
        mTxtTitleBarCancel.setVisibility(View.VISIBLE);
        // Only the search action is consumed. Other actions return false and keep their default
        // handling. A blank or whitespace-only keyword shows a hint toast instead of searching.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtils2.isEmpty(mEtSearch.getText().toString().trim())) {
                        ToastUtil.showToast(activity, StringUtils2.getString(activity, R.string
                                .txt_feed_search_hint));
                    } else {
                        mLlHistorySearch.setVisibility(View.GONE);
                        startSearch();
                    }
                    handled = true;
                }
                return handled;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button follows the trimmed text, so whitespace-only input hides it.
                if (!"".equals(s.toString().trim())) {
                    mImgClear.setVisibility(View.VISIBLE);
                } else {
                    mImgClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Builds the full search map with fixed filters: price 20 to 500 and age 12 to 100. It then
     * records the trimmed keyword in the current type's history, saves that history, and shows a
     * loading dialog before calling requestSearch.
     */
    private void startSearch() {
        try {
            KeyboardUtils.hideKeyboard(activity);
        } catch (Exception ex) {
        }
        mImgClear.setVisibility(View.VISIBLE);
        Map<String, String> para = new HashMap<>();

        para.put("type", "10");
        para.put("customerPlace", "");
        para.put("constellation", "");
        para.put("job", "");
        para.put("startPrice", "20");
        para.put("endPrice", "500");
        para.put("sAge", "12");
        para.put("eAge", "100");

        // History keeps up to ten keywords, the latest one first
        if (searchType.equals("2")) {
            para.put("postType", "1");
            // Example: with ten saved keywords, a new one drops index 9 and goes in front, leaving
            // ten. With [a, b, c], searching b removes it and re-adds it at 0, giving [b, a, c].
            if (invitationHistory.size() == 10) {
                invitationHistory.remove(9);
            }
            if (!invitationHistory.contains(mEtSearch.getText().toString().trim())) {
                invitationHistory.add(0, mEtSearch.getText().toString().trim());
            } else {
                invitationHistory.remove(mEtSearch.getText().toString().trim());
                invitationHistory.add(0, mEtSearch.getText().toString().trim());
            }
            // Written on every search so the next launch reads the same order in loadSearchHistory.
            String json = new Gson().toJson(invitationHistory);
            PrefsUtil.putString(activity, "HistoryInvitationData", json);

        } else if (searchType.equals("3")) {
            para.put("postType", "2");
            // Same trim-and-move-to-front rule as the invitation branch, applied to request
            // keywords.
            if (requestHistory.size() == 10) {
                requestHistory.remove(9);
            }
            if (!requestHistory.contains(mEtSearch.getText().toString().trim())) {
                requestHistory.add(0, mEtSearch.getText().toString().trim());
            } else {
                requestHistory.remove(mEtSearch.getText().toString().trim());
                requestHistory.add(0, mEtSearch.getText().toString().trim());
            }
            String json = new Gson().toJson(requestHistory);
            PrefsUtil.putString(activity, "HistoryRequestData", json);
        }
        para.put("pageIndex", "1");
        para.put("pageItemCount", pageSize + "");
        para.put("searchKeywords", mEtSearch.getText().toString().trim());
        loadingDialog = LoadingDialogFragment.newInstance(StringUtils2.getString(activity, R.string
                .txt_searching));
        // The user cannot cancel the dialog while the request runs; only the callbacks in
        // requestSearch dismiss it.
        loadingDialog.setCancelable(false);
        FragmentUtil.removeFragment(activity, "loadingDialogFragment");
        loadingDialog.show(getFragmentManager(), "loadingDialogFragment");
        requestSearch(para);
    }

    private void showSearchResults() {
        if (searchType.equals("2")) {
            if (gridAdapter != null) {
                gridAdapter.setData(searchResults);
            }
        }
    }

    /**
     * Also reached through the binder's debounced listener on the cancel view. It hides the
     * keyboard, ignoring failures, and closes the activity.
     */
    @OnClick(R.id.txt_titlebar_cancel)
    public void cancelBtnClick() {
        try {
            KeyboardUtils.hideKeyboard(this);
        } catch (Exception e) {
        }
        finish();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Ends the pull at once as succeeded without fetching, so the grid keeps the first page it
        // already shows.
        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Load-more is finished the same way; no further pages are requested.
        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes searchResults directly, which matches the grid because the adapter
        // holds that same list. Ids that ErrorMessages.isShop accepts open the recreation detail
        // with a ShopId extra; all others open the personal home page with customerId.
        selectedCustomerId = searchResults.get(position).customerId;
        bundle = new Bundle();
        if (ErrorMessages.isShop(selectedCustomerId)) {
            bundle.putString("ShopId", selectedCustomerId);
            ActivityNavigator.startActivityWithBundle(activity, RecreationDetailActivity.class, bundle);
        } else {
            bundle.putString("customerId", selectedCustomerId);
            ActivityNavigator.startActivityWithBundle(activity, PersonalHomePagerActivity.class, bundle);
        }
    }
}
