/*
 * Binds JudgeBean items to evaluation rows. Each bind picks the name and photo to show, hides both
 * for anonymous entries and turns the level code into a label.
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
import com.obsaro.jwrablive.bean.JudgeBean;
import com.obsaro.jwrablive.util.DateUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Evaluations: who judged (or "匿名" when anonymous), the level (1 good, 2 middle, 3 bad, as
 * EvaluateActivity sends it), the text and the time.
 */
public class JudgeEvaluateAdapter extends BaseQuickAdapter<JudgeBean, BaseViewHolder> {

    public JudgeEvaluateAdapter(Context context, List<JudgeBean> data, int layoutResId) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JudgeBean item) {
        // Only "1" marks an entry as anonymous.
        boolean anonymous = "1".equals(item.isAnonymous);
        // The judger's own name and photo are preferred; empty ones fall back to the bean's name
        // and photo fields.
        String name = !TextUtils.isEmpty(item.judgerName) ? item.judgerName : item.name;
        String photo = !TextUtils.isEmpty(item.judgerPhoto) ? item.judgerPhoto : item.photo;
        ImageView head = helper.getView(R.id.img_item_head);
        // Anonymous entries and entries without a photo show the default image and skip loading,
        // so no avatar is fetched for an anonymous judger.
        if (anonymous || TextUtils.isEmpty(photo)) {
            head.setImageResource(R.drawable.im_pub_no_image);
        } else {
            Glide.with(mContext).load(photo + HttpUrls.imageResize150Suffix)
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.drawable.im_pub_no_image).error(R.drawable.im_pub_no_image)
                    .into(head);
        }
        helper.setText(R.id.txt_item_name, anonymous ? "匿名" : name);
        String level;
        if ("1".equals(item.judgeLevel)) {
            level = "好评";
        } else if ("2".equals(item.judgeLevel)) {
            level = "中评";
        } else if ("3".equals(item.judgeLevel)) {
            level = "差评";
        } else {
            // An unknown or missing level shows blank.
            level = "";
        }
        helper.setText(R.id.txt_evaluate_level, level);
        helper.setText(R.id.txt_item_info, TextUtils.isEmpty(item.description) ? "" : item.description);
        // judgeTime is a number that is parsed as a long for DateUtil; an empty time shows blank.
        helper.setText(R.id.txt_item_time, TextUtils.isEmpty(item.judgeTime) ? ""
                : DateUtil.formatTimestamp(Long.parseLong(item.judgeTime)));
    }
}
