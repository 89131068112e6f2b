/*
 * Binds FriendBean rows with a radio button for picking friends, on top of BaseListAdapter.
 * convert shows the remark name when one is set and the nickname otherwise, then sets gender and
 * avatar and ticks the radio button from the bean's isChecked flag. It adds a letter header on the
 * first row of each group found by getPositionForSection.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.bean.FriendBean;
import com.obsaro.jwrablive.widgets.roundconner.GlideRoundTransform;

import java.util.List;

public class SelectFriendAdapter extends BaseListAdapter<FriendBean> {

    private Context mContext;

    public SelectFriendAdapter(AbsListView view, List<FriendBean> data, int templetId,Context context) {
        super(view, data, templetId);
        this.mContext=context;
    }

    @Override
    public void convert(ListViewHolder holder, FriendBean item, boolean isScrolling, final int position) {
        super.convert(holder, item, isScrolling, position);

        if(TextUtils.isEmpty(item.remarkName)){
            holder.setText3(R.id.item_contact_name, item.nickName);
        }else{
            holder.setText3(R.id.item_contact_name,item.remarkName);
        }

        //性别显示
        holder.setImageResource(R.id.item_contact_gender, item.sex==1?R.drawable.ic_male:R.drawable.ic_female);

        ImageView iv = (ImageView) holder.findView(R.id.item_contact_icon);
        String iconUrl=item.photo;
        // The avatar comes from the photo URL with ic_none_head on error; otherwise a default is
        // chosen by sex, with 0 as female.
        if(!TextUtils.isEmpty(iconUrl)){
            Glide.with(mContext).load(iconUrl).
                    error(R.drawable.ic_none_head).transform(new GlideRoundTransform(mContext,5)).into(iv);
        }else{
            Glide.with(mContext).load(item.sex==0?R.drawable.ic_normal_female:R.drawable.ic_normal_male).transform(new GlideRoundTransform(mContext,5)).into(iv);
        }
        ((RadioButton)holder.findView(R.id.item_select_rdb)).setChecked(data.get(position).isChecked);

        //default section for empty sortLetters
        if(item.sortLetters==null){
            // "#" is stored into the bean so that later scans over data see this item's letter.
            item.sortLetters="#";
        }

        // Example: letters A, B, B give sections 0, 1, 1, so rows 0 and 1 get headers.
        int section = getPositionForSection(item.sortLetters.charAt(0));
        if(section == position) {
            holder.setText3(R.id.item_contact_tv_header, item.sortLetters);
            holder.findView(R.id.item_contact_tv_header).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.item_contact_tv_header).setVisibility(View.GONE);
        }

    }

    /**
     * Returns the first index whose upper-cased first letter equals section, or -1; null letters
     * are skipped.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = data.get(i).sortLetters;
            if (sortStr != null && sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
