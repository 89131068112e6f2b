/*
 * Binds each DynamicReplyBean to a reply row; the base adapter inflates the given layout and calls
 * convert for every row. The name line joins both nick names when the reply answers someone.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.DynamicReplyBean;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.widgets.recyclerview.base.BaseRecyclerViewAdapter;
import com.obsaro.jwrablive.widgets.recyclerview.base.ViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Replies under one comment: who replied (and to whom, when it answers another reply), the text
 * and the time.
 */
public class DynamicReplyAdapter extends BaseRecyclerViewAdapter<DynamicReplyBean> {

    public DynamicReplyAdapter(Context context, List<DynamicReplyBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, DynamicReplyBean item, int position) {
        ImageView head = holder.getView(R.id.img_item_head);
        // The replier's avatar is cropped to a circle, with the no-image picture while it loads
        // and if it fails.
        Glide.with(mContext).load(item.photo + HttpUrls.imageResize150Suffix)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.im_pub_no_image).error(R.drawable.im_pub_no_image)
                .into(head);
        String name = TextUtils.isEmpty(item.replyNickName) ? "" : item.replyNickName;
        // With replyNickName "A" and opReplyNickName "B" the line reads "A 回复 B"; without a target
        // only "A" is shown.
        if (!TextUtils.isEmpty(item.opReplyNickName)) {
            name = name + " 回复 " + item.opReplyNickName;
        }
        holder.setText(R.id.txt_item_name, name);
        holder.setText(R.id.txt_item_info, TextUtils.isEmpty(item.replyContent) ? "" : item.replyContent);
        // replyTime is a number that is parsed as a long for DateUtil; an empty time shows blank.
        holder.setText(R.id.txt_item_time, TextUtils.isEmpty(item.replyTime) ? ""
                : DateUtil.formatTimestamp(Long.parseLong(item.replyTime)));
    }
}
