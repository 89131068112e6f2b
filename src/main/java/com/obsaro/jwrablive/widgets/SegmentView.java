/*
 * Horizontal radio group whose tabs are inflated from a layout as BadgeRadioButtons, one per
 * title. setTabs rebuilds the tabs and addTab gives each one a sequential id from the ids counter.
 * An internal check-change listener turns the group's checked id back into the button and its text
 * for the registered OnItemCheckedListener. Call showBadge before adding tabs, since each button
 * copies isShowBadge when it is created.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.util.ScreenUtil;

public class SegmentView extends RadioGroup{
    /**
     * White paint with a 1.2dp stroke, set up in the constructor for separator lines.
     */
    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Source of tab ids. It is never reset, so tabs created by a later setTabs call get ids that
     * continue from the earlier ones.
     */
    int ids = 0;
    int childCount = 0;
    int linePadding = 0;
    int lastSelectedPos = 0;
    private OnItemCheckedListener mCheckedListener;
    boolean isShowBadge = false;
    public SegmentView(Context context) {
       this(context, null);
    }
    
    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mPaint.setColor(Color.WHITE);
        float lineWith = ScreenUtil.dipToPx(getContext(),1.2f);
        mPaint.setStrokeWidth(lineWith);
        setupOnItemClickListener();
    }
    
    public void showBadge(boolean isShow) {
    	isShowBadge = isShow;
    }
    
    private void setupOnItemClickListener(){
    	// Registered through super because this class's own setOnCheckedChangeListener does
    	// nothing; findViewById can resolve the checked id because addTab assigned these ids.
    	super.setOnCheckedChangeListener(new OnCheckedChangeListener() {            
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (mCheckedListener != null) {
                    	RadioButton b = (RadioButton) findViewById(checkedId);
                    	mCheckedListener.onCheck(b, checkedId, b.getText().toString());
                    }
            }
        });
    }
    
    public void setTabs( String[] values){
    	this.removeAllViews();
		int index = 0;
		for (String value : values){
			addTab(value, index++);
		}
    }
    
    /**
     * Throws a RuntimeException for an index outside 0..getChildCount()-1 rather than returning
     * null.
     */
    public BadgeRadioButton getRadioButton(int index) {
    	if(index < 0 || index >= getChildCount())
			throw new RuntimeException("从"+this.getClass().getSimpleName()+"获取子视图越界啦! 最大index为 " + (getChildCount()-1));
		return (BadgeRadioButton)this.getChildAt(index);
	}
    
    public void selectItemIndex(int index) {
    	// childCount is a cached count, refreshed in addTab (before the new tab is added) and in
    	// dispatchDraw.
    	if (index >= 0 && index <= this.childCount) {
    		RadioButton rb = (RadioButton) getChildAt(index);
    		rb.setChecked(true);
    	}
    }
    
    public void addTab(String title, int index){
        childCount = this.getChildCount();
        BadgeRadioButton btn = (BadgeRadioButton) LayoutInflater.from(getContext()).inflate
        		(R.layout.titlebar_radio_button_item, this,false);
        btn.setId(ids++);
        btn.setText(title);
        btn.setShowBadge(isShowBadge);
        if (index == 0 ) {
        }else if(index == childCount) {
        }else {
        }
        addView(btn);
    }
    
    private void drawSeparateLines(Canvas canvas) {
    }
    
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        drawSeparateLines(canvas);
    }
    
    @Override
    @Deprecated public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {}
    
    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
    	mCheckedListener = listener;
    }
    
    public interface OnItemCheckedListener {
    	public void onCheck(RadioButton b, int checkedId, String buttonTitle);
    }

}
