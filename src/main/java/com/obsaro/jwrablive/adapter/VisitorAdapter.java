/*
 * Binds a visitor's PostingBean to the shared nearby-people row. The avatar thumbnail goes through
 * Glide, and each text field turns empty values into blanks or "0". The visit time comes from
 * updateTime, falling back to createTime. On every bind the row also hides the controls it doesn't
 * use, so a recycled row never shows them.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.StringUtils2;

import java.util.List;

/**
 * Who visited me, on the nearby-people row (layout_home_near_by_item): avatar, name, age, sex,
 * job, distance and the visit time. The follow, goddess and selection controls of that row are not
 * used here.
 */
public class VisitorAdapter extends BaseQuickAdapter<PostingBean, BaseViewHolder> {

    public VisitorAdapter(Context context, List<PostingBean> data, int layoutResId) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostingBean item) {
        ImageView head = helper.getView(R.id.img_near_by_head);
        Glide.with(mContext).load(item.photo + HttpUrls.imageResize150Suffix)
                .centerCrop()
                .placeholder(R.drawable.ic_feed_load_failed).error(R.drawable.ic_feed_load_failed)
                .into(head);
        helper.setText(R.id.txt_near_by_name, item.nickName);
        // An empty age leaves the field blank; otherwise "岁" is appended, e.g. "25" becomes "25岁".
        helper.setText(R.id.txt_near_by_age, TextUtils.isEmpty(item.age) ? "" : item.age + "岁");
        // Only a sex of "0" picks the female icon; any other value, null included, shows the male
        // icon.
        helper.setImageResource(R.id.txt_near_by_sex, "0".equals(item.sex) ? R.drawable.ic_near_sex_female : R.drawable.ic_near_sex_male);
        helper.setText(R.id.txt_near_by_autograph, TextUtils.isEmpty(item.job) ? "" : item.job);
        // The location text and its divider appear and hide together, so a row without a distance
        // shows no stray separator.
        boolean hasDistance = !TextUtils.isEmpty(item.distance);
        helper.getView(R.id.txt_near_by_location).setVisibility(hasDistance ? View.VISIBLE : View.GONE);
        helper.getView(R.id.txt_near_by_divider).setVisibility(hasDistance ? View.VISIBLE : View.GONE);
        helper.setText(R.id.txt_near_by_location, hasDistance ? item.distance + "km" : "");
        // A non-empty updateTime wins over createTime. Whichever is chosen is parsed with
        // Long.parseLong, then passed through DateUtil.formatTime and StringUtils2.toTimeText.
        String time = !TextUtils.isEmpty(item.updateTime) ? item.updateTime : item.createTime;
        helper.setText(R.id.txt_near_by_time, TextUtils.isEmpty(time) ? ""
                : StringUtils2.toTimeText(DateUtil.formatTime(Long.parseLong(time))));
        // An empty fans count is shown as "0" rather than blank.
        helper.setText(R.id.txt_home_fans, TextUtils.isEmpty(item.fansCnt) ? "0" : item.fansCnt);
        // The row layout is shared with other lists and BaseQuickAdapter reuses row views. These
        // controls are therefore set to GONE on every bind, not just once.
        helper.getView(R.id.txt_near_by_goddess).setVisibility(View.GONE);
        helper.getView(R.id.detial_change_follow).setVisibility(View.GONE);
        helper.getView(R.id.item_ckb_select).setVisibility(View.GONE);
        helper.getView(R.id.item_txt_delete_access).setVisibility(View.GONE);
        helper.getView(R.id.img_near_certify).setVisibility(View.GONE);
    }
}
