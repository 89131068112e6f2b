/*
 * Two-button selector inflated from a layout that toggles between its buttons, with the left one
 * selected at start. Clicks go through onClick to selectLeft or selectRight. These do nothing if
 * that side is already selected; otherwise they notify the listener first, swap the selected and
 * pressed states and recolour both labels. The type field, set by setType, picks the colour scheme
 * those selections use.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obsaro.jwrablive.R;

public class SelView extends FrameLayout implements View.OnClickListener{

	private Button mLeftTv,mRightTv;
	private OnChangeSelListener onChangeSelListener;
	private final Context mContext;
	private int type;
	
	public SelView(Context context) {
		this(context,null);
	}
	public SelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init(context);
	}

	private void init(Context context) {
		inflate(context, R.layout.sel_view,this);
		mLeftTv =(Button)findViewById(R.id.left_btn);
		mRightTv =(Button)findViewById(R.id.right_btn);
		mLeftTv.setOnClickListener(this);
		mRightTv.setOnClickListener(this);
		mLeftTv.setSelected(true);
		mRightTv.setTextColor(mContext.getResources().getColor(R.color.white));
	}
    /**
     * Applies the type-1 look for the left-selected state: white left text, primary-coloured right
     * text and the titlebar backgrounds. It does not change which button is selected.
     */
    public void setType(int type) {
    	this.type = type;
		 mLeftTv.setTextColor(mContext.getResources().getColor(R.color.white));
		 mRightTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
		 mLeftTv.setBackgroundResource(R.drawable.titlebar_self_bg);
  	   	 mRightTv.setBackgroundResource(R.drawable.titlebar_self_right_bg);
	}
	public void initShowText(String leftText,String rightText) {
		mLeftTv.setText(leftText);
		mRightTv.setText(rightText);
	}
	public TextView getLeftTv() {
		return mLeftTv;
	}
	public TextView getRightTv() {
		return mRightTv;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			selectLeft();
			break;
		case R.id.right_btn:
			selectRight();
			break;
		default:
			break;
		}
	}
	
	/**
	 * The listener is called before the state changes, so during rightSel the left button still
	 * reports as selected.
	 */
	public void selectRight() {
		if (!mRightTv.isSelected()) {
			if (onChangeSelListener != null ) {
				onChangeSelListener.rightSel();
			}
			mLeftTv.setSelected(false);
			mLeftTv.setPressed(false);
			mRightTv.setSelected(true);
			mRightTv.setPressed(true);
			// Type 1 shows the selected label in white and the other in the primary colour; any
			// other type shows the selected one in black and the other in white.
			if (type ==1) {
				mRightTv.setTextColor(mContext.getResources().getColor(R.color.white));
				mLeftTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
			}else {
				mRightTv.setTextColor(mContext.getResources().getColor(R.color.normal_black));
				mLeftTv.setTextColor(mContext.getResources().getColor(R.color.white));
			}
		}
	}
	
	public void selectLeft() {
		if (!mLeftTv.isSelected()) {
			if (onChangeSelListener != null ) {
				onChangeSelListener.leftSel();
			}
			mLeftTv.setSelected(true);
			mLeftTv.setPressed(true);
			mRightTv.setSelected(false);
			mRightTv.setPressed(false);
			if (type ==1) {
				mLeftTv.setTextColor(mContext.getResources().getColor(R.color.white));
				mRightTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
			}else {
				mLeftTv.setTextColor(mContext.getResources().getColor(R.color.normal_black));
				mRightTv.setTextColor(mContext.getResources().getColor(R.color.white));
			}
		}
	}
    
	public void setOnChangeSelListener(OnChangeSelListener listener) {
		onChangeSelListener = listener;
	}
	
	public interface OnChangeSelListener {
		public void rightSel();
		public void leftSel();
	}
	
}
