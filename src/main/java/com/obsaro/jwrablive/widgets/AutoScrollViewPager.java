/*
 * Shows a list of images as pages of a ViewPager, with a row of dot views marking the current one
 * and a main-looper Handler that advances a page every INTERVAL milliseconds. With looping on and
 * more than one image, the adapter reports LOOP_FACTOR times as many pages as there are images.
 * Each pager position maps back to an image by modulo, so the list seems endless both ways.
 * Callers set the images, type, looping and listeners, then call init, which builds the dots and
 * the adapter and starts paging. startScroll and stopScroll switch paging on and off, and
 * detaching from the window cancels the pending step.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: one image a page (a drawable id or an image URL), dots in the given layout, and
 * automatic paging every few seconds while started. With looping on, paging wraps past the last
 * image. Listeners get the image index, not the pager position.
 */
public class AutoScrollViewPager extends ViewPager {
    /**
     * Delay between automatic page steps, in milliseconds as Handler.postDelayed takes it.
     */
    private static final long INTERVAL = 3000;
    /**
     * How many copies of the image list the looping adapter reports; starting at half of it lets
     * the user page back that many rounds before reaching position 0.
     */
    private static final int LOOP_FACTOR = 200;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnPageChangeClickListener {
        void onPageSelected(int position);
    }

    /**
     * Integer entries are drawable ids and anything else is loaded by its string form; setImgUrl
     * copies the caller's entries into this list.
     */
    private final List<Object> images = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LinearLayout dotLayout;
    private boolean looping = true;
    /**
     * Set by startScroll and cleared by stopScroll; scrollTask stops re-posting itself once it is
     * false.
     */
    private boolean scrolling;
    private int type;
    private OnItemClickListener onItemClickListener;
    private OnPageChangeClickListener onPageChangeClickListener;

    /**
     * Steps one page forward and re-posts itself, so one posted task keeps paging until scrolling
     * is false or there is at most one page. Past the last pager position it jumps back to 0: with
     * 3 images and looping off, positions run 0, 1, 2, 0.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (scrolling && count > 1) {
                int next = getCurrentItem() + 1;
                setCurrentItem(next >= count ? 0 : next, true);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Selection events carry pager positions; they are mapped to image indexes before the dots
        // and the caller's listener see them.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int index = indexOf(position);
                updateDots(index);
                if (onPageChangeClickListener != null) {
                    onPageChangeClickListener.onPageSelected(index);
                }
            }
        });
    }

    /**
     * Maps a pager position to an image index: with 5 images, position 503 gives 3. An empty list
     * gives 0 instead of dividing by zero.
     */
    private int indexOf(int position) {
        return images.isEmpty() ? 0 : position % images.size();
    }

    /** The pager position of the first image: mid-way through the loop, so paging back wraps too. */
    private int firstImagePosition() {
        // With 5 images and looping on, this gives 5 * 100 = 500, and 500 % 5 is image 0; a single
        // image or looping off gives 0.
        return looping && images.size() > 1 ? images.size() * (LOOP_FACTOR / 2) : 0;
    }

    /** The images: drawable ids (Integer) or URLs. */
    public void setImgUrl(List<?> urls) {
        images.clear();
        if (urls != null) {
            images.addAll(urls);
        }
    }

    /** May follow init(): the pager then learns the new count and stays on the same image. */
    public void setLooping(boolean looping) {
        // The index is read before looping changes, because the page count, and so the position of
        // that image, depends on it. Nothing is redone while there is no adapter yet.
        boolean changed = this.looping != looping && getAdapter() != null;
        int index = indexOf(getCurrentItem());
        this.looping = looping;
        if (changed) {
            getAdapter().notifyDataSetChanged();
            // With 5 images on image 2, switching looping on grows the adapter to 1000 pages and
            // moves the pager to 500 + 2 = 502.
            setCurrentItem(firstImagePosition() + index, false);
        }
    }

    /** 1 crops images to fill the page; 0 stretches them to it. */
    public void setType(int type) {
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnPageChangeClickListener(OnPageChangeClickListener listener) {
        this.onPageChangeClickListener = listener;
    }

    /** Builds count dots in dotLayout and shows the images from the first; then starts paging. */
    public void init(int count, LinearLayout dotLayout) {
        this.dotLayout = dotLayout;
        if (dotLayout != null) {
            dotLayout.removeAllViews();
            // Each dot is 6 density-independent pixels square, with half of that as margin on
            // either side.
            int size = (int) (6 * getResources().getDisplayMetrics().density);
            // The dot count comes from the caller, not from the image list; updateDots only
            // colours the dots that exist.
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(size / 2, 0, size / 2, 0);
                dotLayout.addView(dot, lp);
            }
        }
        // A new adapter is made on each call, so init can run again after the images change.
        setAdapter(new ImageAdapter());
        setCurrentItem(firstImagePosition(), false);
        // Dots and listener are told index 0 here instead of relying on a selection event from the
        // jump above.
        updateDots(0);
        if (onPageChangeClickListener != null) {
            onPageChangeClickListener.onPageSelected(0);
        }
        startScroll();
    }

    public void setDotInVisible() {
        if (dotLayout != null) {
            dotLayout.setVisibility(GONE);
        }
    }

    /** Shows the images again after the list given to setImgUrl changed. */
    public void refresh() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void startScroll() {
        // Removing the task first keeps only one pending, so repeated starts do not make paging
        // faster.
        handler.removeCallbacks(scrollTask);
        scrolling = true;
        handler.postDelayed(scrollTask, INTERVAL);
    }

    public void stopScroll() {
        scrolling = false;
        handler.removeCallbacks(scrollTask);
    }

    public boolean isScrolling() {
        return scrolling;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending step. scrolling keeps its value, so nothing pages again after
        // reattaching until startScroll is called.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    private void updateDots(int index) {
        if (dotLayout == null) {
            return;
        }
        // Each dot gets a new oval drawable: white for the current index and the fixed grey colour
        // for the rest.
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == index ? Color.WHITE : Color.parseColor("#88888888"));
            dotLayout.getChildAt(i).setBackground(d);
        }
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // With 5 images and looping on, there are 1000 pages; one image or looping off gives
            // just the image count, so a single image never pages.
            return looping && images.size() > 1 ? images.size() * LOOP_FACTOR : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page, so refresh and
            // setLooping show the current list and scale type.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The index is fixed for each page, so the click listener reports the image shown, not
            // the pager position.
            final int index = indexOf(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(type == 1 ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY);
            Object image = images.get(index);
            if (image instanceof Integer) {
                imageView.setImageResource((Integer) image);
            } else if (image != null) {
                // Non-Integer entries are loaded by Glide from their string form; a null entry
                // leaves the view empty.
                Glide.with(container.getContext()).load(String.valueOf(image)).into(imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(index);
                    }
                }
            });
            container.addView(imageView, new LayoutParams());
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
