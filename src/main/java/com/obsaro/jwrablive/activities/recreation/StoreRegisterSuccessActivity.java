/*
 * Shows a newly registered shop's review status and reacts to it. The status comes from the shop
 * detail fetched by loadShopStatus, and updateStatusUi sets the screen for it: -1 registered, 0
 * must log in again, 1 under review, 2 refused. Clicks, EventBus status events and the result from
 * the shop verification page all feed back into loadShopStatus or updateStatusUi. The activity
 * registers with EventBus in initData and unregisters in onDestroy, so it gets events only while
 * it exists. Skipping verification calls the shop logout service and then clears the stored login
 * and returns to the main screen.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.EventMessage.LoginOutEvent;
import com.obsaro.jwrablive.bean.EventMessage.StatusEvent;
import com.obsaro.jwrablive.bean.RecreationDetailBean;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.dialogs.CheckStatusFragment;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StoreRegisterSuccessActivity extends BaseActivity {
    @Bind(R.id.txt_titlebar_title)
    TextView txtTitle;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton imgBtnBack;
    @Bind(R.id.txt_shop_id)
    TextView mTxtShopId;
    @Bind(R.id.txt_now_verify)
    TextView mTxtVerify;
    @Bind(R.id.tv_review_tips)
    TextView mTvReviewTips;
    @Bind(R.id.tv_review_tips2)
    TextView mTvReviewTipsBottom;
    @Bind(R.id.iv_review_status)
    ImageView mIvReviewStatus;
    @Bind(R.id.tv_current_status)
    TextView mTvCurrentStatus;
    private Intent launchIntent;
    private LoadingDialogFragment loadingDialog;
    /**
     * Request code used to open the verification page, checked again in onActivityResult.
     */
    private int requestCode = 19;

    @Override
    public void initView() {
        setContentView(R.layout.activity_store_register_success);
    }

    @Override
    protected void initData() {
        // Registering here lets onEventMainThread receive StatusEvent posts until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        imgBtnBack.setVisibility(View.GONE);
        // Needs FolkApplication.ub to be set, since its customerId fills the shop id text.
        mTxtShopId.setText(String.format(getString(R.string.txt_shop_id_pre), FolkApplication.ub.customerId));
        // true means the first load only updates the screen and does not open the verification
        // page.
        loadShopStatus(true);
    }

    /**
     * 更新状态
     */
    private void updateStatusUi(int shopStatus) {
        // Status values other than -1, 0, 1 and 2 leave the screen as it is.
        switch (shopStatus) {
            case -1:
                txtTitle.setText(R.string.toast_reg_sueccess);
                break;
            // Status 0 starts the log-in screen and finishes this activity.
            case 0:
                //0 需要重新登陆
                relogin();
                break;
            case 1:
                //1 审核中
                mIvReviewStatus.setImageResource(R.drawable.ic_shop_reviewing);
                txtTitle.setText(R.string.txt_has_submit);
                mTvCurrentStatus.setText(R.string.txt_reviewing);
                mTvReviewTips.setText(R.string.txt_has_submit_tip_reviewing);
                mTvReviewTipsBottom.setText(R.string.txt_review_successed_info);
                // While under review, the verify button becomes a refresh button; clicking it
                // reloads the status.
                mTxtVerify.setText("点击刷新状态");
                mTvReviewTips.setVisibility(View.VISIBLE);
                break;
            case 2:
                //2 审核未通过
                mIvReviewStatus.setImageResource(R.drawable.ic_shop_review_refused);
                txtTitle.setText(R.string.txt_review_fail);
                mTvCurrentStatus.setText(R.string.txt_review_fail);
                mTvReviewTips.setText(R.string.txt_review_failed);
                mTvReviewTipsBottom.setText(R.string.txt_review_successed_info);
                mTxtVerify.setVisibility(View.VISIBLE);
                mTxtVerify.setText(R.string.text_self_timer_failure_review);
                mTvReviewTips.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 重新登录
     */
    private void relogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("shopRelogin", true);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.txt_now_verify, R.id.txt_no_verify})
    public void setClickListener(View view) {
        switch (view.getId()) {
            //立即认证
            case R.id.txt_now_verify:
                // With no user loaded, clicking verify logs out instead of fetching a status.
                if (FolkApplication.ub == null) {
                    logout();
                } else {
                    loadShopStatus(false);
                }
                break;
            //暂不认证
            case R.id.txt_no_verify:
                skipVerify();
                break;
        }
    }

    private void skipVerify() {
        // The local logout runs only when the service call succeeds; on failure the server's
        // message is shown and nothing changes.
        new RecreationRepository().shopLogout(FolkApplication.tokenCustomerId, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                logout();
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtil.showToast(activity, msg);
            }
        });

    }

    /**
     * 注销登录
     */
    private void logout() {
        ToastUtil.showToast(activity, R.string.toast_text_logout_success);
        // Removes the stored user info, its hash and the openid before returning to the main
        // screen.
        PrefsUtil.remove(activity, "key_user_info");
        PrefsUtil.remove(activity, "key_user_MD5");
        PrefsUtil.remove(activity, "openid");
        FolkApplication.getUser();
        launchIntent = new Intent(activity, MainActivity.class);
        launchIntent.putExtra("ExitCode", 0);
        startActivity(launchIntent);
        // Other screens subscribed to LoginOutEvent are told the user has logged out.
        EventBus.getDefault().post(new LoginOutEvent());
        // A broadcast with action "com.obsaro.select.SENDBROADCAST" and extra IsMoreThanFive "3"
        // goes out to any receivers registered for it.
        Intent broadcast = new Intent();
        broadcast.setAction("com.obsaro.select.SENDBROADCAST");
        broadcast.putExtra("IsMoreThanFive", "3");
        sendBroadcast(broadcast);
        finish();
    }


    /**
     * 加载状态
     */
    private void loadShopStatus(final boolean flag) {
        // The shop detail is fetched for the logged-in token's customer id, with two empty string
        // arguments.
        new RecreationRepository().fetchDetail(FolkApplication.tokenCustomerId, "", "", this, new ResultCallback<RecreationDetailBean>() {
            @Override
            public void onSuccess(RecreationDetailBean listBean) {
                int shopStatus = listBean.shopStatus;
                StoreRegisterSuccessActivity.this.updateStatusUi(shopStatus);
                // The screen is updated first, then the status decides the follow-up: open
                // verification, log in again, or show a toast.
                switch (shopStatus) {
                    case -1:
                    case 2:
                        //打开店铺认证页
                        Intent intent = new Intent(StoreRegisterSuccessActivity.this.activity, RecreationAuthorShopActivity.class);
                        intent.putExtra("shopAddress", listBean.shopAddress);
                        intent.putExtra("serviceId", listBean.serviceId);
                        intent.putExtra("servicePrice", listBean.servicePrice);
                        intent.putExtra("serviceName", listBean.serviceName);
                        intent.putExtra("shopName", listBean.shopName);
                        // Only a status check triggered by the user or an event opens the
                        // verification page; the load from initData does not. The shop's address,
                        // service and name are carried over as extras.
                        if (!flag)
                            StoreRegisterSuccessActivity.this.startActivityForResult(intent, requestCode);
                        break;
                    case 0:
                        if (!isFinishing()) // updateStatusUi above may have opened the log-in screen already
                            relogin();
                        break;
                    // Under review: the screen was already updated above, and a toast repeats that
                    // the review is in progress.
                    case 1:
                        //审核中
                        ToastUtil.showToast(StoreRegisterSuccessActivity.this.activity, getString(R.string.txt_verying_info_title));
                        break;
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtil.showToast(activity, msg);
            }
        });
    }

    private void showFailureDialog(String tips) {
        // The dialog shows the refusal title and the tips from the event, with "10" as its third
        // argument.
        CheckStatusFragment dialog = CheckStatusFragment.newInstance(getString(R.string.txt_shop_unpass), tips, "10");
        dialog.show(getFragmentManager(), "");
        dialog.setButtonTexts(getString(R.string.text_self_timer_failure_review), "");
        // Confirming reloads the status with flag false, so a refused or registered shop opens the
        // verification page; cancelling does nothing.
        dialog.setCallback(new CheckStatusFragment.Callback2() {
            @Override
            public void onConfirm() {
                loadShopStatus(false);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Subscribe
    public void onEventMainThread(StatusEvent event) {
        String type = event.getType();
        // Type "13" reloads the status; type "14" shows the refusal dialog with the event's tips;
        // other types are ignored.
        if ("13".equals(type)) {
            loadShopStatus(false);
        } else if ("14".equals(type)) {
            showFailureDialog(event.getTips());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter hides the field, so this.requestCode is the code used when the
        // verification page was opened.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            // With no "shopStatus" extra the default -1 is used, which shows the registered title.
            int shopStatus = data.getIntExtra("shopStatus", -1);
            updateStatusUi(shopStatus);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so no further events reach this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen.
        finish();
    }
}
