/*
 * Binds gift grid cells, loading each GiftBean's giftImage into img_receive_gift with Glide.
 */
package com.obsaro.jwrablive.adapter;

import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.GiftBean;
import com.obsaro.jwrablive.util.ScreenUtil;

import java.util.List;

public class GiftAdapter extends BaseListAdapter<GiftBean> {

    public GiftAdapter(AbsListView absListView, List<GiftBean> mData, int layoutId) {
        super(absListView, mData, layoutId);
    }

    /**
     * This overrides the three-argument convert, which has no position. The HttpUrls resize suffix
     * is appended to the image URL, and the result is decoded at 50dp by 40dp and centre-cropped.
     * ic_feed_load_failed is shown while loading or if loading fails.
     */
    @Override
    public void convert(ListViewHolder viewHolder, GiftBean itemData, boolean isSelected) {
        super.convert(viewHolder, itemData, isSelected);

        ImageView imageView = (ImageView) viewHolder.findView(R.id.img_receive_gift);
        Glide.with(context).load(itemData.giftImage + HttpUrls.imageResize100Suffix)
                .override(ScreenUtil.dip2px(context,50.0f),ScreenUtil.dip2px(context,40.0f))
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.ic_feed_load_failed)
                .error(R.drawable.ic_feed_load_failed)
                .into(imageView);
    }
}
