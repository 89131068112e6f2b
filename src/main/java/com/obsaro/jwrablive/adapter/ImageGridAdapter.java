/*
 * Binds image cells of a RecyclerView grid as fixed squares with even padding. Each cell shows the
 * image at its URL, or the add-picture drawable when the string is empty.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.widgets.recyclerview.base.BaseRecyclerViewAdapter;
import com.obsaro.jwrablive.widgets.recyclerview.base.ViewHolder;

import java.util.List;

public class ImageGridAdapter extends BaseRecyclerViewAdapter<String> {

    /**
     * Both values are computed once in the constructor, and every bind reuses the same pixel
     * sizes.
     */
    private final int padding;
    private final int size;

    public ImageGridAdapter(Context context, List<String> listData) {
        super(context, listData, R.layout.item_recreation_env);
        padding = ScreenUtil.dip2px(mContext, 3.0f);
        size = ScreenUtil.dip2px(mContext, 90.0f);
    }

    @Override
    public void convert(ViewHolder helper, String item, int position) {
        bindImage(helper, item, position);
    }

    public void bindImage(ViewHolder holder, String imgUrl, int position) {

        ImageView img_show_pic = (ImageView) holder.getView(R.id.iv_show_pic);
        // Width, height and padding are set again on every bind, so recycled cells cannot keep
        // another layout's size.
        ViewGroup.LayoutParams layoutParams = img_show_pic.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        img_show_pic.setPadding(padding, padding, padding, padding);
        img_show_pic.setLayoutParams(layoutParams);
        // An empty or null entry is the add-picture tile, not a photo.
        if (TextUtils.isEmpty(imgUrl)) {
            com.bumptech.glide.Glide.with(mContext)
                    .load(Integer.valueOf(R.drawable.ic_add_pic))
                    .into(img_show_pic);
        } else {
            com.bumptech.glide.Glide.with(mContext)
                    .load(imgUrl)
                    .into(img_show_pic);
        }

    }
}
