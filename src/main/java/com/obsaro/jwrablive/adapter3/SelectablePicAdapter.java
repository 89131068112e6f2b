/*
 * Lays out EvnBean photos as equal squares, two per screen width, with an optional selection
 * checkbox. The constructor computes the square edge once from the screen width. bindItem sizes
 * the ImageView and loads the bean's content URL with rounded corners and crop. It also shows the
 * checkbox only in mode 1 and ticks it from isSelected. setMode just stores the value, so only
 * rows bound after the call reflect the new mode.
 */
package com.obsaro.jwrablive.adapter3;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.bean.EvnBean;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.widgets.recyclerview.base.BaseRecyclerViewAdapter;
import com.obsaro.jwrablive.widgets.recyclerview.base.ViewHolder;
import com.obsaro.jwrablive.widgets.roundconner.GlideRoundTransform;
import com.obsaro.jwrablive.widgets.springview.utils.DensityUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;

/**
 * 照片列表
 */

public class SelectablePicAdapter extends BaseRecyclerViewAdapter {
    //选择的状态
    private CheckBox checkBox;
    //模式
    private int mode = 0;
    //图片大小:正方形边长
    private int itemSize;

    public SelectablePicAdapter(Context context, List data, @LayoutRes int layoutId) {
        super(context, data, layoutId);
        // Screen width minus 8dp, split in two: a 1080 px screen at density 3 gives (1080 − 24) /
        // 2 = 528 px per square.
        this.itemSize = (ScreenUtil.getScreenWidth(context) - DensityUtil.dip2px(mContext, 8))/2;
    }

    /**
     * 设置模式
     */
    public void setMode(int mode) {
        // Any value other than 1 hides the checkboxes on the next bind.
        this.mode = mode;
    }

    public void bindItem(final ViewHolder holder, EvnBean data, int position) {
        // The field only holds the checkbox of the row being bound; bindItem uses it right away,
        // so each bind works on its own row's view.
        checkBox = holder.getView(R.id.item_ckb_select);
        //编辑模式下显示checkbox
        if (mode == 1) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        //设定图片大小
        ImageView iconView = holder.getView(R.id.iv_show_pic);
        // The layout params are changed in place before the load so the view already has its final
        // square size; on a recycled row this overwrites the earlier size.
        iconView.getLayoutParams().width = itemSize;
        iconView.getLayoutParams().height = itemSize;
        //加载图片
        com.bumptech.glide.Glide.with(mContext).load(data.content)
                .override(itemSize, itemSize).transform(new GlideRoundTransform(mContext, 4), new CropTransformation(mContext))
                .placeholder(R.drawable.ic_feed_load_failed)
                .error(R.drawable.ic_feed_load_failed).into(iconView);
        //是否被选中
        if (data.isSelected) {
            // Both branches set the state, because a recycled CheckBox otherwise keeps the checked
            // state of the row it showed before.
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        // Items must be EvnBean instances; any other type throws ClassCastException here.
        bindItem(holder, (EvnBean) item, position);
    }
}
