/*
 * Lets the user pick a point on the map and hand it back to the caller. The map first centres on
 * the device's first location fix. Each time the camera stops moving, its centre is
 * reverse-geocoded into an address shown under the map. Confirm returns the latest latitude,
 * longitude and address with RESULT_OK. The activity is the map's own location source, so AMap
 * calls activate and deactivate to start and stop an AMapLocationClient whose fixes arrive in
 * onLocationChanged. Text typed in the search box triggers suggestion lookups on every edit, and
 * the IME search action runs a POI search whose results are drawn in onPoiSearched.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.overlay.PoiOverlay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.util.KeyboardUtils;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.StringUtils;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MapFriendSelectActivity extends Activity implements AMapLocationListener, LocationSource, PoiSearch.OnPoiSearchListener {
    private static final String TAG = MapFriendSelectActivity.class.getName();
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitle;
    @Bind(R.id.map_friend_select)
    MapView mMapView;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImgBtnBack;
    @Bind(R.id.edit_search_location)
    AutoCompleteTextView mEditLocation;
    @Bind(R.id.txt_current_select_location)
    TextView mTxtCurrentLocation;
    @Bind(R.id.txt_titlebar_confirm)
    TextView mTxtTitleBarConfirm;
    private Context context;
    private AMap aMap;
    private OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private GeocodeSearch geocodeSearch;
    /**
     * Coordinates returned on confirm. Both start at 0, which setClickListener treats as nothing
     * picked yet. The first location fix sets them, and every finished camera move overwrites
     * them.
     */
    private double latitude;
    private double longitude;
    private LatLng currentLatLng;
    /**
     * Address returned on confirm. The first fix sets it, and each successful reverse geocode
     * replaces it, so it can lag the coordinates while a geocode request is still pending.
     */
    private String address;
    /**
     * Makes onLocationChanged record coordinates and request a geocode for the first successful
     * fix only. Later fixes still update the map's location marker.
     */
    private boolean isFirstLocation = true;
    /**
     * Kept so onPoiSearched can drop replies that belong to an earlier search.
     */
    private PoiSearch.Query poiQuery;
    private PoiResult poiResult;
    /**
     * Page requested by searchPoi. Nothing here changes it, so every search asks for page 0.
     */
    private int pageNum = 0;
    private PoiSearch poiSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_friend_select);
        context = this;
        ButterKnife.bind(this);
        // MapView must get onCreate with the saved state before initMap calls getMap. The rest of
        // its lifecycle is forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        mMapView.onCreate(savedInstanceState);
        // geocodeSearch must exist before initListeners registers its listener on it. initGeocoder
        // also calls initMap, and the aMap null check turns the later call in onCreate into a
        // no-op.
        initGeocoder();
        initTitleBar();
        initMap();
        //初始化监听器
        initListeners();
    }

    private void initGeocoder() {
        geocodeSearch = new GeocodeSearch(context);
        initMap();
    }

    private void initTitleBar() {
        mTxtTitle.setText("商户地图位置");
        mTxtTitleBarConfirm.setVisibility(View.VISIBLE);
        mImgBtnBack.setVisibility(View.VISIBLE);
    }

    private void initMap() {
        // Guard so setupMap runs once, although onCreate reaches this method twice: once directly
        // and once through initGeocoder.
        if (aMap == null) {
            aMap = mMapView.getMap();
            setupMap();
        }
    }

    private void setupMap() {
        // Zooms to level 17 first. Enabling my-location after registering this activity as the
        // location source leads AMap to call activate, which starts the location client.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        aMap.setLocationSource(this);
        UiSettings settings = aMap.getUiSettings();
        settings.setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
    }

    private void initListeners() {
        //设置输入监听
        mEditLocation.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a POI search, and returning true
                // consumes it. Any other action falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchPoi();
                    return true;
                }
                return false;
            }
        });
        mEditLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every edit that is not blank sends a new asynchronous suggestion request with an
                // empty city string. Blank text sends nothing and keeps the current dropdown.
                String newText = charSequence.toString().trim();
                if (!StringUtils.isEmpty(newText)) {
                    InputtipsQuery inputtipsQuery = new InputtipsQuery(newText, "");
                    Inputtips inputTips = new Inputtips(MapFriendSelectActivity.this, inputtipsQuery);
                    inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                        @Override
                        public void onGetInputtips(List<Tip> tipList, int rCode) {
                            // On success the tip names become the dropdown rows. For example,
                            // three tips give a three-row list that uses the route_inputs row
                            // layout. A failed reply leaves the previous adapter in place.
                            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                                List<String> listString = new ArrayList<String>();
                                for (int i = 0; i < tipList.size(); i++) {
                                    listString.add(tipList.get(i).getName());
                                }
                                ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.route_inputs, listString);
                                mEditLocation.setAdapter(aAdapter);
                                aAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    inputTips.requestInputtipsAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // Any error code, or a missing result or address, leaves both the shown text and
                // the address field unchanged.
                if (rCode != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    return;
                }
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                LogUtil.log("地址为：" + regeocodeAddress.getFormatAddress());
                address = regeocodeAddress.getFormatAddress();
                mTxtCurrentLocation.setText(regeocodeAddress.getFormatAddress());
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Runs after each finished camera move. Once the user pans the map, the picked
                // point is the camera's centre, and it replaces the coordinates from the first
                // fix.
                latitude = cameraPosition.target.latitude;
                longitude = cameraPosition.target.longitude;

                LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                // 200 is the search radius in metres around the point, in AMap's own coordinate
                // system. The reply arrives in onRegeocodeSearched.
                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(regeocodeQuery);

                currentLatLng = new LatLng(latitude, longitude);

            }
        });
    }

    protected void searchPoi() {
        // An empty box shows a prompt toast and sends no request.
        final String keyWord = mEditLocation.getText().toString();
        if (keyWord.equals("")) {
            ToastUtil.show(context, "请输入您要搜素的关键字");
            return;
        }
        // Hiding the keyboard is best effort. Any exception is swallowed, so the search still
        // runs.
        try {
            KeyboardUtils.hideKeyboard(this);
        } catch (Exception e) {
        }
        // Uses empty category and city strings. A page size of 10 means one reply holds at most
        // ten POIs.
        poiQuery = new PoiSearch.Query(keyWord, "", "");
        poiQuery.setPageSize(10);
        poiQuery.setPageNum(pageNum);
        poiQuery.setCityLimit(true);
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
        // Clearing the box right after the request fires onTextChanged with blank text, so no
        // suggestion lookup follows.
        mEditLocation.setText("");
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.txt_titlebar_confirm})
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.txt_titlebar_confirm:
                // A 0 in either coordinate means nothing is picked, so confirm shows a toast and
                // the screen stays open. Otherwise both values go back as strings (39.9 becomes
                // "39.9") under the keys latitude, longitude and mAddress.
                if (latitude != 0 && longitude != 0) {
                    Intent intent = new Intent();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("latitude", "" + latitude);
                    mBundle.putString("longitude", "" + longitude);
                    mBundle.putString("mAddress", address);
                    intent.putExtras(mBundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.show(context, "请选择您要发送的位置");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored once deactivate has cleared the listener.
        if (locationChangedListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                // Every successful fix updates the map's location marker. Only the first one sets
                // the picked coordinates and address and requests a reverse geocode.
                locationChangedListener.onLocationChanged(amapLocation);
                if (isFirstLocation) {
                    // This address comes from the fix itself and is replaced when the geocode
                    // reply arrives.
                    address = amapLocation.getAddress();
                    latitude = amapLocation.getLatitude();
                    longitude = amapLocation.getLongitude();

                    LatLonPoint latLonPoint = new LatLonPoint(amapLocation.getLatitude(),
                            amapLocation.getLongitude());
                    RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                    geocodeSearch.getFromLocationAsyn(regeocodeQuery);

                    currentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    isFirstLocation = false;
                }

            } else {
                // Failed fixes are only logged, with the SDK's error code and message.
                String errorText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                LogUtil.log("AmapErr" + errorText);
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        // The client is created once per activation. Calling activate again while the client
        // exists only swaps the listener.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // Starts continuous high-accuracy locating. Fixes keep arriving in onLocationChanged
            // until deactivate.
            locationClient.startLocation();
        }

    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            // Stops and destroys the client, then nulls the field so the next activate builds a
            // new one.
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Replies for an older query are dropped, because poiQuery is replaced on every
                // search.
                if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键词相关的建议城市
                    if (poiItems != null && poiItems.size() > 0) {
                        // Removes earlier overlays before drawing this page's markers. zoomToSpan
                        // then fits the camera around all of the results.
                        aMap.clear();// 清理之前的图标
                        PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                        poiOverlay.removeFromMap();
                        poiOverlay.addToMap();
                        poiOverlay.zoomToSpan();
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        // When there are no POIs, the city suggestions are shown if the service
                        // sent any; otherwise a no-results toast appears.
                        showSuggestionCities(suggestionCities);
                    } else {
                        ToastUtil.show(context, "没有结果");
                    }
                }
            } else {
                ToastUtil.show(context, "没有结果");
            }

        } else {
            // Failures show the raw numeric result code as the toast text.
            ToastUtil.show(context, rCode + "");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    /**
     * Builds one line per suggested city with its name, city code and ad code, and shows them all
     * in a single toast.
     */
    private void showSuggestionCities(List<SuggestionCity> cities) {
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }

        ToastUtil.show(context, infomation);

    }
}
