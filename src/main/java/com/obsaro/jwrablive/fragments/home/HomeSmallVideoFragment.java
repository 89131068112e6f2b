/*
 * Builds the home small-video screen: a tab strip over a ViewPager of three HomeVideoTypeFragment
 * pages, an area selector shown only on the second page, and a record button. During initView it
 * reads a cached city list from preferences to decide whether the located city can preselect the
 * area label. Tapping the area parses that cache or fetches the list, then opens a two-level
 * picker whose choice sets selectedCity and reloads the area page. Tapping record sends users
 * without a logged-in user to login; otherwise it checks certification, asks for camera and
 * microphone, and launches the recorder with the filter folders built in prepareFilters. The
 * EventBus subscription lives from initView to onDestroyView and resets the pager to its first
 * tab.
 */
package com.obsaro.jwrablive.fragments.home;

import android.Manifest;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aliyun.common.utils.StorageUtils;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.home.AliVideoRecorderActivity;
import com.obsaro.jwrablive.activities.mine.EditSelfInfoActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.City;
import com.obsaro.jwrablive.bean.CityResultBean;
import com.obsaro.jwrablive.bean.EventMessage.VideoTabEvent;
import com.obsaro.jwrablive.bean.UserCertifiedBean;
import com.obsaro.jwrablive.model.request.impl.CertifyApi;
import com.obsaro.jwrablive.net.api.CityListApi;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.common.DialogBuilder;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.media.FilterCopier;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.dialog.ConfirmDialogUtils;
import com.obsaro.jwrablive.util.dialog.DialogCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeSmallVideoFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int REQUEST_CODE = 2001;
    /**
     * Filled from a string-array resource and indexed by page position in getPageTitle, so it
     * needs at least as many entries as fragments.
     */
    private String[] tabTitles;

    /**
     * Page order is set by initFragments: first, area, last. Position 1 must stay the area page
     * because onPageSelected shows the area selector only there.
     */
    private List<BaseFragment> fragments;

    @BindView(R.id.tab_home_video)
    TabLayout tabHomeVideo;
    @BindView(R.id.vp_home_video)
    ViewPager vpHomeVideo;
    @BindView(R.id.txt_titlebar_title)
    TextView txtTitle;
    @BindView(R.id.titlebar_imgBtn_question)
    ImageButton imgBtnQuestion;
    @BindView(R.id.ll_select_area)
    LinearLayout llSelectArea;
    @BindView(R.id.txt_titlebar_address_select)
    TextView txtSelectAddress;

    private String mParam1;
    private String mParam2;

    private VideoPagerAdapter pagerAdapter;
    private FragmentManager childFragmentManager;
    private HomeVideoTypeFragment firstFragment;
    private HomeVideoTypeFragment areaFragment;
    private HomeVideoTypeFragment lastFragment;
    private DialogBuilder tipDialog;
    private CertifyApi certifyApi;
    /**
     * Entry 0 is null and the rest are folder paths under cacheDirPath; the whole array is passed
     * to the recorder's filter list.
     */
    private String[] filterPaths;
    /**
     * Ends with a separator, so the filter names can be appended directly, e.g.
     * "<cache>/JWSmallVideo/filter/fentao".
     */
    private String cacheDirPath;
    private CityListApi cityListApi;
    /**
     * Raw cached city-list response, read only in initView and only when a location city is known.
     * loadCityList writes the preference but not this field.
     */
    private String cityJson;

    public HomeSmallVideoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeSmallVideoFragment.
     */
    public static HomeSmallVideoFragment newInstance(String param1, String param2) {
        // The values travel in the arguments bundle rather than fields, so they are kept when the
        // system re-creates the fragment; onCreate reads them back.
        HomeSmallVideoFragment fragment = new HomeSmallVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the empty constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home_small_video, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // The EventBus registration here is paired with the unregister in onDestroyView.
        cityListApi = new CityListApi();
        EventBus.getDefault().register(this);
        tabTitles = getResources().getStringArray(R.array.home_small_video);
        childFragmentManager = getChildFragmentManager();
        certifyApi = new CertifyApi();
        // initFragments must run before initViewPager, because the adapter reads the fragments
        // list as soon as it is set on the pager.
        initFragments();
        initViewPager();
        txtTitle.setText(getString(R.string.txt_small_video));
        // prepareFilters sets cacheDirPath and filterPaths, and requests storage permissions
        // before the copy starts.
        prepareFilters();
        copyFilterAssets();
        // Without a located city this block is skipped, and the label keeps whatever the layout
        // sets.
        if(!TextUtils.isEmpty(AppConfig.locationCity)) {
            //读取本地城市列表
            cityJson=  PrefsUtil.getString(getActivity(), "CITY_LIST_KEY", "");
            if(!TextUtils.isEmpty(cityJson)) {
                CityResultBean cityResultBean = parseCityResult(cityJson);
                if( cityResultBean!=null && cityResultBean.city!=null) {
                    List<City> cityList = cityResultBean.city;
                    for (int i = 0; i < cityList.size(); i++) {
                        City city = cityList.get(i);
                        // Stops at the first matching entry. The selection takes
                        // AppConfig.locationCity itself, not the list entry it matched.
                        if (city.cityName.contains(AppConfig.locationCity)) {
                            selectedCity = AppConfig.locationCity;
                            txtSelectAddress.setText(selectedCity);
                            cityMatched = true;
                            break;
                        }
                    }

                    // An empty selectedCity together with the label "不限" is the same state the
                    // picker produces when "不限" is chosen, meaning no area filter.
                    if (!cityMatched) {
                        selectedCity = "";
                        txtSelectAddress.setText("不限");
                    }
                }
            }else {
                selectedCity = "";
                txtSelectAddress.setText("不限");
            }
        }
    }

    /**
     * Declared false and set only to true in initView; nothing in this class sets it back.
     */
    private boolean cityMatched=false;

    /**
     * The null check covers calls made before binding or after unbind has cleared the view fields.
     */
    public void setAddressText(String text){
        if(txtSelectAddress!=null) {
            txtSelectAddress.setText(text);
        }
    }
    /**
     * A TypeToken keeps the generic type BaseUrlBean<CityResultBean> so Gson can fill the nested
     * data. The method returns only that data field.
     */
    private  CityResultBean parseCityResult(String response){
        Type citytype = new TypeToken<BaseUrlBean<CityResultBean>>() {
        }.getType();
        BaseUrlBean<CityResultBean> cityResultBaseUrlBean =
                new Gson().fromJson(response, citytype);
        return cityResultBaseUrlBean.data;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button is shown only when a user is loaded and that user's sex is not "1". With no
        // user it is hidden.
        imgBtnQuestion.setBackgroundResource(R.drawable.ic_home_main_record_video);
        if (FolkApplication.ub != null&& !"1".equals(FolkApplication.ub.sex)) {
            imgBtnQuestion.setVisibility(View.VISIBLE);
        } else {
            imgBtnQuestion.setVisibility(View.GONE);
        }
    }


    /**
     * Creation order differs from page order: areaFragment is built first but added second.
     */
    private void initFragments(){
        areaFragment= HomeVideoTypeFragment.newInstance("2","11");
        firstFragment= HomeVideoTypeFragment.newInstance("3","12");
        lastFragment= HomeVideoTypeFragment.newInstance("5","");

        fragments=new ArrayList<>();
        fragments.add(firstFragment);
        fragments.add(areaFragment);
        fragments.add(lastFragment);
    }

    private void initViewPager() {
        tabHomeVideo.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter=new VideoPagerAdapter(childFragmentManager);
        vpHomeVideo.setAdapter(pagerAdapter);
        // A limit of 4 is above the page count of 3, so all three pages stay alive while swiping.
        vpHomeVideo.setOffscreenPageLimit(4);
        vpHomeVideo.setCurrentItem(0);

        // setupWithViewPager creates one tab per adapter page, titled from getPageTitle.
        tabHomeVideo.setupWithViewPager(vpHomeVideo);
        vpHomeVideo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 1 is areaFragment, the only page that uses the city filter.
                if(position==1){
                    llSelectArea.setVisibility(View.VISIBLE);
                }else {
                    llSelectArea.setVisibility(View.GONE);

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Any VideoTabEvent sends the pager back to page 0. The null check covers events that arrive
     * while the view fields are unbound.
     */
    @Subscribe
    public void onVideoTabEvent(VideoTabEvent videoTabQuitEvent) {
       LogUtil.log("收到退出和登录事件");
        if(vpHomeVideo!=null) {
            vpHomeVideo.setCurrentItem(0);
        }
    }

    /**
     * Wired through HomeSmallVideoFragment_ViewBinding, which calls this on click with a debounce.
     */
    @OnClick({R.id.titlebar_imgBtn_question,R.id.ll_select_area})
    public void setClickListener(View view){
        switch (view.getId()){
            case R.id.titlebar_imgBtn_question:
                onRecordClicked();
                break;
            case R.id.ll_select_area:
                //选择省份
                onAreaClicked();
                break;
        }
    }

    /**
     * Uses the cached JSON when present and goes to the network only when the field is empty.
     */
    private void onAreaClicked() {
        if(TextUtils.isEmpty(cityJson)) {
            loadCityList();
        }else {
            showCityPicker(parseCityResult(cityJson));
        }
    }

    /**
     * A response whose data or city list is null counts as a failure, the same as onFailure, and
     * only a toast is shown.
     */
    private void loadCityList() {
        cityListApi.requestCityList(this, new ApiCallback<String>() {
            @Override
            public void onSuccess(String response) {
                CityResultBean cityResultBean=parseCityResult(response);
                if(cityResultBean!=null&&cityResultBean.city!=null) {
                    // Stored once valid, so the next onViewCreated can match the location city
                    // without a request.
                    PrefsUtil.putString(mContext, "CITY_LIST_KEY", response);
                    showCityPicker(cityResultBean);
                }else {
                    ToastUtil.show(mContext, ErrorMessages.REQUEST_FAILED);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                ToastUtil.show(mContext,ErrorMessages.REQUEST_FAILED);
            }
        });
    }

    /**
     * Empty string means no area filter; the picker sets it to a city name or back to empty.
     */
    public String selectedCity="";
  /**
   * Builds two lists whose indexes line up: index 0 is "不限" at both levels, and province i sits at
   * first-level index i+1 with its cities at second-level index i+1. For example, with 2 provinces
   * the lists have 3 entries each. A null bean shows nothing.
   */
  public   void showCityPicker(CityResultBean cityResultBean) {
        if(cityResultBean!=null) {
            //联动数据源
            List<City> cityList = cityResultBean.city;
            ArrayList<String> firstLevelList = new ArrayList<>();
            firstLevelList.add("不限");
            for (int i = 0; i < cityList.size(); i++) {
                City city = cityList.get(i);
                firstLevelList.add(city.provinceName);
            }
            ArrayList<ArrayList<String>> secondLevelList = new ArrayList<>();
            ArrayList<String> zeroSecondLevelList = new ArrayList<>();
            zeroSecondLevelList.add("不限");
            secondLevelList.add(zeroSecondLevelList);
            for (int j = 0; j < cityList.size(); j++) {
                City city = cityList.get(j);
                secondLevelList.add(city.cityName);
            }

            cn.qqtheme.framework.picker.LinkagePicker picker = new cn.qqtheme.framework.picker.LinkagePicker(getActivity(), firstLevelList, secondLevelList);
            picker.setTextSize(14);

            picker.setOnLinkageListener(new cn.qqtheme.framework.picker.LinkagePicker.OnLinkageListener() {
                @Override
                public void onPicked(String first, String second, String third) {
                    txtSelectAddress.setText(second);
                    // Both "不限" and "Any" clear the filter, so the label alone can show "不限" while
                    // selectedCity is empty.
                    if(!second.equals("不限")&&!second.equals("Any")){
                        selectedCity=second;
                    }else {
                        selectedCity="";
                    }
                    // The area page is reloaded with filterValue "1" right after selectedCity
                    // changes.
                    areaFragment.filterValue="1";
                    areaFragment.loadVideos();

                }
            });
            picker.show();
        }
    }

    /**
     * The flow is: no user leads to the login screen; otherwise the certification check runs, then
     * the camera and microphone request, then the recorder. A failure code selects which message
     * or dialog is shown.
     */
    private void onRecordClicked() {
        if(FolkApplication.ub==null){
            ActivityNavigator.startActivity(getActivity(),LoginActivity.class,null);
        }else {
            certifyApi.checkCertification(FolkApplication.tokenCustomerId, "1",this,new ApiCallback<BaseUrlBean<UserCertifiedBean>>() {

                @Override
                public void onSuccess(final BaseUrlBean<UserCertifiedBean> baseBean) {
                    // Dexter runs one request at a time. If one is already in flight, such as the
                    // storage request from prepareFilters, the tap is dropped without feedback.
                    if(Dexter.isRequestOngoing()){
                        return;
                    }else {
                        Dexter.checkPermissions(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport response) {
                                // Recording starts only when both camera and microphone are
                                // granted; otherwise nothing happens.
                                if (response.areAllPermissionsGranted()) {
                                    startRecording();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                                // Continues straight to the system prompt without showing a
                                // rationale.
                                token.continuePermissionRequest();
                            }
                        }, Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO);
                    }


                  }

                @Override
                public void onFailure(String errorCode, String message) {
                    // The callback can arrive after the fragment is detached, when mContext and
                    // getString are no longer usable, so it stops here.
                    if (!isAdded()) return;
                    // Code "10004" offers a link to certification and "30004" shows the info
                    // dialog with the server message. Every other code, including "30003" and
                    // "30005", toasts the message.
                    if (errorCode.equals("10004")) {
                        ConfirmDialogUtils.showConfirmDialog(mContext,
                                "温馨提示", "只有通过\"本人\"认证的用户才能发布小视频",
                                mContext.getString(R.string.txt_go_to_authentication),
                                mContext.getString(R.string.text_cancel),
                                new DialogCallback() {
                                    @Override
                                    public void onPositive(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // The "isFromPush" flag is passed to EditSelfInfoActivity.
                                        Bundle bundle=new Bundle();
                                        bundle.putBoolean("isFromPush",true);
                                        ActivityNavigator.startActivity(mContext,
                                                EditSelfInfoActivity.class,
                                                bundle);
                                    }

                                    @Override
                                    public void onNegative(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                    }
                                });

                    } else if (errorCode.equals("30004")) {
                        showCertifyDialog(message);
                    }else if(errorCode.equals("30005")){
                        ToastUtil.show(getActivity(),message);

                    }else if(errorCode.equals("30003")){
                        ToastUtil.show(getActivity(),message);

                    } else {
                        ToastUtil.show(getActivity(), message);
                    }
                }
            });
        }

    }

    /**
     * Kept in tipDialog so the confirm button's listener can dismiss it. The width is 80% of the
     * screen, e.g. 1080 px gives 864, and the height wraps its content.
     */
    private void showCertifyDialog(String message) {
        tipDialog = new DialogBuilder.Builder(mContext)
                .setContentView(R.layout.dialog_title_content_btn)
                .setText(R.id.txt_dialog_title,
                        getString(R.string.txt_verying_info_title))
                .setText(R.id.tv_dialog_content, message)
                .setSize((int) (ScreenUtil.getScreenWidth(getActivity()) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setText(R.id.txt_dialog_confirm, getString(R.string.txt_know_im))
                .setVisible(R.id.txt_dialog_confirm, true)
                .setVisible(R.id.btn_common_dialog_container, false)
                .setBackground(R.drawable.shape_dialog_bg)
                .setOnClickListener(R.id.txt_dialog_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tipDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * All times are in milliseconds: recording runs 5000 to 30000, the final video 4000 to 30000,
     * and the shortest crop is 3000. The filter list is filterPaths from prepareFilters.
     */
    private void startRecording(){
        AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                //视频分辨率 480P 540P 720P
                .setResulutionMode(2)
                //视频比例 1:1 3:4 9:16
                .setRatioMode(2)
                //设置拍摄模式
                .setRecordMode(2)
                //设置滤镜列表
                .setFilterList(filterPaths)
                //设置美颜
                .setBeautyLevel(100)
                //美颜状态
                .setBeautyStatus(true)
                //默认后置摄像头
                .setCameraType(CameraType.BACK)
                //闪光灯
                .setFlashType(FlashType.OFF)
                //是否需要裁剪
                .setNeedClip(true)
                // 拍摄最大时长，ms
                .setMaxDuration(30 * 1000)
                // 拍摄最小时长，ms
                .setMinDuration(5000)
                //画质
                .setVideQuality(VideoQuality.LD)
                // 关键帧设置
                .setGop(5)
                // 合成视频的最小时长，单位毫秒
                .setMinVideoDuration(4000)
                // 合成视频的最大时长，单位毫秒
                .setMaxVideoDuration(30000)
                // 裁剪视频的最小时长，单位毫秒
                .setMinCropDuration(3000)
                //视频帧率
                .setFrameRate(25)
                //指定裁剪输出视频的缩放模式
                .setCropMode(ScaleMode.PS)
                .build();
        // Hands the built parameters to the recorder activity, started with mContext.
        AliVideoRecorderActivity.startRecord(mContext, recordParam);
    }

    private void prepareFilters(){
        cacheDirPath= StorageUtils.getCacheDirectory(getActivity()).getAbsolutePath()+File.separator+ "JWSmallVideo"+ File.separator;
        filterPaths =new String[]{
                null,
                cacheDirPath+"filter/chihuang",
                cacheDirPath+"filter/fentao",

                cacheDirPath+"filter/hailan",
                cacheDirPath+"filter/hongrun",
                cacheDirPath+"filter/huibai",

                cacheDirPath+"filter/jingdian",
                cacheDirPath+"filter/maicha",
                cacheDirPath+"filter/nonglie",

                cacheDirPath+"filter/rourou",
                cacheDirPath+"filter/shanyao",
                cacheDirPath+"filter/xianguo",

                cacheDirPath+"filter/xueli",
                cacheDirPath+"filter/yangguang",
                cacheDirPath+"filter/youya",

                cacheDirPath+"filter/zhaoyang"
        };
        // The storage request is made only when no other Dexter request is running. Its result
        // triggers another copy only if the chihuang folder already exists.
        boolean hasPermission=Dexter.isRequestOngoing();
        if(!hasPermission){
            Dexter.checkPermissions(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport response) {
                    File chihuangFile=new File(cacheDirPath+"filter/chihuang");
                    if(chihuangFile.exists()){
                        // Runs whether or not the permissions were granted, since the report is
                        // not checked.
                        copyFilterAssets();
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                    token.continuePermissionRequest();
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
    /**
     * Runs FilterCopier on the shared thread pool so copying files does not block the UI thread;
     * onPostExecute does nothing.
     */
    private void copyFilterAssets() {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                FilterCopier.copyFilters(getActivity());
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Serves the fragments list and tabTitles by position; the page count is the size of
     * fragments.
     */
    class VideoPagerAdapter extends FragmentStatePagerAdapter {

        public VideoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return  fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-create every page whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }

    }

    @Override
    public void onDestroyView() {
        // Unregisters before super so no event reaches onVideoTabEvent after the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
