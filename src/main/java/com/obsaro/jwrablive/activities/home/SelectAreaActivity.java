/*
 * City picker screen: it reads an area list from the "area.txt" file as JSON, shows it in a list
 * headed by the current location and an all-country entry, and returns the chosen city. initData
 * loads the list, builds the header and adapter, and installs the search listeners. initListeners
 * then starts a one-shot AMap location, and initEvents wires the side letter bar and the row
 * clicks. Every selection path puts the city under "city" in a RESULT_OK intent, posts an EventBus
 * event chosen by the "isNearOrHot" extra, hides the keyboard and finishes. The first successful
 * location fix fills static coordinates, AppConfig fields and the header text.
 */
package com.obsaro.jwrablive.activities.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.AreaAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.bean.AreaBean;
import com.obsaro.jwrablive.bean.EventMessage.FilterCityEvent;
import com.obsaro.jwrablive.bean.EventMessage.StoreEventBean;
import com.obsaro.jwrablive.util.KeyboardUtils;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.FileUtil;
import com.obsaro.jwrablive.util.sortname.SideBar;
import com.obsaro.jwrablive.util.sortname.PinyinHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectAreaActivity extends BaseActivity implements AMapLocationListener {
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @Bind(R.id.txt_titlebar_title)
    TextView mTitlebarTitle;
    @Bind(R.id.txt_search_cancel)
    TextView mTvCancel;
    @Bind(R.id.iv_clean_edt)
    ImageView mIvClean;
    @Bind(R.id.city_et_search)
    AutoCompleteTextView mEdtSearch;
    @Bind(R.id.lv_area)
    ListView mLvArea;
    @Bind(R.id.contact_right_dialog)
    TextView mTxtRightDialog;
    @Bind(R.id.contact_right_sidrbar)
    SideBar mSidrBar;

    /**
     * Header row views; they live in the inflated header, not the bound layout, so initHeaderView
     * finds them itself.
     */
    private TextView mTvCurrentLocation, mTvAllCountry;


    /**
     * 定位客户端
     */
    private AMapLocationClient mLocationClient = null;

    /**
     * 定位参数
     */
    private AMapLocationClientOption mLocationOption = null;


    /**
     * 当前经纬度
     */
    public static double longitude = 0.0;
    /**
     * Static, so the values outlive this screen; they stay 0.0 until the first successful location
     * fix writes them.
     */
    public static double latitude = 0.0;


    /**
     * Full parsed list; the code here never changes it, and it is put back into the adapter
     * whenever the search text becomes empty.
     */
    private List<AreaBean> mAreaList = null;//城市列表

    private AreaAdapter mAreaAdapter = null;

    private View mHeaderView = null;

    /**
     * Cleared on the first successful fix, so later callbacks cannot overwrite the stored location
     * or header text.
     */
    private boolean mFirstLocation = true;//是否首次定位

    /**
     * 汉字转换成拼音的类
     */
    private PinyinHelper mCharacterParser;

    /**
     * Reused result buffer: searchAreas clears and refills this one list and returns it, so the
     * adapter may hold the same object across searches.
     */
    private List<AreaBean> mSearchResult;

    /**
     * Last trimmed search text, set by the text watcher and reused by the keyboard search action.
     */
    private String mSearchKeyword;

    /**
     * 100 posts FilterCityEvent and 101 posts StoreEventBean on selection; any other value,
     * including the default 0, posts nothing.
     */
    private int mNearOrHot;

    @Override
    public void initView() {
        setContentView(R.layout.activity_select_area);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initData() {
        mIvClean.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);


        mBack.setVisibility(View.VISIBLE);
        //汉字转换成拼音的类
        mCharacterParser = new PinyinHelper();

        mTitlebarTitle.setText(R.string.text_choose_city);
        mBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_close_page));
        mBack.setOnClickListener(this);
        String areas = FileUtil.readFile(this, "area.txt");
        // The anonymous TypeToken subclass keeps the generic type List<AreaBean>, which erasure
        // would drop from a plain class literal, so Gson builds AreaBean elements.
        Type type = new TypeToken<List<AreaBean>>() {
        }.getType();
        mAreaList = new Gson().fromJson(areas, type);
        // Must run before initSearchListeners: the text watcher calls mAreaAdapter, which is
        // created in initHeaderView.
        initHeaderView();
        initSearchListeners();
        mSearchResult = new ArrayList<>();

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // getInt gives 0 when the key is absent, which selects no event.
            mNearOrHot = intent.getExtras().getInt("isNearOrHot");
            LogUtil.log("isNearByOrHot:" + mNearOrHot);
        }
    }


    @Override
    protected void initListeners() {
        mSidrBar.setTextView(mTxtRightDialog);
        // initLocation must come first; startLocation uses the client and option it creates.
        initLocation();
        startLocation();
    }


    /**
     * 添加一个头部，就是当前定位位置和全国
     */
    private void initHeaderView() {
        // Guards against adding the header twice. The header takes list position 0, which is why
        // the selection and click code shifts or skips position 0.
        if (mHeaderView == null) {
            mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_area_header, null);
            mTvCurrentLocation = (TextView) mHeaderView.findViewById(R.id.txt_current_location);
            mTvAllCountry = (TextView) mHeaderView.findViewById(R.id.txt_all_country);

            mTvCurrentLocation.setOnClickListener(this);
            mTvAllCountry.setOnClickListener(this);

            mLvArea.addHeaderView(mHeaderView);
            mAreaAdapter = new AreaAdapter(mLvArea, mAreaList, R.layout.layout_lv_item_area);
            mLvArea.setAdapter(mAreaAdapter);

        }
    }

    private void initSearchListeners() {

        //搜索框监听
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so text made only of spaces counts as empty and brings back the full
                // list.
                mSearchKeyword = s.toString().trim();
                LogUtil.log(mSearchKeyword);
                if (TextUtils.isEmpty(mSearchKeyword)) {
                    mAreaAdapter.setData(mAreaList);
                } else {//筛选country
                    filterAreas(mSearchKeyword);
                }
            }

        });
        //软键盘搜索键：收起键盘并筛选
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean res = false;
                // Only the search key is consumed; other actions return false so the default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    filterAreas(mSearchKeyword);
                    res = true;
                }
                return res;
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        // The base class handles the click first, then the id-specific branches below.
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                KeyboardUtils.hideKeyboard(activity);
                finish();
                break;
            case R.id.txt_search_cancel:
                clearSearch();
                break;
            case R.id.iv_clean_edt:
                // Setting empty text fires the watcher, which puts the full list back.
                mEdtSearch.setText("");
                break;
            case R.id.txt_current_location:
                Intent intent = new Intent();
                String currentCity = mTvCurrentLocation.getText().toString();
                // While no fix has set the header text, this click returns nothing and the screen
                // stays open.
                if (!TextUtils.isEmpty(currentCity)) {
                    intent.putExtra("city", currentCity);
                    setResult(Activity.RESULT_OK, intent);

                    if (mNearOrHot == 100) {
                        FilterCityEvent event = new FilterCityEvent(currentCity);
                        EventBus.getDefault().post(event);
                    } else if (mNearOrHot == 101) {

                        StoreEventBean storeEventBean = new StoreEventBean(currentCity);
                        EventBus.getDefault().post(storeEventBean);
                    }

                    KeyboardUtils.hideKeyboard(activity);
                    finish();
                }
                break;
            case R.id.txt_all_country:
                Intent intentAll = new Intent();
                // Sent the same way as a real city, so receivers must treat the empty string as
                // nationwide.
                String city = "";//空值表示全国
                intentAll.putExtra("city", city);

                setResult(Activity.RESULT_OK, intentAll);

                if (mNearOrHot == 100) {
                    FilterCityEvent event = new FilterCityEvent(city);
                    EventBus.getDefault().post(event);
                } else if (mNearOrHot == 101) {

                    StoreEventBean storeEventBean = new StoreEventBean(city);
                    EventBus.getDefault().post(storeEventBean);
                }

                KeyboardUtils.hideKeyboard(activity);
                finish();
                break;
        }
    }


    //过滤并显示搜索结果
    private void filterAreas(String name) {
        List<AreaBean> results = searchAreas(name);
        mAreaAdapter.setData(results);
        // Position 0 is the header. With matches, selection 1 scrolls to the first result just
        // below it; with none, the list goes back to the top.
        mLvArea.setSelection(results.size() > 0 ? 1 : 0);
    }

    private void clearSearch() {
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(mEdtSearch.getWindowToken(), 0);
        mEdtSearch.clearFocus();
        // Hides the keyboard and drops focus before clearing; the cleared text then fires the
        // watcher, which restores the full list.
        mEdtSearch.setText("");
    }

    @Override
    protected void initEvents() {
        mSidrBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // 该字母首次出现的位置
                int position = mAreaAdapter.getPositionForLetter(letter.charAt(0));
                if (position != -1) {
                    mLvArea.setSelection(position + 1);
                }

            }
        });
        mLvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the header, whose text views handle their own clicks. Other rows
                // return the city name read from the row's own view, not from adapter data.
                if (position != 0) {
                    TextView textView = (TextView) view.findViewById(R.id.txt_area_name);
                    String code = textView.getText().toString().trim();
                    Intent intent = new Intent();
                    intent.putExtra("city", code);
                    setResult(Activity.RESULT_OK, intent);

                    if (mNearOrHot == 100) {
                        FilterCityEvent event = new FilterCityEvent(code);
                        EventBus.getDefault().post(event);
                    } else if (mNearOrHot == 101) {

                        StoreEventBean storeEventBean = new StoreEventBean(code);
                        EventBus.getDefault().post(storeEventBean);
                    }

                    KeyboardUtils.hideKeyboard(activity);
                    finish();
                }
            }
        });
    }

    /**
     * 按全拼或首字母搜索area
     */
    public List<AreaBean> searchAreas(String keyword) {
        // Clearing here empties the list the adapter may currently be showing, until it is
        // refilled below.
        mSearchResult.clear();
        if (TextUtils.isEmpty(keyword)) {
            return mSearchResult;
        } else {
            // The keyword is converted to lowercase pinyin, and initials are then derived from
            // that pinyin. An area matches if its city_py contains the pinyin, or else if its
            // city_sp contains the initials. The else means each area is added at most once, and
            // list order is kept.
            String keywordPinyin = mCharacterParser.toPinyin(keyword).toLowerCase();
            String keywordInitials = mCharacterParser.getFirstLetters(keywordPinyin).toLowerCase();
            LogUtil.log("mCharacterParser==========" + keywordPinyin);
            LogUtil.log("fristSelling==========" + keywordInitials);
            for (int i = 0; i < mAreaList.size(); i++) {
                AreaBean area = mAreaList.get(i);
                String cityPinyin = area.city_py;
                // Areas without city_py are skipped. city_sp is read without a null check, so any
                // area with city_py needs city_sp as well.
                if (cityPinyin != null) {
                    if (cityPinyin.contains(keywordPinyin)) {
                        mSearchResult.add(area);
                    } else {
                        if (area.city_sp.contains(keywordInitials)) {
                            mSearchResult.add(area);
                        }
                    }
                }
            }
        }
        return mSearchResult;
    }

    /**
     * 初始化定位监听
     */
    private void initLocation() {
        // 初始化定位
        try {
            // Any exception is swallowed; mLocationClient can then stay null, and startLocation's
            // own catch absorbs the resulting failure, so the header simply gets no city.
            mLocationClient = new AMapLocationClient(getApplicationContext());
            // 初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            // 设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位监听
            mLocationClient.setLocationListener(this);
            // 是否只定位一次
            mLocationOption.setOnceLocation(true);
            // 设置是否需要显示地址信息
            mLocationOption.setNeedAddress(true);
            // 设置是否优先返回GPS定位结果
            mLocationOption.setGpsFirst(false);
        } catch (Exception ex) {
        }
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // 开始定位
        try {
            LogUtil.log("开始定位");
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception ex) {

        }
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // 停止定位
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        if (null != loc) {

            //解析定位结果
            if (null != loc && loc.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {

                if (mFirstLocation) {
                    //获取当前的经纬度
                    latitude = loc.getLatitude();
                    longitude = loc.getLongitude();
                    mFirstLocation = false;

                    // City and district joined with a hyphen: city "A" and district "B" give
                    // "A-B".
                    AppConfig.currentAddress = loc.getCity() + "-" + loc.getDistrict();
                    AppConfig.latitude = latitude;
                    AppConfig.longitude = longitude;

                    AppConfig.province = loc.getProvince();
                    AppConfig.city = loc.getCity();
                    // Null check, because the header views exist only after initHeaderView has
                    // run.
                    if (mTvCurrentLocation != null)
                        mTvCurrentLocation.setText(loc.getCity());
                }

            } else {
                // A failure is only logged; the header text is not set, so tapping the current
                // location does nothing.
                String errText = "定位失败," + loc.getErrorCode() + ": " + loc.getErrorInfo();
                LogUtil.log("AmapErr" + errText);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the location client before the base teardown; stopLocation skips this when the
        // client was never created.
        stopLocation();
        super.onDestroy();
    }

}
