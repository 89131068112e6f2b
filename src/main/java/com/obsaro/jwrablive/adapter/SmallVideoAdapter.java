/*
 * Fills one cell of a short-video grid from a SmallVideoBean. The cover's height is first scaled
 * to the video's own ratio, then Glide loads the 400-wide image into it. The title, praise count
 * and distance come from the bean's string fields, with empty values turned into defaults, and two
 * badges show or hide from the bean's flags.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.SmallVideoBean;
import com.obsaro.jwrablive.util.ScreenUtil;

import java.util.List;

/**
 * Two-column grid of short videos: cover (height kept to the video's ratio), title, praise count,
 * distance, a lock mark on paid videos not yet bought, and a mark on covers still under review.
 */
public class SmallVideoAdapter extends BaseQuickAdapter<SmallVideoBean, BaseViewHolder> {
    /**
     * Half the screen width in pixels, read once in the constructor. Every cover height is scaled
     * from this value, so it must match the width the layout gives a cell.
     */
    private final int coverWidth;

    public SmallVideoAdapter(Context context, int layoutResId, List<SmallVideoBean> data) {
        super(layoutResId, data);
        mContext = context;
        coverWidth = ScreenUtil.getScreenWidth(context) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallVideoBean item) {
        ImageView cover = helper.getView(R.id.img_small_video_cover);
        ViewGroup.LayoutParams lp = cover.getLayoutParams();
        if (lp != null && item.wide > 0 && item.high > 0) {
            // Integer scaling by the video's own ratio. For example, coverWidth 540, wide 720 and
            // high 1280 give 540*1280/720 = 960. When either size is missing or zero the height is
            // left alone, so a recycled view keeps whatever height it had before.
            lp.height = coverWidth * item.high / item.wide;
            cover.setLayoutParams(lp);
        }
        Glide.with(mContext).load(item.icon + HttpUrls.imageResize400Suffix)
                .placeholder(R.drawable.ic_feed_load_failed).error(R.drawable.ic_feed_load_failed)
                .centerCrop().into(cover);
        helper.setText(R.id.txt_small_video_title, TextUtils.isEmpty(item.title) ? "" : item.title);
        helper.setText(R.id.txt_small_video_praise, TextUtils.isEmpty(item.praiseCnt) ? "0" : item.praiseCnt);
        // The distance string is shown as given with "km" appended; nothing is rounded here.
        helper.setText(R.id.txt_small_video_distance, TextUtils.isEmpty(item.distance) ? "" : item.distance + "km");
        boolean own = item.customerId != null && item.customerId.equals(FolkApplication.tokenCustomerId);
        // The lock shows only for a fee video ("1") that isn't paid and isn't the signed-in user's
        // own. Ownership compares customerId with FolkApplication.tokenCustomerId, so a null
        // customerId never counts as own.
        boolean locked = "1".equals(item.feeStat) && !"1".equals(item.havePaid) && !own;
        helper.getView(R.id.img_small_video_lock).setVisibility(locked ? View.VISIBLE : View.GONE);
        helper.getView(R.id.txt_small_video_audit).setVisibility("1".equals(item.iconAudit) ? View.VISIBLE : View.GONE);
    }
}
