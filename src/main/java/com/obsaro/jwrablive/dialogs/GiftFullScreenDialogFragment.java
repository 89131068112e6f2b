/*
 * Shows a full-screen grid of gifts and reports the chosen gift to a GiftSelectListener. Gifts
 * come first from GiftCache. When that list is null or empty, they are fetched through
 * GiftService, saved with GiftStore and then shown. Both paths end in needsRuntimePermission,
 * which builds the four-column grid. Tapping a gift builds a confirmation dialog whose confirm
 * button passes the gift to the listener. The caller calls onSendFailed when the balance is too
 * low, which opens a recharge prompt. dismiss closes any inner dialog still showing before the
 * fragment closes.
 */
package com.obsaro.jwrablive.dialogs;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.mine.RechargeActivity;
import com.obsaro.jwrablive.adapter.GiftAdapter2;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.GiftBean;
import com.obsaro.jwrablive.notification.GiftCache;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.dialogs.builder.CustomDialog;
import com.obsaro.jwrablive.gift.GiftService;
import com.obsaro.jwrablive.util.GiftStore;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.widgets.recyclerview.base.GridLayoutDecoration;
import com.obsaro.jwrablive.widgets.recyclerview.base.OnItemClickListener;

import java.util.List;

public class GiftFullScreenDialogFragment extends BaseDialogFragment implements OnItemClickListener {
    /**
     * Inner dialogs are kept in fields so dismiss can close them together with the fragment; each
     * is replaced every time it is built again.
     */
    private CustomDialog sendGiftDialog;
    private CustomDialog rechargeDialog;
    /**
     * The list behind the grid; positions passed to onItemClick index into it, so it must stay the
     * same list that was given to the adapter.
     */
    private List<GiftBean> giftList;
    @Bind(R.id.txt_titlebar_title)
    TextView mGiftLogTitle;
    @Bind(R.id.rcv_gift_show)
    RecyclerView mRcvGiftShow;
    private GiftSelectListener listener;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gif_dialog_layout, container, false);
        return view;
    }


    public static GiftFullScreenDialogFragment newInstance(String info, int position) {
        GiftFullScreenDialogFragment giftFullScreenDialogFragment = new GiftFullScreenDialogFragment();

        return giftFullScreenDialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        int statusHeight = -1;

        // getIdentifier returns 0 when no such resource exists, leaving statusHeight at its
        // initial -1.
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            statusHeight = getResources().getDimensionPixelSize(identifier);
        }
        // The window takes the full application width and the height less the status bar, e.g.
        // 1920 - 72 = 1848 px for a 72 px status bar.
        getDialog().getWindow().setLayout((int) FolkApplication.width, (int) FolkApplication.height - statusHeight);
    }

    @Override
    protected void initData() {
        super.initData();
        GiftCache giftCache = new GiftCache(getActivity());
        mGiftLogTitle.setText(getString(R.string.send_gift_title));
        // A non-empty cached list is shown at once with no network request; only a null or empty
        // cache falls through to loadGifts.
        giftList = giftCache.getExpendGifts();
        if (giftList != null && giftList.size() > 0) {
            needsRuntimePermission();
        } else {
            loadGifts();
        }
    }

    /**
     * Called once on each initData path; every call adds another GridLayoutDecoration to the same
     * RecyclerView and attaches a new adapter built over giftList.
     */
    private void needsRuntimePermission() {
        mRcvGiftShow.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        GiftAdapter2 giftAdapter2 = new GiftAdapter2(getActivity(), giftList);
        mRcvGiftShow.addItemDecoration(new GridLayoutDecoration(getActivity(), R.drawable.item_decoration, mRcvGiftShow));
        mRcvGiftShow.setAdapter(giftAdapter2);
        giftAdapter2.setOnItemClickListener(this);

    }

    @OnClick({R.id.titlebar_imgBtn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        showSendGiftDialog(position);
    }

    private void showSendGiftDialog(final int position) {
        // position is the adapter index, which matches giftList because the adapter was built from
        // this same list.
        final GiftBean giftBean = giftList.get(position);
        // The message is formatted with the gift's price first and its name second. The title is
        // hidden and the two-button container is shown in place of the single confirm text.
        sendGiftDialog = new CustomDialog.Builder(getActivity())
                .setCustomLayout(R.layout.dialog_title_content_btn)
                .setText(R.id.txt_dialog_title, "")
                .setText(R.id.btn_common_dialog_confirm, getString(R.string.txt_send_gift_soon))
                .setText(R.id.tv_dialog_content, String.format(getString(R.string.txt_send_gift_dialog), giftBean.giftPrice, giftBean.giftName))
                .setSize((int) (0.8 * ScreenUtil.getScreenWidth(getActivity())), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setVisibility(R.id.txt_dialog_confirm, false)
                .setVisibility(R.id.btn_common_dialog_container, true)
                .setVisibility(R.id.txt_dialog_title, false)
                .setBackground(R.drawable.shape_dialog_bg)
                .setOnClickListener(R.id.btn_common_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendGiftDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.btn_common_dialog_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirm only reports the gift; this dialog is closed by cancel or by the
                        // fragment's dismiss.
                        if (listener != null) {
                            listener.onGiftSelected(giftBean);
                        }
                    }
                })
                .create();
        final TextView textView = (TextView) sendGiftDialog.findViewById(R.id.tv_dialog_content);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
    }

    @Override
    public void dismiss() {
        // Each inner dialog is null until it has been built once, so both are checked before
        // isShowing is called.
        if (sendGiftDialog != null) {
            if (sendGiftDialog.isShowing()){
                sendGiftDialog.dismiss();
            }
        }
        if (rechargeDialog !=null){
            if (rechargeDialog.isShowing()){
                rechargeDialog.dismiss();
            }
        }
        super.dismiss();
    }

    public interface GiftSelectListener {
        void onGiftSelected(GiftBean giftBean);
    }

    public void setListener(GiftSelectListener listener) {
        this.listener = listener;
    }

    //礼物余额不足Dialog提示
    public void showRechargeDialog() {
        // Built and shown fresh on every call; cancel only closes it, while confirm opens the
        // recharge screen first.
        rechargeDialog = new CustomDialog.Builder(getActivity())
                .setCustomLayout(R.layout.dialog_title_content_btn)
                .setText(R.id.txt_dialog_title, "")
                .setText(R.id.btn_common_dialog_confirm, getString(R.string.dialog_recharge_txt))
                .setText(R.id.tv_dialog_content, getString(R.string.txt_wallet_less))
                .setSize((int) (0.8 * ScreenUtil.getScreenWidth(getActivity())), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setVisibility(R.id.txt_dialog_confirm, false)
                .setVisibility(R.id.btn_common_dialog_container, true)
                .setVisibility(R.id.txt_dialog_title, false)
                .setBackground(R.drawable.shape_dialog_bg)
                .setOnClickListener(R.id.btn_common_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rechargeDialog.dismiss();
                    }
                }).setOnClickListener(R.id.btn_common_dialog_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // RechargeActivity is started with no bundle, and the prompt closes right
                        // after.
                        ActivityNavigator.startActivityWithBundle(getActivity(), RechargeActivity.class, null);
                        rechargeDialog.dismiss();
                    }
                })
                .create();

        final TextView textView = (TextView) rechargeDialog.findViewById(R.id.tv_dialog_content);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        rechargeDialog.show();
    }

    /** A gift the caller could not send for lack of balance: offers recharging. */
    public void onSendFailed() {
        showRechargeDialog();
    }

    /**
     * Passes this fragment to loadGiftList. On success the list is saved, stored in giftList and
     * shown. onFailure does nothing, so the grid stays empty. An exception thrown while starting
     * the request is printed and not rethrown.
     */
    private void loadGifts() {
        final GiftService giftService = new GiftService();
        try {
            giftService.loadGiftList(this, new ResultCallback<List<GiftBean>>() {
                @Override
                public void onSuccess(List<GiftBean> data) {
                    GiftStore giftStore = new GiftStore();
                    giftStore.saveGifts(getActivity(), data);
                    giftList = data;
                    needsRuntimePermission();
                }

                @Override
                public void onFailure(String status, String msg) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
