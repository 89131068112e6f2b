/*
 * Receives WeChat payment results. onCreate creates an IWXAPI and passes the launching intent to
 * it, and the SDK calls back onReq or onResp on this activity. A zero error code posts a
 * successful PayRechageEventMessage on the default EventBus. The other handled codes close the
 * activity, most of them after showing a toast.
 */
package com.obsaro.jwrablive.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.bean.EventMessage.PayRechageEventMessage;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("SimpleDateFormat")
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// Must follow api creation. It dispatches the intent's payload to this handler's
		// callbacks.
		api.handleIntent(getIntent(), this);
		LogUtil.log("=====================" + getIntent());

	}

	@Override
	public void onReq(BaseReq req) {
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onResp(BaseResp resp) {
		// An error code not listed here leaves the activity open on the pay_result layout.
		switch (resp.errCode) {
			case 0:
				LogUtil.log("sdfsdfsdf:" + resp.errCode);
				postPayResult(true);
				break;
			case 800:
				ToastUtil.showToast(this, "商户订单号重复或生成错误");
				this.finish();
				break;
			case -1:
				ToastUtil.showToast(this, "微信支付出现问题，请重试");
				this.finish();
				break;
			case -2:
				ToastUtil.showToast(this, "用户取消微信支付");
				this.finish();
				break;
			case -3:
				ToastUtil.showToast(this, "发送失败，请重试");
				this.finish();
				break;
			case -4:
				ToastUtil.showToast(this, "认证失败，请重试");
				this.finish();
				break;
			// Code -5 closes the activity without a toast.
			case -5:
				this.finish();
				break;
		}
	}

	/**
	 * Subscribers on the default EventBus receive the outcome, and then the activity closes.
	 */
	private void postPayResult(boolean result){
		EventBus.getDefault().post(new PayRechageEventMessage(result));
		this.finish();
	}
}
