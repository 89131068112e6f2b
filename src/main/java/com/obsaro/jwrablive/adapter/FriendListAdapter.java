/*
 * Binds one row per followed contact: name, gender icon, avatar, follow time, a checkbox in select
 * mode, and one of two relation buttons chosen by the contact's relationType. Tapping the button
 * container calls changeRelation. It sends a follow, unfollow or unblock request based on the
 * current relationType. On a success code it rewrites relationType in the adapter's data list and
 * redraws, so the next bind shows the other button. Every request carries the customer id read
 * once in the constructor.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.FriendBean;
import com.obsaro.jwrablive.request.RelationRequest;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.roundconner.GlideRoundTransform;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 关注列表 适配器
 */

public class FriendListAdapter extends BaseListAdapter<FriendBean> {
    /**
     * Created on the first tap and reused afterwards, with its listener replaced on every tap.
     */
    private RelationRequest relationApi;
    private final String customerId;
    private static final int VIEW_TYPE_HEADER = 2;
    private static final int RELATION_NONE = 0, RELATION_FOLLOW = 1;

    private boolean selectMode;
    Context mContext;

    public FriendListAdapter(AbsListView absListView, List<FriendBean> list, int itemLayoutId, Context context) {
        super(absListView, list, itemLayoutId);
        this.mContext = context;
        // Read once here, so a later change to the application's token id does not reach this
        // adapter.
        customerId = FolkApplication.tokenCustomerId;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    @Override
    public void convert(final ListViewHolder holder, FriendBean data,
                        boolean isScrolling, int position) {
        super.convert(holder, data, isScrolling, position);
        holder.setText3(R.id.item_contact_name, data.nickName);
        int gender = data.sex;
        holder.setImageResource(R.id.item_contact_gender, gender == 1 ? R.drawable.ic_male : R.drawable.ic_female);
        CheckBox selectCkb = (CheckBox) holder.findView(R.id.item_ckb_select);
        selectCkb.setVisibility(selectMode == true ? View.VISIBLE : View.GONE);
        selectCkb.setChecked(data.isSelected);
        // time is epoch milliseconds as text. A follow less than 60,000 ms old shows a fixed
        // just-now message; anything older shows the full date and time. Example: a time 30,000 ms
        // before now shows the message.
        long tmp = Long.parseLong(data.time);
        Date date = new Date();
        holder.setText3(R.id.item_tv_time, date.getTime() - tmp < 60 * 1000 ? "刚才关注了您" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(tmp));

        ImageView iconImg = ((ImageView) holder.findView(R.id.item_contact_icon));
        String photoUrl = data.photo;
        // With no photo URL, a bundled default avatar is loaded instead. Both paths pass 5 to
        // GlideRoundTransform.
        if (!TextUtils.isEmpty(photoUrl)) {
            Glide.with(mContext).load(photoUrl).error(R.drawable.ic_none_head).transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, 5)}).into(iconImg);
        } else {
            Glide.with(mContext).load(Integer.valueOf(gender == 0 ? R.drawable.ic_normal_female : R.drawable.ic_normal_male))
                    .transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, 5)}).into(iconImg);
        }

        View followBtn = holder.findView(R.id.item_contact_follow);
        View unfollowBtn = holder.findView(R.id.item_contact_unfollow);

        // relationType 1 or 2 shows the follow button. 0 and any other value show the unfollow
        // button.
        if (2 == data.relationType || RELATION_FOLLOW == data.relationType) {
            followBtn.setVisibility(View.VISIBLE);
            unfollowBtn.setVisibility(View.GONE);
        } else {
            followBtn.setVisibility(View.GONE);
            unfollowBtn.setVisibility(View.VISIBLE);
        }
        holder.findView(R.id.item_contact_fllowcontainer).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is the one captured when this row was bound.
                changeRelation(holder, position);
            }
        });

    }

    /**
     * Sends the request matching relationType: 2 unfollows, 0 follows, 1 unblocks. Any other value
     * sends nothing but still installs the listener.
     */
    private void changeRelation(final ListViewHolder holder, final int position) {
        if (relationApi == null) {
            relationApi = new RelationRequest();
        }
        final int relation = data.get(position).relationType;
        try {
            if (relation == 2) {
                relationApi.unfollowCustomer(customerId, data.get(position).fansId + "", mContext);
            } else if (relation == 0) {
                relationApi.followCustomer(customerId, data.get(position).fansId + "", mContext);
            } else if (relation == 1) {
                relationApi.unblockCustomer(customerId, data.get(position).fansId + "", mContext);
            }
            relationApi.setListener(new ApiClient.ResponseListener<BaseUrlBean>() {
                @Override
                public void onSuccess(BaseUrlBean response) {
                    // On code 0 the stored relation flips: 2 and 1 both become 0, while 0 becomes
                    // 2, and notifyDataSetChanged then rebinds the button. A non-zero code leaves
                    // the data unchanged and shows a do-not-repeat toast.
                    if (response.code == 0) {
                        if (relation == 2) {
                            data.get(position).relationType = RELATION_NONE;
                        } else if (relation == RELATION_FOLLOW) {
                            data.get(position).relationType = RELATION_NONE;
                        } else {
                            data.get(position).relationType = 2;
                        }
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.showShort(mContext, "请勿重复操作");
                    }

                }

                @Override
                public void onFailure(Call call, Exception e) {
                    ToastUtil.show("关系改变失败,请重试!", mContext);

                }
            });

        } catch (Exception e) {
            // Errors thrown while starting the request get the same retry toast as a network
            // failure.
            e.printStackTrace();
            ToastUtil.show("关系改变失败,请重试!", mContext);
        }
    }
}
