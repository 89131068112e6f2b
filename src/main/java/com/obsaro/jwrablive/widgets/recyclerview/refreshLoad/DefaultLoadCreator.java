package com.obsaro.jwrablive.widgets.recyclerview.refreshLoad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obsaro.jwrablive.widgets.recyclerview.widget.LoadViewCreator;

/** The load-more footer: a text that follows the pull and a spinner while loading. */
public class DefaultLoadCreator extends LoadViewCreator {
    private TextView footerTitle;
    private ProgressBar footerProgressbar;

    @Override
    public View getLoadView(Context context, ViewGroup parent) {
        LinearLayout view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        footerProgressbar = new ProgressBar(context);
        footerProgressbar.setVisibility(View.GONE);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        view.addView(footerProgressbar, new LinearLayout.LayoutParams(size, size));
        footerTitle = new TextView(context);
        footerTitle.setTextColor(Color.GRAY);
        footerTitle.setText("上拉加载更多");
        view.addView(footerTitle);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onPull(int currentDragHeight, int releaseToLoadHeight, int mode) {
        // 34: still pulling, 51: far enough to release and load
        footerTitle.setText(mode == 51 ? "松开加载更多" : "上拉加载更多");
    }

    @Override
    public void onLoading() {
        footerTitle.setText("正在加载");
        footerProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopLoad() {
        footerTitle.setText("上拉加载更多");
        footerProgressbar.setVisibility(View.GONE);
    }
}
