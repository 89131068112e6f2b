/*
 * Shows a gift panel. initView sets the title and links page swipes to the dot indicator. It then
 * fills the pager from GiftCache's getExpendGifts list, or, when that list is null or empty, from
 * a GiftService request whose result is saved through GiftStore before it is shown. showGifts cuts
 * the list into pages of PAGE_SIZE; the pager adapter builds each page on demand as a five-column
 * GridView. Tapping a cell passes that GiftBean to the listener, and onClick closes the panel
 * after every click.
 */
package com.obsaro.jwrablive.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.mine.RechargeActivity;
import com.obsaro.jwrablive.adapter.GiftGridAdapter;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.bean.GiftBean;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.gift.GiftService;
import com.obsaro.jwrablive.notification.GiftCache;
import com.obsaro.jwrablive.util.GiftStore;
import com.obsaro.jwrablive.widgets.ChatGiftIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift panel of a call: the gifts in pages of ten, a page indicator, and recharge entries.
 * Tapping a gift hands it to the OnGiftSelectedListener.
 */
public class ChatGifdialogFragment2 extends BaseDialogFragment {
    /**
     * Gifts per page; with five columns per grid, a full page is two rows.
     */
    private static final int PAGE_SIZE = 10;

    TextView mGiftLogTitle;
    ViewPager mGiftVpagerContainer;
    ChatGiftIndicatorView mLlPointGroup;

    private OnGiftSelectedListener onGiftSelectedListener;
    /**
     * Replaced as a whole by showGifts; the page grids read slices of whichever list was current
     * when they were built.
     */
    private List<GiftBean> gifts = new ArrayList<>();

    public interface OnGiftSelectedListener {
        void onGiftSelected(GiftBean giftBean);
    }

    public static ChatGifdialogFragment2 newInstance(String info, int position) {
        ChatGifdialogFragment2 fragment = new ChatGifdialogFragment2();
        Bundle args = new Bundle();
        args.putString("info", info);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnGiftSelectedListener(OnGiftSelectedListener listener) {
        this.onGiftSelectedListener = listener;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_chat_gift, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mGiftLogTitle.setText(getString(R.string.send_gift_title));
        mGiftVpagerContainer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mLlPointGroup.setCurrent(position);
            }
        });
        // The cache is read first so that a panel with stored gifts opens without a network
        // request.
        List<GiftBean> cached = new GiftCache(getActivity()).getExpendGifts();
        if (cached != null && cached.size() > 0) {
            showGifts(cached);
        } else {
            loadGifts();
        }
    }

    private void loadGifts() {
        try {
            new GiftService().loadGiftList(this, new ResultCallback<List<GiftBean>>() {
                @Override
                public void onSuccess(List<GiftBean> data) {
                    // The reply can arrive after the fragment has left its activity; then nothing
                    // is saved or shown, since both steps need the activity.
                    if (getActivity() == null) {
                        return;
                    }
                    // Saved before showing, presumably so the next opening can take the cached
                    // branch in initView, if GiftCache reads what GiftStore writes.
                    new GiftStore().saveGifts(getActivity(), data);
                    showGifts(data);
                }

                @Override
                public void onFailure(String status, String msg) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showGifts(List<GiftBean> data) {
        // Null becomes an empty list, giving zero pages, an empty pager and no dots.
        gifts = data == null ? new ArrayList<GiftBean>() : data;
        // Rounds up: 23 gifts give (23 + 9) / 10 = 3 pages, and exactly 20 gifts give 29 / 10 = 2.
        final int pages = (gifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        mLlPointGroup.setCount(pages);
        mGiftVpagerContainer.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                GridView grid = new GridView(container.getContext());
                grid.setNumColumns(5);
                // The last page may be short: with 23 gifts, page 2 is subList(20, min(23, 30)),
                // which is 3 gifts.
                final List<GiftBean> pageGifts =
                        gifts.subList(page * PAGE_SIZE, Math.min(gifts.size(), (page + 1) * PAGE_SIZE));
                grid.setAdapter(new GiftGridAdapter(grid, container.getContext(), pageGifts));
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (onGiftSelectedListener != null) {
                            // The grid position indexes this page's slice, not the whole list, so
                            // the fifth cell of page 1 is gift 14.
                            onGiftSelectedListener.onGiftSelected(pageGifts.get(position));
                        }
                    }
                });
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * Every click closes the panel; only the two recharge ids first open RechargeActivity.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.gift_tv_recharge || id == R.id.gift_tv_czpay) {
            startActivity(new Intent(getActivity(), RechargeActivity.class));
        }
        dismiss();
    }
}
