/*
 * Lets the user pick one of three withdrawal routes and forwards the amount and flag from its
 * arguments to the next screen. The zfb row opens CashActivity directly. The yl row fetches the
 * user's bank cards, then opens either CashYlDialogFragment to bind a card or BindActivity with
 * the first card's details. The wx row starts a WeChat OAuth through the Umeng share API when a
 * mobile is stored and WeChat is installed. onActivityResult hands results back to that API so the
 * auth can finish, and launchWeChat, the one-button alert callback, opens WeChat itself.
 */
package com.obsaro.jwrablive.dialogs;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.mine.BindActivity;
import com.obsaro.jwrablive.activities.mine.CashActivity;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BankCardBean;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Map;

/**
 * 提现方式弹框
 */

public class CachDialogFragment extends BaseDialogFragment implements CommonOneBtnAlertDialogFragment.ConfirmCallback {
    /**
     * Created anew for each bank-card lookup and dismissed in both its success and failure
     * callbacks.
     */
    private LoadingDialogFragment loadingDialog;

    /**
     * Read from preferences in initView with an empty default; while it is empty, the wx row does
     * nothing.
     */
    private String userMobile;

    /**
     * Obtained in initData; used for the WeChat install check, the OAuth call and result
     * forwarding.
     */
    private UMShareAPI shareApi;
    private SHARE_MEDIA shareMedia;

    /**
     * alertInfo and flag are read in onStart and forwarded as the "money" and "isRechar" extras by
     * the zfb and yl routes.
     */
    private String alertInfo;
    private String flag;

    /**
     * The wx row starts auth only when more than 5 seconds have passed since this time; onPause
     * resets it to 0.
     */
    private long lastClickTime;

    /**
     * Each outcome except start is reported only as a toast.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            ToastUtil.show(getActivity(), getString(R.string.toast_sq_sueccess));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.show(getActivity(), getString(R.string.toast_sq_fail));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.show(getActivity(), getString(R.string.toast_sq_cancel));
        }
    };

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cash_type_dialog_layout, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        shareApi = UMShareAPI.get(getActivity());
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        userMobile = PrefsUtil.getString(getActivity(), "key_user_mobile_new", "");
    }

    public static CachDialogFragment newInstance(String alertInfo, String flag) {
        CachDialogFragment fragment = new CachDialogFragment();
        Bundle args = new Bundle();
        args.putString("alert-info", alertInfo);
        args.putString("flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        setDialogWidth(0.85);
        Bundle bundle = getArguments();
        alertInfo = bundle.getString("alert-info");
        flag = bundle.getString("flag");
    }

    private void setDialogWidth(final double widthRatio) {
        Dialog dialog = getDialog();
        // When getDialog returns null, the window layout is left unchanged.
        if (dialog != null) {
            // Example: on a 1080 px wide screen, 0.85 gives 918 px; the height follows the
            // content.
            int width = (int) (ScreenUtil.getScreenWidth(getActivity()) * widthRatio);
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @OnClick( {R.id.rlayout_zfb_cash, R.id.rlayout_yl_cash, R.id.rlayout_wx_cash})
    public void setClickListener(View v) {
        switch (v.getId()) {
            case R.id.rlayout_zfb_cash:
                Intent intent = new Intent(getActivity(), CashActivity.class);
                intent.putExtra("money", alertInfo);
                intent.putExtra("isRechar", flag);
                startActivity(intent);
                dismiss();
                break;

            case R.id.rlayout_yl_cash:
                checkBankCards();
                break;
            case R.id.rlayout_wx_cash:
                // 已绑定手机号时才进行微信授权
                if (!TextUtils.isEmpty(userMobile)) {
                    // Without WeChat installed, a toast is shown and no auth starts.
                    boolean isInstall = shareApi.isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
                    if (!isInstall) {
                        ToastUtil.show(getActivity(), getString(R.string.toast_waz));
                        return;
                    }

                    long timeCurrent = System.currentTimeMillis();
                    // Example: lastClickTime 10000 and now 14000 give 4000 ms, so the click is
                    // ignored; after onPause sets it to 0, any current time passes.
                    if ((timeCurrent - lastClickTime) > 5 * 1000) {// 5s
                        shareMedia = SHARE_MEDIA.WEIXIN;// 微信
                        shareApi.doOauthVerify(getActivity(), shareMedia, authListener);
                    }
                }
                break;
            default:
                break;
        }
    }

    /*
     *
     * 查询银行卡信息
     * */
    public void checkBankCards() {
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_loadding));
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "dialogFragment");
            FragmentUtil.removeByTag(getActivity(), "dialogFragment");
        }
        new ApiServiceImpl().fetchByName(FolkApplication.tokenCustomerId, getActivity(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String t) {
                // The loading dialog is closed before the isAdded check, so it goes away even when
                // this fragment is detached; the return then avoids touching the activity or
                // fragment manager.
                if (loadingDialog != null) loadingDialog.dismiss();
                if (!isAdded()) return;
                ArrayList<BankCardBean> cardInfo = BeanParser.parseBankCardList(t);
                // An empty list means no card: this dialog closes and CashYlDialogFragment opens
                // with the same amount and flag, after any earlier one with its tag is removed.
                if (0 == cardInfo.size()) {
                    //打开绑定卡dialog
                    dismiss();
                    final CashYlDialogFragment cashYlDialogFragment = CashYlDialogFragment.newInstance(alertInfo, flag);
                    FragmentUtil.removeByTag(getActivity(), "cashYlDialogFragment");
                    cashYlDialogFragment.show(getFragmentManager(), "cashYlDialogFragment");

                    cashYlDialogFragment.setDismissCallback(new CashYlDialogFragment.DismissCallback() {
                        @Override
                        public void onDismiss() {

                        }
                    });
                } else {//跳转提现页面
                    // Otherwise only the first card's details go to BindActivity, which also gets
                    // "cashDetailFragment" under "class", the amount and the flag.
                    dismiss();
                    Intent intent = new Intent(getActivity(), BindActivity.class);
                    intent.putExtra("class", "cashDetailFragment");
                    intent.putExtra("money", alertInfo);
                    intent.putExtra("name", cardInfo.get(0).name);
                    intent.putExtra("tel", cardInfo.get(0).bankMobile);
                    intent.putExtra("address", cardInfo.get(0).openBankAdr);
                    intent.putExtra("card", cardInfo.get(0).bankCardNo);
                    intent.putExtra("openBank", cardInfo.get(0).openBank);
                    intent.putExtra("isRechar", flag);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure only the loading dialog closes; this dialog stays open and the server
                // message is toasted.
                if (loadingDialog != null) loadingDialog.dismiss();
                ToastUtil.show(getActivity(), msg);
            }
        });
    }

    @Override
    public void launchWeChat() {
        // Installation is checked through the WeChat SDK; when present, WeChat's launcher activity
        // is started by explicit component in a new task with request code 0.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        boolean installed = api.isWXAppInstalled();
        if (installed) {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivityForResult(intent, 0);
        } else {
            ToastUtil.show(getActivity(), "微信未安装");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resetting on every pause lets the next wx click after resuming pass the 5-second check.
        lastClickTime = 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results must reach shareApi so the doOauthVerify started in the wx row can deliver its
        // outcome to authListener.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }
}
