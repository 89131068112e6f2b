/*
 * Binds one chat-contact row: a relative timestamp, nickname, a rounded avatar, motto and
 * selection checkbox. For ids that ErrorMessages.isStoreId accepts, a badge reading "店" replaces
 * the sex icon; other rows show the sex icon and an age. The fans area is hidden on every row.
 * setShowCheckbox changes checkbox visibility for all rows and rebinds them.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.ChatedBean;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.widgets.roundconner.GlideRoundTransform;

import java.util.List;

public class ChatedAdapter2 extends BaseListAdapter<ChatedBean> {

    private final Context mContext;
    private boolean showCheckbox;

    public ChatedAdapter2(AbsListView listView, List<ChatedBean> list, int itemLayoutId, Context context) {
        super(listView, list, itemLayoutId);
        mContext = context;
    }

    @Override
    public void convert(final ListViewHolder holder, final ChatedBean chatedBean, final boolean isSelected, final int position) {
        super.convert(holder, chatedBean, isSelected, position);
        TextView txt_godness_status = (TextView) holder.findView(R.id.txt_godness_status);
        holder.findView(R.id.ll_fans).setVisibility(View.GONE);
        // The raw date is formatted by DateUtil, and the result is turned into relative text by
        // StringUtils2.toFriendlyTime. The exact formats are defined there.
        String date = DateUtil.formatTimestamp(chatedBean.date);

        txt_godness_status.setText(StringUtils2.toFriendlyTime(date));
        txt_godness_status.setTextColor(mContext.getResources().getColor(R.color.txt_time_color2));

        ((TextView) holder.findView(R.id.txt_godness_name)).setText(chatedBean.nickName);
        ImageView img_near_by_head = (ImageView) holder.findView(R.id.img_near_by_head);
        ImageView txt_godness_sex = (ImageView) holder.findView(R.id.txt_godness_sex);
        String photo = chatedBean.photo;
        // "0" selects the female icon; any other value, null included, selects the male icon.
        txt_godness_sex.setImageResource("0".equals(chatedBean.sex) ? R.drawable.ic_female : R.drawable.ic_male);
        if (TextUtils.isEmpty(photo)) {
            // The same 5-unit GlideRoundTransform is applied to both the default drawable and the
            // remote photo, so both avatar sources have the same corner shape.
            Glide.with(mContext).load("0".equals(chatedBean.sex) ? R.drawable.ic_normal_female : R.drawable.ic_normal_male).transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, 5)}).into(img_near_by_head);
        } else {
            Glide.with(mContext).load(photo + HttpUrls.imageResize250Suffix).error("0".equals(chatedBean.sex) ? R.drawable.ic_normal_female : R.drawable.ic_normal_male).placeholder("0".equals(chatedBean.sex) ? R.drawable.ic_normal_female : R.drawable.ic_normal_male).transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, 5)}).into(img_near_by_head);
        }
        TextView txt_godness_age = (TextView) holder.findView(R.id.txt_godness_age);
        holder.setText3(R.id.txt_godness_autograph, chatedBean.motto);
        // checkbox
        CheckBox checkBox = (CheckBox) holder.findView(R.id.item_ckb_select);
        // Here the hidden checkbox is GONE, so it gives up its layout space.
        checkBox.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
        checkBox.setChecked(chatedBean.isSelect);
        // Store rows hide the sex icon and reuse the age view as a "店" badge with a different
        // background. Both branches set the visibility and background of both views, because
        // recycled rows may carry the other branch's state.
        boolean store = ErrorMessages.isStoreId(chatedBean.customerId);
        if (store) {
            txt_godness_sex.setVisibility(View.GONE);
            txt_godness_age.setVisibility(View.VISIBLE);
            txt_godness_age.setText("店");
            txt_godness_age.setBackgroundResource(R.drawable.shape_start_bg);
        } else {
            txt_godness_age.setBackgroundResource(R.drawable.shape_age_bg);
            txt_godness_sex.setVisibility(View.VISIBLE);

            // An empty age makes the view INVISIBLE, which keeps its space so the rest of the row
            // stays in place.
            if (TextUtils.isEmpty(chatedBean.age)) {
                txt_godness_age.setVisibility(View.INVISIBLE);
            } else {
                txt_godness_age.setVisibility(View.VISIBLE);
                txt_godness_age.setText(chatedBean.age + "岁");
            }
        }
    }


    /**
     * Stores the flag, then calls notifyDataSetChanged so every visible row rebinds with the new
     * checkbox visibility.
     */
    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
        notifyDataSetChanged();
    }
}
