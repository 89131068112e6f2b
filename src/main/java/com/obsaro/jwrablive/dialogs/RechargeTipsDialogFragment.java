/*
 * Shows a recharge prompt whose title and content can be overridden through the "title" and
 * "content" arguments. Close and cancel dismiss it, and the pay button opens RechargeActivity and
 * dismisses. It is registered with EventBus from onCreateDialog until onDestroyView. While
 * registered, an OnLiveEventMessage (which RechargeDialogFragment posts after a successful
 * payment) closes it with a success toast when isLogout is false and the fragment is still added.
 */
package com.obsaro.jwrablive.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.mine.RechargeActivity;
import com.obsaro.jwrablive.bean.EventMessage.OnLiveEventMessage;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**充值弹出提示*/

public class RechargeTipsDialogFragment extends BaseDialogFragment{
    @Bind(R.id.recharge_log_title)
    TextView mRechargeLogTitle;
    @Bind(R.id.recharge_iv_close)
    ImageView mRechargeIvClose;
    @Bind(R.id.recharge_log_content)
    TextView mRechargeLogContent;
    @Bind(R.id.recharge_tv_czpay)
    TextView mRechargeTvCzpay;



    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recharge_wddialog_layout, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        //此处可尽情拉伸
        Dialog dialog = getDialog();
        if (dialog != null){
            Window window = dialog.getWindow();
            if (window != null){
                // The width is 80% of the screen width, e.g. 864 px on a 1080-px screen. The
                // height wraps the content.
                window.setLayout((int)(ScreenUtil.getScreenWidth(getActivity()) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Registration happens here and is undone in onDestroyView, so events reach the dialog
        // only while it exists.
        EventBus.getDefault().register(this);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle args = getArguments();
        // With no arguments, or an empty string for a key, the layout's own text is kept.
        if (args != null){
            String title = args.getString("title");
            if (!TextUtils.isEmpty(title)){
                mRechargeLogTitle.setText(title);
            }
            String content = args.getString("content");
            if (!TextUtils.isEmpty(content)){
                mRechargeLogContent.setText(content);
            }
        }
    }

    /**接收支付充值成功后的EventBus消息*/
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(OnLiveEventMessage message) {
        LogUtil.log("---------debug----------LiveRecharge4Event----_WarnForWalletFragment-----" + message.getMoney());

        // POSTING runs this on the thread that posted the event. The isAdded check stops
        // getActivity and the dismiss from running once the fragment has detached.
        if (!message.isLogout() && isAdded()) {
            ToastUtil.show(getActivity(), getActivity().getString(R.string.toast_reg_sucess));
            dismissAllowingStateLoss();
        }
    }

    @OnClick({R.id.recharge_iv_close, R.id.recharge_tv_czpay,
            R.id.recharge_tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge_iv_close:
                // Only the close icon checks isAdded before dismissing. The cancel case dismisses
                // directly.
                if (isAdded()) {
                    dismiss();
                }
                break;
            case R.id.recharge_tv_cancel:
                dismiss();
                break;
            case R.id.recharge_tv_czpay:
                // RechargeActivity is started before the dialog is dismissed, so the prompt closes
                // as the recharge screen opens.
                Intent intent = new Intent(getActivity(), RechargeActivity.class);
                startActivity(intent);
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
