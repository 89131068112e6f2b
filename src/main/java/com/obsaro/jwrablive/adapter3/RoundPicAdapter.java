/*
 * Shows image URLs as small rounded thumbnails. The constructor fixes a square edge of 30dp in
 * pixels. bindItem appends the resize suffix to each URL, asks Glide for that size and applies a
 * rounded-corner transform followed by a crop transform. convert casts each item to String and
 * delegates.
 */
package com.obsaro.jwrablive.adapter3;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.widgets.recyclerview.base.BaseRecyclerViewAdapter;
import com.obsaro.jwrablive.widgets.recyclerview.base.ViewHolder;
import com.obsaro.jwrablive.widgets.roundconner.GlideRoundTransform;
import com.obsaro.jwrablive.widgets.springview.utils.DensityUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;

/**
 * 圆角矩形的图片
 */

public class RoundPicAdapter extends BaseRecyclerViewAdapter {
    /**
     * Thumbnail edge in pixels, requested from Glide through override; it is 0 only until the
     * constructor assigns it.
     */
    private int itemSize = 0;

    public RoundPicAdapter(Context context, List data, @LayoutRes int layoutId) {
        super(context, data, layoutId);
        // On a density-3 screen this is about 90 px, so every thumbnail is decoded at roughly
        // 90×90 whatever the source size.
        this.itemSize = DensityUtil.dip2px(context, 30);
    }

    public void bindItem(ViewHolder holder, String data, int position) {
        // The URL is concatenated with the suffix, so a null entry becomes the text "null" plus
        // the suffix, and its load ends on the no-feed drawable.
        holder.getView(R.id.img_private_pic_lock).setVisibility(View.GONE);
        //加载图片
        com.bumptech.glide.Glide.with(mContext).load(data + HttpUrls.imageResize50Suffix)
                .override(itemSize, itemSize).transform(new GlideRoundTransform(mContext, 2), new CropTransformation(mContext))
                .placeholder(R.drawable.ic_no_feed).error(R.drawable.ic_no_feed).into((ImageView) holder.getView(R.id.img_private_pic_item));
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        // Items must be Strings; any other type throws ClassCastException here.
        bindItem(holder, (String) o, position);
    }
}
