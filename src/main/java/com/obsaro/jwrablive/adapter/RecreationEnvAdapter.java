/*
 * Binds a two-column RecyclerView grid of video entries. Each cell shows a rounded, cropped frame
 * image, the title and a play icon, with an optional audit-status label and an optional selection
 * checkbox. setStatusVisibility and setSelectMode switch those two extras, and take effect on
 * cells bound after the call. The cell side is half the screen width less an 8dp gap.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.EvnBean;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.widgets.recyclerview.base.BaseRecyclerViewAdapter;
import com.obsaro.jwrablive.widgets.recyclerview.base.ViewHolder;
import com.obsaro.jwrablive.widgets.roundconner.GlideRoundTransform;
import com.obsaro.jwrablive.widgets.springview.utils.DensityUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;

public class RecreationEnvAdapter extends BaseRecyclerViewAdapter<EvnBean> {

    /**
     * These fields hold values for the item being bound and are overwritten on each bind.
     */
    private String videoFrame;
    private String auditResult;
    /**
     * 0 hides the audit status label. Any other value shows it.
     */
    private int statusVisibility = 0;
    /**
     * Only mode 1 shows the selection checkbox.
     */
    private int selectMode = 0;
    private Bitmap placeholderBitmap;
    private CheckBox checkBox;
    private final int itemSize;

    public RecreationEnvAdapter(Context context, List<EvnBean> listData) {
        super(context, listData, R.layout.item_recreation_env);
        // If 8dp is 24px on a 1080px-wide screen, each cell is (1080 - 24) / 2 = 528px square.
        itemSize = (ScreenUtil.getScreenWidth(context) - DensityUtil.dip2px(mContext, 8f)) / 2;
    }

    public void setStatusVisibility(int statusVisibility) {
        this.statusVisibility = statusVisibility;
    }

    public void setSelectMode(int mode) {
        this.selectMode = mode;
    }

    @Override
    public void convert(ViewHolder helper, EvnBean item, int position) {
        bindItem(helper, item, position);
    }

    public void bindItem(ViewHolder holder, EvnBean item, int position) {
        ImageView img_show_pic = (ImageView) holder.getView(R.id.iv_show_pic);

        TextView txt_video_status = (TextView) holder.getView(R.id.txt_video_status);
        auditResult = item.auditResult;
        // Audit codes "0", "1" and "2" show pending review, approved and rejected. Any other code
        // leaves whatever text the recycled view last had.
        if ("0".equals(auditResult)) {
            txt_video_status.setText("待审核");
        } else if ("1".equals(auditResult)) {
            txt_video_status.setText("审核通过");
        } else if ("2".equals(auditResult)) {
            txt_video_status.setText("审核未通过");
        }
        checkBox = (CheckBox) holder.getView(R.id.item_ckb_select);
        if (selectMode == 1) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams layoutParams = img_show_pic.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        if (statusVisibility == 0) {
            txt_video_status.setVisibility(View.GONE);
        } else {
            txt_video_status.setVisibility(View.VISIBLE);
        }
        img_show_pic.setLayoutParams(layoutParams);

        videoFrame = item.videoFrame;
        // A missing frame becomes an empty string, so the image suffix is appended to "" rather
        // than to "null".
        if (TextUtils.isEmpty(videoFrame))
            videoFrame = "";

        // Appends the resize suffix to the frame URL, then applies rounded corners with radius 4
        // and a crop. Loading and failure both show the load-failed drawable.
        com.bumptech.glide.Glide.with(mContext)
                .load(videoFrame + HttpUrls.imageResize150Suffix)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new GlideRoundTransform(mContext, 4), new CropTransformation(mContext)})
                .placeholder(R.drawable.ic_feed_load_failed)
                .error(R.drawable.ic_feed_load_failed)
                .into(img_show_pic);
        // The checkbox mirrors item.isSelected on every bind, so a recycled cell never keeps
        // another item's check.
        if (item.isSelected) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        holder.getView(R.id.img_video_play).setVisibility(View.VISIBLE);
        String videoTitle = item.title;

        // A null or empty title shows as blank text.
        holder.setText(R.id.txt_video_title, TextUtils.isEmpty(videoTitle) ? "" : videoTitle);

    }
}
