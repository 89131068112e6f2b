/*
 * Shows a grid of gifts and, when the screen is not in send mode, lets the user send one to
 * targetId after a confirm dialog. initData takes the gift list from GiftCache. If the cache is
 * empty, it falls back to the intent's giftList and starts a network fetch whose result is only
 * saved through GiftStore for a later visit. It then copies giftSum from the intent entries onto
 * the gifts with the same id. A tap opens the confirm dialog, whose confirm button calls sendGift;
 * a failure with errorCode "-6" opens a second dialog that leads to RechargeActivity.
 */
package com.obsaro.jwrablive.activities.home;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.GiftRecordAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.mine.RechargeActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.gift.GiftService;
import com.obsaro.jwrablive.bean.GiftBean;
import com.obsaro.jwrablive.common.ActivityLauncher;
import com.obsaro.jwrablive.dialogs.builder.CustomDialog;
import com.obsaro.jwrablive.notification.GiftCache;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.GiftStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物列表
 */
public class GiftShowListActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mTitlebarImgBtnBack;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitlebarTitle;
    @Bind(R.id.gift_gv)
    GridView mGiftGv;
    private List<GiftBean> giftList;
    /**
     * True only when the intent's sex is "1"; it picks the title string and turns off item taps.
     */
    private boolean sendMode;

    private GiftService giftApi;
    private String targetId;
    /**
     * Held in a field so the dialog's own button listeners can dismiss it.
     */
    private CustomDialog giftDialog;

    private CustomDialog rechargeDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_gift_list);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initData() {
        Intent callingIntent = getIntent();
        String sex = callingIntent.getStringExtra("sex");
        targetId = callingIntent.getStringExtra("targetId");
        sendMode = "1".equals(sex);
        mTxtTitlebarTitle.setText(sendMode ? R.string.txt_title_sendgift : R.string.txt_title_recvgift);
        // The intent's gift list may be absent, in which case list is null.
        List<GiftBean> list = (ArrayList<GiftBean>) callingIntent.getSerializableExtra("giftList");

        // 依旧取缓存,多余的送出的礼物也不显示
        giftList = new GiftCache(this).getExpendGifts();
        // An empty cache is the only case where the network fetch and the intent fallback are
        // used.
        if (giftList.size() == 0) {//缓存没有礼物 
            //尝试将网络的获取
            cacheGiftList();
            //仍然赋予初值（可能是默认的）
            if (list == null) {
                // With no cache and no intent list there is nothing to show, so the screen closes;
                // the return keeps the grid from getting an adapter.
                finish();
                return;
            } else {
                // The fetched list is saved but not shown, so this visit displays the intent list.
                giftList = list;
            }
        }

        // Example: an intent entry with id "a" and giftSum 3 sets giftSum 3 on the listed gift
        // with id "a"; gifts with no matching id keep their own giftSum, and the break stops at
        // the first match.
        if (list != null && list.size() > 0 && giftList.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                GiftBean sent = list.get(i);
                for (int j = 0; j < giftList.size(); j++) {
                    GiftBean gift = giftList.get(j);
                    if (gift.id.equals(sent.id)) {
                        gift.giftSum = sent.giftSum;
                        break;
                    }
                }
            }
        }
        // The adapter receives the merged giftList, so the grid shows the copied giftSum values.
        mGiftGv.setAdapter(new GiftRecordAdapter(mGiftGv, giftList, R.layout.item_gift_show));
        mGiftGv.setOnItemClickListener(this);
    }

    @OnClick(R.id.titlebar_imgBtn_back)
    public void onClick() {
        this.finish();
    }

    // 从网络获取礼物列表并保存到本地
    private void cacheGiftList() {
        GiftService giftService = new GiftService();
        try {
            // A successful fetch is stored for the next visit; a failure, or an exception while
            // starting the request, is printed or dropped, and the current screen is left
            // unchanged.
            giftService.loadGiftList(this, new ApiCallback<List<GiftBean>>() {
                @Override
                public void onSuccess(List<GiftBean> response) {
                    //保存当前状态-> 下次进入取当前状态
                    new GiftStore().saveGifts(activity, response);
                }

                // Nothing happens on failure, so the cache stays empty and the next visit tries
                // again.
                @Override
                public void onFailure(String errorCode, String message) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored in send mode or while FolkApplication.ub is null.
        if (sendMode ||
                FolkApplication.ub == null) {
            return;
        }

        final GiftBean gift = giftList.get(position);
        // A new dialog is built on each tap; its text is formatted with the gift's price and name.
        // Its width is 80% of the screen, for example 864 px on a 1080 px screen.
        giftDialog = new CustomDialog.Builder(this)
                .setCustomLayout(R.layout.dialog_title_content_btn)
                .setText(R.id.txt_dialog_title, "")
                .setText(R.id.btn_common_dialog_confirm, getString(R.string.txt_send_gift_soon))
                .setText(R.id.tv_dialog_content,
                        String.format(getString(R.string.txt_send_gift_dialog), gift.giftPrice, gift.giftName))
                .setSize((int) ((ScreenUtil.getScreenWidth(this)) * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT)
                .setVisibility(R.id.txt_dialog_confirm, false)
                .setVisibility(R.id.btn_common_dialog_container, true)
                .setVisibility(R.id.txt_dialog_title, false)
                .setBackground(R.drawable.shape_dialog_bg)
                .setOnClickListener(R.id.btn_common_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        giftDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.btn_common_dialog_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendGift(gift);
                        giftDialog.dismiss();
                    }
                }).create();
        // After create, the content text is centred and drawn in black.
        TextView tvContent = (TextView) giftDialog.findViewById(R.id.tv_dialog_content);
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setTextColor(Color.BLACK);
    }

    private void sendGift(GiftBean gift) {
        // Created on first use and then reused for later sends.
        if (giftApi == null) {
            giftApi = new GiftService();
        }

        try {
            // Sends the gift's id, price and updateTime from FolkApplication.tokenCustomerId to
            // targetId.
            giftApi.sendGift(FolkApplication.tokenCustomerId, targetId, gift.id, gift.giftPrice, gift.updateTime, this, new
                    ApiCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            ToastUtil.show(activity, getString(R.string.txt_send_gift_success));
                        }

                        @Override
                        public void onFailure(String errorCode, String message) {
                            ToastUtil.show(activity, message);
                            // Every failure shows the server message; errorCode "-6" also opens
                            // the recharge dialog.
                            if (errorCode.equals("-6")) {
                                showRechargeDialog();
                            }
                        }
                    });
        } catch (Exception e) {
            // An exception while starting the request shows the network error tip instead of a
            // result.
            e.printStackTrace();
            ToastUtil.show(activity, getString(R.string.net_error_tips));
        }
    }

    public void showRechargeDialog() {
        // setCancelable(false) makes the two buttons the only way to close this dialog; confirm
        // opens RechargeActivity without a bundle.
        rechargeDialog = new CustomDialog.Builder(this)
                .setCustomLayout(R.layout.dialog_title_content_btn)
                .setText(R.id.txt_dialog_title, "")
                .setText(R.id.btn_common_dialog_confirm, getString(R.string.dialog_recharge_txt))
                .setText(R.id.tv_dialog_content, getString(R.string.txt_wallet_less))
                .setSize((int)((ScreenUtil.getScreenWidth(this)) * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT)
                .setVisibility(R.id.txt_dialog_confirm, false)
                .setVisibility(R.id.btn_common_dialog_container, true)
                .setVisibility(R.id.txt_dialog_title, false)
                .setBackground(R.drawable.shape_dialog_bg)
                .setOnClickListener(R.id.btn_common_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rechargeDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.btn_common_dialog_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The outer-class reference is needed because a bare this here would be
                        // the click listener.
                        ActivityLauncher.startActivityWithBundle(GiftShowListActivity.this, RechargeActivity.class, null);
                        rechargeDialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create();
        TextView tvContent =  (TextView) rechargeDialog.findViewById(R.id.tv_dialog_content);
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setTextColor(Color.BLACK);
    }
}
