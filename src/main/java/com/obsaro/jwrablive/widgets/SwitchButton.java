/*
 * Draws a two-state slide switch from three drawables and moves its knob with touch input. The
 * drawables are converted to bitmaps once, at construction. Touch handling records a finger x
 * position and a sliding flag, then invalidates; onDraw reads those fields to scale, centre and
 * place the background and knob. On release, the side of the view the finger ended on sets the
 * status. Status true means closed and false means open. Listeners get OnChanged for changes from
 * user touch or setStatusAndListener, and autoChanged whenever setClosed runs.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obsaro.jwrablive.R;

public class SwitchButton extends View implements View.OnTouchListener {

    private static final String ATAG = SwitchButton.class.getSimpleName();
    private OnChangedListener mOnChangedListener;
    private boolean onSlip = false;//当前的状态 是否在滑动

    private Bitmap mBackgroundBmpOff;
    private Bitmap mBackgroundBmpOn;
    private Bitmap mInnerSlipper;
    private int mInnerWidth;
    private int mOutWidth;
    private int mOutHeight;
    /**
     * Finger x in view coordinates, written by onTouch and the setters and read by onDraw; it
     * still matters after release because onDraw compares it with the midpoint.
     */
    private float mCurrentX;
    private float mDownX;
    private boolean mCurrentStatus = true;//当前的状态 true为关闭  false打开
    /**
     * Last status handed to OnChanged, used to suppress repeat notifications when a release lands
     * on the same side.
     */
    private boolean mPreStatus = true;
    private Context mContext;
    private Paint mPaint;
    private Rect mSrcRect;
    private Rect mDstRect;
    private Rect mCRectSrc;
    private Rect mCRectDes;

    public SwitchButton(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    //初始化
    public void init() {
        mSrcRect = new Rect();
        mDstRect = new Rect();
        mCRectSrc = new Rect();
        mCRectDes = new Rect();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        initBitmap();
        setOnTouchListener(this);
    }

    //初始化位图
    private void initBitmap() {
        //背景图片
        mBackgroundBmpOff = drawableToBitmap(ContextCompat.getDrawable(mContext, R.drawable.shape_switch_off));//关闭状态背景图
        mBackgroundBmpOn  = drawableToBitmap(ContextCompat.getDrawable(mContext, R.drawable.shape_switch_on));//打开状态背景图
        //旋钮图片
        mInnerSlipper = drawableToBitmap(ContextCompat.getDrawable(mContext, R.drawable.shape_switch_circle));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureWidth(int widthMeasureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        // Defaults to the off bitmap's intrinsic size, so wrap_content (AT_MOST or UNSPECIFIED)
        // ignores the parent's limit and only an EXACTLY spec overrides it.
        result = mBackgroundBmpOff.getWidth();
        if (specMode == MeasureSpec.EXACTLY) {
            //填充窗体
            result = specSize;
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        result = mBackgroundBmpOff.getHeight();
        if (specMode == MeasureSpec.EXACTLY) {
            //fill parent
            result = specSize;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uniform scale is the smaller of the two axis ratios, so the background fits inside the
        // view without distortion; for a 100x40 bitmap in a 200x200 view, min(2, 5) gives 2.
        float scale = (getWidth() * 1.0F / mBackgroundBmpOff.getWidth() < getHeight() * 1.0F / mBackgroundBmpOff.getHeight()) ?
                getWidth() * 1.0F / mBackgroundBmpOff.getWidth() : getHeight() * 1.0F / mBackgroundBmpOff.getHeight();
        // Scaled inset between knob and track edge: a 36-pixel knob in a 40-pixel track at scale 2
        // gives (40-36)/2*2 = 4.
        float slipperScale = (mBackgroundBmpOff.getHeight() - mInnerSlipper.getHeight()) / 2.0F * scale;
        mSrcRect.set(0, 0, mBackgroundBmpOff.getWidth(), mBackgroundBmpOff.getHeight());
        mOutWidth = (int) (mBackgroundBmpOff.getWidth() * scale);
        mOutHeight = (int) (mBackgroundBmpOff.getHeight() * scale);
        mInnerWidth = (int) (mInnerSlipper.getWidth() * scale);
        // Centres the scaled track; continuing the example, top = (200-80)/2 = 60 and left = 0.
        int top = (int) ((getHeight() - mOutHeight) / 2.0F);
        int left = (int) ((getWidth() - mOutWidth) / 2.0F);
        mDstRect.set(left, top, left + mOutWidth, top + mOutHeight);
        // The "on" background shows while the finger is past the track's horizontal midpoint or
        // while the status is open.
        if (mCurrentX > mOutWidth / 2 + left || !mCurrentStatus) {
            canvas.drawBitmap(mBackgroundBmpOn, mSrcRect, mDstRect, mPaint);
        } else {
            canvas.drawBitmap(mBackgroundBmpOff, mSrcRect, mDstRect, mPaint);
        }
        mCRectSrc.set((int) 0.0F, 0, mInnerSlipper.getWidth(), mInnerSlipper.getHeight());
        float circle;
        if (onSlip) {
            // While sliding, the knob centre follows the finger but stops so its right edge meets
            // the track's right edge.
            if (mCurrentX >= mOutWidth + left - (mInnerWidth / 2)) {
            	circle = (mOutWidth + left - mInnerWidth);
            } else {
            	circle = mCurrentX - (mInnerWidth / 2);
            }
        } else {
            if (mCurrentStatus) {
            	circle = left;
            } else {
            	circle = ((mOutWidth + left) - mInnerWidth);
            }
        }
        // Keeps the knob from sliding past the track's left edge when the finger moves left of it.
        if (circle < left) {
        	circle = left;
        }
        // The left and top edges are inset by slipperScale, but the right edge is not, and the
        // bottom uses the knob width. With the example numbers, a closed switch gives the
        // rectangle (4, 64, 72, 132).
        int circleLeft   = (int) (circle + slipperScale);
        int cirlcleTop   = (int) slipperScale + top;
        int circleRight  = (int) (circle + mInnerWidth);
        int circleBottom = mInnerWidth + top;
        mCRectDes.set(circleLeft, cirlcleTop, circleRight, circleBottom);
        canvas.drawBitmap(mInnerSlipper, mCRectSrc, mCRectDes, mPaint);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Stops scrolling parents from intercepting the horizontal drag before it reaches onTouch.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onSlip = true;
                mDownX = event.getX();
                mCurrentX = mDownX;
                break;
            case MotionEvent.ACTION_MOVE:
                mCurrentX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onSlip = false;
                mCurrentX = event.getX();
                // The release side is judged against half of the whole view width, not the centred
                // track's midpoint.
                if (event.getX() >= (getWidth() / 2)) {
                    mCurrentStatus = false;
                } else {
                    mCurrentStatus = true;
                }
                // With no listener set, mPreStatus is left unchanged, so a listener attached later
                // compares against an older status.
                if (mOnChangedListener != null) {
                    if (mPreStatus != mCurrentStatus) {
                        mPreStatus = mCurrentStatus;
                        mOnChangedListener.OnChanged(this, mCurrentStatus);
                    }
                }
                break;
        }
        invalidate();
        return true;
    }

    //为SwitchButton绑定事件监听器
    public void setOnChangedListener(OnChangedListener listener) {
        mOnChangedListener = listener;
    }

    //设置开关的状态
    public void setClosed(boolean bool) {

        if (bool) {
            // Zero sits left of any track midpoint, so onDraw shows the off background when the
            // status is closed.
            mCurrentX = 0.0F;
        } else {
            // mOutWidth is only computed in onDraw, so before the first draw this is 0; the open
            // background still appears because onDraw also checks mCurrentStatus.
            mCurrentX = mOutWidth;
        }
        mCurrentStatus = bool;
        mPreStatus = mCurrentStatus;
        invalidate();
        // autoChanged fires on every call, even when the status did not change.
        if (mOnChangedListener != null) {
            mOnChangedListener.autoChanged(this, mCurrentStatus);
        }
    }

    //获取当前的SwitchButton状态   true表示为关闭  false表示为打开
    public boolean isClosed() {
        return mCurrentStatus;
    }

    //为SwitchButton提前定义好状态并调用回调函数
    public void setStatusAndListener(boolean bool) {
        if (bool) {
            mCurrentX = 0.0F;
        } else {
            // Uses the unscaled bitmap width rather than the scaled track width that setClosed
            // uses.
            mCurrentX = mBackgroundBmpOn.getWidth();
        }
        mCurrentStatus = bool;
        // Unlike touch release, OnChanged here fires only when the status actually differs from
        // the last reported one.
        if (mPreStatus != mCurrentStatus) {
            if (mOnChangedListener != null) {
                mPreStatus = mCurrentStatus;
                mOnChangedListener.OnChanged(this, mCurrentStatus);
            }
        }
        invalidate();
    }

    //Drawable 转换成 Bitmap
	public Bitmap drawableToBitmap(Drawable drawable) {
		// A drawable without an intrinsic size returns -1 here, and Bitmap.createBitmap then
		// throws, so each switch drawable must declare its own width and height.
		int width = drawable.getIntrinsicWidth();   // 获取Drawable资源的宽
		int height = drawable.getIntrinsicHeight(); // 获取Drawable资源的高

		// Opaque drawables use the smaller RGB_565 format; any other opacity keeps alpha with
		// ARGB_8888.
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);

		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

    //回调函数
public interface OnChangedListener {

	/**
	 * Called from touch release and setStatusAndListener with the new status, where true means
	 * closed.
	 */
	public void OnChanged(SwitchButton obj, boolean status);//滑动改变的通知
	/**
	 * Called from setClosed on every call, changed or not.
	 */
	public void autoChanged(SwitchButton obj, boolean status);//自动滑动的通知
	
}
}
