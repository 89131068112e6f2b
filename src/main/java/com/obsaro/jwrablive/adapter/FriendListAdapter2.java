/*
 * Binds each friend row in a contact list: nickname, customer ID, a gender icon and an avatar. The
 * avatar comes from the friend's photo URL when there is one. Otherwise it is a default drawable
 * chosen by sex. Both are loaded through Glide with rounded corners.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.bean.FriendBean;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.widgets.roundconner.GlideRoundTransform;

import java.util.List;

public class FriendListAdapter2 extends BaseListAdapter<FriendBean> {
    /**
     * The context handed to Glide for every image load in this adapter.
     */
    private Context mContext;

    /**
     * instantiation use when adapter extends {@link BaseListAdapter}
     *
     * @param listView
     * @param listData the source data set list
     * @param layoutId The resource identifier of the layout file, which will be
     *                 inflate as the item view for ListView.
     */
    public FriendListAdapter2(AbsListView listView, List<FriendBean> listData, int layoutId, Context context) {
        super(listView, listData, layoutId);
        mContext = context;
    }

    @Override
    public void bindItem(ListViewHolder holder, FriendBean friendBean, boolean isListViewIdleOrFling, int position) {
        // Runs the base class binding before the friend-specific fields are set.
        super.bindItem(holder, friendBean, isListViewIdleOrFling, position);
        holder.setText(R.id.item_contact_name, friendBean.nickName);
        // Wraps the ID in parentheses, so customer 1234 shows as "(1234)".
        holder.setText(R.id.item_tv_customid, "(" + friendBean.customerId + ")");
        // A sex value of 0 selects the female icon. Any other value selects the male icon.
        holder.setImageResource(R.id.item_contact_gender,
                friendBean.sex == 0 ? R.drawable.ic_female : R.drawable.ic_male);
        // Accounts that ErrorMessages.isSystemAccount flags get no gender icon.
        holder.findView(R.id.item_contact_gender).setVisibility(ErrorMessages.isSystemAccount(friendBean.customerId) ? View.GONE : View.VISIBLE);
        ImageView iv = (ImageView) holder.findView(R.id.item_contact_icon);
        String photoUrl = friendBean.photo;
        // A photo URL is loaded with a corner radius of 5. If the load fails, the generic head
        // drawable is shown.
        if (!TextUtils.isEmpty(photoUrl)) {
            com.bumptech.glide.Glide.with(mContext)
                    .load(photoUrl)
                    .error(R.drawable.ic_none_head)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new GlideRoundTransform(mContext, 5)})
                    .into(iv);
        } else {
            // Without a photo, a default avatar is chosen by the same sex test and given the same
            // rounding, so both branches look alike.
            com.bumptech.glide.Glide.with(mContext)
                    .load(Integer.valueOf(friendBean.sex == 0 ? R.drawable.ic_normal_female : R.drawable.ic_normal_male))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new GlideRoundTransform(mContext, 5)})
                    .into(iv);
        }
    }

}
