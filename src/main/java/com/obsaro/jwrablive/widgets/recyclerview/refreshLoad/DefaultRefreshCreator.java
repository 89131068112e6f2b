/*
 * Builds the pull-to-refresh header and keeps it in step with the gesture. getRefreshView inflates
 * the layout and caches its child views. Every other callback writes to those cached views, so
 * getRefreshView must run before any of them. onPull switches the title text and arrow icon by
 * pull mode. onRefreshing swaps the arrow for a progress bar and stamps freshTime; onStopRefresh
 * swaps them back. onPreDrag turns the time since that stamp into a "time ago" label.
 */
package com.obsaro.jwrablive.widgets.recyclerview.refreshLoad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.recyclerview.widget.RefreshViewCreator;

public class DefaultRefreshCreator extends RefreshViewCreator {
    private TextView headerTitle;
    private TextView headerTime;
    private ImageView headerArrow;
    private ProgressBar headerProgressbar;
    /**
     * Stays 0 until the first onPreDrag or onRefreshing. onRefreshing overwrites it with the start
     * time of each refresh, and onPreDrag measures elapsed time from it.
     */
    private long freshTime;
    private final int ROTATE_ANIM_DURATION = 180;
    /**
     * onPull reads this and isPullUp to decide whether to swap the arrow icon, and onStopRefresh
     * resets both to false.
     */
    private boolean isPullDown = false;
    private boolean isPullUp = false;
    private RotateAnimation mRotateUpAnim;
    private RotateAnimation mRotateDownAnim;

    /**
     * Builds two 180 ms rotations about the view's centre, one turning to -180° and one back to
     * 0°. fillAfter keeps the final angle once each ends.
     */
    public DefaultRefreshCreator() {
        mRotateUpAnim = new RotateAnimation(0.0f, -180.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateUpAnim.setFillAfter(true);
        mRotateDownAnim = new RotateAnimation(-180.0f, 0.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateDownAnim.setFillAfter(true);
    }

    @Override
    public View getRefreshView(Context context, ViewGroup parent) {

        // Passing false inflates with the parent's layout params but does not attach the view; the
        // caller adds the returned view itself.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_refresh_header_view, parent, false);


        headerTitle = (TextView) headerView.findViewById(R.id.default_header_title);
        headerTime = (TextView) headerView.findViewById(R.id.default_header_time);
        headerArrow = (ImageView) headerView.findViewById(R.id.default_header_arrow);
        headerProgressbar = (ProgressBar) headerView.findViewById(R.id.default_header_progressbar);

        headerArrow.setImageResource(R.drawable.ic_pull_icon_big);

        return headerView;
    }

    @Override
    public void onPull(int currentDragHeight, int refreshHeight, int mode) {


        // 34: still pulling, 51: far enough to release and refresh
        switch (mode) {
            case 34:
                headerTitle.setText("下拉刷新");
                // The icon only changes while the arrow is visible. onRefreshing hides it, so
                // pulling during a refresh leaves it alone.
                if (headerArrow.getVisibility() == View.VISIBLE && !isPullDown) {
                    headerArrow.setImageResource(R.drawable.ic_pull_icon_big);
                }
                break;
            case 51:
                headerTitle.setText("松开刷新数据");
                if (headerArrow.getVisibility() == View.VISIBLE && !isPullUp) {
                    headerArrow.setImageResource(R.drawable.ic_pullup_icon_big);
                }
                break;

        }
    }

    @Override
    public void onRefreshing() {
        freshTime = System.currentTimeMillis();
        headerTitle.setText("正在刷新");
        // INVISIBLE keeps the arrow's layout space, so the progress bar appears without the header
        // reflowing.
        headerArrow.setVisibility(View.INVISIBLE);

        headerProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopRefresh() {
        // Restores the pulling state so the next gesture starts with the plain arrow.
        headerArrow.setVisibility(View.VISIBLE);
        headerProgressbar.setVisibility(View.INVISIBLE);
        headerArrow.setImageResource(R.drawable.ic_pull_icon_big);
        isPullUp = false;
        isPullDown = false;
    }

    @Override
    public void onPreDrag(View rootView) {
        // The first drag only records a baseline time, so headerTime keeps whatever text the
        // layout gave it.
        if (freshTime == 0) {
            freshTime = System.currentTimeMillis();
        } else {
            // Integer division truncates: 150000 ms gives 150 s, then 2 minutes, which shows
            // "2分钟前". 90 minutes shows 1 hour, and exactly 1440 minutes still shows 24 hours. A
            // negative result, from a clock moved backwards, matches no branch and leaves the text
            // unchanged.
            int minutes = (int) (((System.currentTimeMillis() - freshTime)/1000) / 60);

            if (minutes >= 1 && minutes < 60) {
                headerTime.setText(minutes + "分钟前");
            } else {
                if (minutes >= 60 && minutes <= 24 * 60) {
                    int hours = minutes / 60;
                    headerTime.setText(hours + "小时前");
                } else {
                    if (minutes > 24 * 60) {
                        int days = minutes / (24 * 60);
                        headerTime.setText(days + "天前");
                    } else if(minutes == 0){
                        headerTime.setText("刚刚");
                    }
                }
            }
        }
    }
}
