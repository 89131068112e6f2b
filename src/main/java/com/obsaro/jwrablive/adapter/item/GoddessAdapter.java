/*
 * Binds each AccessPhotoBean row of a list by loading the item's photo into a small round avatar;
 * the base adapter supplies the context and the cached view holder and calls bind for every row it
 * draws.
 */
package com.obsaro.jwrablive.adapter.item;

import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.AccessPhotoBean;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.widgets.roundconner.GlideCircleTransform;

import java.util.List;

public class GoddessAdapter extends BaseListAdapter<AccessPhotoBean> {
    private int avatarSize;

    public GoddessAdapter(AbsListView listView, List<AccessPhotoBean> data, int layoutRes) {
        super(listView, data, layoutRes);
    }
    @Override
    public void bind(ListViewHolder holder, AccessPhotoBean item, boolean scrolling) {
        super.bind(holder, item, scrolling);
        ImageView head = holder.findView(R.id.img_goddess_item_photo);
        // Recomputed on every bind: 40dp converted to pixels for the current screen density, then
        // used as both width and height of the decoded image.
        avatarSize = ScreenUtil.dp2px(context, 40.0F);
            // Appends the 150 resize suffix to the photo URL and crops the result to a circle; the
            // female default image shows while loading and stays if the load fails.
            Glide.with(context)
                        .load(item.photo + HttpUrls.imageResize150Suffix)
                        .override(avatarSize, avatarSize)
                        .placeholder(R.drawable.ic_normal_female)
                        .error(R.drawable.ic_normal_female)
                        .transform(
                                new GlideCircleTransform(context)
                        )
                        .into(head);
    }
}
