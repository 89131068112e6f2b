/*
 * Shows the "mine" profile page: avatar, id, nickname, balances, unread counts and, for non-male
 * personal accounts, call prices and a voice switch. Taps on its rows go to other screens.
 * refreshUserInfo runs whenever the fragment becomes visible (on resume while tab 4 is current, or
 * when unhidden). It picks one of three layouts from FolkApplication.ub and tokenCustomerId, then
 * calls loadMineInfo, whose server reply overwrites counts, balances, prices and the voice switch.
 * doClick is the single handler for all bound clickable views, and most of its targets fall back
 * to LoginActivity when ub is null. Price edits flow through showPriceDialog, submitPrice and, for
 * some error codes, showVerifyDialog.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.common.CommentDetailActivity;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.activities.message.MessageListActivity;
import com.obsaro.jwrablive.activities.mine.AccountActivity;
import com.obsaro.jwrablive.activities.mine.EditInviteCodeActivity;
import com.obsaro.jwrablive.activities.mine.EditSelfInfoActivity;
import com.obsaro.jwrablive.activities.mine.IncomeActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.activities.mine.MissionAwardActivity;
import com.obsaro.jwrablive.activities.mine.PersonalDynamicsActivity;
import com.obsaro.jwrablive.activities.mine.PrivatePhotosActivity;
import com.obsaro.jwrablive.activities.mine.QrCodeActivity;
import com.obsaro.jwrablive.activities.mine.RechargeActivity;
import com.obsaro.jwrablive.activities.mine.SendRecreationDynamicActivity;
import com.obsaro.jwrablive.activities.mine.SettingActivity;
import com.obsaro.jwrablive.activities.mine.VoiceTagActivity;
import com.obsaro.jwrablive.activities.mine.WorkPlaceActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationDetailActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationEnvShowActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationEvaluateActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationMyServiceActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationMyStaffActivity;
import com.obsaro.jwrablive.activities.web.WebActivity;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.FindMyInfoBean;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.dialogs.builder.CustomDialog;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.notification.PushListCache;
import com.obsaro.jwrablive.service.UnloadPrivatePhotoService;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.wallet.request.WalletService;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.SwitchButton;
import com.obsaro.jwrablive.widgets.roundconner.GlideRoundTransform;

import java.text.DecimalFormat;

import jp.wasabeef.glide.transformations.CropTransformation;

public class MineFragment extends BaseFragment {
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.layout_mine_false_login)
    TextView mFalseLogin;
    @Bind(R.id.rlayout_mine_true_login)
    LinearLayout mTrueLogin;
    @Bind(R.id.img_mine_head_photo)
    ImageView mHeadPhoto;
    @Bind(R.id.txt_mine_jwid)
    TextView mFolkCamId;
    @Bind(R.id.txt_mine_nick_name)
    TextView mNickName;
    @Bind(R.id.img_mine_sex)
    ImageView mSex;
    @Bind(R.id.txt_mine_msg_tips)
    TextView mMsgTips;
    @Bind(R.id.mine_tv_imtips)
    TextView mMsgIMTips;
    @Bind(R.id.txt_mine_wd_num)
    TextView mWdNum;
    @Bind(R.id.txt_mine_wb_num)
    TextView mWbNum;
    @Bind(R.id.txt_total_wd)
    TextView mTxtTotalWd;
    @Bind(R.id.rlayout_mine_aty_history)
    RelativeLayout mHistoryRlayout;
    @Bind(R.id.rlayout_mine_aty_send_dy)
    RelativeLayout mSendDyRlayout;
    @Bind(R.id.rlayout_mine_aty_selfie)
    RelativeLayout mSelfieRlayout;
    @Bind(R.id.rlayout_mine_aty_qr_code)
    RelativeLayout mQrCodeRlayout;
    @Bind(R.id.rlayout_mine_aty_speech_sounds)
    RelativeLayout mSpeechSoundsRlayout;
    @Bind(R.id.rlayout_mine_aty_private_photos)
    RelativeLayout mPrivatePhotosRlayout;
    @Bind(R.id.rlayout_mine_aty_free_lb)
    RelativeLayout mRlayoutFree;
    @Bind(R.id.txt_mine_conver_cash)
    TextView mTxtCash;
    @Bind(R.id.txt_mine_lr)
    TextView mTxtLr;
    @Bind(R.id.text_self_timer_review)
    TextView mTxtSelfReview;
    /**
     * Shown only when the signed-in account reports isSetedPwd as "false". refreshUserInfo hides
     * it for logged-out users.
     */
    @Bind(R.id.img_mine_tip)
    TextView mTipTex;
    @Bind(R.id.ll_price_container)
    LinearLayout mLlPriceContainer;
    /**
     * Kept in step with MainActivity.mWiperSwitch in both directions: initData copies the
     * activity's status in, and this switch's OnChanged pushes changes out.
     */
    @Bind(R.id.switch_self_live)
    SwitchButton mCheckBoxLive;
    /**
     * Its visual state follows the voice flag. loadMineInfo sets it from the cached preference and
     * then from the server value, and a failed toggle reverts it.
     */
    @Bind(R.id.switch_self_audio)
    SwitchButton mCheckBoxAudio;
    @Bind(R.id.text_self_audio_price)
    TextView mTextViewAudio;
    @Bind(R.id.text_self_live_price)
    TextView mTextViewLive;
    @Bind(R.id.txt_mine_grzl)
    TextView mTxtMineGrzl;
    /**
     * A plain View with no cast; this code only ever hides it, in the logged-out branch.
     */
    @Bind(R.id.view_free_lb)
    View mFreeLb;
    @Bind(R.id.ll_mine_recreation)
    LinearLayout mLlMineRecreation;
    @Bind(R.id.img_price_tips)
    ImageView mImgPriceTips;
    @Bind(R.id.txt_shop_flag)
    TextView mTxtShopFlag;
    /**
     * IM未读数
     */
    private int imMsgCount = 0;
    /**
     * 本地未读数
     */
    private int localMsgCount;
    private String caStatus;

    private int personType;

    private ApiServiceImpl mineInfoApi;
    /**
     * Source of the local unread count for a customer id. loadMineInfo adds that count to the
     * server's msgNum for the message badge.
     */
    private PushListCache unreadCounter;
    private LoadingDialogFragment loadingDialog;

    /**
     * Held in a field so the dialog's own button listeners and submitPrice's callbacks can find
     * its edit field and dismiss it. Each showPriceDialog call replaces it.
     */
    private CustomDialog priceDialog;
    private boolean isPriceTipsPending;
    /**
     * Held so its button listeners can dismiss it. Each showVerifyDialog call replaces it with a
     * new dialog.
     */
    private CustomDialog verifyDialog;
    /**
     * Created in initData. Both the audio switch listener and submitPrice call it, so they depend
     * on initData having run.
     */
    private WalletService priceApi;

    /**
     * Inflates fragment_mine with attachToRoot false and returns the root for the base class to
     * use.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    /**
     * The cast requires this fragment to be hosted by MainActivity. The live switch starts from
     * the activity's mWiperSwitch status, and setLiveChecked skips this if the switch is not
     * bound.
     */
    @Override
    protected void initData() {
        super.initData();
        setLiveChecked(((MainActivity) getActivity()).mWiperSwitch.getStatus());
        priceApi = new WalletService();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again through show/hide gets this call rather than onResume, so the
        // page is refreshed here too.
        if (!hidden) {
            refreshUserInfo();

        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The loading dialog is built once with the localized loading text.
        loadingDialog = LoadingDialogFragment.newInstance(StringUtils2.getResString(getActivity(), R.string.txt_loading));
        mTxtTitleBarTitle.setText(R.string.text_mine_me);
        unreadCounter = new PushListCache(getActivity());
        mineInfoApi = new ApiServiceImpl();
        setupSwitchListeners();
    }

    /**
     * Installs the two switch listeners. Only OnChanged does work; autoChanged is left empty, so
     * only OnChanged events reach the activity or server.
     */
    private void setupSwitchListeners() {
        mCheckBoxLive.setOnChangedListener(new SwitchButton.OnChangedListener() {
            @Override
            public void OnChanged(SwitchButton view, final boolean isChecked) {
                ((MainActivity) getActivity()).mWiperSwitch.setStatusAndListener(isChecked);
            }

            @Override
            public void autoChanged(SwitchButton view, boolean isChecked) {
            }
        });

        mCheckBoxAudio.setOnChangedListener(new SwitchButton.OnChangedListener() {
            @Override
            public void OnChanged(SwitchButton view, final boolean isChecked) {
                // Checked sends "0" and unchecked sends "1". The same value is saved under
                // key_user_voice_flag only after the server accepts it, and the toast text is
                // chosen from isChecked.
                priceApi.setGiftOpen(FolkApplication.tokenCustomerId, isChecked ? "0" : "1", context, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtil.show(context, !isChecked ? getString(R.string.txt_voice_online) : getString(R.string.txt_voice_offline));
                        PrefsUtil.putString(context, "key_user_voice_flag", isChecked ? "0" : "1");
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        // On failure the switch is set back with setClosed(!isChecked), so its
                        // display matches the unchanged server state again.
                        mCheckBoxAudio.setClosed(!isChecked);
                        ToastUtil.show(context, msg);
                    }
                });

            }

            @Override
            public void autoChanged(SwitchButton view, boolean isChecked) {
            }
        });
    }

    /**
     * Every id in this list is also wired in MineFragment$$ViewBinder to call this method through
     * a debouncing listener. The switch below is the only dispatch.
     */
    @OnClick({R.id.layout_mine_person, R.id.rlayout_mine_aty_qr_code, R.id.rlayout_mine_aty_selfie,
            R.id.rlayout_mine_aty_send_dy, R.id.rlayout_mine_aty_private_photos, R.id.rlayout_mine_aty_speech_sounds,
            R.id.txt_mine_rechage_wd, R.id.txt_mine_conver_cash, R.id.rlayout_account, R.id.rlayout_mine_aty_history,
            R.id.rlayout_mine_aty_free_lb, R.id.rlayout_mine_aty_msg, R.id.rlayout_mine_review, R.id.rlayout_mine_edit_invite_code,
            R.id.rlayout_mine_setting,R.id.text_self_live_price, R.id.text_self_audio_price, R.id.rl_mine_send_recreation_dynamic,
            R.id.rl_mine_send_recreation_service, R.id.rl_mine_recreation_staff,
            R.id.rl_mine_recreation_science, R.id.rlayout_mine_friend, R.id.rlayout_mine_aty_direct_msg})
    public void doClick(View v) {
        // Starts as null; cases that need extras create their own Bundle, and the rest pass null.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.text_self_live_price:
                showPriceDialog(true);
                break;
            case R.id.text_self_audio_price:
                showPriceDialog(false);
                break;
            case R.id.rl_mine_send_recreation_dynamic:
                // Same test as isLoggedIn: a null FolkApplication.ub sends the user to login
                // instead.
                if (FolkApplication.ub == null) {
                    ActivityNavigator.start(getActivity(), LoginActivity.class, null);
                } else {
                    ActivityNavigator.start(getActivity(), SendRecreationDynamicActivity.class, null);
                }
                break;
            case R.id.rl_mine_send_recreation_service:
                if (FolkApplication.ub == null) {
                    ActivityNavigator.start(getActivity(), LoginActivity.class, null);
                } else {
                    ActivityNavigator.start(getActivity(), RecreationMyServiceActivity.class, null);
                }
                break;
            case R.id.rl_mine_recreation_science:
                if (FolkApplication.ub == null) {
                    ActivityNavigator.start(getActivity(), LoginActivity.class, null);
                } else {
                    bundle = new Bundle();
                    // EnvType "0" together with the user's own customer id as ShopId selects which
                    // environment page RecreationEnvShowActivity shows.
                    bundle.putString("EnvType", "0");
                    bundle.putString("ShopId", FolkApplication.tokenCustomerId);
                    ActivityNavigator.start(getActivity(), RecreationEnvShowActivity.class, bundle);
                }
                break;
            case R.id.rl_mine_recreation_staff:
                if (FolkApplication.ub == null) {
                    ActivityNavigator.start(getActivity(), LoginActivity.class, null);
                } else {
                    bundle = new Bundle();
                    ActivityNavigator.start(getActivity(), RecreationMyStaffActivity.class, bundle);
                }
                break;
            case R.id.layout_mine_person:
                // personType is set before opening the page. openPersonalPage then decides between
                // the personal and shop screens.
                personType = 0;
                openPersonalPage();
                break;
            case R.id.rlayout_mine_aty_qr_code://二维码
                bundle = null;
                ActivityNavigator.start(getActivity(), isLoggedIn() ? QrCodeActivity.class : LoginActivity.class, bundle);
                break;
            case R.id.rlayout_mine_aty_selfie://作品
                if (isLoggedIn()) {
                    ActivityNavigator.start(getActivity(), WorkPlaceActivity.class, bundle);
                } else {
                    ActivityNavigator.start(getActivity(), LoginActivity.class, bundle);
                }
                break;
            case R.id.rlayout_mine_aty_send_dy://个人动态
                if (isLoggedIn()) {
                    bundle = new Bundle();
                    bundle.putString("targetCustomerId", FolkApplication.tokenCustomerId);
                    ActivityNavigator.start(getActivity(), PersonalDynamicsActivity.class, bundle);
                } else {
                    ActivityNavigator.start(getActivity(), LoginActivity.class, bundle);
                }
                break;
            case R.id.rlayout_mine_aty_private_photos://私密照片
                // The upload check runs before any login check, so while uploadState is 1 even a
                // logged-out user gets the toast and no screen opens.
                if (UnloadPrivatePhotoService.uploadState == 1) {
                    ToastUtil.show(getActivity(), getString(R.string.toast_szsc));
                } else {
                    ActivityNavigator.start(getActivity(), isLoggedIn() ? PrivatePhotosActivity.class : LoginActivity.class, bundle);
                }
                break;
            case R.id.rlayout_mine_aty_speech_sounds://语音标签
                ActivityNavigator.start(getActivity(), isLoggedIn() ? VoiceTagActivity.class : LoginActivity.class, bundle);
                break;
            case R.id.txt_mine_rechage_wd://充值
                // An Intent is built directly instead of going through ActivityNavigator so the
                // isbig extra can be added; the extra is set whether the target is
                // RechargeActivity or LoginActivity.
                Intent intent = new Intent(getActivity(), isLoggedIn() ?
                        RechargeActivity.class : LoginActivity.class);
                intent.putExtra("isbig", true);
                startActivity(intent);
                break;
            case R.id.txt_mine_conver_cash://收入提现
                ActivityNavigator.start(getActivity(), isLoggedIn() ? IncomeActivity.class : LoginActivity.class, bundle);
                break;
            case R.id.rlayout_account://账户管理
                ActivityNavigator.start(getActivity(), isLoggedIn() ? AccountActivity.class : LoginActivity.class, bundle);
                break;
            // Page choice: sex "0" on a non-shop account picks earnGuides, any other sex picks
            // findGirl, and the language preference picks the En or Cn variant. Shop accounts
            // always get guiderCnPage. Example: sex "1", non-shop, language "en" opens
            // findGirlEnPage.
            case R.id.rlayout_mine_aty_history://按性别和账号类型打开对应网页
                if (isLoggedIn()) {
                    Intent webIntent = new Intent(getActivity(), WebActivity.class);
                    // With no saved language the default "" is not "en", so the Cn pages are used.
                    boolean isEnVersion = "en".equals(PrefsUtil.getString(getActivity(), "key_switch_language", ""));
                    if ("0".equals(FolkApplication.ub.sex)) {
                        if (!ErrorMessages.isShopAccount(FolkApplication.tokenCustomerId)) {
                            if (isEnVersion) {
                                webIntent.putExtra(HttpUrls.urlKey, HttpUrls.earnGuidesEnPage);
                            } else {
                                webIntent.putExtra(HttpUrls.urlKey, HttpUrls.earnGuidesCnPage);
                            }
                        } else {
                            webIntent.putExtra(HttpUrls.urlKey, HttpUrls.guiderCnPage);
                        }
                    } else {
                        if (!ErrorMessages.isShopAccount(FolkApplication.tokenCustomerId)) {
                            if (isEnVersion) {
                                webIntent.putExtra(HttpUrls.urlKey, HttpUrls.findGirlEnPage);
                            } else {
                                webIntent.putExtra(HttpUrls.urlKey, HttpUrls.findGirlCnPage);
                            }
                        } else {
                            webIntent.putExtra(HttpUrls.urlKey, HttpUrls.guiderCnPage);
                        }
                    }
                    startActivity(webIntent);
                } else {
                    ActivityNavigator.start(getActivity(), LoginActivity.class, null);
                }
                break;
            case R.id.rlayout_mine_aty_free_lb://免费聊币
                ActivityNavigator.start(getActivity(), isLoggedIn() ? MissionAwardActivity.class : LoginActivity.class, null);
                break;
            case R.id.rlayout_mine_aty_msg://系统消息
                ActivityNavigator.start(getActivity(), isLoggedIn() ? MessageListActivity.class : LoginActivity.class, null);
                break;
            case R.id.rlayout_mine_review://我的评价
                if (isLoggedIn()) {
                    // Shop accounts open the shop evaluation screen keyed by ShopId; other
                    // accounts open the comment detail screen keyed by customerId. Both use the
                    // user's own id.
                    Bundle params = new Bundle();
                    if (ErrorMessages.isShopAccount(FolkApplication.tokenCustomerId)) {
                        params.putString("ShopId", FolkApplication.tokenCustomerId);
                        ActivityNavigator.start(getActivity(), RecreationEvaluateActivity.class, params);
                    } else {
                        params.putString("customerId", FolkApplication.tokenCustomerId);
                        ActivityNavigator.start(getActivity(), CommentDetailActivity.class, params);
                    }
                } else {
                    ActivityNavigator.start(getActivity(), LoginActivity.class, null);
                }
                break;
            case R.id.rlayout_mine_edit_invite_code:
                ActivityNavigator.start(getActivity(), isLoggedIn() ? EditInviteCodeActivity.class
                        : LoginActivity.class, null);
                break;
            case R.id.rlayout_mine_setting://设置
                // Settings is the one row that opens without a login check.
                ActivityNavigator.start(getActivity(), SettingActivity.class, bundle);
                break;
        }
    }


    /**
     * Logged-in users reach their own page: personal accounts open PersonalHomePagerActivity with
     * customerId. Shop accounts open RecreationDetailActivity with both customerId and ShopId set
     * to the same id.
     */
    private void openPersonalPage() {
        if (isLoggedIn()) {
            Bundle params = new Bundle();
            params.putString("customerId", FolkApplication.tokenCustomerId);
            if (!ErrorMessages.isShopAccount(FolkApplication.tokenCustomerId)) {
                ActivityNavigator.start(getActivity(), PersonalHomePagerActivity.class, params);
            } else {
                //服务商详情
                params.putString("ShopId", FolkApplication.tokenCustomerId);
                ActivityNavigator.start(getActivity(), RecreationDetailActivity.class, params);
            }
        } else {
            ActivityNavigator.start(getActivity(), LoginActivity.class, null);
        }
    }

    /**
     * Login state is judged only by the shared FolkApplication.ub being non-null, not by
     * tokenCustomerId.
     */
    private boolean isLoggedIn() {
        return FolkApplication.ub != null;
    }

    /**
     * Three outcomes: logged in with a non-shop id, logged in with a shop id, or logged out. A
     * logged-in user with an empty tokenCustomerId gets only the common visibility and avatar
     * updates, and loadMineInfo is not called.
     */
    private void refreshUserInfo() {
        if (isLoggedIn()) {
            mFalseLogin.setVisibility(View.GONE);
            mTrueLogin.setVisibility(View.VISIBLE);
            mTxtMineGrzl.setVisibility(View.VISIBLE);
            mHistoryRlayout.setVisibility(View.VISIBLE);
            mQrCodeRlayout.setVisibility(View.VISIBLE);
            UserBean userBean = FolkApplication.ub;
            String photo = userBean.photo;
            String sex = userBean.sex;
            // The cached photo URL goes through rounded corners (radius 5) and a crop.
            // ic_none_head is shown while loading and on error.
            if (!TextUtils.isEmpty(photo)) {
                Glide.with(context)
                        .load(photo)
                        .transform(new GlideRoundTransform(context, 5), new CropTransformation(context))
                        .placeholder(R.drawable.ic_none_head)
                        .error(R.drawable.ic_none_head)
                        .into(mHeadPhoto);
            } else {
                // With no photo, a default avatar is chosen by sex: "0" gives the female drawable,
                // and any other value, including empty, gives the male one.
                Glide.with(context)
                        .load("0".equals(sex) ? R.drawable.ic_normal_female : R.drawable.ic_normal_male)
                        .transform(new GlideRoundTransform(context, 5), new CropTransformation(context))
                        .placeholder(R.drawable.ic_none_head)
                        .error(R.drawable.ic_none_head)
                        .into(mHeadPhoto);
            }
            // Personal (non-shop) accounts. This branch hides the recreation section and shows
            // sex-dependent rows.
            if (!TextUtils.isEmpty(FolkApplication.tokenCustomerId) && !ErrorMessages.isShopAccount(FolkApplication.tokenCustomerId)) {
                mTipTex.setVisibility("false".equals(FolkApplication.ub.isSetedPwd) ? View.VISIBLE : View.GONE);
                mFolkCamId.setText("2131363412" + FolkApplication.tokenCustomerId);
                // The label is replaced with the person-id prefix plus the id whenever the id is
                // non-empty after nullToEmpty.
                if (!"".equals(StringUtils3.nullToEmpty(FolkApplication.tokenCustomerId))) {
                    mFolkCamId.setText(StringUtils2.getResString(getActivity(), R.string.txt_person_id) + FolkApplication.tokenCustomerId);
                }
                // A null or empty nickname leaves whatever text the view already had; loadMineInfo
                // may fill it later.
                if (FolkApplication.ub.nickName != null && !"".equals(FolkApplication.ub.nickName)) {
                    mNickName.setText(FolkApplication.ub.nickName);
                }
                mLlMineRecreation.setVisibility(View.GONE);
                mTxtMineGrzl.setText(R.string.txt_self_info);
                // With an empty sex, the sex icon and all sex-dependent rows keep their previous
                // visibility.
                if (!TextUtils.isEmpty(sex)) {
                    mSex.setVisibility(View.VISIBLE);
                    mTxtLr.setText(getString(R.string.mine_txt_img_text_aty_history));
                    // Only "1" counts as male. Any other non-empty value shows the dynamics,
                    // works, private photo, voice and price rows, and hides them only for "1".
                    boolean isMale = "1".equals(sex);
                    mSex.setImageResource(isMale ? R.drawable.ic_male : R.drawable.ic_female);
                    mSendDyRlayout.setVisibility(isMale ? View.GONE : View.VISIBLE);
                    mSelfieRlayout.setVisibility(isMale ? View.GONE : View.VISIBLE);
                    mPrivatePhotosRlayout.setVisibility(isMale ? View.GONE : View.VISIBLE);
                    mSpeechSoundsRlayout.setVisibility(isMale ? View.GONE : View.VISIBLE);
                    // The free-coin row is hidden for every personal account in this branch.
                    mRlayoutFree.setVisibility(View.GONE);
                    mLlPriceContainer.setVisibility(isMale ? View.GONE : View.VISIBLE);
                    mTxtShopFlag.setVisibility(View.GONE);
                    if (!isMale) {
                        mImgPriceTips.setVisibility(View.VISIBLE);

                        // Tapping the tip hides it and saves MINE_PRICE_TIPS_FLAG, so later
                        // refreshes skip the tip. showPriceDialog saves the same flag.
                        mImgPriceTips.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mImgPriceTips.setVisibility(View.GONE);
                                PrefsUtil.putBoolean(getActivity(), "MINE_PRICE_TIPS_FLAG", true);
                            }
                        });
                        // Once the flag is saved the tip stays hidden; until then each refresh
                        // fades it in again.
                        if (PrefsUtil.getBoolean(getActivity(), "MINE_PRICE_TIPS_FLAG", false)) {
                            mImgPriceTips.setVisibility(View.GONE);
                        } else {
                            // Fades the tip from 10% to full opacity over 1000 ms. setAnimation
                            // attaches it to the view, and start begins it.
                            AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
                            animation.setDuration(1000);
                            mImgPriceTips.setAnimation(animation);
                            animation.start();
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                        }
                    }
                }
                // Server data is loaded only after the local layout is set, so the reply
                // overwrites the locally chosen texts and values.
                loadMineInfo();
            } else if (!TextUtils.isEmpty(FolkApplication.tokenCustomerId)) {
                mTxtLr.setText(R.string.txt_ap_tips);
                mTipTex.setVisibility("false".equals(FolkApplication.ub.isSetedPwd) ? View.VISIBLE : View.GONE);
                if (!"".equals(StringUtils3.nullToEmpty(FolkApplication.tokenCustomerId))) {
                    mFolkCamId.setText(StringUtils2.getResString(getActivity(), R.string.txt_shop_id) + FolkApplication.tokenCustomerId);
                }
                mTxtMineGrzl.setText(R.string.txt_shop_place_info);
                if (FolkApplication.ub.nickName != null && !"".equals(FolkApplication.ub.nickName)) {
                    mNickName.setText(FolkApplication.ub.nickName);
                }
                mSex.setVisibility(View.GONE);
                mLlMineRecreation.setVisibility(View.VISIBLE);
                mLlPriceContainer.setVisibility(View.GONE);
                mImgPriceTips.setVisibility(View.GONE);
                mTxtShopFlag.setVisibility(View.VISIBLE);
                loadMineInfo();
            }
        } else {
            // Logged out: a plain default avatar, zeroed balances and every account-only row
            // hidden. This undoes anything a previous logged-in refresh made visible.
            Glide.with(context).load(R.drawable.ic_none_head)
                    .transform(new GlideRoundTransform(context, 5)).centerCrop().into(mHeadPhoto);
            mTrueLogin.setVisibility(View.GONE);
            mFalseLogin.setVisibility(View.VISIBLE);
            // The balances are reset to the literal "0.0", the same one-decimal form the total
            // takes after loading.
            mWdNum.setText("0.0");
            mWbNum.setText("0.0");
            mTxtTotalWd.setText("0.0");
            mMsgTips.setVisibility(View.GONE);
            mMsgIMTips.setVisibility(View.GONE);
            mHistoryRlayout.setVisibility(View.GONE);
            mSendDyRlayout.setVisibility(View.GONE);
            mSelfieRlayout.setVisibility(View.GONE);
            mPrivatePhotosRlayout.setVisibility(View.GONE);
            mQrCodeRlayout.setVisibility(View.GONE);
            mSpeechSoundsRlayout.setVisibility(View.GONE);
            mTipTex.setVisibility(View.GONE);
            mTxtMineGrzl.setVisibility(View.GONE);
            mRlayoutFree.setVisibility(View.GONE);
            mFreeLb.setVisibility(View.GONE);
            mLlMineRecreation.setVisibility(View.GONE);
            mLlPriceContainer.setVisibility(View.GONE);
            mImgPriceTips.setVisibility(View.GONE);
            mTxtShopFlag.setVisibility(View.GONE);
        }
    }

    /**
     * 获取用户信息
     */
    private void loadMineInfo() {
        //1.获取本地消息记录
        localMsgCount = unreadCounter.countUnread(FolkApplication.tokenCustomerId);
        // The request is asynchronous: the lines after this call run before onSuccess. The switch
        // therefore first shows the cached flag and then the server's.
        new ApiServiceImpl().findMyInfo(FolkApplication.tokenCustomerId, getActivity(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The reply is parsed into FindMyInfoBean, and every view update below comes from
                // that bean.
                FindMyInfoBean bean = BeanParser.parseMyInfo(result);
                caStatus = bean.caStatus;
                // A null or empty msgNum becomes "0" so the integer parse below has a number.
                // Other non-numeric values would still make Integer.valueOf throw.
                if (TextUtils.equals("", StringUtils3.nullToEmpty(bean.msgNum))) {
                    bean.msgNum = "0";
                }
                String photo = bean.photo;
                if (!TextUtils.isEmpty(photo)) {
                    // A non-empty server photo is written back to the shared user so the next
                    // refreshUserInfo uses it without waiting for the network.
                    FolkApplication.ub.photo = photo;
                }
                String photoUrl = TextUtils.isEmpty(photo) ? "" : photo;
                Glide.with(context)
                        .load(photoUrl)
                        .transform(new GlideRoundTransform(context, 5), new CropTransformation(context))
                        .placeholder(R.drawable.ic_none_head)
                        .error(R.drawable.ic_none_head)
                        .into(mHeadPhoto);
                int serverMsgNum = Integer.valueOf(bean.msgNum);
                // The badge sums local push cache and server counts: for example, 3 local plus 5
                // server shows "8". A total of 0 hides the badge.
                int totalMsg = localMsgCount + serverMsgNum;
                mMsgTips.setVisibility(totalMsg > 0 ? View.VISIBLE : View.GONE);
                mMsgTips.setText(totalMsg > 100 ? "99+" : "" + totalMsg);

                mMsgIMTips.setVisibility(imMsgCount > 0 ? View.VISIBLE : View.GONE);
                mMsgIMTips.setText(imMsgCount > 100 ? "99+" : "" + imMsgCount);
                // The total is shown with one decimal place, while the two part balances are shown
                // exactly as the server sent them.
                DecimalFormat df = new DecimalFormat("0.0");
                String gainBal = bean.gainsBal;
                String rechargeBal = bean.rechargeBal;
                gainBal = TextUtils.isEmpty(gainBal) ? "0" : gainBal;
                rechargeBal = TextUtils.isEmpty(rechargeBal) ? "0" : rechargeBal;
                // Empty balances count as "0". Example: gainsBal "12.5" and rechargeBal "" gives
                // 12.5 + 0, shown as "12.5"; a non-numeric value would make parseFloat throw.
                float totalBalance = Float.parseFloat(gainBal) + Float.parseFloat(rechargeBal);
                mWbNum.setText(gainBal);
                mWdNum.setText(rechargeBal);
                mTxtTotalWd.setText("" + df.format(totalBalance));
                String nickName = bean.nickName;
                if (!TextUtils.isEmpty(nickName)) {
                    mNickName.setText(nickName);
                    FolkApplication.ub.nickName = nickName;
                }
                // The (int) cast truncates: a postPrice of 35.9 is shown as 35 in the per-minute
                // format.
                mTextViewLive.setText(String.format(getString(R.string.text_pay_min), "" +
                        (int) bean.postPrice));

                mTextViewAudio.setText(String.format(getString(R.string.text_pay_min),
                        "" + (int) bean.voicePrice));
                // The server flag replaces the cached preference, and the switch is set closed
                // unless the flag is "1".
                PrefsUtil.putString(context, "key_user_voice_flag", bean.voiceOpenFlag);
                mCheckBoxAudio.setClosed("1".equals(bean.voiceOpenFlag)?false:true);
            }

            // Failures are ignored: the page keeps the locally set values and the cached voice
            // switch state.
            @Override
            public void onFailure(String errorCode, String msg) {

            }
        });

        String userVoiceFlag = PrefsUtil.readString(context, "key_user_voice_flag");
        // Shows the cached flag immediately, using the same rule as the server path: closed unless
        // the flag is "1".
        mCheckBoxAudio.setClosed(!"1".equals(userVoiceFlag));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only refreshes when tab index 4 is current, so resuming the activity on another tab does
        // not reload this page.
        if (((MainActivity) getActivity()).currentTabIndex == 4) {
            refreshUserInfo();
        }
    }

    /**
     * Opening the dialog also counts as seeing the price tip: the tip is hidden and
     * MINE_PRICE_TIPS_FLAG saved. isVideo chooses the title and the type code sent on confirm.
     */
    private void showPriceDialog(final boolean isVideo) {
        mImgPriceTips.setVisibility(View.GONE);
        PrefsUtil.putBoolean(getActivity(), "MINE_PRICE_TIPS_FLAG", true);
        // The dialog is 80% of the screen width and wraps its content height. Its listeners read
        // priceDialog, so the field must hold this dialog while it is shown.
        priceDialog = new CustomDialog.Builder(context)   //创建 Buidler 对象   参数：context 上下文
                .setCustomLayout(R.layout.dialog_change_price)//指定弹窗布局
                .setText(R.id.txt_dialog_title, getString(isVideo ? R.string.txt_vedio_price : R.string.txt_audio_price))// 设置标题内容
                .setSize((int) (ScreenUtil.getScreenWidth(getActivity()) * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT) //设置弹窗宽高
                .setBackground(R.drawable.shape_dialog_bg)//设置弹窗背景
                .setOnClickListener(R.id.btn_common_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel clears focus and hides the keyboard before dismissing, so the
                        // soft keyboard does not stay up after the dialog closes.
                        resetEditText((EditText) priceDialog.findView(R.id.edt_dialog_price));
                        priceDialog.dismiss();
                    }
                }) //设置页面控件的监听
                .setOnClickListener(R.id.btn_common_dialog_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input does nothing and the dialog stays open. Non-empty input is
                        // parsed as a double, and a non-numeric string would make parseDouble
                        // throw.
                        String text = ((EditText) priceDialog.findView(R.id.edt_dialog_price)).getText().toString().trim();
                        if (!TextUtils.isEmpty(text)) {
                            double price = Double.parseDouble(text);
                            // The accepted range is 20 to 500 inclusive: 20 and 500 pass, while
                            // 19.9 or 500.5 show a toast and keep the dialog open.
                            if (price < 20 || price > 500) {
                                ToastUtil.showRes(context, R.string.toast_liaobi);
                                return;
                            }
                            // Type "1" is the video price and "2" the audio price. The raw trimmed
                            // text is sent, and the dialog stays open until submitPrice's callback
                            // dismisses it.
                            submitPrice(isVideo ? "1" : "2", text);
                            resetEditText((EditText) priceDialog.findView(R.id.edt_dialog_price));
                        }
                    }
                })
                .create();  //创建对话框对象
    }

    /**
     * Makes the field unfocusable and hides the soft keyboard using its window token. The caller
     * needs the field to still be attached for that token.
     */
    public void resetEditText(EditText edt) {
        edt.setFocusable(false);
        edt.setFocusableInTouchMode(false);
        edt.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(edt.getWindowToken(), 0);
    }

    /**
     * Sends the new price for the current user. Both callbacks dismiss priceDialog, so it must
     * still be the dialog that started the request.
     */
    private void submitPrice(final String priceType, final String price) {
        priceApi.updatePrice(FolkApplication.tokenCustomerId, price, priceType, this, new

                ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // On success the label shows the price string as typed, so "35.5" appears
                        // as is, while loadMineInfo shows server prices truncated to whole
                        // numbers.
                        priceDialog.dismiss();
                        if ("1".equals(priceType)) {
                            mTextViewLive.setText(String.format(getString(R.string.text_pay_min),
                                    price));
                        } else {
                            mTextViewAudio.setText(String.format(getString(R.string.text_pay_min),
                                    price));
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        StringUtils3.hideSoftInput(context, priceDialog.findView(R.id.edt_dialog_price));
                        // Error code mapping: "-11" opens the verify dialog with the go-verify
                        // buttons, "-13" opens it with only the acknowledge button, and "-3" shows
                        // the fixed verifying text instead of the server message. Other codes just
                        // show a toast.
                        if ("-11".equals(errorCode)) {
                            showVerifyDialog(msg, true, false);
                        } else if ("-13".equals(errorCode)) {
                            showVerifyDialog(msg, false, false);
                        } else if ("-3".equals(errorCode)) {
                            showVerifyDialog(msg, false, true);
                        } else {
                            ToastUtil.show(context, msg);
                        }

                        // The price dialog is closed on every failure path, after any verify
                        // dialog has been created.
                        priceDialog.dismiss();
                    }
                });
    }

    /**
     * The null check covers calls from the activity while the views are not bound, before bind or
     * after unbind.
     */
    public void setLiveChecked(boolean status) {
        if (mCheckBoxLive != null) {
            mCheckBoxLive.setClosed(status);
        }
    }

    /**
     * btnVisibility true shows the button container and hides the single acknowledge text, and
     * false does the reverse. isPersonInfoVerifing replaces content with the fixed verifying tips.
     */
    private void showVerifyDialog(String content, boolean btnVisibility, boolean isPersonInfoVerifing) {
        verifyDialog = new CustomDialog.Builder(getActivity())   //创建 Buidler 对象   参数：context 上下文
                .setCustomLayout(R.layout.dialog_title_content_btn)//指定弹窗布局
                .setText(R.id.txt_dialog_title, getString(R.string.txt_verying_info_title))// 设置标题内容
                .setText(R.id.btn_common_dialog_confirm, getString(R.string.txt_to_author))// 设置按钮文字
                .setText(R.id.txt_dialog_confirm, getString(R.string.txt_know_im))// 设置按钮文字
                .setText(R.id.tv_dialog_content, isPersonInfoVerifing ? getString(R.string.txt_vering_tips) : content)
                .setSize((int) (ScreenUtil.getScreenWidth(getActivity()) * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT) //设置弹窗宽高
                .setVisibility(R.id.txt_dialog_confirm, !btnVisibility)
                .setVisibility(R.id.btn_common_dialog_container, btnVisibility)
                .setVisibility(R.id.txt_dialog_title, false)
                .setBackground(R.drawable.shape_dialog_bg)//设置弹窗背景
                .setOnClickListener(R.id.btn_common_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyDialog.dismiss();
                    }
                }) //设置页面控件的监听
                .setOnClickListener(R.id.btn_common_dialog_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm button opens EditSelfInfoActivity with isFromPush set to
                        // true, then closes this dialog.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isFromPush", true);
                        ActivityNavigator.start(getActivity(), EditSelfInfoActivity.class, bundle);
                        verifyDialog.dismiss();
                    }
                }).setOnClickListener(R.id.txt_dialog_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyDialog.dismiss();
                    }
                }).setCancelable(false)
                .create();  //创建对话框对象
        // The content view is styled after create, so the dialog's layout must already be inflated
        // by then. The text is centered and black.
        TextView textView = (TextView) verifyDialog.findViewById(R.id.tv_dialog_content);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
    }
}
