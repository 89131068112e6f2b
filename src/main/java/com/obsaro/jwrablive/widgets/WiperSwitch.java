/*
 * A two-position slide switch drawn entirely from bitmaps: a background whose on or off image
 * depends on which half nowX lies in, and a round slipper moved across it. Touches update nowX and
 * the sliding flag, and each ends in invalidate so onDraw repaints from that state. Lifting the
 * finger snaps the slipper to one end and sets nowStatus. preStatus holds the last reported state,
 * so OnChanged fires only on a real change, while setChecked sets the state from code and reports
 * through autoChanged instead.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.util.PrefsUtil;

public class WiperSwitch extends View implements View.OnTouchListener {

    /**
     * True only between an ACTION_DOWN inside the bitmap and the matching ACTION_UP; while it is
     * set, onDraw follows nowX instead of the resting position.
     */
    private boolean onSlip = false;

    private Bitmap mBmpOff;
    private Bitmap mBmpOn;
    private Bitmap mBitmapSlipper;

    /**
     * nowX is the finger's x while sliding and the resting x otherwise; nowStatus true rests the
     * slipper at the left, x 0.
     */
    private float downX, nowX;
    private boolean nowStatus = true;
    private boolean preStatus = true;

    private OnChangedListener listener;

    private Rect mSrcRect, mDstRect;

    private Context context;

    public WiperSwitch(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public WiperSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void init() {

        mSrcRect = new Rect();
        mDstRect = new Rect();

        // Any value other than "en", including a missing key, picks the default bitmaps. They are
        // decoded only here, so a language change shows only in switches created afterwards.
        if ("en".equals(PrefsUtil.getString(context, "key_switch_language", ""))) {
            mBmpOff = BitmapFactory.decodeResource(getResources(), R.drawable.ic_switch_offline_en);
            mBmpOn = BitmapFactory.decodeResource(getResources(), R.drawable.ic_switch_online_en);
        } else {
            mBmpOff = BitmapFactory.decodeResource(getResources(), R.drawable.ic_switch_offline);
            mBmpOn = BitmapFactory.decodeResource(getResources(), R.drawable.ic_switch_online);
        }

        mBitmapSlipper = BitmapFactory.decodeResource(getResources(), R.drawable.ic_switch_circle);


        this.setOnTouchListener(this);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        float x;

        // The background flips at half the off bitmap's width, so it changes image as soon as the
        // finger crosses the middle.
        if (nowX < (mBmpOff.getWidth() / 2)) {
            canvas.drawBitmap(mBmpOff, matrix, paint);
        } else {
            canvas.drawBitmap(mBmpOn, matrix, paint);
        }

        if (onSlip) {
            //按下的过程
            if (nowX >= mBmpOff.getWidth()) {
                // Take a 200 px background and a 60 px slipper: nowX 150 gives x 120, and nowX 250
                // gives 170, which the clamp below lowers to 140, the rightmost spot. At rest,
                // false also gives 140.
                x = mBmpOff.getWidth() - mBitmapSlipper.getWidth() / 2;
            } else {
                x = nowX - mBitmapSlipper.getWidth() / 2;
            }

        } else {
            if (nowStatus) {
                x = 0;
            } else {
                x = mBmpOff.getWidth() - mBitmapSlipper.getWidth();
            }
        }

        if (x < 0) {
            x = 0;

        } else if (x > mBmpOff.getWidth() - mBitmapSlipper.getWidth()) {
            x = mBmpOff.getWidth() - mBitmapSlipper.getWidth();
        }

        // The y of -2 lifts the slipper 2 px above the view's top.
        canvas.drawBitmap(mBitmapSlipper, x, -2, paint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean b = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                nowX = event.getX();
                break;
            case MotionEvent.ACTION_DOWN:

                // A press outside the background bitmap returns false, so the view does not claim
                // the gesture and gets no further MOVE or UP events from it.
                if (event.getX() > mBmpOn.getWidth() || event.getY() > mBmpOn.getHeight()) {
                    return b;
                }

                onSlip = true;
                downX = event.getX();
                nowX = downX;
                break;
            case MotionEvent.ACTION_UP:
                onSlip = false;
                // The release point, not nowX, decides the state: at or past half the width means
                // false, with the slipper parked at the right.
                if (event.getX() >= (mBmpOff.getWidth() / 2)) {
                    nowStatus = false;
                    nowX = mBmpOff.getWidth() - mBitmapSlipper.getWidth();
                } else {
                    nowStatus = true;
                    nowX = 0;
                }

                if (listener != null && preStatus != nowStatus) {
                    preStatus = nowStatus;
                    listener.OnChanged(this, nowStatus);
                }
                break;
            default:
                break;
        }

        invalidate();
        // Every other event returns true so the rest of the gesture keeps arriving.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
    }

    /**
     * Both AT_MOST and EXACTLY return the offered size, so the view takes all the space allowed;
     * only UNSPECIFIED falls back to 500 px. measureHeight follows the same rule.
     */
    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Default size if no limits are specified.
        int result = 500;
        if (specMode == MeasureSpec.AT_MOST) {
            // Calculate the ideal size of your
            // control within this maximum size.
            // If your control fills the available
            // space return the outer bound.
            result = specSize;
        } else if (specMode == MeasureSpec.EXACTLY) {
            // If your control can fit within these bounds return that value.
            result = specSize;
        }

        return result;
    }

    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Default size if no limits are specified.
        int result = 500;
        if (specMode == MeasureSpec.AT_MOST) {
            // Calculate the ideal size of your control
            // within this maximum size.
            // If your control fills the available
            // space return the outer bound.
            result = specSize;
        } else if (specMode == MeasureSpec.EXACTLY) {
            // If your control can fit within these bounds return that value.
            result = specSize;
        }
        return result;
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    /**
     * For false, nowX is set to the full bitmap width, and onDraw clamps the slipper to the right
     * end. preStatus is synced so the next touch compares against this state, and autoChanged
     * fires even when the state did not change.
     */
    public void setChecked(boolean checked) {

        if (checked) {
            nowX = 0;
        } else {
            nowX = mBmpOn.getWidth();
        }
        nowStatus = checked;
        preStatus = nowStatus;
        invalidate();

        if (listener != null) {
            listener.autoChanged(this, nowStatus);
        }
    }

    public boolean getStatus() {
        return nowStatus;
    }

    /**
     * Unlike setChecked, this reports through OnChanged, and only when the state differs from the
     * last one reported.
     */
    public void setStatusAndListener(boolean status) {
        if (status) {
            nowX = 0;
        } else {
            nowX = mBmpOn.getWidth();
        }
        nowStatus = status;

        if (preStatus != nowStatus && listener != null) {
            preStatus = nowStatus;
            listener.OnChanged(this, nowStatus);
        }

        invalidate();
    }

    /**
     * OnChanged carries changes made by touch or by setStatusAndListener; autoChanged carries
     * every setChecked call.
     */
    public interface OnChangedListener {
        void OnChanged(WiperSwitch wiperSwitch, boolean checkState);

        void autoChanged(WiperSwitch wiperSwitch, boolean checkState);
    }

}
