// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout), which no registry serves: a
// scrollable row of tabs bound to a ViewPager whose pages are the given fragments; tabs and pages
// follow each other, and a tab can carry a red dot.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

public class SlidingTabLayout extends HorizontalScrollView {
    private final TabStrip strip;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        strip.setTapListener(new TabStrip.OnTapListener() {
            @Override
            public void onTap(int position) {
                setCurrentTab(position);
            }
        });
    }

    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, final ArrayList<Fragment> fragments) {
        viewPager = vp;
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Tabs share the width equally only when there are four or fewer titles. The library
        // decides this from its tab-space-equal attribute rather than the count, and it throws
        // IllegalStateException on null or empty titles, which this stub accepts.
        strip.setTitles(titles, titles != null && titles.length <= 4);
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                strip.select(position);
            }
        });
        strip.select(vp.getCurrentItem());
    }

    public void setCurrentTab(int position) {
        strip.select(position);
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    public void showDot(int position) {
        strip.setDot(position, true);
    }

    public void hideMsg(int position) {
        strip.setDot(position, false);
    }
}
