/*
 * Shows one step of a profile-editing flow: a numbered step header and twelve selectable rows,
 * filled from the UserBean held by the hosting EditSelfInfoActivity, with every change written
 * straight back into that shared UserBean. Rows are edited in three ways: separate activities
 * started for a result and read in onActivityResult, option pickers fed by a server request
 * through loadFilterOptions, and local address, yes/no and birth-date pickers. Picker-based values
 * are stored as "name,value" strings, the same shape parsePickValue splits when the screen opens.
 * The Next button checks the rows only for non-male users, then stacks
 * EditSelfStepOptionalInfoFragment over this one.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.DatePicker;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.mine.ChooseJobActivity;
import com.obsaro.jwrablive.activities.mine.EditSelfInfoActivity;
import com.obsaro.jwrablive.activities.mine.NickNameActivity;
import com.obsaro.jwrablive.activities.mine.SignActivity;
import com.obsaro.jwrablive.activities.mine.TopicActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.bean.FilterTypeBean;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.AddressPickTask;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.widgets.PickItemView;
import com.obsaro.jwrablive.widgets.picker.OptionPicker;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditSelfStepInfoFragment extends BaseFragment {

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitlebarTitle;
    @Bind(R.id.tv_step1)
    TextView mTvStep1;
    @Bind(R.id.view_line1)
    View mViewLine1;
    @Bind(R.id.view_line2)
    View mViewLine2;
    @Bind(R.id.tv_step2)
    TextView mTvStep2;
    @Bind(R.id.tv_step3)
    TextView mTvStep3;
    @Bind(R.id.view_line3)
    View mViewLine3;
    @Bind(R.id.tv_txt_step1)
    TextView mTvTxtStep1;
    @Bind(R.id.tv_txt_step2)
    TextView mTvTxtStep2;
    @Bind(R.id.tv_txt_step3)
    TextView mTvTxtStep3;
    @Bind(R.id.item_nick_name)
    PickItemView mItemNickName;
    @Bind(R.id.item_motto)
    PickItemView mItemMotto;
    @Bind(R.id.item_mychattheme)
    PickItemView mItemMychattheme;
    @Bind(R.id.item_job)
    PickItemView mItemJob;
    @Bind(R.id.item_education)
    PickItemView mItemEducation;
    @Bind(R.id.item_feature)
    PickItemView mItemFeature;
    @Bind(R.id.item_appear_place)
    PickItemView mItemAppearPlace;
    @Bind(R.id.item_affective_status)
    PickItemView mItemAffectiveStatus;
    @Bind(R.id.item_talent_show)
    PickItemView mItemTalentShow;
    @Bind(R.id.item_city)
    PickItemView mItemCity;
    @Bind(R.id.item_is_date)
    PickItemView mItemIsDate;
    @Bind(R.id.item_age)
    PickItemView mItemAge;
    @Bind(R.id.rl_step2_container)
    RelativeLayout mRlStep2Container;
    private Intent intent;
    /**
     * Read from the arguments in initStepViews; false gives the two-step header with the middle
     * step hidden.
     */
    private boolean isAuthed;
    /**
     * The same object as the activity's userInfo field, so every edit below is seen by the host;
     * it stays null when the host is a different activity.
     */
    private UserBean user;
    //昵称
    private final int requestNickName = 2;
    //签名
    private final int requestSign = 3;
    //职业
    private final int requestJob = 4;
    //话题
    private final int requestTopic = 5;
    private final int requestCodeSix = 6;
    private final int requestCodeSeven = 7;

    /**
     * Set from the application-wide user; male users get gray hints, no chat-theme row and no
     * check of the rows on Next.
     */
    private boolean isMale;

    /**
     * The order of this list decides which row getUnfilledItemMessage names first.
     */
    private ArrayList<PickItemView> itemViews;

    private ContentRepository filterTypeApi;
    private LoadingDialogFragment loadingDialog;
    private String screenType; //当前项的筛选col字段名
    private String pendingLabel;
    private String pendingText;

    private FragmentManager fragmentManager;
    /**
     * Province-city text, loaded from the user and replaced by the address picker.
     */
    private String nativePlace;

    /**
     * The flag travels in the arguments bundle so it outlives fragment recreation; initStepViews
     * reads it back with false as the default.
     */
    public static EditSelfStepInfoFragment newInstance(boolean isAuthed) {
        EditSelfStepInfoFragment fragment = new EditSelfStepInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAuthed", isAuthed);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters from XML are not resolved
        // against container.
        return inflater.inflate(R.layout.fragment_edit_step_fillinfo, null);
    }

    @Override
    protected void initData() {
        // Any sex value other than "1", including null, counts as not male.
        isMale = "1".equals(FolkApplication.ub.sex);
        mTxtTitlebarTitle.setText(R.string.tab_rbtn_trinidad_eye);
        fragmentManager = getFragmentManager();
        filterTypeApi = new ContentRepository();
        initStepViews();
        // user is only taken from an EditSelfInfoActivity host; otherwise it stays null and
        // fillUserInfo does nothing.
        if (context instanceof EditSelfInfoActivity)
            user = ((EditSelfInfoActivity) context).userInfo;
        // fillUserInfo must run before initPickItems, because refreshItemHintColors reads each
        // row's isFillIn state after the saved values are shown.
        fillUserInfo(user);
        initPickItems();
        // Created once and reused by every loadFilterOptions call.
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.notice_msg_loading));

    }

    /**
     * 初始化提示项，当前状态为必填项
     */
    private void initPickItems() {

        // The null check keeps the list from being rebuilt with duplicate rows if this runs again.
        if (itemViews == null) {
            itemViews = new ArrayList<>();
            itemViews.add(mItemNickName);
            itemViews.add(mItemMotto);
            itemViews.add(mItemMychattheme);
            itemViews.add(mItemJob);
            itemViews.add(mItemEducation);
            itemViews.add(mItemFeature);
            itemViews.add(mItemAppearPlace);
            itemViews.add(mItemAffectiveStatus);
            itemViews.add(mItemTalentShow);
            itemViews.add(mItemCity);
            itemViews.add(mItemIsDate);
            itemViews.add(mItemAge);
        }
        refreshItemHintColors();
    }

    /**
     * 初始化步骤显示
     */
    private void initStepViews() {
        // Missing arguments leave isAuthed false, which takes the shorter two-step header.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isAuthed = bundle.getBoolean("isAuthed", false);
        }
        int txtColorGray = context.getResources().getColor(R.color.txt_time_color2);
        int txtColorPink = context.getResources().getColor(R.color.colorPink);
        Drawable shapeRoundGrayBack = ContextCompat.getDrawable(context, R.drawable.shape_round_gray_back);
        Drawable shapeRoundPinkBack = ContextCompat.getDrawable(context, R.drawable.shape_round_pink_back);
        // Step one is drawn gray with gray label text in both layouts.
        mTvStep1.setBackground(shapeRoundGrayBack);
        mTvStep1.setTextColor(txtColorGray);
        mTvTxtStep1.setTextColor(txtColorGray);
        mTvTxtStep3.setTextColor(txtColorPink);
        // Both branches highlight step three in pink with white text; without isAuthed the middle
        // step and its label are removed, and step three is renumbered "2" and relabelled, so the
        // header reads as two steps.
        if (isAuthed) {
            mTvStep3.setBackground(shapeRoundPinkBack);
            mTvStep3.setTextColor(Color.WHITE);
        } else {
            mRlStep2Container.setVisibility(View.GONE);
            mTvTxtStep2.setVisibility(View.GONE);
            mTvStep3.setText("2");
            mTvTxtStep3.setText(R.string.txt_step2);
            mTvStep3.setBackground(shapeRoundPinkBack);
            mTvStep3.setTextColor(Color.WHITE);
        }
    }


    /**
     * Code for the dating row: parsed from the saved "name,code" string in fillUserInfo, or set to
     * "1", "0" or "2" by showIsDatePicker for yes, no and no opinion.
     */
    private String isDate;

    private void fillUserInfo(UserBean user) {

        if (user != null) {
            // Each parsePickValue call shows the name part on its row; the returned value is
            // overwritten each time, so only the is_date code reaches isDate.
            String value = parsePickValue(user.appear_place,mItemAppearPlace);
            value = parsePickValue(user.education,mItemEducation);
            value = parsePickValue(user.feature,mItemFeature);
            value = parsePickValue(user.affective_status,mItemAffectiveStatus);
            value = parsePickValue(user.talent_show,mItemTalentShow);
            value = parsePickValue(user.is_date,mItemIsDate);
            isDate = value;
            nativePlace = user.native_place;

            // These fields are plain text and are shown as saved, with the same true flag
            // parsePickValue passes for saved values.
            mItemNickName.setSelectItem(user.nickName, true);
            mItemMotto.setSelectItem(user.motto, true);
            mItemMychattheme.setSelectItem(user.myChatTheme, true);
            mItemJob.setSelectItem(user.job, true);
            mItemCity.setSelectItem(user.native_place, true);
            mItemAge.setSelectItem(user.age, true);
            // age stays 0 when the saved age is empty, which makes showAgePicker start at its
            // fixed default date.
            if (!TextUtils.isEmpty(user.age)) {
                age = Integer.parseInt(user.age);
            }
        }
    }

    /**
     * 刷新提示项的颜色,男生就显示灰色，女生就根据是否必填项与是否填写过显示
     */
    private void refreshItemHintColors() {
        int txtColorGray = context.getResources().getColor(R.color.txt_time_color2);
        // Male users never see red hints, and the chat-theme row is hidden for them.
        if (isMale) {
            for (int i = 0; i < itemViews.size(); i++) {
                PickItemView item = itemViews.get(i);
                item.setItemHintColor(txtColorGray);
                item.setWarnTips(false);
            }
            mItemMychattheme.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < itemViews.size(); i++) {
                PickItemView item = itemViews.get(i);
                // Rows whose isFillIn reports true get the warning red; the same test decides
                // which row getUnfilledItemMessage reports.
                if (item.isFillIn())
                    item.setItemHintColor(context.getResources().getColor(R.color.warn_red));
                else
                    item.setItemHintColor(txtColorGray);
            }
        }
    }


    @OnClick({R.id.titlebar_imgBtn_back, R.id.tv_next, R.id.item_nick_name, R.id.item_motto,
            R.id.item_mychattheme, R.id.item_job, R.id.item_education, R.id.item_feature, R.id.item_talent_show,
            R.id.item_city, R.id.item_is_date, R.id.item_age, R.id.item_appear_place, R.id.item_affective_status})
    public void onViewClicked(View view) {
        // Every bound click lands here and is told apart by view id; an id not listed does
        // nothing.
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                // Pops this step off the back stack, returning to the screen that added it.
                fragmentManager.popBackStack();
                break;
            case R.id.tv_next:
                String msg = getUnfilledItemMessage();
                // Male users pass even with flagged rows; others are stopped with a toast naming
                // the first flagged row.
                if (!isMale && !TextUtils.isEmpty(msg)) {
                    ToastUtil.show(context, msg);
                } else {
                    EditSelfStepOptionalInfoFragment fragment = EditSelfStepOptionalInfoFragment.newInstance();
                    // The next step is added over this one and this fragment is only hidden, not
                    // replaced, so its views and filled rows remain; addToBackStack makes back
                    // undo both the add and the hide.
                    fragmentManager.beginTransaction()
                            .add(R.id.content_container, fragment)
                            .hide(this)
                            .addToBackStack(null)
                            .commit();
                }
                break;
            case R.id.item_nick_name:
                intent = new Intent(getActivity(), NickNameActivity.class);
                // The current value goes in as an extra so the editor can start from it; the
                // result comes back through onActivityResult under the matching request code.
                intent.putExtra("nickname", "" + user.nickName);
                startActivityForResult(intent, requestNickName);
                break;
            case R.id.item_motto:
                intent = new Intent(context, SignActivity.class);
                intent.putExtra("sign", "" + user.motto);
                startActivityForResult(intent, requestSign);
                break;
            case R.id.item_mychattheme:
                intent = new Intent(context, TopicActivity.class);
                intent.putExtra("chatThemes", user.chatThemes);
                intent.putExtra("myChatTheme", user.myChatTheme);
                startActivityForResult(intent, requestTopic);
                break;
            case R.id.item_job:
                intent = new Intent(context, ChooseJobActivity.class);
                // No current job is passed; the chosen job returns through onActivityResult.
                startActivityForResult(intent, requestJob);
                break;

            case R.id.item_education:
                // The argument is the server's filter column; loadFilterOptions uses it both as
                // the request parameter and to choose which picker to open.
                loadFilterOptions("education");
                break;
            case R.id.item_feature:
                loadFilterOptions("feature");
                break;
            case R.id.item_appear_place:
                loadFilterOptions("appear_place");
                break;
            case R.id.item_affective_status:
                loadFilterOptions("affective_status");
                break;
            case R.id.item_talent_show:
                loadFilterOptions("talent_show");
                break;
            case R.id.item_city:
                final AddressPickTask task = new AddressPickTask(getActivity(), true, 0);
                task.execute(getString(R.string.address_bj), getString(R.string.address_bjs));
                task.setListener(new AddressPickTask.AddressPickListener() {

                    @Override
                    public void onAddressPicked(AddressPicker.Province province, AddressPicker.City city, AddressPicker.County county) {
                        // Only province and city are kept, joined by a hyphen (province A and city
                        // B give "A-B"); the county is ignored, and the row, the field and the
                        // shared user are all updated.
                        nativePlace = province.getAreaName()  + "-" + city.getAreaName() ;
                        mItemCity.setSelectItem(nativePlace);
                        user.native_place = nativePlace;
                    }
                });
                break;
            case R.id.item_is_date:
                showIsDatePicker();
                break;
            case R.id.item_age:
                showAgePicker();
                break;
        }
    }


    public void loadFilterOptions(String screen) {
        // The dialog is shown only when it is not already attached, so a second tap while loading
        // does not show it twice.
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.show(getActivity().getFragmentManager(), "mLoadingDialog");
        }
        // Kept in a field because the callback reads screenType, not the parameter; if another row
        // is tapped before the reply arrives, the later choice decides which picker opens.
        screenType = screen;
        Map<String, String> params = new HashMap<>();
        params.put("ScreenType", screen);
        filterTypeApi.getFilterTypes(params, this, new ResultCallback<List<FilterTypeBean>>() {
            @Override
            public void onSuccess(List<FilterTypeBean> list) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                // A screen type not matched here dismisses the dialog and opens no picker.
                switch (screenType) {
                    case "education":
                        showEducationPicker(list);
                        break;
                    case "feature":
                        showFeaturePicker(list);
                        break;
                    case "appear_place":
                        showAppearPlacePicker(list);
                        break;
                    case "affective_status":
                        showAffectiveStatusPicker(list);
                        break;
                    case "talent_show":
                        showTalentShowPicker(list);
                        break;
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                // The failure code and message are not shown; the user sees a generic network
                // error instead.
                ToastUtil.show(context, getString(R.string.toast_net_error_txt));
            }
        });
    }

    /**
     * The first server entry is dropped before the options are built, so the list must hold at
     * least one element; after removal, option i and list.get(i) are the same entry.
     */
    private void showEducationPicker(final List<FilterTypeBean> list) {
        list.remove(0);
        String[] options = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            options[i] = list.get(i).valueName;
        }
        OptionPicker picker = new OptionPicker(getActivity(), options);
        picker.setTitleText(R.string.title_choose);
        picker.setTextSize(14);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                mItemEducation.setSelectItem(item);
                // Saved as "name,value": name "A" with value "5" becomes "A,5", which
                // parsePickValue splits back into the shown name and the value the next time the
                // screen opens.
                user.education =item+","+ list.get(index).value;
            }
        });
        picker.show();
    }

    /**
     * Same steps as showEducationPicker, storing into user.talent_show.
     */
    private void showTalentShowPicker(final List<FilterTypeBean> list) {
        list.remove(0);
        String[] options = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            options[i] = list.get(i).valueName;
        }
        OptionPicker picker = new OptionPicker(getActivity(), options);
        picker.setTitleText(R.string.title_choose);
        picker.setTextSize(14);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                mItemTalentShow.setSelectItem(item);
                user.talent_show =item+","+ list.get(index).value;
            }
        });
        picker.show();
    }

    /**
     * Same steps as showEducationPicker, storing into user.affective_status.
     */
    private void showAffectiveStatusPicker(final List<FilterTypeBean> list) {
        list.remove(0);
        String[] options = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            options[i] = list.get(i).valueName;
        }
        OptionPicker picker = new OptionPicker(getActivity(), options);
        picker.setTitleText(R.string.title_choose);
        picker.setTextSize(14);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                mItemAffectiveStatus.setSelectItem(item);
                user.affective_status =item+","+ list.get(index).value;
            }
        });
        picker.show();
    }

    /**
     * Same steps as showEducationPicker, storing into user.feature.
     */
    private void showFeaturePicker(final List<FilterTypeBean> list) {
        list.remove(0);
        String[] options = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            options[i] = list.get(i).valueName;
        }
        OptionPicker picker = new OptionPicker(getActivity(), options);
        picker.setTitleText(R.string.title_choose);
        picker.setTextSize(14);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                mItemFeature.setSelectItem(item);
                user.feature =item+","+ list.get(index).value;
            }
        });
        picker.show();
    }

    /**
     * Same steps as showEducationPicker, storing into user.appear_place.
     */
    private void showAppearPlacePicker(final List<FilterTypeBean> list) {
        list.remove(0);
        String[] options = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            options[i] = list.get(i).valueName;
        }
        OptionPicker picker = new OptionPicker(getActivity(), options);
        picker.setTitleText(R.string.title_choose);
        picker.setTextSize(14);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                mItemAppearPlace.setSelectItem(item);
                user.appear_place =item+","+ list.get(index).value;

            }
        });
        picker.show();
    }


    private void showIsDatePicker() {
        // The options are yes, no and no opinion in that order; the pick is matched back by its
        // text, not its index.
        String[] options = {getString(R.string.txt_yes), getString(R.string.txt_no), getString(R.string.txt_no_opinion)};
        OptionPicker picker = new OptionPicker(getActivity(), options);
        picker.setTitleText(R.string.title_choose);
        picker.setTextSize(14);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                mItemIsDate.setSelectItem(item);
                // Codes: yes "1", no "0", no opinion "2"; a pick that matches none of the texts
                // keeps the previous isDate.
                if (getString(R.string.txt_yes).equals(item)) {
                    isDate = "1";
                } else if (getString(R.string.txt_no).equals(item)) {
                    isDate = "0";
                } else if (getString(R.string.txt_no_opinion).equals(item)) {
                    isDate = "2";
                }
                // Stored in the same "name,code" form as the server-fed rows, so parsePickValue
                // can read it back.
                user.is_date = item + "," + isDate;
            }
        });
        picker.show();
    }

    /**
     * 解析输入的选项名称与值，输入值以，分隔
     * @param srcValue 需要解析的值
     *  @param pickItemView    显示选项名称的PickItemView
     * @return 返回选项的值
     */
    private String parsePickValue(String srcValue,PickItemView pickItemView) {
        // Empty or null input leaves the row untouched and returns an empty string. Non-empty
        // input must contain a comma: "A,5" shows "A" and returns "5", while text with no comma
        // has no second part and strings[1] throws.
        String value ="";
        if (!TextUtils.isEmpty(srcValue)) {
            String[] strings = srcValue.split(",");
            pickItemView.setSelectItem(strings[0],true);
            value = strings[1];
        }
        return value;
    }



    /**
     * Last known age in years, from saved data or from a picked birth date; 0 when unknown or
     * unparseable.
     */
    private int age;
    /**
     * Today's month (1-based) and day, refreshed each time the age picker opens and used to bound
     * its range.
     */
    private int month;
    private int day;

    /**
     * 显示生日选择器，可选范围为12到90岁，选择后计算年龄
     */
    private void showAgePicker() {
        DatePicker picker = new DatePicker(getActivity(), 0);
        picker.setLabel(StringUtils2.getString(context, R.string.pickerview_year), StringUtils2.getString(context,
                R.string.pickerview_month), StringUtils2.getString(context,
                R.string.pickerview_day));
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, hence the +1 to match the picker's 1-based months.
        month = calendar.get(Calendar.MONTH)+1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        LogUtil.log("year:"+year+",Month:"+month+",mDay:"+day);
        // The range runs from exactly 90 years ago to exactly 12 years ago, counted from today's
        // month and day; with current year Y it spans Y-90 to Y-12.
        picker.setRangeStart(year - 90, month, day);
        picker.setRangeEnd(year - 12, month, day);
        // A known age from 12 to 90 preselects the same day that many years back (age 30 selects
        // Y-30 with today's month and day); any other age starts at the fixed default.
        if (age > 11 && age < 91)
            picker.setSelectedItem(year - age, month, day);
        else
            picker.setSelectedItem(1990, 1, 1);

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The listener's year, month and day parameters shadow the fields, so user.month
                // and user.day get the picked strings, not today's values; age is reset first so a
                // parse failure shows and stores 0.
                age = 0;
                try {
                    // The parts are joined as "year-month-day" before parsing, and DateUtil
                    // computes the age from the parsed date.
                    age = DateUtil.getAge(DateUtil.parseDate(year + "-" + month + "-" + day));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The row shows the number followed by the localized age suffix, while user.age
                // stores the bare number.
                mItemAge.setSelectItem(age + getString(R.string.text_sui));
                user.age = age+"";
                user.month = month;
                user.day = day;
            }
        });
        picker.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes match the constants used in onViewClicked; any other request code is ignored here.
        switch (requestCode) {
            case requestNickName:
                // Each branch acts only on RESULT_OK with extras present; a cancelled editor
                // leaves the row and user unchanged.
                if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
                    String nickName = data.getExtras().getString("nickName");
                    user.nickName = nickName;
                    mItemNickName.setSelectItem(nickName);
                }
                break;
            case requestSign:
                if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
                    String sign = data.getExtras().getString("signContext");
                    // Unlike the other editors, an empty signature is not applied, so the previous
                    // motto stays.
                    if (!TextUtils.isEmpty(sign)) {
                        user.motto = sign;
                        mItemMotto.setSelectItem(sign);
                    }
                }
                break;
            case requestJob:
                if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
                    String job = data.getExtras().getString("job");
                    mItemJob.setSelectItem(job);
                    user.job = job;
                }
                break;
            case requestTopic:    //点击话题
                if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
                    String topic = data.getExtras().getString("topic");
                    user.myChatTheme = topic;
                    mItemMychattheme.setSelectItem(topic);
                }
                break;
        }
    }

    /**
     * 如果未填完必填项，则返回没填的提示项名称，否则返回空字符串
     */
    private String getUnfilledItemMessage() {
        // Scans in itemViews order and stops at the first flagged row, so only one row is named
        // per tap; with nickname and job both flagged, the toast names nickname. An empty result
        // lets Next proceed.
        for (int i = 0; i < itemViews.size(); i++) {
            if (itemViews.get(i).isFillIn()) {
                return itemViews.get(i).getItemName() + getString(R.string.text_person_no_write);
            }
        }
        return "";
    }

}
