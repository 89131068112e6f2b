/*
 * Fills one call-history row: avatar, selection checkbox, start time, age, a direction and outcome
 * icon with a duration label, and a scene label. Most bean fields are strings that encode epoch
 * times, seconds or flag codes, and they are parsed while binding. setShowCheckbox flips checkbox
 * visibility for every row and forces a rebind.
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
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.CallRecordBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class CallRecordAdapter extends BaseListAdapter<CallRecordBean> {

    private final Context mContext;
    /**
     * When false, the checkbox is INVISIBLE rather than GONE, so it keeps its space and row
     * content does not shift when it is toggled.
     */
    private boolean showCheckbox;

    public CallRecordAdapter(AbsListView listView, List<CallRecordBean> beanList, int itemLayoutId, Context context) {
        super(listView, beanList, itemLayoutId);
        mContext = context;
    }

    @Override
    public void convert(final ListViewHolder holder, final CallRecordBean item, final boolean isSelected, final int position) {
        super.convert(holder, item, isSelected, position);
        holder.setText3(R.id.callrec_tv_name, item.name);

        ImageView callrec_iv_head = (ImageView) holder.findView(R.id.callrec_iv_head);
        ImageView callrec_iv_phone = (ImageView) holder.findView(R.id.callrec_iv_phone);
        TextView callrec_tv_type = (TextView) holder.findView(R.id.callrec_tv_type);
        /**
         * 通话场景
         */
        TextView tv_call_scene = (TextView) holder.findView(R.id.tv_call_scene);

        String photo = item.photo;
        // With no photo URL, the default drawable chosen by sex is loaded directly. "0" picks
        // female; any other value, null included, picks male.
        if (TextUtils.isEmpty(photo)) {
            Glide.with(mContext).load(
                    "0".equals(item.sex) ? R.drawable.ic_normal_female : R.drawable.ic_normal_male)
                    .centerCrop().into(callrec_iv_head);
        } else {
            // The resize suffix is appended to the photo URL. The same default drawable serves as
            // the placeholder while loading and as the error image.
            Glide.with(mContext).load(photo + HttpUrls.imageResize150Suffix)
                    .error("0".equals(item.sex) ? R.drawable.ic_normal_female : R.drawable.ic_normal_male)
                    .placeholder("0".equals(item.sex) ? R.drawable.ic_normal_female : R.drawable.ic_normal_male).centerCrop().into(callrec_iv_head);
        }
        CheckBox checkBox = (CheckBox) holder.findView(R.id.item_ckb_select);
        checkBox.setVisibility(showCheckbox ? View.VISIBLE : View.INVISIBLE);
        // Checked state comes from the item's own flag, not from the isSelected argument, so
        // selection must be stored on the bean to survive row recycling.
        checkBox.setChecked(item.isSelected);

        String date = item.startTime;
        if (!TextUtils.isEmpty(date)) {
            // 定义要生成的时间格式
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // startTime holds epoch milliseconds as text and is formatted in the device's default
            // time zone. A non-numeric value throws NumberFormatException.
            long millionSeconds = Long.parseLong(date);//毫秒
            String time = simpleDateFormat.format(millionSeconds);

            holder.setText3(R.id.callrec_tv_time, time);

        } else {
            holder.setText3(R.id.callrec_tv_time, "");
        }
        if (TextUtils.isEmpty(item.age)) {
            holder.setText3(R.id.callrec_tv_age, "0 岁");
        } else {
            holder.setText3(R.id.callrec_tv_age, item.age + " 岁");
        }
        // Fixing the zone at GMT makes the formatter print a plain elapsed time instead of a
        // wall-clock time. For example, duration "3725" seconds becomes 3725000 ms, which prints
        // as "01:02:05". Durations of 24 hours or more wrap, because HH stops at 23.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String duration = item.duration;
        String durationStr = "";
        if (!TextUtils.isEmpty(duration)) {
            durationStr = formatter.format(Long.parseLong(duration) * 1000);
        }
        // callStatus "1" selects the out icons and labels, and any other value selects the receive
        // ones. Within each, callPass "1" uses the duration label in the title color; anything
        // else uses the unconnected label in warn red. The duration text is appended in every case
        // and is empty when duration is missing.
        if ("1".equals(item.callStatus)) {
            if ("1".equals(item.callPass)) {
                callrec_iv_phone.setImageResource(R.drawable.ic_call_out);
                callrec_tv_type.setText(mContext.getString(R.string.call_out_duration) + "  " + durationStr);
                callrec_tv_type.setTextColor(mContext.getResources().getColor(R.color.title_bg));
            } else {
                callrec_iv_phone.setImageResource(R.drawable.ic_call_unout);
                callrec_tv_type.setTextColor(mContext.getResources().getColor(R.color.warn_red));
                callrec_tv_type.setText(mContext.getString(R.string.call_unconnect) + "  " + durationStr);

            }
        } else {
            if ("1".equals(item.callPass)) {
                callrec_iv_phone.setImageResource(R.drawable.ic_call_receive);
                callrec_tv_type.setText(mContext.getString(R.string.call_in_duration) + "  " + durationStr);
                callrec_tv_type.setTextColor(mContext.getResources().getColor(R.color.title_bg));
            } else {
                callrec_iv_phone.setImageResource(R.drawable.ic_call_unreceive);
                callrec_tv_type.setTextColor(mContext.getResources().getColor(R.color.warn_red));
                callrec_tv_type.setText(mContext.getString(R.string.call_unconnect) + "  " + durationStr);

            }
        }


        // Scene "1" maps to the cancel label and "2" to busy. Any other value, empty string or
        // null clears the text, so a recycled row does not keep a stale label.
        String callScene = item.callScene;
        if (!TextUtils.isEmpty(callScene)) {
            if ("1".equals(callScene)) {
                tv_call_scene.setText(R.string.txt_call_cancel);
            } else if ("2".equals(callScene)) {
                tv_call_scene.setText(R.string.txt_call_busy);
            } else {
                tv_call_scene.setText("");
            }
        } else {
            tv_call_scene.setText("");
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
