/*
 * Binds each AccessPhotoBean to a row by loading its photo URL, with HttpUrls.PHOTO_SUFFIX
 * appended, into an ImageView through Glide. The image gets a circular transform and is sized to a
 * 40 dp square. The default female drawable shows while loading and when the load fails.
 */
package com.obsaro.jwrablive.adapter;

import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.AccessPhotoBean;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.widgets.roundconner.GlideCircleTransform;

import java.util.List;

public class GoddessAdapter extends BaseListAdapter<AccessPhotoBean> {
    /**
     * Avatar edge length in pixels. It is recomputed on every bind.
     */
    private int avatarSize;

    public GoddessAdapter(AbsListView mListView, List<AccessPhotoBean> data, int resourceId) {
        super(mListView, data, resourceId);

    }

    @Override
    public void convert(ListViewHolder holder, AccessPhotoBean bean, boolean isScrolling) {
        super.convert(holder, bean, isScrolling);
        ImageView img_goddess_photo = (ImageView) holder.findView(R.id.img_goddess_item_photo);
        avatarSize = ScreenUtil.dp2px(context, 40);
        // override makes Glide decode at avatarSize square before GlideCircleTransform is applied,
        // so every row gets the same avatar size whatever the source image's size.
        Glide.with(context).load(bean.photo + HttpUrls.PHOTO_SUFFIX)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                .override(avatarSize, avatarSize)
                .placeholder(R.drawable.ic_normal_female)
                .error(R.drawable.ic_normal_female)
                .into(img_goddess_photo);
    }
}
