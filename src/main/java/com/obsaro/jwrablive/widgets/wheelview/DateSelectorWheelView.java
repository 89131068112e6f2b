/*
 * Hour-and-minute picker made of two WheelViews and cancel/confirm buttons, all inflated from
 * date_time_layout. After construction the caller must call setData to give both wheels their
 * adapters, and setTitleBtnClick to receive results. The buttons route through onClick to the
 * OnDateSelectedListener, and confirm hands over the current values of both wheels. The view
 * registers itself as change listener on both wheels.
 */
package com.obsaro.jwrablive.widgets.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obsaro.jwrablive.R;

/**
 * 时间选择控件
 */
public class DateSelectorWheelView extends RelativeLayout implements
		View.OnClickListener, OnWheelChangedListener{

	private final String TAG = DateSelectorWheelView.class.getName();
	private LinearLayout llWheelViews;
	private WheelView wvHour, wvMinute;
	private StrericWheelAdapter hourAdapter, minuteAdapter;
	private String h[] = null, m[] = null;
	private OnDateSelectedListener listener;
	private Button mBtnTimeSelectorCancel;
	private Button mBtnTimeSelectorConfirm;


	public DateSelectorWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	public DateSelectorWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initLayout(context);
	}

	public DateSelectorWheelView(Context context) {
		super(context);
		initLayout(context);
	}

	/**
	 * Every constructor calls this, so the children and listeners are wired before setData or a
	 * click can use them.
	 */
	private void initLayout(Context context){
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.date_time_layout, this, true);
		llWheelViews = (LinearLayout) findViewById(R.id.ll_wheel_views);
		wvHour = (WheelView) findViewById(R.id.wv_date_of_month);
		wvMinute = (WheelView) findViewById(R.id.wv_date_of_day);
		mBtnTimeSelectorCancel = (Button) findViewById(R.id.btn_time_selector_cancel);
		mBtnTimeSelectorConfirm = (Button) findViewById(R.id.btn_time_selector_confirm);

		// onChanged receives wheel moves, but it only switches on the wheel id.
		wvHour.addChangingListener(this);
		wvMinute.addChangingListener(this);
		mBtnTimeSelectorConfirm.setOnClickListener(this);
		mBtnTimeSelectorCancel.setOnClickListener(this);
	}

	/**
	 * 监听时间对话框的取消确认事件
	 * 
	 * @param listener
	 */

	public void setTitleBtnClick(OnDateSelectedListener listener) {
		// Without a listener, both buttons still receive clicks but report nothing.
		this.listener = listener;
	}

	/**
	 * 设置时间选择数据
	 * int index==0 时表示最大可选择5个小时
	 * int index==1 最大可以选择24个小时
	 */
	public void setData(int index) {
		// 时间
		if(index == 0) {
			// Mode 0 offers six hours, from "00" to "05".
			h = new String[] {"00","01","02","03","04","05"};
		} else if(index == 1) {
			// Mode 1 builds two-digit labels "00" to "23".
			h = new String[24];
			for (int idx = 0; idx < 24; idx++)
			{
				// Zero-pads single digits: idx 7 becomes "07", idx 15 stays "15".
				if(idx<10)
				{
					h[idx] = "0" + idx;
				}
				else{
					h[idx] = idx + "";
				}
			}
		}
		// Every mode uses the same nine minute choices.
		m = new String[] { "00", "05","10", "15", "20", "30","40", "50","55"};
		// Any index other than 0 or 1 leaves h as an earlier call set it.
		hourAdapter = new StrericWheelAdapter(h);
		minuteAdapter = new StrericWheelAdapter(m);
		wvHour.setAdapter(hourAdapter);// 设置"时"的显示数据
		wvMinute.setAdapter(minuteAdapter);// 设置"分"的显示数据
		wvHour.setCyclic(true);// 可循环滚动
		wvMinute.setCyclic(true);

		// Mode 0 starts at "00"; mode 1 starts at index 12, which is "12".
		if (index == 0) {
			wvHour.setCurrentItem(0); // 初始化时显示的数据
			wvMinute.setCurrentItem(0);
		} else if(index == 1){
			wvHour.setCurrentItem(12); // 初始化时显示的数据
			wvMinute.setCurrentItem(0);
		}


		wvHour.setLabel("小时");// 添加文字
		wvMinute.setLabel("分钟");
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		switch (wheel.getId()) {
		case R.id.wv_date_of_month:
			break;
		case R.id.wv_date_of_day:
			break;
		}
	}



	@Override
	public void onClick(View view) {
		// Dispatches on the view id, so only the two buttons registered in initLayout act here.
		switch(view.getId()) {
			case R.id.btn_time_selector_cancel:
				if (listener != null) {
					listener.onCancel();
				}
				break;
			case R.id.btn_time_selector_confirm:
				if (listener != null) {
					// Passes the hour and minute text currently shown, not their indexes.
					listener.onConfirm(wvHour.getCurrentItemValue(), wvMinute.getCurrentItemValue());
				}
				break;
		}
	}
}
