/*
 * Shows a paged bill list that can be filtered by type. A grid built from account_pay_type selects
 * an index into billTypeCodes, and loadAccounts sends that code, the page index and a page size of
 * 20 through ApiServiceImpl.findBillLists. The results fill accountList, which AccountAdapter
 * displays. Pages already loaded for each type are kept in accountCache under the grid position,
 * so switching back to a type restores its rows and recomputes the page counters without a
 * request. requestSeq rises with every load and type switch so that success callbacks from
 * superseded requests are dropped, and the SpringView footer's onLoadmore requests the next page
 * only when nextPage is ahead of currentPage.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.AccountAdapter;
import com.obsaro.jwrablive.adapter.AccountTypeAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.bean.AccountBean;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账户明细
 */
public class AccountActivity extends BaseActivity implements SpringView.OnFreshListener {

    @Bind(R.id.lv_near_by)
    ListView mPlvNewPublish;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @Bind(R.id.springView_near_by)
    SpringView mSpvNearBy;
    @Bind(R.id.new_publish_empty_layout)
    EmptyLayout mEmptyLayout;
    @Bind(R.id.gv_type)
    GridView mGridView;

    private ApiServiceImpl accountRepository;
    private List<AccountBean> accountList;
    private AccountAdapter accountAdapter;

    /**
     * Holds the bills already loaded for each type, keyed by grid position rather than bill code,
     * so a type switch can restore them without a request.
     */
    private SparseArray<List<AccountBean>> accountCache;

    /**
     * The page that load more will request next; it moves ahead of currentPage only after a full
     * page has arrived.
     */
    private int nextPage = 1;
    private int pageSize = 20;
    /**
     * The page most recently requested; load more and the cache restore both derive nextPage from
     * it.
     */
    private int currentPage = 1;

    /**
     * Grid position of the selected type. loadAccounts sends the billTypeCodes entry at the same
     * index, so position 3 sends billType 8, and a position past the array's end would throw.
     */
    private int selectedTypeIndex = 0;
    /**
     * Incremented on every load and every type switch; a success callback whose captured id no
     * longer matches this value is ignored.
     */
    private int requestSeq = 0;
    //账单类型编码
    int[] billTypeCodes = new int[]{0, 1, 4, 8, 10, 2, 16, 17};

    @Override
    public void initView() {
        setContentView(R.layout.activity_recharge_details);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        //配置数据
        accountList = new ArrayList<>();
        accountCache = new SparseArray<List<AccountBean>>();
        accountRepository = new ApiServiceImpl();

        String[] payTypeArry = getResources().getStringArray(R.array.account_pay_type);
        List<String> list = Arrays.asList(payTypeArry);
        final AccountTypeAdapter adapter = new AccountTypeAdapter(this, mGridView, list);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the type that is already selected does nothing.
                if (position != selectedTypeIndex) {
                    adapter.setSelectedPosition(position);
                    selectedTypeIndex = position;
                    // Bumping the sequence makes any response still pending for the previous type
                    // be dropped.
                    requestSeq++;
                    List<AccountBean> list = accountCache.get(selectedTypeIndex);
                    if (list != null) {
                        accountList.clear();
                        accountList.addAll(list);
                        accountAdapter.setData(accountList);
                        int size = accountList.size();
                        if (size > 0) {
                            mEmptyLayout.dismiss();
                            // Rebuilds the paging from the cached size. 45 items give 45 / 20 = 2,
                            // and since 40 < 45 both counters become 3, so load more stops. 40
                            // items give currentPage 2 and nextPage 3, so the next page is still
                            // fetched. An empty cached list leaves both counters as they were.
                            int yushu = size / pageSize;
                            if (pageSize * yushu < size) {
                                currentPage = yushu + 1;
                                nextPage = currentPage;
                            } else {
                                currentPage = yushu;
                                nextPage = currentPage + 1;
                            }
                        }
                    } else {
                        // With nothing cached for this type, paging restarts at 1 and the first
                        // page is fetched.
                        currentPage = 1;
                        nextPage = 1;
                        loadAccounts(1);
                    }
                }
            }
        });
        // Initial load for the type at grid position 0.
        loadAccounts(1);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitleBarTitle.setText(R.string.title_account_detail);
        // A retry from the empty layout sets error type 2 and reloads page 1.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyLayout.setErrorType(2);
                loadAccounts(1);
            }
        });
        // The adapter shares the accountList that the callbacks fill. It must exist before any
        // response or type switch arrives, because both call setData on it.
        accountAdapter = new AccountAdapter(mPlvNewPublish, accountList);
        mPlvNewPublish.setAdapter(accountAdapter);
        mPlvNewPublish.setOnItemClickListener(itemClickListener);
        mSpvNearBy.setFooter(new DefaultFooter(activity));
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mBack.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        mSpvNearBy.setListener(AccountActivity.this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The position indexes accountList directly, so that list must hold exactly the rows the
     * adapter shows.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(AccountActivity.this, AccountDetailActivity.class);
            intent.putExtra("billId", accountList.get(position).billId);
            intent.putExtra("billType", accountList.get(position).billType);
            startActivity(intent);
        }
    };

    /**
     * start is the page index sent to the server. The callback reads currentPage and
     * selectedTypeIndex as they are when the response arrives, not as they were when the request
     * was sent.
     */
    private void loadAccounts(int start) {
        final int requestId = ++requestSeq;
        Map params = new HashMap<>();
        params.put("customerId", FolkApplication.tokenCustomerId);
        params.put("pageIndex", start + "");
        params.put("pageItemCount", pageSize + "");
        params.put("billType", billTypeCodes[selectedTypeIndex] + "");
        accountRepository.findBillLists(params, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (mSpvNearBy != null) {
                    mSpvNearBy.onFinishFreshAndLoad();
                }
                // The footer is finished before this check, so even a dropped stale response ends
                // the loading animation.
                if (requestId != requestSeq) {
                    return;
                }
                ArrayList<AccountBean> beanList = BeanParser.parseAccountList(response);
                // A null parse on the first page shows the empty state with error type 3 and the
                // no-wallet image; a null on a later page changes nothing.
                if (beanList == null && currentPage == 1) {
                    mEmptyLayout.setErrorType(3);
                    mEmptyLayout.setInfoImg(R.drawable.ic_no_wallet);
                    mEmptyLayout.setNotifyInfo(getString(R.string.text_no_account));
                } else if (beanList != null) {
                    List<AccountBean> cache = accountCache.get(selectedTypeIndex);
                    if (cache == null) {
                        cache = new ArrayList<AccountBean>();
                    }
                    // On page 1, the response is appended to this type's cache, which then becomes
                    // the whole displayed list. On later pages, the response is appended to the
                    // displayed list and the cache is refilled from it.
                    if (currentPage == 1) {
                        cache.addAll(beanList);
                        accountCache.put(selectedTypeIndex, cache);
                        accountList.clear();
                        accountList.addAll(cache);
                    } else {
                        accountList.addAll(beanList);

                        cache.clear();
                        cache.addAll(accountList);
                        accountCache.put(selectedTypeIndex, cache);
                    }
                    accountAdapter.setData(accountList);

                    int size = accountList.size();
                    // A full page means more may follow. After page 1 returns 20 rows, 20 >= 20 *
                    // 1 moves nextPage to 2; 13 rows leave it at 1, so load more only shows the
                    // no-more toast.
                    if (size >= pageSize * currentPage) {
                        nextPage++;
                    }
                    mEmptyLayout.dismiss();
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                if (mEmptyLayout != null) {
                    // When a later page fails, currentPage steps back below nextPage, so the next
                    // load more asks for the same page again. Only a first-page failure shows
                    // error type 1.
                    if (currentPage > 1) {
                        currentPage--;
                    } else {
                        mEmptyLayout.setErrorType(1);
                    }
                }
                if (mSpvNearBy != null) {
                    mSpvNearBy.onFinishFreshAndLoad();
                }
            }
        });
    }

    /**
     * Pull-to-refresh does nothing here. The list changes only through type switches, the
     * empty-layout retry and load more.
     */
    @Override
    public void onRefresh() {
    }

    //下拉到底部自动上拉加载更多
    @Override
    public void onLoadmore() {
        // Requests the next page only while nextPage is ahead of currentPage; otherwise it ends
        // the footer animation and shows the refresh_null message.
        if (nextPage > currentPage) {
            currentPage = nextPage;
            loadAccounts(currentPage);
        } else {
            if (mSpvNearBy != null) {
                mSpvNearBy.onFinishFreshAndLoad();
            }
            ToastUtil.showToast(StringUtils2.getString(activity, R.string.refresh_null), activity);
        }
    }
}
