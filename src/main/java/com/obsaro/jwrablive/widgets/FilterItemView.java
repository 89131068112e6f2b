/*
 * Row showing a label and a value, both read from XML attributes, with the value text acting as
 * the tap target that calls a no-argument OnItemClickListener. The value text changes color
 * depending on whether it reads the literal "不限".
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsaro.jwrablive.R;

public class FilterItemView extends RelativeLayout{
	
	private TextView mTxtLabel, mTxtValue;
	private OnItemClickListener listener;

	public FilterItemView(Context context) {
		super(context);
	}

	public FilterItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}
	
	private void initView(Context context, AttributeSet attrs){
		
		// Inflates into this RelativeLayout itself, so the lookups below search its own children.
		inflate(context,R.layout.layout_filter_item, this);
		
		mTxtLabel = (TextView) this.findViewById(R.id.filter_item_label);
		mTxtValue = (TextView) this.findViewById(R.id.txt_filter_item_value);
		
		  TypedArray typedArray = context.obtainStyledAttributes(attrs,
				  R.styleable.FilterItemView);

		  String  strLabel = typedArray.getString(R.styleable.FilterItemView_filterLabel);
		  mTxtLabel.setText(strLabel);
		  
		  String strValue = typedArray.getString(R.styleable.FilterItemView_filterValue);
		  mTxtValue.setText(strValue);
		  
		  // The label color defaults to the gray resource; the value text keeps its layout color
		  // until setTxtValue runs.
		  int labelColor = typedArray.getColor(R.styleable.FilterItemView_filterLabelColor, context.getResources().getColor(R.color.gray));
		  mTxtLabel.setTextColor(labelColor);
		  
		  // Defaults to 12sp converted to pixels, for example 24 px at a scale of 2.0; the result
		  // is applied in pixels to both texts, so label and value always share one size.
		  float textSize = typedArray.getDimension(R.styleable.FilterItemView_filterTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				  12.0f, context.getResources().getDisplayMetrics()));
		  mTxtValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		  mTxtLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		  
		mTxtValue.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Taps made before a listener is set are dropped.
				if(listener!=null){
					listener.onClick();
				}
			}
		});
		
	}

	public void setTxtValue(String txtValue){
		mTxtValue.setText(txtValue);
		
		// Only an exact "不限" gets the translucent gray; any other text, null included, gets the
		// selected color.
		if("不限".equals(txtValue)){
			mTxtValue.setTextColor(getResources().getColor(R.color.gray_translucent));  
		}else{
			mTxtValue.setTextColor(getResources().getColor(R.color.text_home_top_bar_selected));  
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}
	
	public interface OnItemClickListener{
		void onClick();
	}
}
