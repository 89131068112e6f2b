/*
 * Base activity that adds edge-swipe-to-close and loading-dialog shortcuts. initView is final and
 * delegates to setRootView.
 */
package com.obsaro.jwrablive.activities.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

/**
 * BaseActivity for pages that close with a swipe to the right started at the left edge. Its
 * subclasses set their layout in setRootView().
 */
public abstract class BaseSwipeActivity extends BaseActivity {

    /** This activity, set before any hook runs. */
    protected Activity aty;

    private float downX = -1;
    private float downY;

    @Override
    public void onCreate(Bundle savedState) {
        // Set before super.onCreate, because BaseActivity's hooks can run inside that call and
        // subclasses may read aty there.
        aty = this;
        super.onCreate(savedState);
    }

    @Override
    public final void initView() {
        setRootView();
    }

    public abstract void setRootView();

    public void showLoadingDialog(String msg) {
        showProgress("", msg);
    }

    public void hideLoadingDialog() {
        dismissProgress();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 24 dp converted to pixels, for example 72 px at density 3.
        float edge = 24 * getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // -1 marks a touch that did not start at the left edge, so its release is ignored.
                downX = ev.getX() <= edge ? ev.getX() : -1;
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (downX >= 0) {
                    float dx = ev.getX() - downX;
                    float dy = Math.abs(ev.getY() - downY);
                    downX = -1;
                    // The page closes when the rightward travel exceeds a third of the width and
                    // twice the vertical drift. For example, on a 1080 px wide screen dx must pass
                    // 360, and a 400 px swipe needs dy under 200.
                    if (dx > getResources().getDisplayMetrics().widthPixels / 3f && dx > 2 * dy) {
                        finish();
                        // Returning true consumes the release, so views under the finger do not
                        // also receive it.
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
