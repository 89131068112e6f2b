/*
 * Binds HomeRichRankBean items to rank rows. The place number comes from the row's position, not
 * from the data, so the list has to be in rank order already.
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
import com.obsaro.jwrablive.bean.HomeRichRankBean;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Rank rows: place, avatar, name, sex and age, and the ranked amount (rewards spent, or praises
 * where the rank has no amount).
 */
public class RichRankAdapter extends BaseQuickAdapter<HomeRichRankBean, BaseViewHolder> {

    public RichRankAdapter(Context context, List<HomeRichRankBean> data, int layoutResId) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRichRankBean item) {
        // Header views are subtracted and one is added: with one header, the row at layout
        // position 1 is place 1.
        helper.setText(R.id.txt_item_rank, String.valueOf(helper.getLayoutPosition() - getHeaderLayoutCount() + 1));
        ImageView head = helper.getView(R.id.img_item_head);
        Glide.with(mContext).load(item.photo + HttpUrls.imageResize150Suffix)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.im_pub_no_image).error(R.drawable.im_pub_no_image)
                .into(head);
        helper.setText(R.id.txt_item_name, item.nickName);
        // Only "0" shows the female icon; any other value, null included, shows the male one.
        helper.setImageResource(R.id.img_item_sex, "0".equals(item.sex) ? R.drawable.ic_near_sex_female : R.drawable.ic_near_sex_male);
        helper.setText(R.id.txt_item_info, TextUtils.isEmpty(item.age) ? "" : item.age + "岁");
        // expenseAmt is preferred. When it is empty, praiseCnt is shown instead, and "0" when both
        // are empty.
        String amount = !TextUtils.isEmpty(item.expenseAmt) ? item.expenseAmt : item.praiseCnt;
        helper.setText(R.id.txt_item_time, TextUtils.isEmpty(amount) ? "0" : amount);
    }
}
