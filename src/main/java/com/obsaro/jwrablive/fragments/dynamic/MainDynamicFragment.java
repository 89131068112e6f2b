/*
 * Hosts a two-page ViewPager holding a HomeSmallVideoFragment and a HomeDynamicFragment, plus a
 * title-bar button whose action depends on the selected page. initData builds the titles, the
 * child fragments, the pager and the filter folder paths, then starts a background filter copy.
 * The page-change listener keeps currentPage and the button icon in step, and onResume reapplies
 * both. On page 0 the button asks for camera and audio permission before opening the recorder; on
 * page 1 it opens a bottom popup offering recording or a new post. The recorder is handed
 * filterPaths, so initFilterResources must run before any recording starts.
 */
package com.obsaro.jwrablive.fragments.dynamic;

import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.flyco.tablayout.SlidingTabLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.home.AliVideoRecorderActivity;
import com.obsaro.jwrablive.activities.mine.SendDynamicActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.fragments.home.HomeDynamicFragment;
import com.obsaro.jwrablive.fragments.home.HomeSmallVideoFragment;
import com.obsaro.jwrablive.util.media.FilterCopier;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 主界面-动态
 */
public class MainDynamicFragment extends BaseFragment {


    @BindView(R.id.tab_dynamic_main)
    SlidingTabLayout tabHomeMain;
    @BindView(R.id.vp_dynamic_main)
    ViewPager vpHomeMain;
    @BindView(R.id.titlebar_imgBtn_question)
    ImageButton imgBtnQuestion;
    @BindView(R.id.rl_dynamic_main)
    RelativeLayout mRlayoutPersonRoot;
    /**
     * Created lazily by showPopupMenu the first time the popup is needed.
     */
    protected LayoutInflater layoutInflater;
    /**
     * Stays null until the first popup; once set, popupWindow has also been built and is reused.
     */
    private View dialogView = null;
    private PopupWindow popupWindow = null;
    /**
     * 当前显示页面
     */
    private int currentPage;
    private final static int REQUEST_CODE_RECORD = 2001;
    private FragmentManager childFragmentManager;
    /**
     * List order defines the page index: 0 is the small-video page and 1 is the dynamic page. The
     * adapter and the tab layout both read this list.
     */
    private ArrayList<Fragment> fragments;
    private MainPagerAdapter pagerAdapter;
    private HomeSmallVideoFragment smallVideoFragment;
    private HomeDynamicFragment dynamicFragment;
    /**
     * Sixteen entries filled by initFilterResources; null until that runs.
     */
    private String[] filterPaths;
    /**
     * Ends with a separator, so relative names such as "filter/chihuang" can be appended directly.
     */
    private String videoBasePath;
    /**
     * Indexed in the same order as fragments, by getPageTitle and by the tab layout.
     */
    private String[] tabTitles;
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments in onCreate; left null when the fragment has no arguments.
     */
    private String param1;
    private String param2;



    /**
     * Puts both strings in the arguments Bundle rather than in fields, so they are still there
     * when the framework recreates the fragment with the empty constructor.
     */
    public static MainDynamicFragment newInstance(String param1, String param2) {
        MainDynamicFragment fragment = new MainDynamicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public MainDynamicFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor instead of
        // newInstance.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater,
                                     ViewGroup container, Bundle savedInstanceState) {
        // Passes false so the inflated view is not attached here; the caller attaches it to the
        // container.
        return inflater.inflate(R.layout.fragment_main_dynamic, container, false);
    }


    /**
     * Order matters: titles and fragments must exist before setupViewPager reads them, and
     * filterPaths must be set before any recording can start.
     */
    @Override
    protected void initData() {
        super.initData();
        tabTitles = new String[]{getString(R.string.txt_small_video),
                getString(R.string.txt_home_pic_w)};
        // Pages are kept in the child manager, so they live inside this fragment's lifecycle.
        childFragmentManager = getChildFragmentManager();
        initFragments();
        setupViewPager();
        initFilterResources();
        copyFilterAssets(); // runs in a background AsyncTask
    }

    private void initFragments() {

        smallVideoFragment = HomeSmallVideoFragment.newInstance("0", "");
        dynamicFragment = HomeDynamicFragment.newInstance("2", "");

        fragments = new ArrayList<>();
        fragments.add(smallVideoFragment);
        fragments.add(dynamicFragment);
    }

    /**
     * Only delegates; the views themselves come from the Butter Knife binding.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the icon for the page that is still selected, since currentPage outlives the
        // view pause.
        if (currentPage == 0) {
            imgBtnQuestion.setBackgroundResource(R.drawable.ic_home_main_record_video);
        } else if (currentPage == 1) {
            imgBtnQuestion.setBackgroundResource(R.drawable.ic_home_moments);
        }
        // The button is hidden when no FolkApplication.ub is set. Otherwise it shows unless ub.sex
        // equals "1"; calling equals on the literal means a null sex shows the button rather than
        // throwing.
        if (FolkApplication.ub==null) {
            imgBtnQuestion.setVisibility(View.GONE);
        } else {
            if (!"1".equals(FolkApplication.ub.sex)) {
                imgBtnQuestion.setVisibility(View.VISIBLE);
            } else {
                imgBtnQuestion.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Bound by the generated ViewBinding, which forwards debounced clicks here.
     */
    @OnClick({R.id.titlebar_imgBtn_question})
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_question:
                if (currentPage == 0) {
                    // While another Dexter request is running, the click is ignored with no
                    // feedback.
                    if (!Dexter.isRequestOngoing()) {
                        Dexter.checkPermissions(new MultiplePermissionsListener() {
                                                @Override
                                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                                    // The recorder opens only when both permissions are
                                                    // granted; any denial ends the click with nothing
                                                    // shown.
                                                    if (report.areAllPermissionsGranted()) {
                                                        openVideoRecorder();
                                                    }
                                                }

                                                @Override
                                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                                    // Continues straight to the system prompt without
                                                    // showing a custom rationale first.
                                                    token.continuePermissionRequest();
                                                }
                                            }
                                , "android.permission.CAMERA", "android.permission.RECORD_AUDIO"
                        );
                    }

                } else if (currentPage == 1) {
                    showPopupMenu();
                }

                break;
        }
    }

    /**
     * Builds the popup once and reuses it on later calls, then dims the screen while it shows.
     */
    private void showPopupMenu() {
        if (dialogView == null) {
            layoutInflater = LayoutInflater.from(context);
            dialogView = layoutInflater.inflate(R.layout.dialog_person_profile, null);
            setupDialogViews(dialogView);
            // Full width, content height.
            popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.setTouchable(true);
            // Focusable and outside-touchable together let a tap outside the popup, or the back
            // key, dismiss it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Returning false leaves every touch to normal handling; the interceptor consumes
            // nothing.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            // Undoes the 0.7 dimming applied after showAtLocation, whichever way the popup is
            // closed.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ActivityNavigator.setBackgroundAlpha(1f, context);
                }
            });
            // ARGB colour with alpha 0x90 over black, used as the popup background.
            ColorDrawable dw = new ColorDrawable(0x90000000);
            popupWindow.setBackgroundDrawable(dw);
        }
        // Anchored to the bottom of the root layout with no offset, spanning the full width.
        popupWindow.showAtLocation(mRlayoutPersonRoot, Gravity.BOTTOM, 0, 0);
        ActivityNavigator.setBackgroundAlpha(0.7f, context);
    }

    /**
     * Relabels the reused dialog layout and sends all three item clicks to this fragment's
     * onClick, which the fragment receives as a View.OnClickListener through BaseFragment.
     */
    private void setupDialogViews(View dialogView) {
        TextView album = (TextView) dialogView.findViewById(R.id.txt_dialog_album);
        TextView photo = (TextView) dialogView.findViewById(R.id.txt_dialog_photo);
        TextView cancel = (TextView) dialogView.findViewById(R.id.txt_dialog_cancel);
        album.setText(getString(R.string.txt_video));
        photo.setText(getString(R.string.activity_conversation_detial_tips4));
        album.setOnClickListener(this);
        photo.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * Handles the popup items. Each branch dismisses the popup, which fires the dismiss listener
     * and restores full brightness.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_dialog_album://录视频
                openVideoRecorder();
                popupWindow.dismiss();
                break;
            case R.id.txt_dialog_photo://发动态
                ActivityNavigator.startActivity(context, SendDynamicActivity.class, null);
                popupWindow.dismiss();
                break;
            case R.id.txt_dialog_cancel:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Durations are in milliseconds: 30 * 1000 = 30000 gives a 30 s maximum, with 5 s and 4 s
     * minimums and a 3 s minimum crop. Recording uses the back camera, flash off, beauty on at
     * level 100 and 25 fps. filterPaths is passed as it stands.
     */
    private void openVideoRecorder() {
        AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder().setResulutionMode(2)
                .setRatioMode(2).setRecordMode(2)
                .setFilterList(filterPaths).setBeautyLevel(100).setBeautyStatus(true).setCameraType(CameraType.BACK)
                .setFlashType(FlashType.OFF).setNeedClip(true).setMaxDuration(30 * 1000)
                .setMinDuration(5 * 1000).setVideQuality(VideoQuality.LD)
                .setGop(5).setMinVideoDuration(4 * 1000)

                .setMaxVideoDuration(30 * 1000).setMinCropDuration(3 * 1000).setFrameRate(25)
                .setCropMode(ScaleMode.PS).build();
        AliVideoRecorderActivity.startRecord(context, recordParam);
    }

    private void setupViewPager() {
        pagerAdapter = new MainPagerAdapter(childFragmentManager);
        vpHomeMain.setAdapter(pagerAdapter);
        // A limit of 2 is at least the page count minus one, so both pages stay alive while
        // swiping.
        vpHomeMain.setOffscreenPageLimit(2);
        // The tab layout gets the pager, titles and fragment list, so all three must line up in
        // length and order.
        tabHomeMain.setViewPager(vpHomeMain, tabTitles, this.getActivity(), fragments);
        // Matches currentPage's default of 0, so the icon logic and the shown tab agree from the
        // start.
        tabHomeMain.setCurrentTab(0);
        vpHomeMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The only place currentPage changes; onResume and the click handler both read it.
                currentPage = position;
                if (currentPage == 0) {
                    imgBtnQuestion.setBackgroundResource(R.drawable.ic_home_main_record_video);
                } else if (currentPage == 1) {
                    imgBtnQuestion.setBackgroundResource(R.drawable.ic_home_moments);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initFilterResources() {
        // For example, a cache directory of /c gives /c/JWSmallVideo/, and the first filter
        // becomes /c/JWSmallVideo/filter/chihuang.
        videoBasePath = StorageUtils.getCacheDirectory(getActivity()).getAbsolutePath() + File.separator + "JWSmallVideo" + File.separator;

        // Index 0 is null and indices 1 to 15 are filter folders, 16 entries in all.
        filterPaths = new String[]{
                null,
                videoBasePath + "filter/chihuang",
                videoBasePath + "filter/fentao",
                videoBasePath + "filter/hailan",
                videoBasePath + "filter/hongrun",
                videoBasePath + "filter/huibai",
                videoBasePath + "filter/jingdian",
                videoBasePath + "filter/maicha",
                videoBasePath + "filter/nonglie",
                videoBasePath + "filter/rourou",
                videoBasePath + "filter/shanyao",
                videoBasePath + "filter/xianguo",
                videoBasePath + "filter/xueli",
                videoBasePath + "filter/yangguang",
                videoBasePath + "filter/youya",
                videoBasePath + "filter/zhaoyang",
        };
        // The storage request is skipped when another Dexter request is already running.
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermissions(new MultiplePermissionsListener() {
                                    @Override
                                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                                        // The callback does not read the report, so this existence
                                        // check runs whether or not storage access was granted. A
                                        // copy starts only when the chihuang folder already
                                        // exists.
                                        String path = videoBasePath + "filter/chihuang";
                                        File effectpathFile = new File(path);
                                        if (effectpathFile.exists()) {
                                            copyFilterAssets();
                                        }
                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                        token.continuePermissionRequest();
                                    }
                                }
                    , "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
            );
        }


    }

    /**
     * Serves the prebuilt fragments list instead of creating pages on demand.
     */
    class MainPagerAdapter extends FragmentStatePagerAdapter {
        public MainPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the same instance each time, so page state lives in those two fragment
            // objects.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged treat every page as removed and rebuild it.
         */
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

    }

    /**
     * Runs FilterCopier on a background thread.
     */
    private void copyFilterAssets() {
        // Untyped AsyncTask: the work runs in doInBackground, and nothing is returned or done
        // afterwards.
        AsyncTask task = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                FilterCopier.copyFilters(getActivity());
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {

            }
        };

        // The thread-pool executor lets this copy run alongside other AsyncTasks instead of
        // waiting in the default serial queue.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
