/*
 * Bottom-sheet dialog where the logged-in user switches video online status, voice calls and paid
 * private messages on or off, and edits the per-call video and audio prices. initData creates the
 * service objects and fetches the current prices and voice flag. initView sets the switches from
 * preferences and the global AppConfig flags. Each switch change sends a request: its success
 * callback updates AppConfig or preferences and asks the host MainActivity to refresh home data,
 * and its failure callback moves the switch back. Price editing is a two-tap flow on the edit
 * labels, driven by three shared flags: the first tap focuses a field and the second submits it.
 */
package com.obsaro.jwrablive.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.mine.EditSelfInfoActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CheckStatusBean;
import com.obsaro.jwrablive.bean.FindMyInfoBean;
import com.obsaro.jwrablive.request.live.impl.LiveStatusServiceImpl;
import com.obsaro.jwrablive.request.live.LiveStatusService;
import com.obsaro.jwrablive.request.BillRequest;
import com.obsaro.jwrablive.request.user.CallTokenApi;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.common.DialogBuilder;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.ResourceUtils;
import com.obsaro.jwrablive.util.DeviceUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.widgets.SwitchButton;

import java.util.HashMap;
import java.util.Map;

public class MainAvControlDialogFragment extends BaseDialogFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String firstArg;
    private String secondArg;
    /**
     * Set to the host activity in initData and used as the Context for toasts, the voice request
     * and navigation.
     */
    private Context context;
    @BindView(R.id.img_dialog_close)
    ImageView imgDialogClose;
    @BindView(R.id.switch_video_live)
    SwitchButton switchVideoLive;
    @BindView(R.id.switch_audio_live)
    SwitchButton switchAudioLive;
    @BindView(R.id.txt_audioPrice)
    EditText txtAudioPrice;
    @BindView(R.id.txt_video_price)
    EditText txtVideoPrice;
    @BindView(R.id.rl_video_price)
    RelativeLayout rlVideoPrice;
    @BindView(R.id.rl_audio_price)
    RelativeLayout rlAudioPrice;
    @BindView(R.id.txt_audio_price_edit)
    TextView txtAudioPriceEdit;
    @BindView(R.id.txt_video_price_edit)
    TextView txtVideoPriceEdit;
    @BindView(R.id.switch_private_message_pay)
    SwitchButton switchPMsgPay;

    private CallTokenApi priceService;
    private LoadingDialogFragment loadingDialog;
    /**
     * verifyDialog is built on first use in showVerifyDialog and reused after that.
     */
    private DialogBuilder commonDialog, verifyDialog;
    /**
     * Prices as loaded from the server, as whole-number strings; when either field loses focus
     * these are written back into both fields, dropping unsubmitted text.
     */
    private String audioPriceValue;
    private String videoPriceValue;
    private LiveStatusService liveStatusService;
    /**
     * onlineStatus holds the last status sent by updateOnlineStatus ("2" online, "5" offline); its
     * callbacks read this field, not their own argument, so they see the latest request's status.
     */
    private String onlineStatus, statusText;

    /**
     * Replaced each time a check-status prompt is shown; the prompt callbacks act on whichever
     * instance the field holds at that moment.
     */
    private CheckStatusFragment checkStatusDialog;

    /**
     * Becomes true once a field gains focus or an edit tap shows the keyboard, so later edit taps
     * only move focus.
     */
    private boolean priceEdited = false;
    /**
     * Starts true so the first tap on either edit label starts editing instead of submitting; any
     * focus change or edit tap clears it.
     */
    private boolean priceEditPending = true;
    /**
     * Records which price field last gained focus; onViewClicked uses it to decide whether a label
     * tap submits or starts editing.
     */
    private boolean videoPriceFocused;
    /**
     * Set to "1" (video) or "2" (audio) just before a submit; hideKeyboard uses it to pick which
     * field's window token to use.
     */
    private String priceType;


    public MainAvControlDialogFragment() {
    }

    /**
     * Both strings go into the arguments bundle so they survive fragment recreation; onCreate
     * reads them back.
     */
    public static MainAvControlDialogFragment newInstance(String param1, String param2) {
        MainAvControlDialogFragment fragment = new MainAvControlDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString(ARG_PARAM1);
            secondArg = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_av_control_dialog, container, false);
        return view;
    }

    /**
     * Runs each time the dialog starts, when its window exists. It pins the window to the bottom
     * at full width with content height and applies the shared dialog animation.
     */
    @Override
    public void onStart() {
        super.onStart();
        /*
         * 获取Dialog的Window对象
         * 修改Window的属性
         */
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);

        win.setWindowAnimations(R.style.CommonDialogAnim);
    }

    @Override
    protected void initData() {
        super.initData();
        // The services must exist before loadCustomerInfo, which sends its request right away.
        liveStatusService = new LiveStatusServiceImpl();
        priceService = new CallTokenApi();
        context = getActivity();
        loadCustomerInfo();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The preference is keyed per user, and "-1" is the default when nothing is stored. A
        // stored "1" opens the switch, while "-1" and "0" close it. Any other value leaves the
        // switch as the layout set it.
        String isPaySetStr = PrefsUtil.getString(getActivity(), FolkApplication.tokenCustomerId + PrefsUtil.KEY_PRIVATE_MSG_PAY, "-1");
        if ("-1".equals(isPaySetStr)) {
            switchPMsgPay.setClosed(true);
        } else if ("0".equals(isPaySetStr)) {//否
            switchPMsgPay.setClosed(true);
        } else if ("1".equals(isPaySetStr)) {//是
            switchPMsgPay.setClosed(false);
        }
        // Closed means off. The video switch mirrors AppConfig.videoOnline and the audio switch
        // mirrors AppConfig.voiceOpen, which loadCustomerInfo may overwrite once its response
        // arrives.
        switchVideoLive.setClosed(!AppConfig.videoOnline);
        switchAudioLive.setClosed(!AppConfig.voiceOpen);
    }

    @Override
    protected void initListeners() {
        switchPMsgPay.setOnChangedListener(new SwitchButton.OnChangedListener() {
            @Override
            public void OnChanged(SwitchButton switchButton, final boolean checkState) {
                // While a request is in flight, a further toggle is only applied to the switch and
                // sends nothing. Every callback path and the exception path clear the flag.
                if (pmsgSwitchBusy) {
                    switchPMsgPay.setClosed(checkState);
                    return;
                }
                pmsgSwitchBusy = true;
                try {
                    // checkState is true when the switch is now closed, so closed sends "0" and
                    // open sends "1".
                    String isOpen = !checkState ? "1" : "0";
                    priceService.setPrivateMessagePay(FolkApplication.tokenCustomerId, isOpen, this, new ApiCallback<String>() {
                        @Override
                        public void onSuccess(String datas) {
                            // The view field is nulled by unbind, so a response arriving after
                            // teardown is ignored.
                            if (null == switchPMsgPay) return;
                            switchPMsgPay.setClosed(checkState);
                            // The same "1"/"0" value sent to the server is cached under the
                            // per-user key that initView reads.
                            PrefsUtil.saveString(getActivity(), FolkApplication.tokenCustomerId + PrefsUtil.KEY_PRIVATE_MSG_PAY, !checkState ? "1" : "0");
                            pmsgSwitchBusy = false;
                        }

                        @Override
                        public void onFailure(String code, String errorMsg) {
                            if (null == switchPMsgPay) return;
                            // Puts back the state the switch had before the tap.
                            switchPMsgPay.setClosed(!checkState);
                            pmsgSwitchBusy = false;
                            ToastUtil.showShort(getActivity(), errorMsg);
                        }
                    });
                } catch (Exception e) {
                    // If issuing the request throws synchronously, the switch is rolled back as
                    // for a failed response, and a generic network error is shown.
                    e.printStackTrace();
                    if (null == switchPMsgPay) return;
                    switchPMsgPay.setClosed(checkState ? false : true);
                    pmsgSwitchBusy = false;
                    ToastUtil.showShort(getActivity(), getActivity().getString(R.string.net_error_tips));
                }
            }

            @Override
            public void autoChanged(SwitchButton switchButton, boolean checkState) {

            }
        });


        switchVideoLive.setOnChangedListener(new SwitchButton.OnChangedListener() {
            @Override
            public void OnChanged(SwitchButton switchButton, boolean checkState) {
                // An open switch sends "2" (online) and a closed one sends "5" (offline);
                // updateOnlineStatus handles the preference, the request and the rollback.
                if (!checkState) {//在线
                    updateOnlineStatus("2");
                } else {//离线
                    updateOnlineStatus("5");
                }
            }

            @Override
            public void autoChanged(SwitchButton switchButton, boolean checkState) {

            }
        });


        switchAudioLive.setOnChangedListener(new SwitchButton.OnChangedListener() {
            @Override
            public void OnChanged(final SwitchButton switchButton, final boolean checkState) {
                // A closed switch sends "0" and an open one sends "1". Unlike the private-message
                // switch there is no in-flight guard, so each toggle sends its own request.
                priceService.setVoiceOpen(
                        FolkApplication.tokenCustomerId,
                        checkState ? "0" : "1",
                        context,
                        new ApiCallback<String>() {
                            @Override
                            public void onSuccess(String datas) {
                                // AppConfig.voiceOpen is updated even when the fragment is
                                // detached; the toast, the cached flag and the home refresh only
                                // run while it is attached.
                                if (!checkState) {//开启语音
                                    AppConfig.voiceOpen = true;
                                } else {//关闭语音
                                    AppConfig.voiceOpen = false;
                                }
                                if (isAdded()) {
                                    Toast.makeText(getActivity(), !checkState ? getString(R.string.txt_voice_online) : getString(R.string.txt_voice_offline), Toast.LENGTH_SHORT).show();
                                    // Cached under a fixed key, not the per-user key that the
                                    // private-message flag uses.
                                    PrefsUtil.putString(getActivity(), "key_user_voice_flag", checkState ? "0" : "1");
                                    //更新首页数据
                                    refreshMainPage();
                                }
                            }

                            @Override
                            public void onFailure(String code, String errorMsg) {
                                if (isAdded()) {
                                    // Returns the switch to its state before the tap.
                                    switchAudioLive.setClosed(!checkState);
                                    Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                );
            }

            @Override
            public void autoChanged(SwitchButton switchButton, boolean checkState) {

            }
        });

        // Gaining focus marks the video field as the one being edited and relabels it as done,
        // while the audio label goes back to its default text. Losing focus restores both loaded
        // prices, discarding unsubmitted text.
        txtVideoPrice.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                videoPriceFocused = true;
                txtVideoPriceEdit.setText(R.string.txt_mine_done);
                txtAudioPriceEdit.setText(R.string.txt_main_control);
            } else {
                txtAudioPrice.setText(audioPriceValue);
                txtVideoPrice.setText(videoPriceValue);
            }
            // Any focus change ends the initial pending state, so the next tap on the focused
            // field's label submits.
            priceEdited = true;
            priceEditPending = false;
        });

        // Mirrors the video listener with the roles of the two fields swapped.
        txtAudioPrice.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                videoPriceFocused = false;
                txtVideoPriceEdit.setText(R.string.txt_main_control);
                txtAudioPriceEdit.setText(R.string.txt_mine_done);
            } else {
                txtVideoPrice.setText(videoPriceValue);
                txtAudioPrice.setText(audioPriceValue);
            }
            priceEdited = true;
            priceEditPending = false;
        });
    }

    private boolean pmsgSwitchBusy;


    /**
     * Example from a fresh dialog: tap the audio label. priceEditPending is true, so the keyboard
     * is shown, the flag is cleared and the audio field is focused; its focus listener sets
     * videoPriceFocused to false. Tap again: both flags are now false, so the typed price is
     * checked and submitted.
     */
    @OnClick({R.id.img_dialog_close, R.id.txt_video_price_edit, R.id.txt_audio_price_edit})
    public void onViewClicked(View view) {
        String price;
        switch (view.getId()) {
            case R.id.img_dialog_close:
                dismissAllowingStateLoss();
                break;
            case R.id.txt_video_price_edit:
                // Starts editing video unless video is already the focused field and the first tap
                // has been handled.
                if (!videoPriceFocused || priceEditPending) {
                    if (!priceEdited) {
                        priceEdited = true;
                        DeviceUtil.showSoftInput(txtVideoPrice);
                    }
                    priceEditPending = false;
                    txtVideoPrice.setFocusable(true);
                    txtVideoPrice.setFocusableInTouchMode(true);
                    txtVideoPrice.requestFocus();
                } else {
                    price = txtVideoPrice.getText().toString().trim();
                    if (!TextUtils.isEmpty(price)) {
                        // The accepted range is 20 to 500 inclusive: "15" or "600" only shows a
                        // toast, while "100" is submitted as type "1". Empty text does nothing.
                        double number = Double.parseDouble(price);
                        if (number < 20 || number > 500) {
                            Toast.makeText(getActivity(), getString(R.string.toast_liaobi), Toast.LENGTH_SHORT).show();
                        } else {
                            priceType = "1";
                            submitPrice("1", price);
                        }
                    }
                }
                break;
            case R.id.txt_audio_price_edit:
                // Audio submits only when it holds focus and the first tap has been handled;
                // otherwise it starts editing. The branches are in the reverse order of the video
                // case.
                if (!videoPriceFocused && !priceEditPending) {
                    price = txtAudioPrice.getText().toString().trim();
                    if (!TextUtils.isEmpty(price)) {
                        double number = Double.parseDouble(price);
                        if (number < 20 || number > 500) {
                            Toast.makeText(getActivity(), getString(R.string.toast_liaobi), Toast.LENGTH_SHORT).show();
                        } else {
                            priceType = "2";
                            submitPrice("2", price);
                        }
                    }
                } else {
                    if (!priceEdited) {
                        priceEdited = true;
                        DeviceUtil.showSoftInput(txtAudioPrice);
                    }
                    priceEditPending = false;
                    txtAudioPrice.setFocusable(true);
                    txtAudioPrice.setFocusableInTouchMode(true);
                    txtAudioPrice.requestFocus();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 修改价格
     */
    private void submitPrice(final String type, final String price) {
        // type "1" means video and "2" means audio.
        priceService.updatePrice(FolkApplication.tokenCustomerId, price, type, this, new ApiCallback<String>() {
            @Override
            public void onSuccess(String datas) {
                // Ignores a response that arrives after the views were unbound.
                if (null == txtAudioPrice) return;
                ToastUtil.showShort(context, getString(R.string.txt_update_price_success));
                dismissAllowingStateLoss();
                // After the close is requested, the edited field is rewritten with the price in
                // the text_pay_min format.
                if ("1".equals(type)) {
                    txtVideoPrice.setText(String.format(getString(R.string.text_pay_min), price));
                } else {
                    txtAudioPrice.setText(String.format(getString(R.string.text_pay_min), price));
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // Codes -11 and -3 open the verify dialog with the go-to-profile buttons, and -13
                // opens it with only the acknowledge button. Any other code is shown as a toast.
                if ("-11".equals(code)) {
                    showVerifyDialog(errorMsg, true, false);
                } else if ("-13".equals(code)) {
                    showVerifyDialog(errorMsg, false, true);
                } else if ("-3".equals(code)) {
                    showVerifyDialog(errorMsg, true, false);
                } else {
                    ToastUtil.showShort(context, errorMsg);
                }
            }
        });
    }


    /**
     * 显示审核中的提示对话框
     */
    private void showVerifyDialog(String errorMsg, boolean pendingVerify, boolean badVerify) {
        // Built once and cached. Later calls just show it again, so the message and button
        // visibility from the first call stay as they were.
        if (verifyDialog == null) {
            verifyDialog = new DialogBuilder.Builder(getActivity())
                    .setContentView(R.layout.dialog_title_content_btn)
                    .setText(R.id.txt_dialog_title, getString(R.string.txt_verying_info_title))
                    .setText(R.id.btn_common_dialog_confirm, getString(R.string.txt_to_author))
                    .setText(R.id.txt_dialog_confirm, getString(R.string.txt_know_im))
                    .setText(R.id.tv_dialog_content, errorMsg)
                    .setSize((int) (ScreenUtil.getScreenWidth(getActivity()) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setVisible(R.id.txt_dialog_confirm, !pendingVerify)
                    .setVisible(R.id.btn_common_dialog_container, pendingVerify)
                    .setVisible(R.id.txt_dialog_title, false)
                    .setBackground(R.drawable.shape_dialog_bg)
                    .setOnClickListener(R.id.btn_common_dialog_cancel, v -> verifyDialog.dismiss())
                    .setOnClickListener(R.id.btn_common_dialog_confirm, v -> {
                        //进入修改个人信息界面
                        Bundle b = new Bundle();
                        // Opens the profile editor with isFromPush true, then closes both this
                        // prompt and the control dialog.
                        b.putBoolean("isFromPush", true);
                        ActivityNavigator.startActivity(getActivity(), EditSelfInfoActivity.class, b);
                        verifyDialog.dismiss();
                        dismissAllowingStateLoss();
                    })
                    .setOnClickListener(R.id.txt_dialog_confirm, v -> verifyDialog.dismiss())
                    .setCancelable(false)
                    .show();
        } else {
            verifyDialog.show();
        }
        // Styles the message text each time, after show() so the content view exists.
        TextView mTextView = (TextView) verifyDialog.findViewById(R.id.tv_dialog_content);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextColor(Color.BLACK);
    }

    private void updateOnlineStatus(String status) {
        // The preference is written before the request, so it holds the requested state even when
        // the request fails.
        onlineStatus = status;
        if (onlineStatus.equals("5")) {//离线
            PrefsUtil.putBoolean(getActivity(), "on_line_status" + FolkApplication.tokenCustomerId, false);
        } else if (onlineStatus.equals("2")) {//上线
            PrefsUtil.putBoolean(getActivity(), "on_line_status" + FolkApplication.tokenCustomerId, true);
        }
        Map<String, String> onlineParams = new HashMap<>();
        onlineParams.put("customerId", FolkApplication.tokenCustomerId); //当前登陆用户ID
        onlineParams.put("isOnle", status);//2上线，5离线
        liveStatusService.changeOnlineStatus(onlineParams, this, new ApiCallback<BaseUrlBean<CheckStatusBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<CheckStatusBean> userBaseUrlBean) {
                if (isAdded()) {
                    // Only response code 0 updates AppConfig.videoOnline, shows a toast and
                    // refreshes home; any other code in a successful response changes nothing.
                    switch (userBaseUrlBean.code) {
                        case 0:
                            if (onlineStatus.equals("2")) {
                                AppConfig.videoOnline = true;
                                Toast.makeText(getActivity(), getString(R.string.txt_status_online_success), Toast.LENGTH_SHORT).show();
                            } else {
                                AppConfig.videoOnline = false;
                                Toast.makeText(getActivity(), getString(R.string.txt_feed_status_offline_success), Toast.LENGTH_SHORT).show();//离线状态
                            }
                            //更新首页数据
                            refreshMainPage();
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (isAdded()) {
                    // Any failure first closes the switch; the fallback branch below then sets its
                    // final position.
                    switchVideoLive.setClosed(true);
                    // Code 20000 opens the prompt that leads to the profile editor; 30001 opens a
                    // prompt whose confirm only dismisses it.
                    if (code.equals("20000")) {
                        showCheckStatus(errorMsg);

                    } else if (code.equals("30001")) {
                        checkStatusDialog = CheckStatusFragment.newInstance("", errorMsg, "7");
                        if (checkStatusDialog != null && !checkStatusDialog.isAdded()) {
                            checkStatusDialog.show(getFragmentManager(), "");
                            checkStatusDialog.setCallback(new CheckStatusFragment.Callback2() {
                                @Override
                                public void onConfirm() {
                                    if (checkStatusDialog != null && checkStatusDialog.isAdded()) {
                                        checkStatusDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    } else {
                        //下线或上线，网络问题
                        if (onlineStatus.equals("5")) {//离线
                            // For other errors the switch returns to its state before the tap: a
                            // failed go-offline reopens it, and a failed go-online leaves it
                            // closed.
                            switchVideoLive.setClosed(false);
                        } else {
                            switchVideoLive.setClosed(true);
                        }
                        Toast.makeText(getActivity(), getString(R.string.toast_net_error_txt), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    /**
     * Shows a prompt titled to ask for a complete profile; confirming dismisses it and opens the
     * profile editor with isFromPush false.
     */
    private void showCheckStatus(String msg) {
        checkStatusDialog = CheckStatusFragment.newInstance(ResourceUtils.getString(context, R.string.txt_perfect_data), msg, "7");
        if (checkStatusDialog != null && !checkStatusDialog.isAdded()) {
            checkStatusDialog.show(getFragmentManager(), "");
            checkStatusDialog.setCallback(new CheckStatusFragment.Callback2() {
                @Override
                public void onConfirm() {
                    if (checkStatusDialog != null && checkStatusDialog.isAdded()) {
                        checkStatusDialog.dismiss();
                        openEditProfile(false);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }


    private void openEditProfile(boolean fromPush) {
        Bundle b = new Bundle();
        b.putBoolean("isFromPush", fromPush);
        ActivityNavigator.startActivity(context, EditSelfInfoActivity.class, b);
    }

    /**
     * 加载用户的账单中语音和视频通话的价钱
     */
    private void loadCustomerInfo() {
        // Called from initData; the callback fills both price fields and sets the voice switch.
        BillRequest billRequest = new BillRequest();
        billRequest.findMyInfo(FolkApplication.tokenCustomerId, getActivity(), new ApiCallback<String>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(String datas) {
                if (null == txtAudioPrice) return;
                FindMyInfoBean customerInfoBean = BeanParser.parseFindMyInfo(datas);
                // Prices are cut to whole numbers before display, e.g. 30.9 becomes "30". These
                // strings are also the values restored when a field loses focus.
                audioPriceValue = (int) customerInfoBean.voicePrice + "";
                videoPriceValue = (int) customerInfoBean.postPrice + "";
                txtAudioPrice.setText(audioPriceValue);
                txtVideoPrice.setText(videoPriceValue);
                // Only the flag "1" turns voice on; any other value, including null, turns it off.
                if ("1".equals(customerInfoBean.voiceOpenFlag)) {//开通语音
                    AppConfig.voiceOpen = true;
                } else {
                    AppConfig.voiceOpen = false;
                }

                switchAudioLive.setClosed(!AppConfig.voiceOpen);
                refreshMainPage();

            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Expects the host to be MainActivity, since the cast throws for any other activity. Returns
     * without action when the fragment is detached.
     */
    private void refreshMainPage() {
        MainActivity activity = (MainActivity) getActivity();
        if (null == activity) return;
        activity.refreshHomeData();
    }

    @Override
    public void dismiss() {
        // Both dismiss paths hide the keyboard first, while the fields still have a window token.
        hideKeyboard();
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        hideKeyboard();
        super.dismissAllowingStateLoss();
    }

    /**
     * priceType "1" hides the keyboard from the video field. Any other value, including null
     * before any submit, uses the audio field. Exceptions, such as a missing activity, are
     * swallowed.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if ("1".equals(priceType)) {
                imm.hideSoftInputFromWindow(txtVideoPrice.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                imm.hideSoftInputFromWindow(txtAudioPrice.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
        }
    }
}
