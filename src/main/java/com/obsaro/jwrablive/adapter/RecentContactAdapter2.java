package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationDetailActivity;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.RecentMessageUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.im.imcache.UserInfoCache;
import com.obsaro.jwrablive.widgets.roundconner.GlideRoundTransform;

import java.util.List;

/**
 * Recent conversation rows. Only P2P sessions fill in their views; Team rows are left as the
 * recycled view had them.
 */
public class RecentContactAdapter2 extends BaseListAdapter<RecentContact> {

    private final Context mContext;
    private boolean showCheckbox = false;
    private String clickedContactId;

    public RecentContactAdapter2(AbsListView listView, List<RecentContact> recentContactList, int itemLayoutId, Context context) {
        super(listView, recentContactList, itemLayoutId);
        mContext = context;
    }

    @Override
    public void convert(ListViewHolder holder, RecentContact item, boolean isSelected, final int position) {
        super.convert(holder, item, isSelected, position);
        ImageView chat_iv_head = (ImageView) holder.findView(R.id.chat_iv_head);
        if (!showCheckbox) {
            chat_iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Bundle bundle = new Bundle();
                    // The contact is read from data by position when the tap happens, not from the
                    // bound item. The id is also kept in clickedContactId.
                    clickedContactId = data.get(position).getContactId();

                    if (!TextUtils.isEmpty(clickedContactId)) {
                        // Store ids open the store detail screen with "ShopId". Every other id
                        // opens the personal home page with "customerId".
                        boolean store = ErrorMessages.isStoreId(clickedContactId);
                        if (!store) {//user
                            bundle.putString("customerId", clickedContactId);
                            ActivityNavigator.startActivity(mContext, PersonalHomePagerActivity.class, bundle);//个人主页
                        } else {//store
                            bundle.putString("ShopId", clickedContactId);// 商户id
                            ActivityNavigator.startActivity(context, RecreationDetailActivity.class, bundle);//商户详情
                        }
                    }

                }
            });
        }
        //checkbox
        SessionTypeEnum sessionType = item.getSessionType();
        if (sessionType == SessionTypeEnum.P2P) {

            CheckBox checkBox = (CheckBox) holder.findView(R.id.item_ckb_select);
            checkBox.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
            // The contact's tag doubles as the selection flag: 0 means unchecked, and any other
            // value means checked.
            if (item.getTag() == 0) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
            }
            String contactId = item.getContactId();
            // The cache may have no entry for this contact. The head then falls back to the app
            // logo, and the age stays empty.
            NimUserInfo nimUserInfo = UserInfoCache.getInstance().getUserInfo(contactId);
            String age = "";
            if (nimUserInfo != null) {
                String avatar = nimUserInfo.getAvatar();
                // The birthday field is shown as-is as the age, with "岁" appended below.
                age = nimUserInfo.getBirthday();
                GenderEnum genderEnum = nimUserInfo.getGenderEnum();
                if (TextUtils.isEmpty(avatar)) {
                    // With no avatar, female and male get their default heads, and any other
                    // gender gets the app logo.
                    if (genderEnum == GenderEnum.FEMALE) {
                        Glide.with(mContext)
                                .load(R.drawable.ic_normal_female).centerCrop().into(chat_iv_head);
                    } else if (genderEnum == GenderEnum.MALE) {
                        Glide.with(mContext)
                                .load(R.drawable.ic_normal_male).centerCrop().into(chat_iv_head);
                    } else {
                        Glide.with(mContext)
                                .load(R.mipmap.app_logo).centerCrop().into(chat_iv_head);
                    }
                } else {
                    Glide.with(mContext).load(avatar).centerCrop().into(chat_iv_head);
                }
            } else {
                Glide.with(mContext)
                        .load(R.mipmap.app_logo)
                        .transform(new BitmapTransformation[]{new GlideRoundTransform(mContext)})
                        .into(chat_iv_head);
            }
            holder.setText3(R.id.chat_tv_name, UserInfoCache.getInstance().getDisplayName(contactId));
            holder.setText3(R.id.chat_tv_type, RecentMessageUtil.getMessageDigest(item));

            TextView chat_notice_tip = (TextView) holder.findView(R.id.chat_notice_tip);
            TextView chat_tv_time = (TextView) holder.findView(R.id.chat_tv_time);
            int unreadCount = item.getUnreadCount();
            // "" + unreadCount turns the count into text; setText with a bare int would be read as
            // a string resource id. The badge appears only for counts above zero.
            if (unreadCount > 0) {
                chat_notice_tip.setText("" + unreadCount);
                chat_notice_tip.setVisibility(View.VISIBLE);
            } else {
                chat_notice_tip.setVisibility(View.GONE);
            }
            // The message time is formatted first and then passed to toFriendlyTime for display.
            chat_tv_time.setText(StringUtils2.toFriendlyTime(DateUtil.formatTimestamp(item.getTime())));
            TextView chat_tv_age = (TextView) holder.findView(R.id.chat_tv_age);
            // A null or empty age hides the age view entirely.
            if (!TextUtils.isEmpty(age)) {
                chat_tv_age.setVisibility(View.VISIBLE);
                chat_tv_age.setText(age + "岁");
            } else {
                chat_tv_age.setVisibility(View.GONE);
            }
        } else if (sessionType == SessionTypeEnum.Team) {

        }
    }


    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
        notifyDataSetChanged();
    }
}
