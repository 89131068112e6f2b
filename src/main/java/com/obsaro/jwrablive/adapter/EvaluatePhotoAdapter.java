/*
 * Shows photo entries as square grid cells, each a quarter of the screen width after 46dp is taken
 * off. An empty string entry shows an add-picture drawable. Any other entry is treated as an image
 * source and loaded by Glide as a center-cropped bitmap, at the cell's own size, into an
 * ImageViewTarget.
 */
package com.obsaro.jwrablive.adapter;

import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.common.ImageViewTarget;
import com.obsaro.jwrablive.util.ScreenUtil;

import java.util.List;

public class EvaluatePhotoAdapter extends BaseListAdapter<String> {

    private int itemSize;

    public EvaluatePhotoAdapter(AbsListView listView, List<String> list, int dataType) {
        super(listView, list, dataType);
        // Integer division. For example, a width of 1080 with dip2px returning 138 gives (1080 -
        // 138) / 4 = 235.
        itemSize = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 46f)) / 4;
    }

    @Override
    public void bindView(ListViewHolder holder, String bean, boolean isScrolling, int position) {
        super.bindView(holder, bean, isScrolling);


        ImageView imgOne = (ImageView) holder.findView(R.id.img_evaluate_icon);

        // Width and height both take itemSize, so every cell is square. The override(itemSize,
        // itemSize) below matches, so Glide decodes at the cell size.
        imgOne.getLayoutParams().width = itemSize;
        imgOne.getLayoutParams().height = itemSize;


        // An empty entry shows ic_add_pic scaled with fitCenter. Non-empty entries are
        // center-cropped bitmaps.
        if (TextUtils.isEmpty(bean)) {
            Glide.with(context).load(R.drawable.ic_add_pic).fitCenter().dontAnimate().placeholder(R.drawable.jmui_picture_not_found)
                    .error(R.drawable.jmui_picture_not_found).override(itemSize, itemSize).into(imgOne);
        } else {
            Glide.with(context).load(bean).asBitmap().centerCrop().placeholder(R.drawable.jmui_picture_not_found)
                    .error(R.drawable.jmui_picture_not_found)
                    .dontAnimate().override(itemSize, itemSize).into(new ImageViewTarget(imgOne));
        }

    }
}
