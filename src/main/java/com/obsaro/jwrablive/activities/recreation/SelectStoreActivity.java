/*
 * A search screen for picking a store. A search tap or a pull-to-refresh resets paging and sends
 * page 1 of a keyword query; load-more asks for nextPage only after a full page has come back.
 * Replies accumulate in storeList, which the StoreSelectAdapter shows. A StoreEventBean from the
 * EventBus changes the city used by later searches. Tapping a store can open a confirmation
 * dialog; confirming calls addShop, posts a RecreationShopEvent and closes the screen.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter3.StoreSelectAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.home.SelectAreaActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.EventMessage.RecreationShopEvent;
import com.obsaro.jwrablive.bean.EventMessage.StoreEventBean;
import com.obsaro.jwrablive.bean.RecreationStoreBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.CommonDialogFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectStoreActivity extends BaseActivity implements StoreSelectAdapter.StoreSelectListener, SpringView.OnFreshListener {

    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImgBtnBack;             //返回按钮
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitle;                 //标题
    @Bind(R.id.springView_store)
    SpringView mSpvStore;
    @Bind(R.id.lv_store)
    ListView mLvStore;
    @Bind(R.id.txt_titlebar_add_store)
    TextView mTxtAddStore;
    @Bind(R.id.txt_store_area)
    TextView mTxtAddressSelect;
    @Bind(R.id.txt_no_store_info)
    TextView mTxtNoStore;
    @Bind(R.id.edit_store_name_search)
    EditText mEditKeyWords;

    /**
     * Sent to SelectAreaActivity as "isNearOrHot"; nothing here changes it.
     */
    private int nearOrHotType = 101;
    /**
     * Empty when no city is chosen; it is sent as the cityName parameter exactly as it is.
     */
    private String cityName = "";
    /**
     * Used both as the requested page size and as the test for more data: only a reply of exactly
     * 20 items moves nextPage forward.
     */
    private int pageSize = 20;
    /**
     * Page index of the last non-null reply. Loading more is allowed only while nextPage is
     * greater than it.
     */
    private int loadedPage = 1;
    /**
     * Page index for the next load-more. It goes up by one only on a full reply and returns to 1
     * on a new search or a refresh. While it is 1, a successful reply replaces the list instead of
     * appending to it.
     */
    private int nextPage = 1;

    private RecreationRepository storeApi;
    /**
     * The same list instance is handed to the adapter and passed again to setData, so every reply
     * edits what the list view shows.
     */
    List<RecreationStoreBean> storeList;
    private StoreSelectAdapter storeAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_select_store);
        // 注册
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();
        storeApi = new RecreationRepository();
        storeList = new ArrayList<>();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitle.setText(R.string.txt_sel_shop);
        // cityName takes AppConfig.selectedCity when that is non-empty. Otherwise cityName stays
        // empty and the area label shows the all-country text.
        if (TextUtils.isEmpty(AppConfig.selectedCity)) {
            mTxtAddressSelect.setText(R.string.txt_all_country);
        } else {
            cityName = AppConfig.selectedCity;
        }

        mImgBtnBack.setVisibility(View.VISIBLE);
        mTxtAddStore.setVisibility(View.VISIBLE);
        setupRefreshViews();
        setupAdapter();
        // Hidden until the first successful search makes it visible.
        mSpvStore.setVisibility(View.GONE);
    }

    private void setupRefreshViews() {
        // ************* 下拉刷新 ****************
        mSpvStore.setHeader(new DefaultHeader(activity));
        mSpvStore.setFooter(new DefaultFooter(activity));
    }

    private void setupAdapter() {
        storeAdapter = new StoreSelectAdapter(mLvStore, storeList, R.layout.layout_recreation_store_item);
        // Store taps come back to this activity through onStoreSelected.
        storeAdapter.setListener(this);
        mLvStore.setAdapter(storeAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Pull-down calls onRefresh and pull-up calls onLoadmore.
        mSpvStore.setListener(this);
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.txt_store_search, R.id.txt_titlebar_add_store, R.id.txt_store_area})
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                this.finish();
                break;
            case R.id.txt_store_area:
                Bundle bundle = new Bundle();
                bundle.putInt("isNearOrHot", nearOrHotType);
                ActivityNavigator.startActivityWithBundle(activity, SelectAreaActivity.class, bundle);
                break;
            case R.id.txt_titlebar_add_store:
                // Opens the add-store screen and finishes this one, so going back from there skips
                // this screen.
                ActivityNavigator.startActivityWithBundle(activity, AddStoreActivity.class, null);
                this.finish();
                break;
            case R.id.txt_store_search:
                // A new search starts over from page 1, so the old results are cleared on the
                // reply.
                loadedPage = 1;
                nextPage = 1;
                searchStores(1);
                break;
        }
    }

    /**
     * Sends the trimmed keyword, the city, the page size and the page index. shopId comes from
     * FolkApplication.ub.customerId.
     */
    private void searchStores(final int currentPage) {
        String key = mEditKeyWords.getText().toString().trim();
        // An empty keyword stops the call with a toast, both for the search button and for refresh
        // or load-more.
        if (TextUtils.isEmpty(key)) {
            ToastUtil.showToast(activity, "请输入店名进行搜索");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("positionNameStr", key);
        map.put("shopId", FolkApplication.ub.customerId);
        map.put("cityName", cityName);
        map.put("pageItemCount", "" + pageSize);
        map.put("pageIndex", "" + currentPage);

        storeApi.fetchStores(map, this, new ResultCallback<List<RecreationStoreBean>>() {
            @Override
            public void onSuccess(List<RecreationStoreBean> res) {
                mSpvStore.onFinishFreshAndLoad();
                // Checked before nextPage is increased below, so only a reply that answers page 1
                // clears the list.
                if (nextPage == 1) {
                    storeList.clear();
                }
                mTxtNoStore.setVisibility(View.GONE);
                mSpvStore.setVisibility(View.VISIBLE);

                // Example: page 1 returns 20 items, so nextPage becomes 2 and loadedPage 1. Page 2
                // then returns 7 items, so nextPage stays 2 and loadedPage becomes 2, and
                // onLoadmore now refuses.
                if (res != null && res.size() == pageSize) {
                    nextPage++;
                }
                // A null reply leaves loadedPage and the list as they were, but the list is still
                // shown.
                if (res != null) {
                    loadedPage = currentPage;
                    storeList.addAll(res);
                }
                storeAdapter.setData(storeList);
            }

            @Override
            public void onFailure(String code, String msg) {
                mSpvStore.onFinishFreshAndLoad();

                // Only code "10002" shows the no-store text; any other failure just stops the
                // refresh animation.
                if (code.equals("10002")) {
                    mTxtNoStore.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadedPage = 1;
        nextPage = 1;
        searchStores(1);
    }

    @Override
    public void onLoadmore() {
        // Load-more is allowed only when the last full reply moved nextPage past loadedPage.
        // Otherwise the spinner is stopped and a no-more-data text is shown.
        if (nextPage > loadedPage) {
            searchStores(nextPage);
        } else {
            mSpvStore.onFinishFreshAndLoad();
            ToastUtil.showText(StringUtils2.getString(activity, R.string.refresh_null), activity);
        }
    }

    /**
     * 筛选城市
     */
    @Subscribe
    public void onStoreEvent(StoreEventBean event) {
        LogUtil.debug("FilterCityEvent---" + event.getCity());
        // A null or empty city becomes "" with the all-country label. The current list is not
        // reloaded; the new city applies on the next searchStores call.
        cityName = event.getCity();
        if (!TextUtils.isEmpty(cityName)) {
            mTxtAddressSelect.setText(cityName);
        } else {
            cityName = "";
            mTxtAddressSelect.setText(R.string.txt_all_country);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscription made in initView so the bus no longer delivers events to
        // the destroyed activity.
        super.onDestroy();
        // 解绑
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStoreSelected(final RecreationStoreBean store) {

        // A store with claimStatus 2 gets no dialog and the tap does nothing. Any other store gets
        // a dialog with its name and address, and only confirming it calls selectStore.
        if (store.claimStatus != 2) {
            final CommonDialogFragment commonDialog = CommonDialogFragment.newInstance("确定选择为您的门店吗？", "2", store.shopName + "\n地址: " + store.shopAddress);
            commonDialog.show(getFragmentManager(), "");
            commonDialog.setCallback(new CommonDialogFragment.Callback2() {
                @Override
                public void onConfirm() {
                    selectStore(store);
                }
                @Override
                public void onCancel(String tag, String mid) {
                }
            });
        }

    }

    /**
     * Sends the store's temporary id with FolkApplication.tokenCustomerId, which is a different id
     * from the one used by searchStores.
     */
    private void selectStore(final RecreationStoreBean store) {
        Map<String, String> map = new HashMap<>();
        map.put("shopTempId", store.shopTempId);
        map.put("shopId", FolkApplication.tokenCustomerId);

        storeApi.addShop(map, this, new ResultCallback<BaseUrlBean<String>>() {
            @Override
            public void onSuccess(BaseUrlBean<String> res) {
                RecreationShopEvent shopEvent = new RecreationShopEvent();
                // Subscribers receive shopTempId in the shopId slot, along with the name and
                // address. The screen then closes; on failure the server message is shown and the
                // screen stays open.
                shopEvent.shopId = store.shopTempId;
                shopEvent.shopAddress = store.shopAddress;
                shopEvent.shopName = store.shopName;
                EventBus.getDefault().post(shopEvent);
                SelectStoreActivity.this.finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtil.showToast(activity, msg);
            }
        });
    }

}
