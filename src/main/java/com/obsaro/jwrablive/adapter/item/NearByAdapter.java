/*
 * Fills one row of a nearby-users list from a PostingBean: avatar, profile text, distance, post
 * time, certification, online status, follow state and action buttons. convert casts each item and
 * hands it through bind to bindItem, which sets the views one after another. Later steps can
 * overwrite visibilities set by earlier ones, so the values given to setHideDistance and
 * setFilterMode, applied near the end, take precedence. The holder, status text, certify icon and
 * drawables are kept in fields that every bind overwrites, so they only describe the row bound
 * last.
 */
package com.obsaro.jwrablive.adapter.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.widgets.recyclerview.base.BaseRecyclerViewAdapter;
import com.obsaro.jwrablive.widgets.recyclerview.base.ViewHolder;

import java.util.List;

public class NearByAdapter extends BaseRecyclerViewAdapter {
    private String placeholder;
    /**
     * Values of the parsed relationType text; the relation switch shows the unfollow view for
     * NONE, the follow view for FOLLOWING and FOLLOWED_BY, and neither for BOTH.
     */
    public static final int RELATION_NONE = 0;
    public static final int RELATION_FOLLOWING = 1;
    public static final int RELATION_FOLLOWED_BY = 2;
    public static final int RELATION_BOTH = 3;
    private int relationType;
    private int avatarSize;
    /**
     * Chooses which action views a row shows; bindItem handles 0 to 3 and leaves the affected
     * visibilities untouched for any other value.
     */
    private int filterMode = 0;
    /**
     * When 1, distance, divider and post time are hidden after they have been filled; any other
     * value keeps them.
     */
    private int hideDistance = 0;
    private UserBean currentUser;
    private ViewHolder holder;
    private String relationTypeText;
    private String staffFlag;
    private ImageView certifyIcon;
    private TextView statusText;
    private Drawable onlineIcon;
    private Drawable offlineIcon;

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        // Items must be PostingBean; any other type fails the cast with ClassCastException.
        bind(holder, (PostingBean) item, position);
    }

    public NearByAdapter(Context context, List datas, @LayoutRes int layoutRes) {
        super(context, datas, layoutRes);
        // 70dp in pixels, computed once; every avatar load decodes to this square size.
        avatarSize = ScreenUtil.dp2px(context, 70.0F);
        currentUser = FolkApplication.ub;
    }
    public void setHideDistance(int hideDistance) {
        this.hideDistance = hideDistance;
    }
    public void setFilterMode(int filterMode){
        this.filterMode = filterMode;
    }

    public void bind(ViewHolder holder, PostingBean item, int position) {
        bindItem(holder, item);
    }

    private void bindItem(ViewHolder holder,PostingBean item){
        // Kept in a field because the goddess-button step reads this.holder; it is the same object
        // as the parameter.
        this.holder = holder;
        relationTypeText = item.relationType;
        // A missing relation defaults to "0", which is RELATION_NONE; non-numeric text makes
        // parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(relationTypeText)){
            relationTypeText = "0";
        }
        relationType = Integer.parseInt(relationTypeText);
        if (holder != null) {
            ImageView imgAvatar = (ImageView) holder.getView(R.id.img_near_by_head);
            // Without a photo URL a bundled default avatar is chosen by sex: "1" gets the male
            // image, anything else the female one; asBitmap decodes it as a still bitmap and
            // dontAnimate shows it without a transition.
            if (TextUtils.isEmpty(item.photo)) {
                if (item.sex.equals("1")) {
                    Glide.with(mContext)
                            .load(R.drawable.ic_normal_male)
                            .asBitmap()
                            .override(avatarSize, avatarSize)
                            .centerCrop()
                            .placeholder(R.drawable.ic_feed_load_failed)
                            .error(R.drawable.ic_feed_load_failed)
                            .dontAnimate()
                            .into(imgAvatar);
                } else {
                    Glide.with(mContext)
                            .load(R.drawable.ic_normal_female)
                            .asBitmap()
                            .override(avatarSize, avatarSize)
                            .centerCrop()
                            .placeholder(R.drawable.ic_feed_load_failed)
                            .error(R.drawable.ic_feed_load_failed)
                            .dontAnimate()
                            .into(imgAvatar);
                }
            } else {
                // With a URL, the 150 resize suffix is appended and a thumbnail at 10% of the
                // target size shows first; the failed-load image covers both the wait and an
                // error.
                Glide.with(mContext)
                        .load(item.photo + HttpUrls.imageResize150Suffix)
                        .thumbnail(0.1f)
                        .override(avatarSize, avatarSize)
                        .centerCrop()
                        .placeholder(R.drawable.ic_feed_load_failed)
                        .error(R.drawable.ic_feed_load_failed)
                        .dontAnimate()
                        .into(imgAvatar);
            }
            holder.setText(R.id.txt_near_by_name, item.nickName);


            // An empty age hides the view; otherwise the number gets the 岁 suffix, so "25" shows
            // as 25岁.
            if (TextUtils.isEmpty(item.age)){
                holder.getView(R.id.txt_near_by_age).setVisibility(View.GONE);
            }else{
                holder.setText(R.id.txt_near_by_age, item.age + "岁");
                holder.getView(R.id.txt_near_by_age).setVisibility(View.VISIBLE);
            }
            String job = item.job;
            holder.setText(R.id.txt_near_by_autograph, TextUtils.isEmpty(job) ? "" : job);
            ImageView imgSex = (ImageView) holder.getView(R.id.txt_near_by_sex);
            // Only "0" picks the female icon; any other value, null included, shows the male one.
            if ("0".equals(item.sex)){
                imgSex.setImageResource(R.drawable.ic_near_sex_female);
            } else {
                imgSex.setImageResource(R.drawable.ic_near_sex_male);
            }
            // Distance and its divider are hidden together when distance is empty; otherwise "3.2"
            // renders as 3.2km. hideDistance and filterMode 2 can hide them again further down.
            if (StringUtils2.isEmpty(item.distance)){
                holder.getView(R.id.txt_near_by_location).setVisibility(View.GONE);
                holder.getView(R.id.txt_near_by_divider).setVisibility(View.GONE);
            }else{
                holder.getView(R.id.txt_near_by_location).setVisibility(View.VISIBLE);
                holder.getView(R.id.txt_near_by_divider).setVisibility(View.VISIBLE);
                holder.setText(R.id.txt_near_by_location,item.distance+"km");
            }
            String postTime = item.postTime;
            String fansCnt = item.fansCnt;
            // A missing fan count shows as 0.
            holder.setText(R.id.txt_home_fans,TextUtils.isEmpty(fansCnt) ? "0" : fansCnt);
            // postTime is parsed as a long, formatted by DateUtil and turned into display text;
            // non-numeric text throws NumberFormatException, and an empty value clears the field
            // so a recycled row shows no old time.
            if (!TextUtils.isEmpty(postTime)){
                holder.setText(R.id.txt_near_by_time, StringUtils2.toTimeText(DateUtil.formatTime(Long.parseLong(postTime))));
            }else {
                holder.setText(R.id.txt_near_by_time, "");
            }
            TextView txtNearByGoddess = (TextView) this.holder.getView(R.id.txt_near_by_goddess);
            // opCustomerId "0" gives an enabled button with the set-goddess label; any other
            // value, null included, gives a disabled grey button with the already-set label.
            if ("0".equals(item.opCustomerId)) {
                txtNearByGoddess.setBackgroundResource(R.drawable.selector_login_btn);
                txtNearByGoddess.setEnabled(true);
                this.holder.setText(R.id.txt_near_by_goddess, mContext.getString(R.string.txt_set_goddess));
                txtNearByGoddess.setTextColor(Color.WHITE);
            } else {
                txtNearByGoddess.setBackgroundResource(R.drawable.shape_have_goddess_bg);
                txtNearByGoddess.setEnabled(false);
                txtNearByGoddess.setTextColor(Color.parseColor("#aaaaaa"));
                this.holder.setText(R.id.txt_near_by_goddess, mContext.getString(R.string.txt_already_goddess));
            }

            // Hides the follow control on the signed-in user's own row; filterMode 0 to 3 sets
            // this visibility again below, so this choice only stands for other modes.
            if (item.customerId.equals(FolkApplication.tokenCustomerId)){
                holder.getView(R.id.detial_change_follow).setVisibility(View.GONE);
            }else {
                holder.getView(R.id.detial_change_follow).setVisibility(View.VISIBLE);
            }
            certifyIcon = (ImageView) holder.getView(R.id.img_near_certify);
            // Three steps decide the certify icon: hidden for sex "1" and shown otherwise, then
            // its image chosen for sex "0" by isCertified, then hidden whenever isCertified is
            // empty.
            if ("1".equals(item.sex)){
                certifyIcon.setVisibility(View.GONE);
            }else {
                certifyIcon.setVisibility(View.VISIBLE);
            }
            // hideDistance为1时隐藏距离和时间
            if (hideDistance == 1){
                // Runs after the distance and time steps so it overrides what they set.
                holder.getView(R.id.txt_near_by_location).setVisibility(View.GONE);
                holder.getView(R.id.txt_near_by_divider).setVisibility(View.GONE);
                holder.setText(R.id.txt_near_by_time, "");
            }
            if ("0".equals(item.sex) && "1".equals(item.isCertified)) {
                certifyIcon.setImageResource(R.drawable.ic_feed_jb_self);
            } else if ("0".equals(item.sex)) {
                certifyIcon.setImageResource(R.drawable.ic_feed_jb_no_self);
            }
            if (TextUtils.isEmpty(item.isCertified)) {
                certifyIcon.setVisibility(View.GONE);
            }
            statusText = (TextView) holder.getView(R.id.txt_near_by_status);
            // Every branch clears the text and sets a left compound drawable whose bounds are set
            // to its minimum size first, since setCompoundDrawables draws with the bounds it is
            // given; only a female ("0") user with online "2" gets the video icon, everyone else
            // the chat icon.
            if ("0".equals(item.sex) && !TextUtils.isEmpty(item.online) && item.online.equals("2")) {
                onlineIcon = mContext.getResources().getDrawable(R.drawable.ic_hot_video_icon);
                onlineIcon.setBounds(0, 0, onlineIcon.getMinimumWidth(), onlineIcon.getMinimumHeight());
                statusText.setCompoundDrawables(onlineIcon, null, null, null);

                statusText.setText("");
            } else if ("0".equals(item.sex)) {
                offlineIcon = mContext.getResources().getDrawable(R.drawable.ic_hot_chat_icon);
                offlineIcon.setBounds(0, 0, offlineIcon.getMinimumWidth(), offlineIcon.getMinimumHeight());
                statusText.setCompoundDrawables(offlineIcon, null, null, null);

                statusText.setText("");
            } else {
                offlineIcon = mContext.getResources().getDrawable(R.drawable.ic_hot_chat_icon);
                offlineIcon.setBounds(0, 0, offlineIcon.getMinimumWidth(), offlineIcon.getMinimumHeight());
                statusText.setCompoundDrawables(offlineIcon, null, null, null);

                statusText.setText("");
            }
            // Values other than 0 to 3 match no case, so both follow views keep whatever
            // visibility the recycled row had.
            switch (relationType) {
                case RELATION_NONE:
                    holder.getView(R.id.detial_tv_unfollow).setVisibility(View.VISIBLE);
                    holder.getView(R.id.detial_tv_follow).setVisibility(View.GONE);
                    break;
                case RELATION_FOLLOWING:
                    holder.getView(R.id.detial_tv_unfollow).setVisibility(View.GONE);
                    holder.getView(R.id.detial_tv_follow).setVisibility(View.VISIBLE);
                    break;
                case RELATION_FOLLOWED_BY:
                    holder.getView(R.id.detial_tv_unfollow).setVisibility(View.GONE);
                    holder.getView(R.id.detial_tv_follow).setVisibility(View.VISIBLE);
                    break;
                case RELATION_BOTH:
                    holder.getView(R.id.detial_tv_unfollow).setVisibility(View.GONE);
                    holder.getView(R.id.detial_tv_follow).setVisibility(View.GONE);
                    break;
            }
            // 根据filterMode的不同，显示、隐藏不同的item
            switch (filterMode) {
                // Mode 0 hides the follow control and the goddess button and shows the status
                // text, clearing it again for sex "0".
                case 0:
                    holder.getView(R.id.detial_change_follow).setVisibility(View.GONE);
                    holder.getView(R.id.txt_near_by_goddess).setVisibility(View.GONE);
                    if ("0".equals(item.sex)){
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("");
                    } else {
                       statusText.setVisibility(View.VISIBLE);
                    }
                    break;
                // Mode 1 shows only the follow control among the two action views.
                case 1:
                    holder.getView(R.id.detial_change_follow).setVisibility(View.VISIBLE);
                    holder.getView(R.id.txt_near_by_goddess).setVisibility(View.GONE);
                    break;
                // Mode 2 shows the goddess button and hides distance and divider even when a
                // distance exists.
                case 2:
                    holder.getView(R.id.detial_change_follow).setVisibility(View.GONE);
                    holder.getView(R.id.txt_near_by_goddess).setVisibility(View.VISIBLE);
                    holder.getView(R.id.txt_near_by_location).setVisibility(View.GONE);
                    holder.getView(R.id.txt_near_by_divider).setVisibility(View.GONE);
                    break;
                // Mode 3 labels the status: 空闲 for female users with online "2" or "3", 忙碌 for
                // other female users, empty for the rest; the icon chosen earlier stays.
                case 3:
                    holder.getView(R.id.detial_change_follow).setVisibility(View.GONE);
                    holder.getView(R.id.txt_near_by_goddess).setVisibility(View.GONE);
                    statusText.setVisibility(View.VISIBLE);
                    if ("0".equals(item.sex) && !TextUtils.isEmpty(item.online) && (item.online.equals("2")||item.online.equals("3"))) {
                        statusText.setText("空闲");
                    } else if ("0".equals(item.sex)){
                        statusText.setText("忙碌");
                    }else {
                        statusText.setText("");
                    }
                    break;
            }
            staffFlag = item.staffFlag;
            // Only staffFlag "1" shows the staff badge; null, empty or any other value hides it.
            if (!TextUtils.isEmpty(staffFlag) && "1".equals(staffFlag)){
                holder.getView(R.id.txt_near_staff).setVisibility(View.VISIBLE);
            }else {
                holder.getView(R.id.txt_near_staff).setVisibility(View.GONE);
            }
        }
    }
}
