/*
 * Binds each ChatedBean into a list row: fan count, nickname, sex icon, avatar, age, motto, a
 * status background and a selection checkbox. Glide loads the avatar, falling back to a default
 * drawable picked by sex. The showCheckbox flag is shared by every row. setShowCheckbox changes it
 * and calls notifyDataSetChanged so all rows rebind and show or hide their checkbox together.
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
import com.obsaro.jwrablive.bean.ChatedBean;

import java.util.List;

/**
 * 聊过的用户适配器
 */
public class ChatedUserAdapter extends BaseListAdapter<ChatedBean> {

    private final Context mContext;
    /**
     * False by default, so checkboxes stay GONE until setShowCheckbox(true) is called.
     */
    private boolean showCheckbox;
    /**
     * Only holds the status of the row most recently bound; it is written and read within a single
     * bindView call.
     */
    private String onlineStatus;

    public ChatedUserAdapter(AbsListView listView, List<ChatedBean> list, int dataType, Context context) {
        super(listView, list, dataType);
        mContext = context;
    }

    @Override
    public void bindView(ListViewHolder holder, ChatedBean bean, boolean isScrolling, int position) {
        super.bindView(holder, bean, isScrolling, position);

        TextView mUserFans = (TextView) holder.findView(R.id.txt_home_fans);
        String fans = bean.fans;
        // A null or empty fan count is shown as "0" rather than left blank.
        if (TextUtils.isEmpty(fans)) {
            fans = "0";
        }
        mUserFans.setText(fans);

        TextView mUserNameText = (TextView) holder.findView(R.id.txt_godness_name);
        // The else branch writes "" so text already in the view is reset when the nickname is
        // empty.
        if (!TextUtils.isEmpty(bean.nickName)) {
            mUserNameText.setText(bean.nickName);
        } else {
            mUserNameText.setText("");
        }
        ImageView mUserHeadIcon = (ImageView) holder.findView(R.id.img_near_by_head);
        ImageView mUserSexIcon = (ImageView) holder.findView(R.id.txt_godness_sex);
        String headImageUrl = bean.photo;

        //性别，头像
        mUserSexIcon.setImageResource("0".equals(bean.sex) ? R.drawable.ic_female : R.drawable.ic_male);
        // With no photo URL, the local default is loaded: sex "0" gives the female drawable, any
        // other value the male one. Otherwise the URL gets the resize suffix appended, and the
        // same sex-based drawable serves as error and placeholder image.
        if (TextUtils.isEmpty(headImageUrl)) {
            //加载本地默认头像
            int headRdId = "0".equals(bean.sex) ? R.drawable.ic_normal_female : R.drawable.ic_normal_male;
            Glide.with(mContext).load(headRdId).centerCrop().into(mUserHeadIcon);
        } else {
            int palaceIconId = "0".equals(bean.sex) ? R.drawable.ic_normal_female : R.drawable.ic_normal_male;
            // The placeholder expression is written as a negation but picks the same drawable as
            // palaceIconId for every sex value.
            Glide.with(mContext).load(headImageUrl + HttpUrls.imageResize150Suffix).error(palaceIconId).placeholder(!"0".equals(bean.sex) ? R.drawable.ic_normal_male : R.drawable.ic_normal_female).centerCrop().into(mUserHeadIcon);
        }


        //年龄
        TextView mAgeText = (TextView) holder.findView(R.id.txt_godness_age);

        // INVISIBLE rather than GONE keeps the age view's space in the layout, so the row does not
        // shift when an age is missing.
        if (TextUtils.isEmpty(bean.age)) {
            mAgeText.setVisibility(View.INVISIBLE);
        } else {
            mAgeText.setVisibility(View.VISIBLE);
            mAgeText.setText(bean.age);
        }

        if (!TextUtils.isEmpty(bean.motto)) {
            holder.setText3(R.id.txt_godness_autograph, bean.motto);
        } else {
            holder.setText3(R.id.txt_godness_autograph, "");
        }


        TextView godnessStatus = (TextView) holder.findView(R.id.txt_godness_status);
        //在线状态
        onlineStatus = bean.isOnlineStatus;
        // A missing status is treated as "2", which falls into the video-icon case below.
        if (TextUtils.isEmpty(onlineStatus)) {
            onlineStatus = "2";
        }
        //显示正在随机视频
        switch (onlineStatus) {
            // "2", "3" and "4" get ic_hot_video_icon. Any other value, for example "1", gets
            // ic_hot_chat_icon.
            case "2":
            case "3":
            case "4":
                godnessStatus.setBackgroundResource(R.drawable.ic_hot_video_icon);
                break;
            default:
                godnessStatus.setBackgroundResource(R.drawable.ic_hot_chat_icon);
                break;
        }
        CheckBox checkBox = (CheckBox) holder.findView(R.id.item_ckb_select);
        checkBox.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
        // The checked state comes from bean.isSelect and is applied even while the checkbox is
        // hidden.
        checkBox.setChecked(bean.isSelect);
    }

    /**
     * Calling notifyDataSetChanged after the flag change makes bindView run again for the visible
     * rows.
     */
    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
        notifyDataSetChanged();
    }
}
