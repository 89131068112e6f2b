/*
 * Full-screen pager that shows one image per URL from the starting intent, opening at a given
 * index with an "n/total" counter. initData reads the URLs, the start index and an optional class
 * name. initListeners then builds the pager, whose adapter creates a fragment for each page,
 * carrying that page's URL and the class name. initData must run before initListeners, because
 * both the adapter and the indicator read imageUrls.
 */
package com.obsaro.jwrablive.activities.message;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.fragments.contact.ImageDisplayFragment;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.widgets.springview.utils.DensityUtil;
import com.obsaro.jwrablive.widgets.zoom.ViewPagerFixed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ImageDisplayActivity extends BaseActivity {

    private ViewPagerFixed viewPager;
    private TextView indicatorView;

    /**
     * The image information coming from the page
     */
    private ArrayList<String> imageUrls;
    private int index;
    private String className;

    @Override
    public void initView() {
        ScreenUtil.setupWindow(this);
        setContentView(R.layout.activity_image_display);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        imageUrls = intent.getStringArrayListExtra("imageUrls");
        index = intent.getIntExtra("index", 0);
        // The class extra is kept only when it is non-empty; otherwise className stays null and
        // each fragment gets a null "class" argument.
        if(!TextUtils.isEmpty(intent.getStringExtra("class"))){
            className = intent.getStringExtra("class");
        }
    }

    @Override
    protected void initListeners() {
        viewPager = (ViewPagerFixed) findViewById(R.id.img_disply_viewpager);
        indicatorView = (TextView) findViewById(R.id.img_disply_tvindcator);

        // A null list or a single image hides the counter; any other size, including zero, shows
        // it.
        if(imageUrls == null || imageUrls.size() == 1) {
            indicatorView.setVisibility(View.INVISIBLE);
        }else {
            indicatorView.setVisibility(View.VISIBLE);
        }

        viewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager()));

        //Push the indicator down on KitKat and above
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
            params.topMargin = DensityUtil.dip2px(this, 40);
            indicatorView.setLayoutParams(params);
        }

        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            // position is zero-based, so 1 is added for display, and the total comes from the
            // adapter's getCount.
            public void onPageSelected(int position) {indicatorView.setText((position + 1) + "/" + viewPager.getAdapter().getCount());}
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            public void onPageScrollStateChanged(int state) {}
        };

        viewPager.addOnPageChangeListener(onPageChangeListener);
        // Called by hand because setCurrentItem does not fire onPageSelected when the target is
        // already current (index 0), which would leave the counter blank. For example, index 2 of
        // 5 images shows "3/5".
        onPageChangeListener.onPageSelected(index);
        viewPager.setCurrentItem(index);
    }

    @NonNull
    private ImageDisplayFragment createFragment(int position) {
        ImageDisplayFragment oneImgFrg = new ImageDisplayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrls.get(position));
        bundle.putString("class", className);
        oneImgFrg.setArguments(bundle);

        // oneImgFrg still holds a strong reference while get runs, so this returns the same
        // fragment that was just built.
        WeakReference<ImageDisplayFragment> weak = new WeakReference<ImageDisplayFragment>(oneImgFrg);
        oneImgFrg = weak.get();
        return oneImgFrg;
    }

    class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter asks for a page only when it needs one, so a new fragment
            // is built on each call.
            return createFragment(position);
        }

        @Override
        public int getCount() {
            // A missing URL list gives zero pages instead of a null access.
            return imageUrls != null? imageUrls.size() : 0;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // ActivityCompat.finishAfterTransition plays any shared-element exit transition where the
        // platform supports it, and otherwise just finishes.
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
