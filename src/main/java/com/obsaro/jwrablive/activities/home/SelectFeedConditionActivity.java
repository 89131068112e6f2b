/*
 * Filter screen for a content feed. The string extra "isNearOrHot" picks a mode, and the mode
 * decides four things: which rows are visible, which saved FeedFilterBean row is read from
 * FeedFilterCache, which fields get restored into the labels, and what the confirm button does.
 * Picker and dialog callbacks write the chosen values into the string fields at the end of the
 * class, and most of them also bump filterCount. On confirm, saveFilter, saveHotFilter or
 * saveNewFilter copies those fields into a fresh filterBean and replaces the stored row. The
 * screen then either broadcasts and finishes, or calls submitMatchFilter, which opens a result
 * list. initData must run before initWidget, because the loaders use filterDao and the job data it
 * sets up.
 */
package com.obsaro.jwrablive.activities.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.AddressPicker;

import com.google.gson.Gson;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.contact.GoddessListFilterActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.bean.FeedFilterBean;
import com.obsaro.jwrablive.bean.FilterTypeBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.notification.FeedFilterCache;
import com.obsaro.jwrablive.dialogs.HeightHipDialogFragment;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.AddressPickTask;
import com.obsaro.jwrablive.widgets.RangeWheelPicker;
import com.obsaro.jwrablive.widgets.picker.OptionPicker;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜参筛选页
 */
public class SelectFeedConditionActivity extends BaseActivity {
    @Bind(R.id.ll_classic_filter)
    LinearLayout mLLClassicFilter;
    /**
     * Hidden by every loader except loadGoddessFilter and loadContactFilter (modes "3" and "2").
     * initWidget also hides it whenever the logged-in user's sex is "0".
     */
    @Bind(R.id.ll_classic_filter_1)
    LinearLayout mLLClassicFilter_1;
    @Bind(R.id.ll_classic_filter_2)
    LinearLayout mLLClassicFilter_2;
    /**
     * Hidden together with the two classic filter sections, so it is only visible in modes "2" and
     * "3" for a user whose sex is not "0".
     */
    @Bind(R.id.txt_accurate_filter_note)
    TextView mTxtAccurateFilterNote;
    /**
     * Area row. loadGoddessFilter and loadContactFilter hide it. Its value lives in areaValue and
     * is stored in the bean's ePrice column.
     */
    @Bind(R.id.rl_adv_area)
    RelativeLayout mRlAdvArea;
    @Bind(R.id.txt_adv_area)
    TextView mTxtAdvArea;
    /**
     * Made visible by loadNearbyFilter and hidden by every other loader. Its picker writes sex
     * codes "0", "1" or "2".
     */
    @Bind(R.id.rl_sex)
    RelativeLayout mRlSex;
    /**
     * initWidget hides this row at its end in every mode. The loaders still restore its label from
     * the stored educationLabel column.
     */
    @Bind(R.id.rl_txt_follow_position)
    RelativeLayout mRlFollowPosition;
    /**
     * Shows the sort option held in educationLabel, not the education level. The education level
     * has its own label and the field educationLabelValue.
     */
    @Bind(R.id.txt_follow_position)
    TextView mTxtFollowPosition;
    @Bind(R.id.txt_user_sex)
    TextView mTxtSex;
    @Bind(R.id.txt_title_bar_title)
    TextView mTxtTitle;
    @Bind(R.id.txt_user_job)
    TextView mTxtUserJob;
    @Bind(R.id.txt_age_range)
    TextView mTxtAgeRange;
    @Bind(R.id.txt_user_constellation)
    TextView mTxtConstellation;
    @Bind(R.id.txt_user_education)
    TextView mTxtEducation;
    @Bind(R.id.txt_user_character)
    TextView mTxtCharacter;
    @Bind(R.id.txt_txt_love_place)
    TextView mTxtLovePlace;
    @Bind(R.id.txt_txt_emotion_status)
    TextView mTxtEmotionStatus;
    @Bind(R.id.txt_txt_skill_show)
    TextView mTxtSkillShow;
    @Bind(R.id.txt_height_weight)
    TextView mTxtHeightWeight;
    @Bind(R.id.txt_san_wei)
    TextView mTxtSanWei;
    @Bind(R.id.txt_star)
    TextView mTxtStar;
    /**
     * Shows chatThemeValue. Despite the view id, the value is persisted in the bean's sPrice
     * column.
     */
    @Bind(R.id.txt_chat)
    TextView mTxtChatSkill;
    @Bind(R.id.txt_place)
    TextView mTxtPlace;
    @Bind(R.id.txt_allow_date)
    TextView mTxtAllowDate;
    @Bind(R.id.txt_origin)
    TextView mTxtOrigin;
    @Bind(R.id.txt_price_range_o)
    TextView mTxtPriceRange;
    @Bind(R.id.sv_filter)
    ScrollView mSvFilter;

    /**
     * The option array most recently handed to an OptionPicker. Both pickFollowPosition and
     * pickConstellation overwrite it before they build their picker.
     */
    private String[] pickerOptions;
    /**
     * Key of the group name in each map of cityData. pickJob uses these names as the first column
     * of the linkage picker.
     */
    private final String ATTR_STATE = "state";
    /**
     * Key of the list of entries under each group in cityData. pickJob turns that list into the
     * second column.
     */
    private final String ATTR_CITIES = "cities";
    /**
     * Raw text of the job asset. initData chooses the English or the default file from the
     * language preference.
     */
    private String jobJson;
    /**
     * Scratch values reused on each pass of pickJob's outer loop: the JSON form of one group's
     * list, and that list split into strings.
     */
    private String cityJson;
    private String[] cities;
    /**
     * Parsed form of jobJson: one map per group, keyed by ATTR_STATE and ATTR_CITIES. pickJob
     * assumes it is non-null.
     */
    private List<Map<String, String>> cityData;
    /**
     * Chosen area name, or "" for no limit. Stored in the bean's ePrice column and restored from
     * it by every loader.
     */
    private String areaValue = "";
    /**
     * Chosen chat theme display text, or "" for no limit. Stored in sPrice and sent as "chatTheme"
     * by submitMatchFilter.
     */
    private String chatThemeValue = "";
    /**
     * First stored row for the current customer and type, or null when none exists. Each loader
     * reads it and copies its values into the fields and labels.
     */
    private FeedFilterBean savedFilter;

    private Context context;
    /**
     * Local store of filters, keyed by customer id and filter type. Every save deletes the old row
     * for that pair first, so at most one row per pair is written by this screen.
     */
    private FeedFilterCache filterDao;
    /**
     * Created anew on confirm and on reset, so nothing from savedFilter carries over unless a
     * field was restored into the activity's own fields. The save and clear helpers fill it in
     * place.
     */
    private FeedFilterBean filterBean;
    private Gson gson = new Gson();

    /**
     * Created on each click of the height/weight or measurements row, depending on the mode. Each
     * click also installs a new confirm listener.
     */
    private HeightHipDialogFragment heightDialog;
    private HeightHipDialogFragment hipDialog;
    /**
     * Shown while submitMatchFilter waits for the server, and dismissed in both of its callbacks.
     */
    private LoadingDialogFragment matchLoadingDialog;
    /**
     * Created once in initData and reused for every loadFilterOptions call. The isAdded checks
     * keep it from being shown or dismissed twice.
     */
    private LoadingDialogFragment loadingDialog;  // 筛选选项加载时的加载框
    private ContentRepository requestApi;
    /**
     * Sort option chosen in pickFollowPosition, or "" for no limit. The simple-mode savers write
     * it into the bean's educationLabel column.
     */
    private String educationLabel;
    /**
     * Read by the getFilterTypes callback when the response arrives, not when the request is sent.
     * If two requests overlap, both responses are routed by the later type.
     */
    private String screenType;   // 当前正在加载的筛选分类

    @Override
    public void initView() {
        // Only inflates the layout. The Bind-annotated views are used later, from initData onward.
        setContentView(R.layout.activity_select_feed_condition);
    }

    @Override
    protected void initData() {
        super.initData();
        // Kept as a field because the result callback in submitMatchFilter needs a Context for its
        // Intent.
        this.context = this;
        this.filterDao = new FeedFilterCache(context);
        this.requestApi = new ContentRepository();
        // Calling this on the ScrollView asks its parent views not to intercept the current touch
        // stream. This keeps the nested wheel pickers from fighting the scroll.
        mSvFilter.requestDisallowInterceptTouchEvent(true);
        // The language preference defaults to "", so any value other than "en" loads the default
        // job.json.
        if ("en".equals(PrefsUtil.getString(activity, "key_switch_language", ""))) {
            jobJson = readAssetText("job_en.json");
        } else {
            jobJson = readAssetText("job.json");
        }
        // Parsed once here, so the job picker never rereads the asset. If the asset cannot be
        // read, readAssetText returns "" and the parse receives an empty string.
        cityData = StringUtils3.parseMapList(jobJson);
        // Built once with a localized message. Each loadFilterOptions call shows this same
        // fragment.
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.notice_msg_loading));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Without extras, isNearOrHot stays "-1", no branch below matches, and the layout defaults
        // stay as they are.
        if (getIntent().getExtras() != null) {
            isNearOrHot = getIntent().getExtras().getString("isNearOrHot");
        }
        // Mode to stored filter type: "0" reads type "0", "2" reads "4", "3" reads "3", "4" reads
        // "2", "5" reads "5", and "10" to "13" read their own value. The confirm and reset
        // handlers use the same mapping.
        if (isNearOrHot.equals("0")) {
            loadNearbyFilter();
        } else if (isNearOrHot.equals("2")) {
            // Only mode "2" gets the accurate-filter title. Its loader also hides the sex and area
            // rows.
            mTxtTitle.setText(getString(R.string.txt_accurate_filter));
            mRlFollowPosition.setVisibility(View.GONE);
            loadContactFilter();
        } else if ("3".equals(isNearOrHot)) {
            mRlFollowPosition.setVisibility(View.GONE);
            loadGoddessFilter();
        } else if ("4".equals(isNearOrHot)) {
            mRlSex.setVisibility(View.GONE);
            loadNewFilterForMode4();
        } else if ("5".equals(isNearOrHot)) {
            mRlSex.setVisibility(View.GONE);
            loadNewFilterForMode5();
        } else if ("10".equals(isNearOrHot)) {
            // The four hot modes share one loader. The mode string itself is passed through as the
            // stored filter type.
            loadHotFilter(isNearOrHot);
        } else if ("11".equals(isNearOrHot)) {
            loadHotFilter(isNearOrHot);
        } else if ("12".equals(isNearOrHot)) {
            loadHotFilter(isNearOrHot);
        } else if ("13".equals(isNearOrHot)) {
            loadHotFilter(isNearOrHot);
        }
        // Runs after the mode loader, so for a user whose sex is "0" it overrides any visibility
        // the loader set on the classic sections and the note.
        if (FolkApplication.ub != null && FolkApplication.ub.sex.equals("0")) {
            mLLClassicFilter_1.setVisibility(View.GONE);
            mLLClassicFilter_2.setVisibility(View.GONE);
            mTxtAccurateFilterNote.setVisibility(View.GONE);
        }
        // This line runs last, so the follow-position row stays hidden in every mode.
        mRlFollowPosition.setVisibility(View.GONE);

    }

    /**
     * Restores the short filter set (age, job, constellation, area, chat theme, sort) from the row
     * stored under type "5". The sex row and the classic sections stay hidden.
     */
    private void loadNewFilterForMode5() {
        mRlSex.setVisibility(View.GONE);
        mLLClassicFilter_1.setVisibility(View.GONE);
        mLLClassicFilter_2.setVisibility(View.GONE);
        mTxtAccurateFilterNote.setVisibility(View.GONE);
        List<FeedFilterBean> list = this.filterDao.findByCustomerAndType(FolkApplication.tokenCustomerId, "5");
        if (list != null && list.size() > 0) {
            savedFilter = list.get(0);
        }
        if (savedFilter != null) {
            // Age label from the two stored bounds. For example, sAge "18" and eAge "30" give 18
            // plus the age unit, a dash, then 30 plus the age unit. Only eAge "30" gives 30 with
            // the "and below" suffix, only sAge "18" gives 18 with the "and above" suffix, and
            // neither gives the no-limit text.
            if (!TextUtils.isEmpty(savedFilter.getsAge()) && !TextUtils.isEmpty(savedFilter.geteAge())) {
                startAge = savedFilter.getsAge();
                endAge = savedFilter.geteAge();
                mTxtAgeRange.setText(startAge + getString(R.string.text_sui) + "-" + endAge + getString(R.string.text_sui));
            } else if (TextUtils.isEmpty(savedFilter.getsAge()) && !TextUtils.isEmpty(savedFilter.geteAge())) {
                endAge = savedFilter.geteAge();
                mTxtAgeRange.setText(endAge + getString(R.string.text_sui) + getString(R.string.txt_down));
            } else if (!TextUtils.isEmpty(savedFilter.getsAge()) && TextUtils.isEmpty(savedFilter.geteAge())) {
                startAge = savedFilter.getsAge();
                mTxtAgeRange.setText(startAge + getString(R.string.text_sui) + getString(R.string.txt_up));
            } else {
                mTxtAgeRange.setText(getString(R.string.txt_job_no_limit));
            }

            // An empty stored job leaves the layout's default label and job at "". The same
            // applies to constellation just below.
            if (!TextUtils.isEmpty(savedFilter.getJob())) {
                mTxtUserJob.setText(savedFilter.getJob());
                job = savedFilter.getJob();
            }

            if (!TextUtils.isEmpty(savedFilter.getConstellation())) {
                mTxtConstellation.setText(savedFilter.getConstellation());
                constellation = savedFilter.getConstellation();
            }
            // The generic price columns are reused: ePrice carries the area and sPrice carries the
            // chat theme. An empty value resets both the label and the field to no limit.
            if (!TextUtils.isEmpty(savedFilter.getePrice())) {
                mTxtAdvArea.setText(savedFilter.getePrice());
                areaValue = savedFilter.getePrice();
            } else {
                mTxtAdvArea.setText(getString(R.string.txt_job_no_limit));
                areaValue = "";
            }
            if (!TextUtils.isEmpty(savedFilter.getsPrice())) {
                mTxtChatSkill.setText(savedFilter.getsPrice());
                chatThemeValue = savedFilter.getsPrice();
            } else {
                mTxtChatSkill.setText(getString(R.string.txt_job_no_limit));
                chatThemeValue = "";
            }
            // The educationLabel column holds the sort option in this mode, so it feeds
            // mTxtFollowPosition and educationLabel.
            if (!TextUtils.isEmpty(savedFilter.getEducationLabel())) {
                mTxtFollowPosition.setText(savedFilter.getEducationLabel());
                educationLabel = savedFilter.getEducationLabel();
            } else {
                mTxtFollowPosition.setText(getString(R.string.txt_job_no_limit));
                educationLabel = "";
            }

        }
    }

    /**
     * Same restore logic as mode "5", but it reads the row stored under type "2". Confirm in mode
     * "4" writes back to that same type.
     */
    private void loadNewFilterForMode4() {
        mRlSex.setVisibility(View.GONE);
        mLLClassicFilter_1.setVisibility(View.GONE);
        mLLClassicFilter_2.setVisibility(View.GONE);
        mTxtAccurateFilterNote.setVisibility(View.GONE);
        List<FeedFilterBean> list = this.filterDao.findByCustomerAndType(FolkApplication.tokenCustomerId, "2");
        if (list != null && list.size() > 0) {
            savedFilter = list.get(0);
        }
        if (savedFilter != null) {
            if (!TextUtils.isEmpty(savedFilter.getsAge()) && !TextUtils.isEmpty(savedFilter.geteAge())) {
                startAge = savedFilter.getsAge();
                endAge = savedFilter.geteAge();
                mTxtAgeRange.setText(startAge + getString(R.string.text_sui) + "-" + endAge + getString(R.string.text_sui));
            } else if (TextUtils.isEmpty(savedFilter.getsAge()) && !TextUtils.isEmpty(savedFilter.geteAge())) {
                endAge = savedFilter.geteAge();
                mTxtAgeRange.setText(endAge + getString(R.string.text_sui) + getString(R.string.txt_down));
            } else if (!TextUtils.isEmpty(savedFilter.getsAge()) && TextUtils.isEmpty(savedFilter.geteAge())) {
                startAge = savedFilter.getsAge();
                mTxtAgeRange.setText(startAge + getString(R.string.text_sui) + getString(R.string.txt_up));
            } else {
                mTxtAgeRange.setText(getString(R.string.txt_job_no_limit));
            }

            if (!TextUtils.isEmpty(savedFilter.getJob())) {
                mTxtUserJob.setText(savedFilter.getJob());
                job = savedFilter.getJob();
            }

            if (!TextUtils.isEmpty(savedFilter.getConstellation())) {
                mTxtConstellation.setText(savedFilter.getConstellation());
                constellation = savedFilter.getConstellation();
            }
            if (!TextUtils.isEmpty(savedFilter.getePrice())) {
                mTxtAdvArea.setText(savedFilter.getePrice());
                areaValue = savedFilter.getePrice();
            } else {
                mTxtAdvArea.setText(getString(R.string.txt_job_no_limit));
                areaValue = "";
            }
            if (!TextUtils.isEmpty(savedFilter.getsPrice())) {
                mTxtChatSkill.setText(savedFilter.getsPrice());
                chatThemeValue = savedFilter.getsPrice();
            } else {
                mTxtChatSkill.setText(getString(R.string.txt_job_no_limit));
                chatThemeValue = "";
            }
            if (!TextUtils.isEmpty(savedFilter.getEducationLabel())) {
                mTxtFollowPosition.setText(savedFilter.getEducationLabel());
                educationLabel = savedFilter.getEducationLabel();
            } else {
                mTxtFollowPosition.setText(getString(R.string.txt_job_no_limit));
                educationLabel = "";
            }

        }
    }

    /**
     * Restores the full condition set for mode "3" from the row stored under type "3". It includes
     * filterCount, so conditions picked earlier still count toward the minimum of five on confirm.
     */
    private void loadGoddessFilter() {
        mRlSex.setVisibility(View.GONE);
        mRlAdvArea.setVisibility(View.GONE);
        List<FeedFilterBean> list = this.filterDao.findByCustomerAndType(FolkApplication.tokenCustomerId, "3");
        if (list != null && list.size() > 0) {
            savedFilter = list.get(0);
        }
        if (savedFilter != null) {
            filterCount = savedFilter.getFilterCount();
            if (!TextUtils.isEmpty(savedFilter.getsAge()) && !TextUtils.isEmpty(savedFilter.geteAge())) {
                startAge = savedFilter.getsAge();
                endAge = savedFilter.geteAge();
                mTxtAgeRange.setText(startAge + getString(R.string.text_sui) + "-" + endAge + getString(R.string.text_sui));
            } else if (TextUtils.isEmpty(savedFilter.getsAge()) && !TextUtils.isEmpty(savedFilter.geteAge())) {
                endAge = savedFilter.geteAge();
                mTxtAgeRange.setText(endAge + getString(R.string.text_sui) + getString(R.string.txt_down));
            } else if (!TextUtils.isEmpty(savedFilter.getsAge()) && TextUtils.isEmpty(savedFilter.geteAge())) {
                startAge = savedFilter.getsAge();
                mTxtAgeRange.setText(startAge + getString(R.string.text_sui) + getString(R.string.txt_up));
            } else {
                mTxtAgeRange.setText(getString(R.string.txt_job_no_limit));
            }

            if (!TextUtils.isEmpty(savedFilter.getJob())) {
                mTxtUserJob.setText(savedFilter.getJob());
                job = savedFilter.getJob();
            }

            if (!TextUtils.isEmpty(savedFilter.getConstellation())) {
                mTxtConstellation.setText(savedFilter.getConstellation());
                constellation = savedFilter.getConstellation();
            }
            // Each option-list condition is stored as a code plus a display label. The label
            // drives the row text (no-limit text when empty), while the code is copied back
            // whether or not it is empty.
            if (TextUtils.isEmpty(savedFilter.getEducationLabel())) {
                mTxtEducation.setText(getString(R.string.txt_job_no_limit));
            } else {
                mTxtEducation.setText(savedFilter.getEducationLabel());
            }
            education = savedFilter.getEducation();
            educationLabelValue = savedFilter.getEducationLabel();
            if (TextUtils.isEmpty(savedFilter.getCharacterLabel())) {
                mTxtCharacter.setText(getString(R.string.txt_job_no_limit));
            } else {
                mTxtCharacter.setText(savedFilter.getCharacterLabel());
            }
            character = savedFilter.getCharacter();
            characterLabel = savedFilter.getCharacterLabel();
            if (TextUtils.isEmpty(savedFilter.getLovePlaceLabel())) {
                mTxtLovePlace.setText(getString(R.string.txt_job_no_limit));
            } else {
                mTxtLovePlace.setText(savedFilter.getLovePlaceLabel());
            }
            lovePlace = savedFilter.getLovePlace();
            lovePlaceLabel = savedFilter.getLovePlaceLabel();
            if (TextUtils.isEmpty(savedFilter.getEmotionLabel())) {
                mTxtEmotionStatus.setText(getString(R.string.txt_job_no_limit));
            } else {
                mTxtEmotionStatus.setText(savedFilter.getEmotionLabel());
            }
            emotionStatus = savedFilter.getEmotionStatus();
            emotionLabel = savedFilter.getEmotionLabel();
            if (TextUtils.isEmpty(savedFilter.getSkillShowLabel())) {
                mTxtSkillShow.setText(getString(R.string.txt_job_no_limit));
            } else {
                mTxtSkillShow.setText(savedFilter.getSkillShowLabel());
            }
            skillShow = savedFilter.getSkillShow();
            skillShowLabel = savedFilter.getSkillShowLabel();
            if (TextUtils.isEmpty(savedFilter.getHeightAndWeightLabel())) {
                mTxtHeightWeight.setText(getString(R.string.txt_job_no_limit));
            } else {
                mTxtHeightWeight.setText(savedFilter.getHeightAndWeightLabel());
            }
            // The height and weight bounds are restored even when the label is empty.
            // submitMatchFilter later decides from these bounds whether to send the range.
            heightWeightLabel = savedFilter.getHeightAndWeightLabel();
            startHeight = savedFilter.getsHeight();
            endHeight = savedFilter.geteHeight();
            startWeight = savedFilter.getsWeight();
            endWeight = savedFilter.geteWeight();


            if (TextUtils.isEmpty(savedFilter.getSanWeiLabel())) {
                mTxtSanWei.setText(getString(R.string.txt_job_no_limit));
            } else {
                mTxtSanWei.setText(savedFilter.getSanWeiLabel());
            }
            startBust = savedFilter.getsBust();
            endBust = savedFilter.geteBust();
            startWaist = savedFilter.getsWaist();
            endWaist = savedFilter.geteWaist();
            startHip = savedFilter.getsHip();
            endHip = savedFilter.geteHip();
            sanWeiLabel = savedFilter.getSanWeiLabel();
            if (TextUtils.isEmpty(savedFilter.getStarFaceLabel())) {
                mTxtStar.setText(getString(R.string.txt_job_no_limit));
            } else {
                mTxtStar.setText(savedFilter.getStarFaceLabel());
            }
            starFace = savedFilter.getStarFace();
            starFaceLabel = savedFilter.getStarFaceLabel();
            if (TextUtils.isEmpty(savedFilter.getPlaceOfOrigin())) {
                mTxtOrigin.setText(getString(R.string.txt_job_no_limit));
            } else {
                mTxtOrigin.setText(savedFilter.getPlaceOfOrigin());
            }
            placeOfOrigin = savedFilter.getPlaceOfOrigin();

            if (TextUtils.isEmpty(savedFilter.getPlace())) {
                mTxtPlace.setText(getString(R.string.txt_job_no_limit));
            } else {
                mTxtPlace.setText(savedFilter.getPlace());
            }
            place = savedFilter.getPlace();
            // The date codes decode as "0" yes, "1" no, "2" no opinion, and any other non-empty
            // code shows no limit. An empty code leaves the label as the layout set it.
            // pickAllowDate writes the same codes.
            if (!TextUtils.isEmpty(savedFilter.getIsDate())) {
                if (savedFilter.getIsDate().equals("0")) {
                    mTxtAllowDate.setText(getString(R.string.txt_yes));
                } else if (savedFilter.getIsDate().equals("1")) {
                    mTxtAllowDate.setText(getString(R.string.txt_no));
                } else if (savedFilter.getIsDate().equals("2")) {
                    mTxtAllowDate.setText(getString(R.string.txt_no_opinion));
                } else {
                    mTxtAllowDate.setText(getString(R.string.txt_job_no_limit));
                }
            }
            isDate = savedFilter.getIsDate();
            // Area and chat theme use the same ePrice and sPrice columns as in the short modes,
            // even though saveFilter never writes ePrice.
            if (!TextUtils.isEmpty(savedFilter.getePrice())) {
                mTxtAdvArea.setText(savedFilter.getePrice());
                areaValue = savedFilter.getePrice();
            } else {
                mTxtAdvArea.setText(getString(R.string.txt_job_no_limit));
                areaValue = "";
            }
            if (!TextUtils.isEmpty(savedFilter.getsPrice())) {
                mTxtChatSkill.setText(savedFilter.getsPrice());
                chatThemeValue = savedFilter.getsPrice();
            } else {
                mTxtChatSkill.setText(getString(R.string.txt_job_no_limit));
                chatThemeValue = "";
            }
        }
    }

    /**
     * Mode "2" loader. The first visit is tracked by a preference that defaults to true.
     */
    private void loadContactFilter() {
        mRlSex.setVisibility(View.GONE);
        mRlAdvArea.setVisibility(View.GONE);
        boolean isFirstIn = PrefsUtil.getBoolean(activity, "KEY_CONTACT_IS_FIRST_FILTER", true);
        // On a first visit, every row reads "please select". Nothing is loaded and filterCount
        // stays 0, so the user must make five picks before confirm is accepted.
        if (isFirstIn) {
            mTxtAdvArea.setText(R.string.txt_please_select);
            mTxtSex.setText(R.string.txt_please_select);
            mTxtOrigin.setText(R.string.txt_please_select);
            mTxtPlace.setText(R.string.txt_please_select);
            mTxtAllowDate.setText(R.string.txt_please_select);
            mTxtAgeRange.setText(R.string.txt_please_select);
            mTxtConstellation.setText(R.string.txt_please_select);
            mTxtUserJob.setText(R.string.txt_please_select);
            mTxtEducation.setText(R.string.txt_please_select);
            mTxtCharacter.setText(R.string.txt_please_select);
            mTxtLovePlace.setText(R.string.txt_please_select);
            mTxtEmotionStatus.setText(R.string.txt_please_select);
            mTxtSkillShow.setText(R.string.txt_please_select);
            mTxtHeightWeight.setText(R.string.txt_please_select);
            mTxtSanWei.setText(R.string.txt_please_select);
            mTxtStar.setText(R.string.txt_please_select);
            mTxtChatSkill.setText(R.string.txt_please_select);
        } else {
            // Later visits read the row stored under type "4", which is where confirm and reset in
            // mode "2" save.
            List<FeedFilterBean> list = this.filterDao.findByCustomerAndType(FolkApplication.tokenCustomerId, "4");
            if (list != null && list.size() > 0) {
                savedFilter = list.get(0);
            }
            if (savedFilter != null) {
                filterCount = savedFilter.getFilterCount();
                if (!TextUtils.isEmpty(savedFilter.getsAge()) && !TextUtils.isEmpty(savedFilter.geteAge())) {
                    startAge = savedFilter.getsAge();
                    endAge = savedFilter.geteAge();
                    mTxtAgeRange.setText(startAge + getString(R.string.text_sui) + "-" + endAge + getString(R.string.text_sui));
                } else if (TextUtils.isEmpty(savedFilter.getsAge()) && !TextUtils.isEmpty(savedFilter.geteAge())) {
                    endAge = savedFilter.geteAge();
                    mTxtAgeRange.setText(endAge + getString(R.string.text_sui) + getString(R.string.txt_down));
                } else if (!TextUtils.isEmpty(savedFilter.getsAge()) && TextUtils.isEmpty(savedFilter.geteAge())) {
                    startAge = savedFilter.getsAge();
                    mTxtAgeRange.setText(startAge + getString(R.string.text_sui) + getString(R.string.txt_up));
                } else {
                    mTxtAgeRange.setText(getString(R.string.txt_job_no_limit));
                }

                if (!TextUtils.isEmpty(savedFilter.getJob())) {
                    mTxtUserJob.setText(savedFilter.getJob());
                    job = savedFilter.getJob();
                }

                if (!TextUtils.isEmpty(savedFilter.getConstellation())) {
                    mTxtConstellation.setText(savedFilter.getConstellation());
                    constellation = savedFilter.getConstellation();
                }
                if (TextUtils.isEmpty(savedFilter.getEducationLabel())) {
                    mTxtEducation.setText(getString(R.string.txt_job_no_limit));
                } else {
                    mTxtEducation.setText(savedFilter.getEducationLabel());
                }
                education = savedFilter.getEducation();
                educationLabelValue = savedFilter.getEducationLabel();
                if (TextUtils.isEmpty(savedFilter.getCharacterLabel())) {
                    mTxtCharacter.setText(getString(R.string.txt_job_no_limit));
                } else {
                    mTxtCharacter.setText(savedFilter.getCharacterLabel());
                }
                character = savedFilter.getCharacter();
                characterLabel = savedFilter.getCharacterLabel();
                if (TextUtils.isEmpty(savedFilter.getLovePlaceLabel())) {
                    mTxtLovePlace.setText(getString(R.string.txt_job_no_limit));
                } else {
                    mTxtLovePlace.setText(savedFilter.getLovePlaceLabel());
                }
                lovePlace = savedFilter.getLovePlace();
                lovePlaceLabel = savedFilter.getLovePlaceLabel();
                if (TextUtils.isEmpty(savedFilter.getEmotionLabel())) {
                    mTxtEmotionStatus.setText(getString(R.string.txt_job_no_limit));
                } else {
                    mTxtEmotionStatus.setText(savedFilter.getEmotionLabel());
                }
                emotionStatus = savedFilter.getEmotionStatus();
                emotionLabel = savedFilter.getEmotionLabel();
                if (TextUtils.isEmpty(savedFilter.getSkillShowLabel())) {
                    mTxtSkillShow.setText(getString(R.string.txt_job_no_limit));
                } else {
                    mTxtSkillShow.setText(savedFilter.getSkillShowLabel());
                }
                skillShow = savedFilter.getSkillShow();
                skillShowLabel = savedFilter.getSkillShowLabel();
                if (TextUtils.isEmpty(savedFilter.getHeightAndWeightLabel())) {
                    mTxtHeightWeight.setText(getString(R.string.txt_job_no_limit));
                } else {
                    mTxtHeightWeight.setText(savedFilter.getHeightAndWeightLabel());
                }
                heightWeightLabel = savedFilter.getHeightAndWeightLabel();
                startHeight = savedFilter.getsHeight();
                endHeight = savedFilter.geteHeight();
                startWeight = savedFilter.getsWeight();
                endWeight = savedFilter.geteWeight();

                // These null checks repeat the enclosing check and never change the outcome inside
                // this block.
                if (savedFilter != null && TextUtils.isEmpty(savedFilter.getSanWeiLabel())) {
                    mTxtSanWei.setText(getString(R.string.txt_job_no_limit));
                } else if (savedFilter != null) {
                    mTxtSanWei.setText(savedFilter.getSanWeiLabel());
                }
                if (savedFilter != null) {
                    startBust = savedFilter.getsBust();
                    endBust = savedFilter.geteBust();
                    startWaist = savedFilter.getsWaist();
                    endWaist = savedFilter.geteWaist();
                    startHip = savedFilter.getsHip();
                    endHip = savedFilter.geteHip();
                    sanWeiLabel = savedFilter.getSanWeiLabel();
                }

                // Unlike the mode "3" loader, starFace and its label are restored only when the
                // stored label is non-empty. Otherwise both fields keep their defaults of "".
                if (savedFilter != null && TextUtils.isEmpty(savedFilter.getStarFaceLabel())) {
                    mTxtStar.setText(getString(R.string.txt_job_no_limit));
                } else if (savedFilter != null) {
                    mTxtStar.setText(savedFilter.getStarFaceLabel());
                    starFace = savedFilter.getStarFace();
                    starFaceLabel = savedFilter.getStarFaceLabel();
                }

                if (savedFilter != null && TextUtils.isEmpty(savedFilter.getPlaceOfOrigin())) {
                    mTxtOrigin.setText(getString(R.string.txt_job_no_limit));
                } else if (savedFilter != null) {
                    mTxtOrigin.setText(savedFilter.getPlaceOfOrigin());
                }

                if (savedFilter != null) {
                    placeOfOrigin = savedFilter.getPlaceOfOrigin();
                }
                if (savedFilter != null && TextUtils.isEmpty(savedFilter.getPlace())) {
                    mTxtPlace.setText(getString(R.string.txt_job_no_limit));
                } else {
                    mTxtPlace.setText(savedFilter.getPlace());
                }
                if (savedFilter != null) {
                    place = savedFilter.getPlace();
                }
                if (savedFilter != null && !TextUtils.isEmpty(savedFilter.getIsDate())) {
                    if (savedFilter.getIsDate().equals("0")) {
                        mTxtAllowDate.setText(getString(R.string.txt_yes));
                    } else if (savedFilter.getIsDate().equals("1")) {
                        mTxtAllowDate.setText(getString(R.string.txt_no));
                    } else if (savedFilter.getIsDate().equals("2")) {
                        mTxtAllowDate.setText(getString(R.string.txt_no_opinion));
                    } else {
                        mTxtAllowDate.setText(getString(R.string.txt_job_no_limit));
                    }
                }
                if (savedFilter != null) {
                    isDate = savedFilter.getIsDate();
                }
                if (!TextUtils.isEmpty(savedFilter.getePrice())) {
                    mTxtAdvArea.setText(savedFilter.getePrice());
                    areaValue = savedFilter.getePrice();
                } else {
                    mTxtAdvArea.setText(getString(R.string.txt_job_no_limit));
                    areaValue = "";
                }
                if (!TextUtils.isEmpty(savedFilter.getsPrice())) {
                    mTxtChatSkill.setText(savedFilter.getsPrice());
                    chatThemeValue = savedFilter.getsPrice();
                } else {
                    mTxtChatSkill.setText(getString(R.string.txt_job_no_limit));
                    chatThemeValue = "";
                }
            }
        }
    }

    /**
     * Loader for the hot modes. position is both the mode and the stored filter type, so "10"
     * reads the row saved under "10".
     */
    private void loadHotFilter(String position) {
        mRlSex.setVisibility(View.GONE);
        mLLClassicFilter_1.setVisibility(View.GONE);
        mLLClassicFilter_2.setVisibility(View.GONE);
        mTxtAccurateFilterNote.setVisibility(View.GONE);
        List<FeedFilterBean> list = this.filterDao.findByCustomerAndType(FolkApplication.tokenCustomerId, position);
        if (list != null && list.size() > 0) {
            savedFilter = list.get(0);
        }
        if (savedFilter != null) {
            if (savedFilter != null && !TextUtils.isEmpty(savedFilter.getsAge()) && !TextUtils.isEmpty(savedFilter.geteAge())) {
                startAge = savedFilter.getsAge();
                endAge = savedFilter.geteAge();
                mTxtAgeRange.setText(startAge + getString(R.string.text_sui) + "-" + endAge + getString(R.string.text_sui));
            } else if (savedFilter != null && TextUtils.isEmpty(savedFilter.getsAge()) && !TextUtils.isEmpty(savedFilter.geteAge())) {
                endAge = savedFilter.geteAge();
                mTxtAgeRange.setText(endAge + getString(R.string.text_sui) + getString(R.string.txt_down));
            } else if (savedFilter != null && !TextUtils.isEmpty(savedFilter.getsAge()) && TextUtils.isEmpty(savedFilter.geteAge())) {
                startAge = savedFilter.getsAge();
                mTxtAgeRange.setText(startAge + getString(R.string.text_sui) + getString(R.string.txt_up));
            } else {
                mTxtAgeRange.setText(getString(R.string.txt_job_no_limit));
            }

            if (savedFilter != null && !TextUtils.isEmpty(savedFilter.getJob())) {
                mTxtUserJob.setText(savedFilter.getJob());
                job = savedFilter.getJob();
            }

            if (savedFilter != null && !TextUtils.isEmpty(savedFilter.getConstellation())) {
                mTxtConstellation.setText(savedFilter.getConstellation());
                constellation = savedFilter.getConstellation();
            }
            if (!TextUtils.isEmpty(savedFilter.getePrice())) {
                mTxtAdvArea.setText(savedFilter.getePrice());
                areaValue = savedFilter.getePrice();
            } else {
                mTxtAdvArea.setText(getString(R.string.txt_job_no_limit));
                areaValue = "";
            }
            if (!TextUtils.isEmpty(savedFilter.getsPrice())) {
                mTxtChatSkill.setText(savedFilter.getsPrice());
                chatThemeValue = savedFilter.getsPrice();
            } else {
                mTxtChatSkill.setText(getString(R.string.txt_job_no_limit));
                chatThemeValue = "";
            }
            if (!TextUtils.isEmpty(savedFilter.getEducationLabel())) {
                mTxtFollowPosition.setText(savedFilter.getEducationLabel());
                educationLabel = savedFilter.getEducationLabel();
            } else {
                mTxtFollowPosition.setText(getString(R.string.txt_job_no_limit));
                educationLabel = "";
            }

        }
    }

    /**
     * Loader for mode "0", the only loader that shows the sex row. It reads the row stored under
     * type "0".
     */
    private void loadNearbyFilter() {
        mRlSex.setVisibility(View.VISIBLE);
        mLLClassicFilter_1.setVisibility(View.GONE);
        mLLClassicFilter_2.setVisibility(View.GONE);
        mTxtAccurateFilterNote.setVisibility(View.GONE);
        List<FeedFilterBean> list = this.filterDao.findByCustomerAndType(FolkApplication.tokenCustomerId, "0");
        if (list != null && list.size() > 0) {
            savedFilter = list.get(0);
        }
        if (savedFilter != null) {
            if (savedFilter != null && !TextUtils.isEmpty(savedFilter.getsAge()) && !TextUtils.isEmpty(savedFilter.geteAge())) {
                startAge = savedFilter.getsAge();
                endAge = savedFilter.geteAge();
                mTxtAgeRange.setText(startAge + getString(R.string.text_sui) + "-" + endAge + getString(R.string.text_sui));
            } else if (savedFilter != null && TextUtils.isEmpty(savedFilter.getsAge()) && !TextUtils.isEmpty(savedFilter.geteAge())) {
                endAge = savedFilter.geteAge();
                mTxtAgeRange.setText(endAge + getString(R.string.text_sui) + getString(R.string.txt_down));
            } else if (savedFilter != null && !TextUtils.isEmpty(savedFilter.getsAge()) && TextUtils.isEmpty(savedFilter.geteAge())) {
                startAge = savedFilter.getsAge();
                mTxtAgeRange.setText(startAge + getString(R.string.text_sui) + getString(R.string.txt_up));
            } else {
                mTxtAgeRange.setText(getString(R.string.txt_job_no_limit));
            }

            if (savedFilter != null && !TextUtils.isEmpty(savedFilter.getJob())) {
                mTxtUserJob.setText(savedFilter.getJob());
                job = savedFilter.getJob();
            }

            if (savedFilter != null && !TextUtils.isEmpty(savedFilter.getConstellation())) {
                mTxtConstellation.setText(savedFilter.getConstellation());
                constellation = savedFilter.getConstellation();
            }

            // Sex codes decode as "0" woman, "1" man, "2" no limit. A missing or unknown code
            // leaves sex at its default "2" and the label as the layout set it.
            if (savedFilter != null && "0".equals(savedFilter.getSex())) {
                mTxtSex.setText(getString(R.string.reg_rb_wonman));
                sex = savedFilter.getSex();
            } else if (savedFilter != null && "1".equals(savedFilter.getSex())) {
                mTxtSex.setText(getString(R.string.reg_rb_man));
                sex = savedFilter.getSex();
            } else if (savedFilter != null && "2".equals(savedFilter.getSex())) {
                mTxtSex.setText(getString(R.string.txt_job_no_limit));
                sex = savedFilter.getSex();
            }

            // Restores area, chat theme and sort option from the same reused columns as the other
            // short modes.
            if (!TextUtils.isEmpty(savedFilter.getePrice())) {
                mTxtAdvArea.setText(savedFilter.getePrice());
                areaValue = savedFilter.getePrice();
            } else {
                mTxtAdvArea.setText(getString(R.string.txt_job_no_limit));
                areaValue = "";
            }
            if (!TextUtils.isEmpty(savedFilter.getsPrice())) {
                mTxtChatSkill.setText(savedFilter.getsPrice());
                chatThemeValue = savedFilter.getsPrice();
            } else {
                mTxtChatSkill.setText(getString(R.string.txt_job_no_limit));
                chatThemeValue = "";
            }
            if (!TextUtils.isEmpty(savedFilter.getEducationLabel())) {
                mTxtFollowPosition.setText(savedFilter.getEducationLabel());
                educationLabel = savedFilter.getEducationLabel();
            } else {
                mTxtFollowPosition.setText(getString(R.string.txt_job_no_limit));
                educationLabel = "";
            }
        }
    }

    @Override
    protected void initListeners() {
        // Clicks are wired through the OnClick annotation on setListener below, so nothing else
        // needs registering here.
        super.initListeners();
    }


    /**
     * Mode string from the launching intent. The default "-1" matches no case in the confirm or
     * reset switches.
     */
    private String isNearOrHot = "-1";

    @OnClick({R.id.txt_title_bar_cancel, R.id.txt_title_bar_confirm,
            R.id.rl_sex, R.id.rl_txt_origin, R.id.rl_txt_place,
            R.id.rl_txt_allow_date, R.id.rl_adv_area, R.id.rl_height_weight,
            R.id.rl_txt_san_wei, R.id.rl_txt_star, R.id.rl_txt_chat,
            R.id.rl_education_level, R.id.rl_character, R.id.rl_txt_love_place,
            R.id.rl_txt_emotion_status, R.id.rl_txt_skill_show, R.id.txt_filter_reset,
            R.id.rl_txt_follow_position, R.id.rl_age_range, R.id.rl_constellation,
            R.id.rl_job
    })
    public void setListener(View v) {
        // Single dispatcher for all bound clicks. Confirm and reset branch again on the mode, and
        // the row clicks open pickers that write into the condition fields.
        switch (v.getId()) {
            case R.id.txt_title_bar_cancel:
                finish();
                break;
            case R.id.txt_filter_reset:
                resetFilter();
                break;
            case R.id.txt_title_bar_confirm:
                // A fresh bean per confirm. Each case then writes only the columns it owns, so
                // columns not written stay at the bean's defaults in the saved row.
                filterBean = new FeedFilterBean();
                switch (isNearOrHot) {
                    case "0":
                        // Marks that the nearby filter has been set at least once. The
                        // delete-then-save pair keeps a single row for customer and type "0".
                        PrefsUtil.putBoolean(getApplicationContext(), "KEY_NEAR_BY_IS_FIRST_FILTER", false);
                        filterBean.setCustomerId(FolkApplication.tokenCustomerId);
                        filterBean.setFilterType("0");
                        filterBean.setsAge(startAge);
                        filterBean.seteAge(endAge);
                        filterBean.setConstellation(constellation);
                        filterBean.setJob(job);
                        filterBean.setSex(sex);
                        filterBean.setePrice(areaValue);
                        filterBean.setsPrice(chatThemeValue);
                        filterBean.setEducationLabel(educationLabel);
                        filterDao.deleteByCustomerAndType(FolkApplication.tokenCustomerId, "0");
                        filterDao.save(filterBean);
                        Intent intent = new Intent();
                        intent.setAction("com.obsaro.select.SENDBROADCAST");
                        // Listeners for this action receive "0" in IsMoreThanFive. Only mode "3"
                        // sends "1".
                        intent.putExtra("IsMoreThanFive", "0");
                        sendBroadcast(intent);
                        finish();
                        break;

                    case "1":
                        // Mode "1" is not set up by any loader in initWidget, but confirm still
                        // saves and broadcasts for it under type "1".
                        saveHotFilter("1");
                        Intent intent1 = new Intent();
                        intent1.setAction("com.obsaro.select1.SENDBROADCAST");
                        intent1.putExtra("IsMoreThanFive", "0");
                        sendBroadcast(intent1);
                        finish();
                        break;

                    // 至少选择 5 个条件才能筛选
                    case "2":
                        // filterCount counts pick events, not distinct rows. Picking age, job,
                        // constellation, education and origin once each reaches 5, and so does
                        // picking age five times. Below 5, a toast is shown and nothing is saved.
                        if (filterCount >= 5) {
                            PrefsUtil.putBoolean(getApplicationContext(), "KEY_CONTACT_IS_FIRST_FILTER", false);
                            // Saved under type "4" before the request goes out. submitMatchFilter
                            // reads the age bounds back from filterBean, so this call must come
                            // first. The screen stays open until onActivityResult sees result 22.
                            saveFilter("4");
                            submitMatchFilter();
                        } else {
                            ToastUtil.show(activity, getString(R.string.txt_classic_filter_notify));
                        }

                        break;

                    case "3":
                        // Same five-pick rule as mode "2". Here the row is saved under type "3",
                        // and a broadcast replaces the server request.
                        if (filterCount >= 5) {
                            saveFilter("3");
                            Intent intent2 = new Intent();
                            intent2.setAction("com.obsaro.select.goddess.SENDBROADCAST");
                            intent2.putExtra("IsMoreThanFive", "1");
                            sendBroadcast(intent2);
                            finish();
                        } else {
                            ToastUtil.show(activity, getString(R.string.txt_classic_filter_notify));
                        }

                        break;

                    case "4":
                        // Mode "4" saves under type "2", matching what loadNewFilterForMode4
                        // reads. The current field values are passed explicitly.
                        saveNewFilter("2", startAge, endAge, constellation,
                                job, areaValue, educationLabel, chatThemeValue,
                                filterBean);
                        Intent intent2 = new Intent();
                        intent2.setAction("com.obsaro.select1.new.SENDBROADCAST");
                        intent2.putExtra("IsMoreThanFive", "0");
                        sendBroadcast(intent2);
                        finish();
                        break;
                    case "5":
                        // Mode "5" saves under its own type but sends the same broadcast action as
                        // mode "4".
                        saveNewFilter("5", startAge, endAge, constellation,
                                job, areaValue, educationLabel, chatThemeValue,
                                filterBean);
                        Intent intent3 = new Intent();
                        intent3.setAction("com.obsaro.select1.new.SENDBROADCAST");
                        intent3.putExtra("IsMoreThanFive", "0");
                        sendBroadcast(intent3);
                        finish();
                        break;
                    case "10":
                        saveHotFilter("10");
                        Intent intent10 = new Intent();
                        intent10.setAction("com.obsaro.select1.SENDBROADCAST");
                        intent10.putExtra("IsMoreThanFive", "0");
                        // The hot modes share one action and tell receivers which mode was
                        // confirmed through the FilterType extra.
                        intent10.putExtra("FilterType", "10");
                        sendBroadcast(intent10);
                        finish();
                        break;
                    case "11":
                        saveHotFilter("11");
                        Intent intent11 = new Intent();
                        intent11.setAction("com.obsaro.select1.SENDBROADCAST");
                        intent11.putExtra("IsMoreThanFive", "0");
                        intent11.putExtra("FilterType", "11");
                        sendBroadcast(intent11);
                        finish();
                        break;
                    case "12":
                        saveHotFilter("12");
                        Intent intent12 = new Intent();
                        intent12.setAction("com.obsaro.select1.SENDBROADCAST");
                        intent12.putExtra("IsMoreThanFive", "0");
                        intent12.putExtra("FilterType", "12");
                        sendBroadcast(intent12);
                        finish();
                        break;
                    case "13":
                        saveHotFilter("13");
                        Intent intent13 = new Intent();
                        intent13.setAction("com.obsaro.select1.SENDBROADCAST");
                        intent13.putExtra("IsMoreThanFive", "0");
                        intent13.putExtra("FilterType", "13");
                        sendBroadcast(intent13);
                        finish();
                        break;

                    default:
                        break;
                }

                break;

            case R.id.rl_txt_origin:
                // Origin picker. The picked city's name becomes placeOfOrigin, and the no-limit
                // entry maps to "". The row still shows the raw picked name.
                AddressPickTask task = new AddressPickTask(this, true, 1);
                task.execute(new String[]{getString(R.string.txt_job_no_limit), getString(R.string.txt_job_no_limit)});
                task.setListener(new AddressPickTask.AddressPickListener() {
                    @Override
                    public void onAddressPicked(AddressPicker.Province province, AddressPicker.City city, AddressPicker.County county) {
                        placeOfOrigin = city.getAreaName();
                        if (placeOfOrigin.equals(getString(R.string.txt_job_no_limit))) {
                            placeOfOrigin = "";
                        }
                        mTxtOrigin.setText(city.getAreaName());
                        // Every origin pick counts toward the five-condition minimum, including a
                        // no-limit pick or a repeat.
                        filterCount += 1;
                    }
                });
                break;

            case R.id.rl_txt_place:
                // Same flow as the origin row, but it writes place, which is sent as "location" by
                // submitMatchFilter.
                AddressPickTask task1 = new AddressPickTask(this, true, 1);
                task1.execute(new String[]{getString(R.string.txt_job_no_limit), getString(R.string.txt_job_no_limit)});
                task1.setListener(new AddressPickTask.AddressPickListener() {
                    @Override
                    public void onAddressPicked(AddressPicker.Province province, AddressPicker.City city, AddressPicker.County county) {
                        place = city.getAreaName();
                        if (place.equals(getString(R.string.txt_job_no_limit))) {
                            place = "";
                        }
                        mTxtPlace.setText(city.getAreaName());
                        filterCount += 1;
                    }
                });
                break;
            case R.id.rl_txt_allow_date:
                pickAllowDate();
                break;
            case R.id.rl_adv_area:
                AddressPickTask task2 = new AddressPickTask(this, true, 1);
                task2.execute(new String[]{getString(R.string.txt_job_no_limit), getString(R.string.txt_job_no_limit)});
                task2.setListener(new AddressPickTask.AddressPickListener() {
                    @Override
                    public void onAddressPicked(AddressPicker.Province province, AddressPicker.City city, AddressPicker.County county) {
                        // Picking either the fixed "other" entry or the no-limit entry stores ""
                        // in areaValue. Unlike origin and place, area picks do not change
                        // filterCount.
                        if ("其他".equals(city.getAreaName())||getString(R.string.txt_job_no_limit).equals(city.getAreaName())) {
                            areaValue = "";
                        } else {
                            areaValue = city.getAreaName();
                        }
                        mTxtAdvArea.setText(city.getAreaName());
                    }
                });
                break;

            case R.id.rl_age_range:
                pickAgeRange();
                break;
            case R.id.rl_constellation:
                pickConstellation();
                break;
            case R.id.rl_job:
                pickJob();
                break;
            case R.id.rl_sex:
                // Options in order: no limit, man, woman. The callback maps the text back to codes
                // "2", "1" and "0", matching what loadNearbyFilter decodes. Sex picks do not
                // change filterCount.
                final OptionPicker sexPicker = new OptionPicker(this, new String[]
                        {getString(R.string.txt_job_no_limit), getString(R.string.reg_rb_man), getString(R.string.reg_rb_wonman)});
                sexPicker.setOffset(1);
                sexPicker.setSelectedIndex(0);
                sexPicker.setSelectedItem(getString(R.string.txt_job_no_limit));
                sexPicker.setTextSize(14);
                sexPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int position, String option) {
                        if (option.equals(getString(R.string.reg_rb_wonman))) {
                            sex = "0";
                        } else if (option.equals(getString(R.string.reg_rb_man))) {
                            sex = "1";
                        } else if (option.equals(getString(R.string.txt_job_no_limit))) {
                            sex = "2";
                        }
                        mTxtSex.setText(option);
                    }
                });
                sexPicker.show();
                break;
            case R.id.rl_education_level:
                // The option lists for these rows come from the server. loadFilterOptions stores
                // the type and opens the matching picker when the response arrives.
                loadFilterOptions("education");
                break;
            case R.id.rl_character:
                loadFilterOptions("feature");
                break;
            case R.id.rl_txt_love_place:
                loadFilterOptions("appear_place");
                break;
            case R.id.rl_txt_emotion_status:
                loadFilterOptions("affective_status");
                break;
            case R.id.rl_txt_skill_show:
                loadFilterOptions("talent_show");
                break;

            case R.id.rl_height_weight:
                // The second argument depends on the mode: "0" in mode "3" and "1" in mode "2".
                // The dialog is only created in those two modes.
                if (isNearOrHot.equals("3")) {
                    heightDialog = HeightHipDialogFragment.newInstance("height", "0");
                } else if ("2".equals(isNearOrHot)) {
                    heightDialog = HeightHipDialogFragment.newInstance("height", "1");
                }
                if (heightDialog != null && !heightDialog.isAdded()) {
                    heightDialog.show(getFragmentManager(), "");
                }
                // The listener is attached after show. Only onHeightSelected is used here; the
                // measurements callback is left empty.
                heightDialog.setConfirmListener(new HeightHipDialogFragment.RangeSelectListener() {
                    @Override
                    public void onHeightSelected(String selectedContent, String sHeight, String eHeight, String sWeight, String eWeight) {
                        // Stores the four bounds as the dialog returns them, plus the label used
                        // for display and persistence. Each confirm adds one to filterCount.
                        mTxtHeightWeight.setText(selectedContent);
                        startHeight = sHeight;
                        endHeight = eHeight;
                        startWeight = sWeight;
                        endWeight = eWeight;
                        filterCount += 1;
                        heightWeightLabel = selectedContent;
                    }

                    @Override
                    public void onHipSelected(String selectedContent, String sBust, String eBust, String sWaist, String eWaist, String sHip, String eHip) {

                    }
                });
                break;
            case R.id.rl_txt_san_wei:
                // Same mode-dependent second argument as the height dialog, with the "hip" kind.
                if (isNearOrHot.equals("3")) {
                    hipDialog = HeightHipDialogFragment.newInstance("hip", "0");
                } else if ("2".equals(isNearOrHot)) {
                    hipDialog = HeightHipDialogFragment.newInstance("hip", "1");
                }
                if (!hipDialog.isAdded()) {
                    hipDialog.show(getFragmentManager(), "");
                }
                hipDialog.setConfirmListener(new HeightHipDialogFragment.RangeSelectListener() {
                    @Override
                    public void onHeightSelected(String selectedContent, String sHeight, String eHeight, String sWeight, String eWeight) {

                    }

                    @Override
                    public void onHipSelected(String selectedContent, String sBust, String eBust, String sWaist, String eWaist, String sHip, String eHip) {
                        // Stores six bounds (bust, waist and hip, start and end) plus the label.
                        // Each confirm adds one to filterCount.
                        mTxtSanWei.setText(selectedContent);
                        startBust = sBust;
                        endBust = eBust;
                        startWaist = sWaist;
                        endWaist = eWaist;
                        startHip = sHip;
                        endHip = eHip;
                        filterCount += 1;
                        sanWeiLabel = selectedContent;
                    }
                });
                break;
            case R.id.rl_txt_star:
                loadFilterOptions("star_face");
                break;
            case R.id.rl_txt_chat:
                loadFilterOptions("chat_theme");
                break;
            case R.id.rl_txt_follow_position:
                pickFollowPosition();
                break;

            default:
                break;
        }
    }

    /**
     * Persists the short condition set for a hot mode, or for mode "1". The parameter shadows the
     * field of the same name and is used as the stored filter type. filterBean must already be
     * created, which confirm does just before calling.
     */
    private void saveHotFilter(String isNearOrHot) {
        PrefsUtil.putBoolean(getApplicationContext(), "KEY_HOT_IS_FIRST_FILTER", false);
        filterBean.setCustomerId(FolkApplication.tokenCustomerId);
        filterBean.setFilterType(isNearOrHot);
        filterBean.setsAge(startAge);
        filterBean.seteAge(endAge);
        filterBean.setConstellation(constellation);
        filterBean.setJob(job);
        filterBean.setePrice(areaValue);
        filterBean.setsPrice(chatThemeValue);
        filterBean.setEducationLabel(educationLabel);
        // Delete first, so a second confirm replaces the row instead of adding another one for the
        // same customer and type.
        filterDao.deleteByCustomerAndType(FolkApplication.tokenCustomerId, isNearOrHot);
        filterDao.save(filterBean);
    }


    /**
     * Same columns as saveHotFilter, but the values arrive as parameters that shadow the fields of
     * the same names. It also sets a different first-use preference.
     */
    private void saveNewFilter(String isNearOrHot, String startAge, String endAge,
                               String constellation, String job, String areaValue,
                               String educationLabel, String chatThemeValue,
                               FeedFilterBean filterBean) {
        PrefsUtil.putBoolean(getApplicationContext(), "KEY_NEW_IS_FIRST_FILTER", false);
        filterBean.setCustomerId(FolkApplication.tokenCustomerId);
        filterBean.setFilterType(isNearOrHot);
        filterBean.setsAge(startAge);
        filterBean.seteAge(endAge);
        filterBean.setConstellation(constellation);
        filterBean.setJob(job);
        filterBean.setePrice(areaValue);
        filterBean.setEducationLabel(educationLabel);
        filterBean.setsPrice(chatThemeValue);
        filterDao.deleteByCustomerAndType(FolkApplication.tokenCustomerId, isNearOrHot);
        filterDao.save(filterBean);
    }

    private void pickFollowPosition() {
        // Two choices: no limit, or high-to-low. The no-limit text maps to "", and the other
        // option's display text is stored as is.
        String[] allLanguages = new String[]{
                StringUtils2.getString(activity, R.string.txt_job_no_limit),
                getString(R.string.txt_from_high_to_low)
        };
        pickerOptions = allLanguages;
        OptionPicker followPositionPicker = new OptionPicker(this, pickerOptions);
        followPositionPicker.setSelectedIndex(0);
        // The same offset, selection and text size are set as on the sex and constellation
        // pickers, so no limit starts out selected.
        followPositionPicker.setOffset(1);
        followPositionPicker.setTextSize(14);
        followPositionPicker.setSelectedItem(StringUtils2.getString(activity, R.string.txt_job_no_limit));
        followPositionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                mTxtFollowPosition.setText(option);
                if (option.equals(StringUtils2.getString(activity, R.string.txt_job_no_limit))) {
                    educationLabel = "";
                } else {
                    educationLabel = option;
                }
            }
        });
        followPositionPicker.show();
    }

    private void pickAgeRange() {
        // Both wheels cover 12 to 90. Only the two-value callback below carries a result; the
        // three-value callback is left empty.
        RangeWheelPicker rangePicker = new RangeWheelPicker(this);
        rangePicker.setType(1);//int type
        rangePicker.setRange(12, 90);//int minValue, int maxValue
        rangePicker.setRangeSecond(12, 90);
        rangePicker.setThreeVisiable();
        rangePicker.setTextSize(14);
        rangePicker.setTitleText(getString(R.string.txt_age_range));
        rangePicker.show();
        rangePicker.setOnOptionPickListener(new RangeWheelPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option, int positionLast, String optionLast, int positionRight, String optionRight) {

            }

            @Override
            public void onOptionTwoPicked(int positionStart, String optionStart, int positionEnd, String optionEnd) {
                // Placeholders for a no-limit side: 1 for the start and 100 for the end, so that
                // side can never fail the order check below.
                int startTemp = 1;
                int endTemp = 100;
                // Saved so that an out-of-order pick can be undone without changing the current
                // filter.
                String previousStartAge = startAge;
                String previousEndAge = endAge;

                if (getString(R.string.txt_job_no_limit).equals(optionStart)) {
                    startAge = "";
                } else {
                    startTemp = Integer.parseInt(optionStart);
                    startAge = startTemp + "";
                }
                if (getString(R.string.txt_job_no_limit).equals(optionEnd)) {
                    endAge = "";
                } else {
                    endTemp = Integer.parseInt(optionEnd);
                    endAge = endTemp + "";
                }

                // Example: start 40 and end 25 gives 40 > 25, so both fields go back to their
                // previous values, a toast is shown, and the label and filterCount stay unchanged.
                // Start no limit and end 30 gives 1 ≤ 30, so startAge becomes "" and the label
                // reads 30 plus the age unit and the "and below" suffix.
                if (startTemp > endTemp) {
                    startAge = previousStartAge;
                    endAge = previousEndAge;
                    ToastUtil.show(activity, getString(R.string.txt_age_invalid));
                } else if (getString(R.string.txt_job_no_limit).equals(optionStart) && getString(R.string.txt_job_no_limit).equals(optionEnd)) {
                    filterCount += 1;
                    mTxtAgeRange.setText(getString(R.string.txt_job_no_limit));
                } else if (getString(R.string.txt_job_no_limit).equals(optionStart) && !getString(R.string.txt_job_no_limit).equals(optionEnd)) {
                    filterCount += 1;
                    mTxtAgeRange.setText(endAge + getString(R.string.text_sui) + getString(R.string.txt_down));
                } else if (!getString(R.string.txt_job_no_limit).equals(optionStart) && getString(R.string.txt_job_no_limit).equals(optionEnd)) {
                    filterCount += 1;
                    mTxtAgeRange.setText(startAge + getString(R.string.text_sui) + getString(R.string.txt_up));
                } else {
                    filterCount += 1;
                    mTxtAgeRange.setText(startAge + getString(R.string.text_sui) + "-" + endAge + getString(R.string.text_sui));
                }
            }
        });

    }

    /**
     * Full persistence for modes "2" and "3", including filterCount, so the loaders can restore
     * the count. Codes and labels are stored side by side. Note that the educationLabel column
     * receives educationLabelValue here, whereas the simple savers put the sort option in that
     * column.
     */
    private void saveFilter(String filterType) {
        filterBean.setsPrice(chatThemeValue);
        filterBean.setHeightAndWeightLabel(heightWeightLabel);
        filterBean.setSanWeiLabel(sanWeiLabel);
        filterBean.setCustomerId(FolkApplication.tokenCustomerId);
        filterBean.setFilterCount(filterCount);
        filterBean.setFilterType(filterType);
        filterBean.setsAge(startAge);
        filterBean.seteAge(endAge);
        filterBean.setConstellation(constellation);
        filterBean.setJob(job);
        filterBean.setPlaceOfOrigin(placeOfOrigin);
        filterBean.setPlace(place);
        filterBean.setIsDate(isDate);
        filterBean.setEducation(education);
        filterBean.setEducationLabel(educationLabelValue);
        filterBean.setCharacter(character);
        filterBean.setCharacterLabel(characterLabel);
        filterBean.setLovePlace(lovePlace);
        filterBean.setLovePlaceLabel(lovePlaceLabel);
        filterBean.setEmotionStatus(emotionStatus);
        filterBean.setEmotionLabel(emotionLabel);
        filterBean.setSkillShow(skillShow);
        filterBean.setSkillShowLabel(skillShowLabel);
        filterBean.setsHeight(startHeight);
        filterBean.seteHeight(endHeight);
        filterBean.setsWeight(startWeight);
        filterBean.seteWeight(endWeight);
        filterBean.setsBust(startBust);
        filterBean.seteBust(endBust);
        filterBean.setsWaist(startWaist);
        filterBean.seteWaist(endWaist);
        filterBean.setsHip(startHip);
        filterBean.seteHip(endHip);
        filterBean.setStarFace(starFace);
        filterBean.setStarFaceLabel(starFaceLabel);
        // Delete then save, so the row read back by the loader is the one written last.
        filterDao.deleteByCustomerAndType(FolkApplication.tokenCustomerId, filterType);
        filterDao.save(filterBean);
    }

    private void pickAllowDate() {
        // No no-limit entry is offered, so the fallback code "3" is only reached if the picked
        // text matches none of the three strings.
        final OptionPicker singlePicker = new OptionPicker(this, new String[]{
                getString(R.string.txt_yes),
                getString(R.string.txt_no),
                getString(R.string.txt_no_opinion)
        });
        singlePicker.setTitleText("请选择");
        singlePicker.setTextSize(14);
        singlePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                mTxtAllowDate.setText(option);
                if (option.equals(getString(R.string.txt_yes))) {
                    isDate = "0";
                } else if (option.equals(getString(R.string.txt_no))) {
                    isDate = "1";
                } else if (option.equals(getString(R.string.txt_no_opinion))) {
                    isDate = "2";
                } else {
                    isDate = "3";
                }
                // Every pick adds one to filterCount.
                filterCount += 1;
            }
        });
        singlePicker.show();
    }

    private void pickChatTheme(final List<FilterTypeBean> list) {
        // The option names are taken from each server entry's valueName, in list order.
        String[] allLanguages = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            allLanguages[i] = list.get(i).valueName;
        }
        final OptionPicker singlePicker = new OptionPicker(this, allLanguages);
        singlePicker.setTitleText("请选择");
        singlePicker.setTextSize(14);
        singlePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                mTxtChatSkill.setText(option);
                // Chat theme keeps the display text instead of the entry's value code. The
                // no-limit text becomes "".
                chatThemeValue = option;
                if (option.equals(getString(R.string.txt_job_no_limit))) {
                    chatThemeValue = "";
                }
                filterCount += 1;

            }
        });
        singlePicker.show();
    }

    private void pickStarFace(final List<FilterTypeBean> list) {
        String[] allLanguages = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            allLanguages[i] = list.get(i).valueName;
        }
        final OptionPicker singlePicker = new OptionPicker(this, allLanguages);
        singlePicker.setTitleText("请选择");
        singlePicker.setTextSize(14);
        singlePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                mTxtStar.setText(option);
                // position indexes the server list directly. This matches because the array was
                // built in the same order and this picker sets no offset.
                starFace = list.get(position).value;
                if (option.equals(getString(R.string.txt_job_no_limit))) {
                    starFace = "";
                }
                starFaceLabel = option;
                filterCount += 1;
            }
        });
        singlePicker.show();
    }

    private void pickSkillShow(final List<FilterTypeBean> list) {
        String[] allLanguages = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            allLanguages[i] = list.get(i).valueName;
        }
        final OptionPicker singlePicker = new OptionPicker(this, allLanguages);
        singlePicker.setTitleText("请选择");
        singlePicker.setTextSize(14);
        singlePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                mTxtSkillShow.setText(option);
                // Same pattern as star face: the value code at the picked position, "" for the
                // no-limit text, and the display text as the label.
                skillShow = list.get(position).value;
                if (option.equals(getString(R.string.txt_job_no_limit))) {
                    skillShow = "";
                }
                skillShowLabel = option;
                filterCount += 1;
            }
        });
        singlePicker.show();
    }

    private void pickEmotionStatus(final List<FilterTypeBean> list) {
        String[] allLanguages = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            allLanguages[i] = list.get(i).valueName;
        }
        final OptionPicker singlePicker = new OptionPicker(this, allLanguages);
        singlePicker.setTitleText("请选择");
        singlePicker.setTextSize(14);
        singlePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                mTxtEmotionStatus.setText(option);
                emotionLabel = option;
                // The label is kept even for a no-limit pick, so the row and the saved label show
                // the no-limit text while the code is "".
                emotionStatus = list.get(position).value;
                if (option.equals(getString(R.string.txt_job_no_limit))) {
                    emotionStatus = "";
                }
                filterCount += 1;
            }
        });
        singlePicker.show();
    }

    private void pickEducation(final List<FilterTypeBean> list) {
        String[] allLanguages = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            allLanguages[i] = list.get(i).valueName;
        }
        final OptionPicker singlePicker = new OptionPicker(this, allLanguages);
        singlePicker.setTitleText("请选择");
        singlePicker.setTextSize(14);
        singlePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                // The code goes to "education" in the match request. The label goes to
                // educationLabelValue, which saveFilter stores in the educationLabel column.
                education = list.get(position).value;
                educationLabelValue = option;
                mTxtEducation.setText(option);
                filterCount += 1;
                if (option.equals(getString(R.string.txt_job_no_limit))) {
                    education = "";
                }
            }
        });
        singlePicker.show();
    }

    private void pickCharacter(final List<FilterTypeBean> list) {
        String[] allLanguages = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            allLanguages[i] = list.get(i).valueName;
        }
        final OptionPicker singlePicker = new OptionPicker(this, allLanguages);
        singlePicker.setTitleText("请选择");
        singlePicker.setTextSize(14);
        singlePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                mTxtCharacter.setText(option);
                // Character is sent as "feature" by submitMatchFilter. No limit clears only the
                // code.
                character = list.get(position).value;
                characterLabel = option;
                if (option.equals(getString(R.string.txt_job_no_limit))) {
                    character = "";
                }
                filterCount += 1;
            }
        });
        singlePicker.show();
    }

    private void pickLovePlace(final List<FilterTypeBean> list) {
        String[] allLanguages = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            allLanguages[i] = list.get(i).valueName;
        }
        final OptionPicker singlePicker = new OptionPicker(this, allLanguages);
        singlePicker.setTitleText("请选择");
        singlePicker.setTextSize(14);
        singlePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                mTxtLovePlace.setText(option);
                // Love place is sent as "appearPlace". No limit clears only the code.
                lovePlace = list.get(position).value;
                lovePlaceLabel = option;
                if (option.equals(getString(R.string.txt_job_no_limit))) {
                    lovePlace = "";
                }
                filterCount += 1;
            }
        });
        singlePicker.show();
    }

    private void pickJob() {
        // First column: one group name per map in cityData, in the parsed order.
        final ArrayList<String> statesList = new ArrayList<>();   //州
        for (int i = 0; i < cityData.size(); i++) {
            statesList.add("" + cityData.get(i).get(ATTR_STATE));
        }
        ArrayList<ArrayList<String>> citiesList = new ArrayList<ArrayList<String>>();
        for (int i = 0; i < cityData.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();    //该州的所有市
            // Each group's list is turned back into JSON, then the outer brackets are cut off,
            // quotes are removed and the text is split on commas. For example, ["A","B"] gives
            // "A,B" and then A and B. This assumes no name contains a comma or a quote. An empty
            // list [] gives a single empty entry.
            cityJson = gson.toJson(cityData.get(i).get(ATTR_CITIES));
            cities = cityJson.substring(1, cityJson.length() - 1).replaceAll("\"", "").split(",");
            for (int i1 = 0; i1 < cities.length; i1++) {
                cityList.add(cities[i1]);
            }
            citiesList.add(cityList);
        }
        final cn.qqtheme.framework.picker.LinkagePicker citiesPicker = new cn.qqtheme.framework.picker.LinkagePicker(this, statesList, citiesList);
        citiesPicker.setTextSize(14);
        citiesPicker.setOnLinkageListener(new cn.qqtheme.framework.picker.LinkagePicker.OnLinkageListener() {
            @Override
            public void onPicked(String state, String city, String item) {
                // Counted on every pick. The no-limit entries of both asset languages map job to
                // "".
                filterCount += 1;
                mTxtUserJob.setText(city);
                if (city.equals("不限") || city.equals("Any")) {
                    job = "";
                } else {
                    job = city;
                }
            }
        });
        citiesPicker.show();
    }

    private void pickConstellation() {
        // Thirteen entries: no limit first, then the twelve constellation strings. No limit is
        // preselected through setSelectedIndex and setSelectedItem.
        String[] allLanguages = new String[]{
                StringUtils2.getString(activity, R.string.txt_job_no_limit),
                StringUtils2.getString(activity, R.string.txt_constellation_1),
                StringUtils2.getString(activity, R.string.txt_constellation_2),
                StringUtils2.getString(activity, R.string.txt_constellation_3),
                StringUtils2.getString(activity, R.string.txt_constellation_4),
                StringUtils2.getString(activity, R.string.txt_constellation_5),
                StringUtils2.getString(activity, R.string.txt_constellation_6),
                StringUtils2.getString(activity, R.string.txt_constellation_7),
                StringUtils2.getString(activity, R.string.txt_constellation_8),
                StringUtils2.getString(activity, R.string.txt_constellation_9),
                StringUtils2.getString(activity, R.string.txt_constellation_10),
                StringUtils2.getString(activity, R.string.txt_constellation_11),
                StringUtils2.getString(activity, R.string.txt_constellation_12)};
        pickerOptions = allLanguages;
        OptionPicker picker = new OptionPicker(this, pickerOptions);
        picker.setSelectedIndex(0);
        picker.setOffset(1);
        picker.setTextSize(14);
        picker.setSelectedItem(StringUtils2.getString(activity, R.string.txt_job_no_limit));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                // Stores the localized display text as the constellation. No limit maps to "", and
                // every pick counts.
                filterCount += 1;
                mTxtConstellation.setText(option);
                if (option.equals(StringUtils2.getString(activity, R.string.txt_job_no_limit))) {
                    constellation = "";
                } else {
                    constellation = option;
                }
            }
        });
        picker.show();
    }

    /**
     * 获取筛选选项
     */
    public void loadFilterOptions(String ScreenType) {
        // The shared loading dialog covers the request. Both callbacks dismiss it only if it is
        // attached.
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "mLoadingDialog");
        }
        // Kept in a field for the callback's switch. The request itself sends the same value under
        // "ScreenType".
        this.screenType = ScreenType;
        Map<String, String> params = new HashMap<>();
        params.put("ScreenType", ScreenType);

        requestApi.getFilterTypes(params, this, new ResultCallback<List<FilterTypeBean>>() {

            @Override
            public void onSuccess(List<FilterTypeBean> filterTypes) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                // Each known type opens its picker with the server's list. An unknown type just
                // closes the dialog without opening a picker.
                switch (screenType) {
                    case "education":
                        SelectFeedConditionActivity.this.pickEducation(filterTypes);
                        break;
                    case "feature":
                        SelectFeedConditionActivity.this.pickCharacter(filterTypes);
                        break;
                    case "appear_place":
                        SelectFeedConditionActivity.this.pickLovePlace(filterTypes);
                        break;
                    case "affective_status":
                        SelectFeedConditionActivity.this.pickEmotionStatus(filterTypes);
                        break;
                    case "talent_show":
                        SelectFeedConditionActivity.this.pickSkillShow(filterTypes);
                        break;
                    case "star_face":
                        SelectFeedConditionActivity.this.pickStarFace(filterTypes);
                        break;
                    case "chat_theme":
                        SelectFeedConditionActivity.this.pickChatTheme(filterTypes);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                // On any failure, only a generic network toast is shown and no picker opens. The
                // condition fields keep their previous values.
                ToastUtil.show(SelectFeedConditionActivity.this,
                        getString(R.string.toast_net_error_txt));
            }
        });
    }


    /**
     * Clears every condition field and row label, then writes a cleared row for the current mode
     * so reopening the screen shows the reset state.
     */
    private void resetFilter() {
        filterBean = new FeedFilterBean();
        startAge = "";
        endAge = "";
        constellation = "";
        job = "";

        sex = "2";
        placeOfOrigin = "";
        place = "";
        isDate = "";
        education = "";
        areaValue = "";
        chatThemeValue = "";
        // The label fields are set to the no-limit text rather than "". In modes "2" and "3",
        // saveFilter stores that text, and the loaders later display it as is.
        educationLabelValue = getString(R.string.txt_job_no_limit);
        character = "";
        characterLabel = getString(R.string.txt_job_no_limit);
        lovePlace = "";
        lovePlaceLabel = getString(R.string.txt_job_no_limit);
        emotionStatus = "";
        emotionLabel = getString(R.string.txt_job_no_limit);
        skillShow = "";
        skillShowLabel = getString(R.string.txt_job_no_limit);

        heightWeightLabel = getString(R.string.txt_job_no_limit);
        startHeight = "";
        endHeight = "";
        startWeight = "";
        endWeight = "";
        sanWeiLabel = getString(R.string.txt_job_no_limit);
        startBust = "";
        endBust = "";
        startWaist = "";
        endWaist = "";
        startHip = "";
        endHip = "";
        starFace = "";
        starFaceLabel = getString(R.string.txt_job_no_limit);
        // Resetting also clears the pick counter, so modes "2" and "3" again need five picks
        // before confirm is accepted.
        filterCount = 0;
        educationLabel = "";
        resetDisplayedLabels();
        switch (isNearOrHot) {
            case "0":
                // Mode "0" writes its cleared columns directly, with sex "2" for no limit, instead
                // of using a helper.
                PrefsUtil.putBoolean(getApplicationContext(), "KEY_NEAR_BY_IS_FIRST_FILTER", false);
                filterBean.setCustomerId(FolkApplication.tokenCustomerId);
                filterBean.setsAge("");
                filterBean.seteAge("");
                filterBean.setePrice("");
                filterBean.setFilterType("0");
                filterBean.setConstellation("");
                filterBean.setJob("");
                filterBean.setSex("2");
                filterBean.setEducationLabel("");
                filterDao.deleteByCustomerAndType(FolkApplication.tokenCustomerId, "0");
                filterDao.save(filterBean);
                break;
            case "1":
                clearHotFilter("1");
                break;

            case "2":
                // Sets the first-visit flag back to true, so on the next open loadContactFilter
                // skips the stored row and shows "please select" everywhere.
                PrefsUtil.putBoolean(getApplicationContext(), "KEY_CONTACT_IS_FIRST_FILTER", true);
                // This overwrites the labels that resetDisplayedLabels set a moment ago with
                // "please select", except the chat theme and sort rows.
                saveFilter("4");
                showPleaseSelectLabels();

                break;

            case "3":

                saveFilter("3");
                break;

            case "4":
                // Mode "4" clears the row stored under type "2", matching where its confirm saves.
                clearNewFilter("2", filterBean);
                break;

            case "5":
                clearNewFilter("5", filterBean);
                break;

            case "10":
                clearHotFilter("10");
                break;

            case "11":
                clearHotFilter("11");
                break;
            case "12":
                clearHotFilter("12");
                break;
            case "13":
                clearHotFilter("13");
                break;

            default:
                break;
        }
    }

    /**
     * Writes empty age, area, constellation, sort and job for a hot mode. Columns it does not set
     * keep the new bean's defaults.
     */
    private void clearHotFilter(String isNearOrHot) {
        PrefsUtil.putBoolean(getApplicationContext(), "KEY_HOT_IS_FIRST_FILTER", false);
        filterBean.setCustomerId(FolkApplication.tokenCustomerId);
        filterBean.setsAge("");
        filterBean.seteAge("");
        filterBean.setePrice("");
        filterBean.setFilterType(isNearOrHot);
        filterBean.setConstellation("");
        filterBean.setEducationLabel("");
        filterBean.setJob("");
        filterDao.deleteByCustomerAndType(FolkApplication.tokenCustomerId, isNearOrHot);
        filterDao.save(filterBean);
    }

    /**
     * Same cleared columns as clearHotFilter, but it takes the bean as a parameter and sets the
     * "new" first-use preference.
     */
    private void clearNewFilter(String isNearOrHot, FeedFilterBean filterBean) {
        PrefsUtil.putBoolean(getApplicationContext(), "KEY_NEW_IS_FIRST_FILTER", false);
        filterBean.setCustomerId(FolkApplication.tokenCustomerId);
        filterBean.setsAge("");
        filterBean.seteAge("");
        filterBean.setePrice("");
        filterBean.setFilterType(isNearOrHot);
        filterBean.setConstellation("");
        filterBean.setJob("");
        filterBean.setEducationLabel("");
        filterDao.deleteByCustomerAndType(FolkApplication.tokenCustomerId, isNearOrHot);
        filterDao.save(filterBean);
    }

    /**
     * Sets every condition row, including hidden ones, to the no-limit text. It changes labels
     * only; the fields are cleared by the caller.
     */
    private void resetDisplayedLabels() {
        mTxtAgeRange.setText(getString(R.string.txt_job_no_limit));
        mTxtConstellation.setText(getString(R.string.txt_job_no_limit));
        mTxtUserJob.setText(getString(R.string.txt_job_no_limit));
        mTxtSex.setText(getString(R.string.txt_job_no_limit));
        mTxtEducation.setText(getString(R.string.txt_job_no_limit));
        mTxtCharacter.setText(getString(R.string.txt_job_no_limit));
        mTxtLovePlace.setText(getString(R.string.txt_job_no_limit));
        mTxtEmotionStatus.setText(getString(R.string.txt_job_no_limit));
        mTxtSkillShow.setText(getString(R.string.txt_job_no_limit));
        mTxtHeightWeight.setText(getString(R.string.txt_job_no_limit));
        mTxtSanWei.setText(getString(R.string.txt_job_no_limit));
        mTxtStar.setText(getString(R.string.txt_job_no_limit));
        mTxtOrigin.setText(getString(R.string.txt_job_no_limit));
        mTxtPlace.setText(getString(R.string.txt_job_no_limit));
        mTxtAllowDate.setText(getString(R.string.txt_job_no_limit));
        mTxtAdvArea.setText(getString(R.string.txt_job_no_limit));
        mTxtChatSkill.setText(getString(R.string.txt_job_no_limit));
        mTxtFollowPosition.setText(getString(R.string.txt_job_no_limit));
    }

    /**
     * 将各筛选项标签显示为"请选择"
     */
    private void showPleaseSelectLabels() {
        // The age row is set twice; the final write, at the end of the method, leaves it showing
        // "please select".
        mTxtAgeRange.setText(getString(R.string.txt_job_no_limit));

        mTxtConstellation.setText(getString(R.string.txt_please_select));
        mTxtUserJob.setText(getString(R.string.txt_please_select));

        mTxtSex.setText(getString(R.string.txt_please_select));
        mTxtEducation.setText(getString(R.string.txt_please_select));
        mTxtCharacter.setText(getString(R.string.txt_please_select));
        mTxtLovePlace.setText(getString(R.string.txt_please_select));
        mTxtEmotionStatus.setText(getString(R.string.txt_please_select));
        mTxtSkillShow.setText(getString(R.string.txt_please_select));
        mTxtHeightWeight.setText(getString(R.string.txt_please_select));
        mTxtSanWei.setText(getString(R.string.txt_please_select));
        mTxtStar.setText(getString(R.string.txt_please_select));

        mTxtOrigin.setText(getString(R.string.txt_please_select));
        mTxtPlace.setText(getString(R.string.txt_please_select));
        mTxtAllowDate.setText(getString(R.string.txt_please_select));
        mTxtAdvArea.setText(getString(R.string.txt_please_select));
        mTxtAgeRange.setText(R.string.txt_please_select);
    }

    /**
     * Reads an asset line by line and joins the lines with no separator, which is harmless for
     * JSON. On any exception it prints the trace and returns "", because jsonString is only
     * assigned after the loop finishes.
     */
    public String readAssetText(String fileName) {
        String jsonString = "";
        try {
            InputStreamReader inputReader = new InputStreamReader(
                    getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = null;
            String Result = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
            jsonString = Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child result of 22 is passed to this screen's caller with the same data, and the
        // screen closes. The request code is not checked.
        if (resultCode == 22) {
            setResult(22, data);
            finish();
        }
    }


    private void submitMatchFilter() {
        // Mode "2" match request. It shows its own loading dialog, then builds a string map from
        // the condition fields.
        matchLoadingDialog = LoadingDialogFragment.newInstance("正在匹配中...");
        if (matchLoadingDialog != null && !matchLoadingDialog.isAdded()) {
            matchLoadingDialog.show(getFragmentManager(), "");
        }
        Map parmas = new HashMap<>();
        parmas.put("customerId", FolkApplication.tokenCustomerId);

        parmas.put("searchKeywords", "");
        parmas.put("searchOther", "");
        // Sex, type, postType and paging are fixed values: the first page of 50 items. Location
        // comes from AppConfig.
        parmas.put("sex", "0");
        parmas.put("longitude", AppConfig.longitude + "");
        parmas.put("latitude", AppConfig.latitude + "");
        parmas.put("type", "11");
        parmas.put("postType", "1");
        parmas.put("pageIndex", "1");
        parmas.put("pageItemCount", "50");
        parmas.put("customerPlace", AppConfig.customerPlace);
        parmas.put("orderId", "");
        parmas.put("chatTheme", chatThemeValue);

        try {
            // Ages are read from filterBean, which saveFilter filled just before. "25" parses to
            // 25.0 and is sent as "25". An empty or null value throws, and the catch sends "0" for
            // the start and "100" for the end.
            double start = Double.parseDouble(filterBean.getsAge());
            parmas.put("sAge", (int) start + "");
        } catch (Exception e) {
            parmas.put("sAge", "0");
        }
        try {
            double end = Double.parseDouble(filterBean.geteAge());
            parmas.put("eAge", (int) end + "");
        } catch (Exception e) {
            parmas.put("eAge", "100");
        }

        // Each code or name is normalised to "" (null becomes ""), so the map never holds null for
        // these keys.
        if (TextUtils.isEmpty(constellation)) {
            constellation = "";
        }
        parmas.put("constellation", constellation);

        if (TextUtils.isEmpty(job)) {
            job = "";
        }
        parmas.put("job", job);

        // These keys are always sent empty in this request.
        parmas.put("relation", "");
        parmas.put("startPrice", "");
        parmas.put("endPrice", "");

        if (TextUtils.isEmpty(education)) {
            education = "";
        }
        parmas.put("education", education);

        if (TextUtils.isEmpty(character)) {
            character = "";
        }
        parmas.put("feature", character);

        if (TextUtils.isEmpty(lovePlace)) {
            lovePlace = "";
        }
        parmas.put("appearPlace", lovePlace);

        if (TextUtils.isEmpty(emotionStatus)) {
            emotionStatus = "";
        }
        parmas.put("affectiveStatus", emotionStatus);

        if (TextUtils.isEmpty(skillShow)) {
            skillShow = "";
        }
        parmas.put("talentShow", skillShow);

        try {
            // Each range is sent only when both ends parse. Example: startHeight "160" and
            // endHeight "" makes the second parse throw, so both keys are sent as "". Values are
            // truncated to ints, so 160.5 becomes "160".
            double shHeight = Double.parseDouble(startHeight);
            double ehHeight = Double.parseDouble(endHeight);
            parmas.put("startHeight", (int) shHeight + "");
            parmas.put("endHeight", (int) ehHeight + "");
        } catch (Exception e) {
            parmas.put("startHeight", "");
            parmas.put("endHeight", "");
        }

        try {
            double swWeight = Double.parseDouble(startWeight);
            double ewWeight = Double.parseDouble(endWeight);
            parmas.put("startWeight", (int) swWeight + "");
            parmas.put("endWeight", (int) ewWeight + "");
        } catch (Exception e) {
            parmas.put("startWeight ", "");
            parmas.put("endWeight ", "");
        }

        try {
            double sBust = Double.parseDouble(startBust);
            double eBust = Double.parseDouble(endBust);
            parmas.put("startBust", (int) sBust + "");
            parmas.put("endBust", (int) eBust + "");
        } catch (Exception e) {
            parmas.put("startBust", "");
            parmas.put("endBust", "");
        }
        try {
            double sWaist = Double.parseDouble(startWaist);
            double eWaist = Double.parseDouble(endWaist);
            parmas.put("startWaist", (int) sWaist + "");
            parmas.put("endWaist", (int) eWaist + "");
        } catch (Exception e) {
            parmas.put("startWaist", "");
            parmas.put("endWaist", "");
        }
        try {
            // The request keys are startHips and endHips, while the fields are named startHip and
            // endHip.
            double sHips = Double.parseDouble(startHip);
            double eHips = Double.parseDouble(endHip);
            parmas.put("startHips", (int) sHips + "");
            parmas.put("endHips", (int) eHips + "");
        } catch (Exception e) {
            parmas.put("startHips", "");
            parmas.put("endHips", "");
        }

        if (TextUtils.isEmpty(starFace)) {
            starFace = "";
        }
        parmas.put("starFace", starFace);

        if (TextUtils.isEmpty(placeOfOrigin)) {
            placeOfOrigin = "";
        }
        // Origin is sent as "nativePlace" and place as "location".
        parmas.put("nativePlace", placeOfOrigin);

        if (TextUtils.isEmpty(place)) {
            place = "";
        }
        parmas.put("location", place);

        if (TextUtils.isEmpty(isDate)) {
            isDate = "";
        }
        parmas.put("isDate", isDate);
        // On success, the result list opens with the postings attached as a Serializable extra.
        // Request code 22 ties into onActivityResult above.
        requestApi.pushScreeningData(parmas, this, new ResultCallback<List<PostingBean>>() {

            @Override
            public void onSuccess(List<PostingBean> postingBeans) {
                if (matchLoadingDialog != null && matchLoadingDialog.isAdded()) {
                    matchLoadingDialog.dismiss();
                }
                Intent intent = new Intent(context, GoddessListFilterActivity.class);
                intent.putExtra("PostData", (Serializable) postingBeans);
                startActivityForResult(intent, 22);
            }

            @Override
            public void onFailure(String code, String msg) {
                if (matchLoadingDialog != null && matchLoadingDialog.isAdded()) {
                    matchLoadingDialog.dismiss();
                }
                // The server code "10002" gets a specific filter-failed message. Every other
                // failure gets the generic network toast.
                if (code.equals("10002")) {
                    ToastUtil.show(activity, getString(R.string.txt_filter_failed));
                } else {
                    ToastUtil.show(activity, getResources().getString(R.string.toast_net_error_txt));
                }
            }
        });
    }

    /**
     * Codes as written by the sex picker and decoded by loadNearbyFilter: "0" woman, "1" man, "2"
     * no limit.
     */
    private String sex = "2";   // 默认 2 为不限
    /**
     * Age bounds as decimal strings, or "" for an open end. pickAgeRange only accepts pairs where
     * the start is not greater than the end.
     */
    private String startAge = "";
    private String endAge = "";
    private String constellation = "";
    private String job = "";
    private String placeOfOrigin = "";
    private String place = "";
    /**
     * Date preference code: "0" yes, "1" no, "2" no opinion, "3" any other text, "" unset.
     */
    private String isDate = "";
    /**
     * Education code sent to the server; educationLabelValue is its display text, persisted in the
     * educationLabel column by saveFilter.
     */
    private String education = "";
    private String educationLabelValue = "";
    private String character = "";
    private String characterLabel = "";
    private String lovePlace = "";
    private String lovePlaceLabel = "";
    private String emotionStatus = "";
    private String emotionLabel = "";
    private String skillShow = "";
    private String skillShowLabel = "";

    /**
     * Range bounds from the height and measurement dialogs, kept as strings. submitMatchFilter
     * sends each pair only when both ends parse as numbers.
     */
    private String startHeight = "";
    private String endHeight = "";
    private String startWeight = "";
    private String endWeight = "";
    private String startBust = "";
    private String endBust = "";
    private String startWaist = "";
    private String endWaist = "";
    private String startHip = "";
    private String endHip = "";
    private String starFace = "";
    private String starFaceLabel = "";
    /**
     * Number of pick events in this session plus any count restored from storage. Modes "2" and
     * "3" need at least 5 before confirm is accepted. The sex, area and sort pickers do not add to
     * it.
     */
    private int filterCount = 0;
    /**
     * Display labels for the two dialog-based ranges. saveFilter persists them, and the mode "2"
     * and "3" loaders show them.
     */
    private String heightWeightLabel = "";
    private String sanWeiLabel = "";
}
