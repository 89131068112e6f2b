/*
 * Binds a list of image URL strings to recycler rows. Each bind hides the row's lock icon and
 * loads the URL into the row's image with Glide, center-cropped and without animation. convert is
 * the base adapter's per-row hook; it casts the item to String and delegates to bindItem.
 */
package com.obsaro.jwrablive.adapter3;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.recyclerview.base.BaseRecyclerViewAdapter;
import com.obsaro.jwrablive.widgets.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 私密照片的adapter
 */

public class PrivatePicAdapter extends BaseRecyclerViewAdapter {

    public PrivatePicAdapter(Context context, List data, @LayoutRes int layoutId) {
        super(context, data, layoutId);
    }

    public void bindItem(ViewHolder holder, String data, int position) {
        // The lock icon is set to GONE on every bind, so this adapter never shows it, even on a
        // recycled row.
        holder.getView(R.id.img_private_pic_lock).setVisibility(View.GONE);
        //加载图片
        com.bumptech.glide.Glide.with(mContext).load(data).error(R.drawable.ic_normal_male).placeholder(R.drawable.ic_normal_male)
                .centerCrop().dontAnimate().into((ImageView) holder.getView(R.id.img_private_pic_item));
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        // Items must be Strings; any other type throws ClassCastException here.
        bindItem(holder, (String) o, position);
    }
}
