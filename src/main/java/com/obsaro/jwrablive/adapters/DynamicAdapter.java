/*
 * Lists the people attached to a dynamic in the person-row layout: a round avatar, the name, an
 * optional gift line and the time. The type given to setType applies to every row. Set it before
 * the data is bound, or refresh the list after changing it.
 */
package com.obsaro.jwrablive.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.DynamicGiftBean;
import com.obsaro.jwrablive.util.DateUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Who praised (type 0) or sent a gift to (type 1) a dynamic. A gift row also names the gift.
 */
public class DynamicAdapter extends BaseQuickAdapter<DynamicGiftBean, BaseViewHolder> {
    /**
     * Defaults to 0, which shows no gift text; only 1 adds the gift name.
     */
    private int type;

    public DynamicAdapter(Context context, List<DynamicGiftBean> data) {
        super(R.layout.layout_person_row_item, data);
        mContext = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicGiftBean item) {
        ImageView head = helper.getView(R.id.img_item_head);
        // CropCircleTransformation makes the avatar round. The placeholder and the error image are
        // the same drawable.
        Glide.with(mContext).load(item.photo + HttpUrls.imageResize150Suffix)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.im_pub_no_image).error(R.drawable.im_pub_no_image)
                .into(head);
        helper.setText(R.id.txt_item_name, item.nickName);
        // The sex icon of the shared row is always hidden here.
        helper.setVisible(R.id.img_item_sex, false);
        // For type 1 with a gift name such as "rose", the text is "送出 rose". Every other case sets
        // an empty string, so a recycled row keeps no old gift.
        helper.setText(R.id.txt_item_info, type == 1 && !TextUtils.isEmpty(item.giftName) ? "送出 " + item.giftName : "");
        // createTime is parsed as a long and formatted by DateUtil.formatTimestamp; an empty value
        // leaves the time blank.
        helper.setText(R.id.txt_item_time, TextUtils.isEmpty(item.createTime) ? ""
                : DateUtil.formatTimestamp(Long.parseLong(item.createTime)));
    }
}
