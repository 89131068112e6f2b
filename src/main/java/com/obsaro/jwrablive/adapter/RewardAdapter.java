/*
 * Binds RewardListBean items to the shared person-row layout, one row for each user who rewarded.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.RewardListBean;
import com.obsaro.jwrablive.util.DateUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/** The people who rewarded a video: avatar, name, sex and when. */
public class RewardAdapter extends BaseQuickAdapter<RewardListBean, BaseViewHolder> {

    public RewardAdapter(Context context, List<RewardListBean> data) {
        super(R.layout.layout_person_row_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardListBean item) {
        ImageView head = helper.getView(R.id.img_item_head);
        // The avatar is cropped to a circle, with the no-image picture while it loads and if it
        // fails.
        Glide.with(mContext).load(item.photo + HttpUrls.imageResize150Suffix)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.im_pub_no_image).error(R.drawable.im_pub_no_image)
                .into(head);
        helper.setText(R.id.txt_item_name, item.nickName);
        // Only "0" shows the female icon; any other value, null included, shows the male one.
        helper.setImageResource(R.id.img_item_sex, "0".equals(item.sex) ? R.drawable.ic_near_sex_female : R.drawable.ic_near_sex_male);
        // This list leaves the info field of the shared layout blank.
        helper.setText(R.id.txt_item_info, "");
        // updateTime is a number that is parsed as a long for DateUtil; an empty time shows blank.
        helper.setText(R.id.txt_item_time, TextUtils.isEmpty(item.updateTime) ? ""
                : DateUtil.formatTimestamp(Long.parseLong(item.updateTime)));
    }
}
