/*
 * Draws a horizontal range slider with two draggable thumbs and reports the chosen pair of values.
 * Thumb positions are kept as pixel x-centres in mOffsetLow and mOffsetHigh. onMeasure and the
 * setProgress methods turn values into pixels, onTouchEvent moves the centres as the finger moves,
 * and onDraw paints the track, the highlighted span and both thumbs. onDraw then turns the centres
 * back into values and hands them to the listener. The mFlag picked on ACTION_DOWN decides what
 * later ACTION_MOVE events drag, and isEdit stops a position set in code from coming back as a
 * listener callback.
 */
package com.obsaro.jwrablive.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obsaro.jwrablive.R;

import java.math.BigDecimal;

public class SeekBarPressure extends View{
	
	private static final String TAG = "SeekBarPressure";
	
   /**
    * Hit-test results from getAreaFlag; mFlag keeps the one from the last ACTION_DOWN so that
    * later move events know which thumb, if any, is being dragged.
    */
   private static final int CLICK_INVAILD = 0;
   private static final int CLICK_ON_LOW=1;
   private static final int CLICK_ON_HIGH = 2;
   private static final int CLICK_IN_LOW_AREA=3;
   private static final int CLICK_IN_HIGH_AREA=4;
   private static final int CLICK_OUT_AREA=5;
   
   /**
    * Pixel x-centres of the two thumbs; the touch handlers clamp them between mThumbWidth/2 and
    * mDistance + mThumbWidth/2.
    */
   private double mOffsetLow = 0;
   private double mOffsetHigh = 0;
   /**
    * Distance in pixels that a thumb centre can travel: view width minus one thumb width. It is
    * set in onMeasure and is the divisor when converting between pixels and values.
    */
   private int mDistance = 0;
  
   private int mThumbMarginTop = 0;
   
   private int mFlag = CLICK_INVAILD;
  

   private int mScollBarWidth;
   private int mScollBarHeight;
   
   private int mThumbWidth;
   private int mThumbHeight;
   
   private Drawable notScrollBarBg;
   private Drawable hasScrollBarBg;

   private Drawable mThumbLow;
   private Drawable mThumbHigh;
   
   private int range;
   private int rangeMax;
   
   /**
    * Values the thumbs are placed at whenever the view is measured; setProgressLow and
    * setProgressHigh overwrite them.
    */
   private double defaultScreenLow = 0;
   private double defaultScreenHigh = 4;
  
   /**
    * Set by setProgressLow/High so that onDraw does not report positions to the listener; cleared
    * on the next ACTION_DOWN, but only when a listener is registered.
    */
   private boolean isEdit = false;

   

   private static final int[] STATE_NORMAL = {};
   /**
    * Pressed plus window-focused state, set on a thumb while it is touched so its drawable can
    * show a pressed look; STATE_NORMAL is restored on ACTION_UP.
    */
   private static final int[] STATE_PRESSED = { android.R.attr.state_pressed,
			android.R.attr.state_window_focused };

   

    public SeekBarPressure(Context context) {    
        this(context, null);    
    }    
    
    public SeekBarPressure(Context context, AttributeSet attrs) {    
        this(context, attrs, 0);    
    }    
    
    public SeekBarPressure(Context context, AttributeSet attrs, int defStyle) {    
        super(context, attrs, defStyle);    
        
        Resources res = this.getResources();    
        notScrollBarBg = res.getDrawable(R.drawable.seekbarpressure_bg_normal);
        hasScrollBarBg = res.getDrawable(R.drawable.seekbarpressure_bg_progress);
        
        mThumbLow = res.getDrawable(R.drawable.ic_switch_circle1);
        mThumbHigh = res.getDrawable(R.drawable.ic_switch_circle1);
        
        mThumbLow.setState(STATE_NORMAL);
        mThumbHigh.setState(STATE_NORMAL);
        
        // Starting sizes come from the drawables' intrinsic dimensions; onMeasure replaces the bar
        // width with the measured width, while the thumb width and height stay as read here.
        mScollBarWidth = notScrollBarBg.getIntrinsicWidth();    
        mScollBarHeight = notScrollBarBg.getIntrinsicHeight();    
        
        mThumbWidth = mThumbLow.getIntrinsicWidth();    
        mThumbHeight = mThumbLow.getIntrinsicHeight();    
         
    }    
    
    /**
     * Stores min as the divisor used when mapping between values and pixels, and max as the offset
     * added to reported values; call it before the view is measured, since onMeasure divides by
     * range.
     */
    public void setRange(int min, int max) {
    	this.range = min;
    	this.rangeMax = max;
    }
    
    @SuppressLint("DrawAllocation") 
   @Override    
   protected void onMeasure(int widthSpec, int heightSpec) {    
       // Width is taken straight from the spec. The thumbs are then placed from the stored values:
       // offset = value / range * mDistance + mThumbWidth/2, rounded to two decimals. For example,
       // width 500 and thumb width 40 give mDistance 460, so value 4 with range 4 puts the high
       // centre at 480, the right end of the track.
       int width = measureWidth(widthSpec);    
       this.mScollBarWidth = width;
       mOffsetHigh = mScollBarWidth - mThumbWidth / 2;
       mOffsetLow = mThumbWidth / 2;
       mDistance = mScollBarWidth - mThumbWidth;
       
       mOffsetLow = formatDouble((defaultScreenLow / range) * mDistance) + mThumbWidth / 2;
       mOffsetHigh = formatDouble((defaultScreenHigh / range) * mDistance) + mThumbWidth / 2;
       
       // Height fits one thumb plus its top margin and two extra pixels; the track is drawn inside
       // that band.
       setMeasuredDimension(width, mThumbHeight + mThumbMarginTop + 2);    
   }    
  
     /**
      * Returns the spec size in all three modes; no fallback width is applied.
      */
     private int measureWidth(int measureSpec) {    
          int width = 0;    
  
          int mode = MeasureSpec.getMode(measureSpec);    
          int size = MeasureSpec.getSize(measureSpec);    
          switch (mode) {    
          case MeasureSpec.UNSPECIFIED:    
              width = size;    
              break;    
          case MeasureSpec.AT_MOST:    
              width = size;
              break;    
          case MeasureSpec.EXACTLY:    
              width = size;    
          }    
  
          return width;    
      }    
  
      private int measureHeight(int measureSpec) {    
         int height = 100;    
  
         int mode = MeasureSpec.getMode(measureSpec);    
        int size = MeasureSpec.getSize(measureSpec);    
        switch (mode) {    
          case MeasureSpec.UNSPECIFIED:    
                break;    
            case MeasureSpec.AT_MOST:    
               break;    
            case MeasureSpec.EXACTLY:    
                height = size;    
           }    
  
           return height;    
       }    
  
       @Override    
       protected void onLayout(boolean changed, int left, int top, int right,   
               int bottom) {    
           super.onLayout(changed, left, top, right, bottom);    
       }    
    
   @Override    
       protected void onDraw(Canvas canvas) {    
            super.onDraw(canvas);    
  
            Paint textpaint = new Paint();
            textpaint.setTextAlign(Paint.Align.CENTER);
            textpaint.setColor(Color.RED);
            textpaint.setTextSize(60);
            
            
            int tempLeft;
            int tempTop;
           
            
            // Centres the track vertically on the thumbs' centre line; here tempLeft holds the
            // bottom edge, not a left coordinate.
            tempTop = (mThumbMarginTop + (mThumbHeight / 2)) - (mScollBarHeight / 2);
            tempLeft = tempTop + mScollBarHeight;
            // The plain track spans the full travel of the thumb centres, while the progress
            // drawable covers only the stretch between the two centres.
            notScrollBarBg.setBounds(mThumbWidth/2, tempTop,mScollBarWidth - (mThumbWidth/2) , tempLeft);
            notScrollBarBg.draw(canvas);  

            hasScrollBarBg.setBounds((int)mOffsetLow, tempTop , (int)mOffsetHigh, tempLeft);
            hasScrollBarBg.draw(canvas);  

            tempTop = mThumbMarginTop;
            tempLeft = mThumbMarginTop + mThumbHeight;
            // Each thumb is drawn centred on its offset.
            mThumbLow.setBounds((int)(mOffsetLow - (mThumbWidth/2)), tempTop,
         		    (int)(mOffsetLow + (mThumbWidth/2)), tempLeft);
         		    
        	mThumbLow.draw(canvas);  
            mThumbHigh.setBounds((int)(mOffsetHigh - (mThumbWidth/2)), tempTop,
         		   (int)(mOffsetHigh + (mThumbWidth/2)), tempLeft);
            mThumbHigh.draw(canvas);  
            
            // Reverses the onMeasure mapping: (centre - mThumbWidth/2) * range / mDistance,
            // rounded to two decimals, then shifted by rangeMax. With the numbers above, a centre
            // of 480 gives (480-20)*4/460 = 4.0, so the reported high is rangeMax + 4.
            double lowLeft = ((mOffsetLow - mThumbWidth/2) * range) / mDistance;
			lowLeft = formatDouble(lowLeft);
            double highLeft = ((mOffsetHigh - mThumbWidth/2) * range) / mDistance;
			highLeft = formatDouble(highLeft);
  
            double posttionLow = rangeMax + (lowLeft);
            double posttionHigh = rangeMax + (highLeft);
           
            // The listener gets the values on every redraw, so a drag reports continuously; after
            // setProgressLow/High this is held back until the user touches the bar again.
            if (mBarChangeListener != null && !isEdit) {
            	mBarChangeListener.onProgressChanged(this, posttionLow, posttionHigh);
            }
            
       }    
    
        /**
         * Rounds half-up to two decimal places through BigDecimal. NaN or infinite input, such as
         * the result of dividing by a zero range, makes the BigDecimal constructor throw, and the
         * value is then returned unrounded.
         */
        public static double formatDouble(double s){  
            double result = 0;  
            try {  
                BigDecimal bd = new BigDecimal(s);  
                bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);  
                result = bd.doubleValue();  
                  
            } catch (Exception e) {  
                result = s;  
            }  
            
            return  result;  
        }  

       
	   @SuppressLint("ClickableViewAccessibility") 
	   @Override    
       public boolean onTouchEvent(MotionEvent event) {     
		    
			// Down tells the listener a gesture is starting and classifies the touch point. A tap
			// on the track beside a thumb jumps that thumb to the touch x, clamped to the track
			// ends; the high thumb is clamped only at the right end.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {           	
				
				
				if(null != mBarChangeListener) {
					mBarChangeListener.onProgressBefore();
					isEdit = false;
				}
				
				mFlag = getAreaFlag(event);         
				if (mFlag == CLICK_ON_LOW) {
					mThumbLow.setState(STATE_PRESSED);   
				} else if (mFlag == CLICK_ON_HIGH) {
					mThumbHigh.setState(STATE_PRESSED);  	
				} else if( mFlag == CLICK_IN_LOW_AREA) {
					mThumbLow.setState(STATE_PRESSED);   	
                    if ((event.getX() < 0) || (event.getX() <= (mThumbWidth/2))) {
                    	mOffsetLow = mThumbWidth/2;
					}else if (event.getX() > (mScollBarWidth - (mThumbWidth/2))) {
						mOffsetLow = mDistance + (mThumbWidth/2);
					}else{
						mOffsetLow = formatDouble(event.getX());
					}
				}else if( mFlag == CLICK_IN_HIGH_AREA) {
					mThumbHigh.setState(STATE_PRESSED);  	
                    if (event.getX() >= (mScollBarWidth - (mThumbWidth/2))) {
                        mOffsetHigh = mDistance + (mThumbWidth/2);
					}else{
						mOffsetHigh = formatDouble(event.getX());						
					}					
				}
				refresh();
			}else if(event.getAction() == MotionEvent.ACTION_MOVE){
				
				// Only a gesture that started on a thumb drags it; one that started elsewhere
				// leaves the thumbs where ACTION_DOWN put them. When the dragged thumb crosses the
				// other one, the other is pushed along, so low never ends up to the right of high.
				if (mFlag == CLICK_ON_LOW) {
                    if ((event.getX() < 0) || (event.getX() <= (mThumbWidth/2))) {
                    	mOffsetLow = mThumbWidth/2;
					}else if (event.getX() >= (mScollBarWidth - (mThumbWidth/2))) {
						// The low thumb reaching the right end takes the high thumb there too.
						mOffsetLow = mDistance + (mThumbWidth/2);
						mOffsetHigh = mOffsetLow; 
					}else{
						mOffsetLow = formatDouble(event.getX());
						if((mOffsetHigh - mOffsetLow)<=0 ){
	                        mOffsetHigh = mOffsetLow> mDistance + (mThumbWidth/2)? mDistance + (mThumbWidth/2): mOffsetLow;  
	                    } 
						
					}
				}else if (mFlag == CLICK_ON_HIGH){
					// The high thumb pulled past the left end sends both thumbs to the left end.
					if(event.getX() < (mThumbWidth/2)){ 
						mOffsetHigh = mThumbWidth/2; 
	                    mOffsetLow = mThumbWidth/2; 
					}else if (event.getX() > (mScollBarWidth - (mThumbWidth/2))) { 
                        mOffsetHigh = mDistance + (mThumbWidth/2);  
                    } else {
                        mOffsetHigh = formatDouble(event.getX());  
                        if ((mOffsetHigh - mOffsetLow) <= 0) {
                            mOffsetLow = mOffsetHigh>=(mThumbWidth/2)? mOffsetHigh:(mThumbWidth/2);  
                        }  
                        
                    }  
				}
				
				refresh();
			}else if(event.getAction() == MotionEvent.ACTION_UP){
				// Release restores the normal thumb drawables and tells the listener the gesture
				// has ended.
				mThumbLow.setState(STATE_NORMAL);    
				mThumbHigh.setState(STATE_NORMAL);   
				
				if(null != mBarChangeListener) {
					mBarChangeListener.onProgressAfter();
				}
			}  
			// Consumes every event so this view keeps receiving the move and up events of the
			// gesture.
			return true;    
	   }    
    
    /**
     * Hit-tests only inside the thumb row, from mThumbMarginTop down one thumb height. The low
     * thumb is tested first, so when the thumbs overlap a touch grabs the low one. The gap between
     * the thumbs is split at the midpoint of their centres: with low at 100, high at 300 and thumb
     * width 40, x = 150 is in the low area and x = 250 is in the high area. A point in the row
     * that matches none of these returns CLICK_INVAILD; a point outside the row or the width
     * returns CLICK_OUT_AREA.
     */
    public int getAreaFlag(MotionEvent event) {    
		int top = mThumbMarginTop;
		int bottom = mThumbMarginTop + mThumbHeight;
		
        if (event.getY() >= top && event.getY() <= bottom    
                    && event.getX() >= mOffsetLow - (mThumbWidth/2)    
                    && event.getX() <= mOffsetLow + (mThumbWidth/2)) {
               return CLICK_ON_LOW;    
        } else if (event.getY() >= top    
              && event.getY() <= bottom    
                    && event.getX() >= mOffsetHigh - (mThumbWidth/2)    
                    && event.getX() <= mOffsetHigh + (mThumbWidth/2)) {
           return CLICK_ON_HIGH;    
        } 
        else if (event.getY() >= top && event.getY() <= bottom
                &&( (event.getX() >= 0    
                && event.getX() < mOffsetLow - (mThumbWidth/2) )||(event.getX() > mOffsetLow + (mThumbWidth/2)    
                && event.getX() <=(mOffsetLow+mOffsetHigh)/2)) ) {    
            return CLICK_IN_LOW_AREA;    
        }
        else if (event.getY() >= top && event.getY() <= bottom
                &&( (event.getX() > (mOffsetLow+mOffsetHigh)/2      
                && event.getX() < mOffsetHigh - (mThumbWidth/2) )||(event.getX() > mOffsetHigh + (mThumbWidth/2)    
                && event.getX() <=mScollBarWidth)) ) {  
            return CLICK_IN_HIGH_AREA;    
        }
        else if (event.getX() >= 0    
              && event.getX() <= mScollBarWidth                   
                    && event.getY() >= top && event.getY() <= bottom) {    
           return CLICK_INVAILD;    
        }    else {
			return CLICK_OUT_AREA;
		}
    }    
    
    private void refresh() {    
           invalidate();    
    }    
    
 	private OnSeekBarChangeListener mBarChangeListener;
 	
 	
 	/**
 	 * Places the low thumb at the given value using the current mDistance and sets isEdit so the
 	 * redraw makes no callback; storing the value also lets the next onMeasure restore this
 	 * position.
 	 */
 	public void setProgressLow(double low) {
 		
 		defaultScreenLow = low;
 		mOffsetLow = formatDouble((defaultScreenLow / range) * mDistance)+ mThumbWidth / 2;
 		isEdit = true;
 		
 		
 		refresh();
 	}
 	
 	public void setProgressHigh(double high) {
 		defaultScreenHigh = high;
 		mOffsetHigh = formatDouble((defaultScreenHigh / range) * mDistance)+ mThumbWidth / 2;
 		
 		isEdit = true;
 		
 		refresh();
 	}
 	
     /**
      * onProgressBefore and onProgressAfter bracket a touch gesture; onProgressChanged receives
      * the mapped values from onDraw.
      */
     public interface OnSeekBarChangeListener {
         void onProgressChanged(SeekBarPressure seekBar, double progressLow,
 				double progressHigh);
 		
 		void onProgressBefore();
 		
 		void onProgressAfter();
 	}
     public void setOnSeekBarChangeListener(OnSeekBarChangeListener seekListener) {    
         this.mBarChangeListener = seekListener;    
     }    
}
