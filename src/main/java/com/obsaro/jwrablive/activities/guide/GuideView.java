/*
 * Implements a standalone guide pager. setPages inflates one layout and turns each of its direct
 * children into a page, and the inner adapter serves those same views by position without ever
 * removing them. Outside Chinese configuration, the three page backgrounds and the button image
 * are swapped for English drawables. A click listener, if set, is attached to each page's
 * btn_guide view as that page is instantiated. dispatchDraw can draw one dot per page near the
 * bottom, using screen size and density read from FolkApplication at construction.
 */
package com.obsaro.jwrablive.activities.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;

/**
 * 引导页视图
 */
public class GuideView extends ViewPager {

    /**
     * Off by default. Dots are drawn only after setIndicatorPointEnabled(true), and only when
     * there is at least one page.
     */
    private boolean indicatorEnabled = false;
    private int pageCount;
    private float screenWidth;
    private float screenHeight;
    private float density;
    private Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Context context;
    private GuidePagerAdapter pagerAdapter;

    private View[] pageViews;
    private OnClickListener buttonClickListener;

    public GuideView(Context context , AttributeSet attrs) {
        super(context , attrs);
        init(context);
    }

    public GuideView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        pagerAdapter = new GuidePagerAdapter();

        screenWidth = FolkApplication.width;
        screenHeight = FolkApplication.height;
        density = FolkApplication.density;
    }

    /**
     * 设置引导页面
     *
     * @param layoutViewID
     */
    public void setPages(int layoutViewID) {
        // The layout root must be a ViewGroup. Outside Chinese configuration it must also contain
        // view_bg_1 to view_bg_3 and btn_guide, since a null from findViewById there would throw.
        ViewGroup parent = (ViewGroup) LayoutInflater.from(context).inflate(layoutViewID , null);
        if (!AppConfig.isChinese) {
            parent.findViewById(R.id.view_bg_1).setBackgroundResource(R.drawable.bg_splash_1_en);
            parent.findViewById(R.id.view_bg_2).setBackgroundResource(R.drawable.bg_splash_2_en);
            parent.findViewById(R.id.view_bg_3).setBackgroundResource(R.drawable.bg_splash_3_en);
            parent.findViewById(R.id.btn_guide).setBackgroundResource(R.drawable.ic_guide_confirm_en);
        }
        pageCount = parent.getChildCount();
        if (pageCount > 0) { //不为空
            pageViews = new View[pageCount];
            int i = 0;
            // Always takes child 0 because each removal shifts the rest down. Detaching from the
            // inflated root is needed, since a view that still has a parent cannot be added to the
            // pager. With no children, the adapter is never set.
            while (parent.getChildCount() > 0) {
                pageViews[i] = parent.getChildAt(0);
                parent.removeViewAt(0);
                i++;
            }
            setAdapter(pagerAdapter);
        }
    }

    public void setOnButtonClickedListener(OnClickListener l) {
        buttonClickListener = l;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeAllViews();
        // Once detached, pageViews is null, so setPages must run again before the pager can show
        // pages.
        pageViews = null;
    }

    public void setIndicatorPointEnabled(boolean enabled) {
        indicatorEnabled = enabled;
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container , int position) {
            final View pageView = pageViews[position];
            // destroyItem leaves pages in the container, so a returning page may already be a
            // child. Adding it again would throw because it already has a parent.
            if (pageView.getParent() != container) {
                container.addView(pageView);
            }
            View button = pageView.findViewById(R.id.btn_guide);
            // A listener set after a page was instantiated reaches that page only when it is
            // instantiated again.
            if (button != null && buttonClickListener != null) {
                button.setOnClickListener(buttonClickListener);
            }
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container , int position , Object object) {

        }

        @Override
        public boolean isViewFromObject(View view , Object object) {
            return view == object;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (indicatorEnabled && pageCount > 0) {
            // size is the distance, in dot steps, from the middle to the first dot. 3 pages give
            // 3/2 = 1, so the dots sit at -16, 0 and +16 dp from center. 4 pages give 2 - 0.5 =
            // 1.5, so they sit at -24, -8, +8 and +24 dp.
            final float size = pageCount / 2 - (pageCount % 2 == 0 ? 0.5f : 0f);
            final float pointY = screenHeight - 16 * density;
            final float radius = 4 * density;
            final int scrollX = getScrollX();
            final int currentIndex = getCurrentItem();
            for (int i = 0; i < pageCount; i++) {
                // scrollX is added because the canvas is scrolled with the pages; without it, the
                // dots would slide off screen as the user swipes.
                final float x = scrollX + screenWidth / 2 - (size - i) * 16 * density;
                if (i == currentIndex) {
                    indicatorPaint.setAlpha(192);
                    indicatorPaint.setColor(Color.parseColor("#fffa829e"));
                } else {
                    indicatorPaint.setColor(Color.parseColor("#FFd0d0d0"));
                    indicatorPaint.setAlpha(128);
                }

                canvas.drawCircle(x , pointY , radius , indicatorPaint);
            }
        }
    }

}
