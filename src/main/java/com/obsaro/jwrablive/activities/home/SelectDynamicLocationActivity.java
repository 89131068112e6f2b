/*
 * Lets the user pick the location attached to a post, from a list of places around them. If no
 * city is cached in AppConfig, it first takes a single AMap location fix and copies city,
 * province, coordinates and city code into AppConfig. It then runs a paged POI search within 1000
 * m of those coordinates. New results replace the list, with a row for the current coordinates
 * placed first. Load-more from the SpringView footer appends the next page. Whatever the user
 * picks is saved in AppConfig.selectedPoiItem and selectedPoiPosition and returned through
 * setResult(3001) with a flag of 0, 1 or 2.
 */
package com.obsaro.jwrablive.activities.home;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.PoiItemAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.util.ResourceUtils;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.dialog.ConfirmDialogUtils;
import com.obsaro.jwrablive.util.dialog.DialogCallback;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class SelectDynamicLocationActivity extends BaseActivity implements AMapLocationListener, SpringView.OnFreshListener {
  /**
   * Built in initLocation and started by startLocation. It is restarted from the retry button of
   * the permission dialog.
   */
  private AMapLocationClient locationClient = null;
  private AMapLocationClientOption locationOption = null;

  /**
   * Only the first successful fix is copied to AppConfig and starts a search. Later callbacks on
   * the same client are ignored.
   */
  private boolean firstLocation = true;
  /**
   * Page number of the next search. It starts at 1, grows by one after each successful result and
   * is set back to 1 by the search button.
   */
  private int pageIndex = 1;
  /**
   * Kept so that onLoadmore can repeat the last keyword.
   */
  private PoiSearch.Query query;
  private PoiSearch poiSearch;
  private PoiItemAdapter adapter;
  /**
   * Backing list for the adapter. Index 0 holds the current-coordinates item, and each index is
   * one less than its ListView position because of the header row.
   */
  private List<PoiItem> poiItems;
  private PoiItem currentItem;

  private View footerView;
  /**
   * True when the previously chosen item was missing from the results and was inserted at index 1.
   * It changes how a clicked position is stored.
   */
  private boolean currentInserted = false;

  @BindView(R.id.spv_location_list) SpringView spvLocationList;
  @BindView(R.id.lv_location_list) ListView lvLocationList;

  @BindView(R.id.titlebar_imgBtn_back) ImageButton imgBtnBack;
  @BindView(R.id.txt_titlebar_title) TextView txtTitle;
  @BindView(R.id.edit_poi) EditText editText;

  public static final int REQUEST_CODE_SETTINGS = 9528;


  @Override public void initView() {
    setContentView(R.layout.activity_select_dynamic_location);
  }

  @Override protected void initData() {
    super.initData();
    txtTitle.setText("所在位置");
    imgBtnBack.setVisibility(View.VISIBLE);
    initLocation();
    initListView();
    initPoiList();
  }

  private void initPoiList() {
    poiItems = new ArrayList<>();
  }

  private void initListView() {
    // The footer gives a pull-up load-more, reported to this activity through onLoadmore.
    spvLocationList.setType(SpringView.Type.FOLLOW);
    spvLocationList.setFooter(new DefaultFooter(aty));
    spvLocationList.setListener(this);

    adapter = new PoiItemAdapter(lvLocationList, poiItems, R.layout.layout_dynamic_poi_item);
    lvLocationList.setAdapter(adapter);

    initHeaderView();
  }

  private void initHeaderView() {
    // The inflated row is added as a list header. Clicking it means the user chooses to show no
    // location.
    footerView = LayoutInflater.from(this).inflate(R.layout.layout_dynamic_no_show_location, null);
    CheckBox cbSelectedLocation = (CheckBox) footerView.findViewById(R.id.cb_selected_location);
    footerView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // A selected position of -1 records the no-location choice, which the header's check box
        // later reads. The result flag is 0.
        AppConfig.selectedPoiPosition = -1;
        Intent result = new Intent();
        result.putExtra("flag", 0);
        setResult(3001, result);
        finish();
      }
    });
    // The header takes ListView position 0 and pushes every poiItems entry down by one.
    lvLocationList.addHeaderView(footerView);
    if(AppConfig.selectedPoiPosition == -1) cbSelectedLocation.setVisibility(View.VISIBLE);
    else cbSelectedLocation.setVisibility(View.GONE);
  }


  @Override protected void initWidget() {
    super.initWidget();
    // With no cached city, the search starts from onLocationChanged once a fix arrives. Otherwise
    // it starts at once with the cached coordinates and city code.
    if (TextUtils.isEmpty(AppConfig.locationCity)) {
      startLocation();
    } else {
      searchPoi("", pageIndex, false);
    }
  }

  private void initLocation() {
    try {
      locationClient = new AMapLocationClient(getApplicationContext());
      locationOption = new AMapLocationClientOption();
      locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
      locationClient.setLocationListener(this);
      // A single fix is requested, with address data so that city and province are filled. Network
      // location is allowed before GPS.
      locationOption.setOnceLocation(true);
      locationOption.setNeedAddress(true);
      locationOption.setGpsFirst(false);
    } catch (Exception e) {
    }
  }

  private void startLocation() {
    try {
      LogUtil.debug("开始定位");
      // The option is applied on every start, so a retry from the dialog uses the same settings.
      locationClient.setLocationOption(locationOption);
      locationClient.startLocation();
    } catch (Exception e) {
    }
  }

  private void stopLocation() {
    locationClient.stopLocation();
  }


  @Override public void onLocationChanged(AMapLocation amapLocation) {
    if (amapLocation != null) {
      if (amapLocation != null && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
        if (firstLocation) {
          firstLocation = false;
          // The district is cleared rather than taken from the fix.
          AppConfig.currentCity = amapLocation.getCity();
          AppConfig.latitude = amapLocation.getLatitude();
          AppConfig.longitude = amapLocation.getLongitude();
          AppConfig.locationProvince = amapLocation.getProvince();
          AppConfig.locationCity = amapLocation.getCity();
          AppConfig.locationDistrict = "";
          AppConfig.cityCode = amapLocation.getCityCode();
          searchPoi("", pageIndex, false);
        }
      } else {
        // On a failed fix the error code and text are logged. The dialog then offers a new attempt
        // or the app's system settings.
        String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
        LogUtil.debug("AmapErr" + errText);
        showPermissionDialog();
      }
    }
  }

  private void searchPoi(String keyword, int pageIndex, boolean nextPage) {
    // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
    query = new PoiSearch.Query(keyword, "商务住宅|公共设施", AppConfig.cityCode);
    query.setPageSize(10);// 设置每页最多返回多少条poiitem
    query.setPageNum(pageIndex);// 设置查询页码

    poiSearch = new PoiSearch(this, query);
    // Results are limited to a circle of 1000 m around the stored coordinates, on top of the city
    // code in the query.
    poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(AppConfig.latitude, AppConfig.longitude), 1000));
    poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
      @Override
      public void onPoiSearched(PoiResult poiResult, int rCode) {
        // On an error code or a null result the list is left as it was. Only a pending load-more
        // animation is stopped.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
          if(nextPage && spvLocationList != null) spvLocationList.onFinishFreshAndLoad();
          return;
        }
        // A fresh search rebuilds the list. It begins with a blank PoiItem at the current
        // coordinates, which appears at ListView position 1 and is returned as flag 1.
        if(!nextPage) {
          poiItems.clear();
          currentInserted = false;
          currentItem = new PoiItem("", new LatLonPoint(AppConfig.latitude, AppConfig.longitude), "", "");
          poiItems.add(currentItem);
        } else {
          if(spvLocationList != null) spvLocationList.onFinishFreshAndLoad();
        }
        poiItems.addAll(poiResult.getPois());
        adapter.setData(poiItems);
        // For example, the first search asks for page 1 and leaves pageIndex at 2, so the next
        // load-more asks for page 2.
        SelectDynamicLocationActivity.this.pageIndex ++;

        if (!nextPage) {
          // If the stored item is in the new list, its stored position is highlighted. If it is
          // not, it is inserted at index 1, whose ListView position is 2: header at 0, current
          // coordinates at 1. With no stored item, nothing is highlighted.
          if (AppConfig.selectedPoiPosition <= poiItems.size() && poiItems.contains(AppConfig.selectedPoiItem)) {
            adapter.setSelectedPosition(AppConfig.selectedPoiPosition);
          } else if(AppConfig.selectedPoiItem != null){
            poiItems.add(1, AppConfig.selectedPoiItem);
            adapter.setSelectedPosition(2);
            currentInserted = true;
          } else {
            adapter.setSelectedPosition(-1);
          }
        }
      }

      @Override
      public void onPoiItemSearched(PoiItem poiItem, int i) {
        LogUtil.debug(poiItem.getAdName());
      }
    });
    poiSearch.searchPOIAsyn();
  }

  private void showPermissionDialog() {
    // The positive button retries location. The negative button opens this package's app details
    // page in system settings.
    ConfirmDialogUtils.showConfirmDialog(aty, ResourceUtils.getString(aty, R.string.txt_location_permission_failed), "重新获取", "设置", new DialogCallback() {
      @Override
      public void onPositive(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        startLocation();
      }

      @Override
      public void onNegative(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startSettingsForResult(null, intent);
      }
    });
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  private void startSettingsForResult(@SuppressWarnings("unused") Object dialog, Intent intent) {
    startActivityForResult(intent, REQUEST_CODE_SETTINGS);
  }

  @Override public void onRefresh() {

  }

  @Override public void onLoadmore() {
    // Uses the last query's keyword, or an empty one if no query exists yet, with the page number
    // already advanced by the previous result.
    searchPoi(query == null ? "" : query.getQueryString(), pageIndex, true);
  }

  @OnClick({ R.id.titlebar_imgBtn_back, R.id.btn_search })
  public void setClickListener(View view) {
    switch (view.getId()) {
      case R.id.titlebar_imgBtn_back:
        finish();
        break;
      case R.id.btn_search:
        // Going back to page 1 with nextPage false makes the result replace the whole list.
        pageIndex = 1;
        searchPoi(editText.getText().toString().trim(), pageIndex, false);
        break;
    }
  }

  @Override protected void bindEvent() {
    super.bindEvent();
    lvLocationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position - 1 turns the ListView position into a poiItems index, skipping the header.
        AppConfig.selectedPoiItem = poiItems.get(position - 1); // > HeaderView
        try {
          // For example, a click on ListView position 3 stores 3 normally, but stores 2 when an
          // item was inserted at index 1.
          if (!currentInserted) AppConfig.selectedPoiPosition = position;
          else AppConfig.selectedPoiPosition = position - 1;
        } catch (Exception e) {
          AppConfig.selectedPoiPosition = 0;
        }

        Intent result = new Intent();
        // Position 1 is the current-coordinates row and returns flag 1 with no item. Any other row
        // returns flag 2 together with the PoiItem.
        if (position == 1) {
          result.putExtra("flag", 1);
        } else {
          result.putExtra("flag", 2);
          result.putExtra("PoiItem", AppConfig.selectedPoiItem);
        }
        setResult(3001, result);
        finish();
      }
    });

  }
}
