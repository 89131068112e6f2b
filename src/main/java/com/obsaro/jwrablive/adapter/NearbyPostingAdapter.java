/*
 * Binds PostingBean items for the nearby list. Each row shows a square thumbnail loaded from
 * videoFrame, plus nickname, age, title, distance and a relative time built from postTime. convert
 * first forces the thumbnail view to a 45 dp square, then bindNearbyItem fills in the rest. A null
 * item leaves the row's views as the reused view had them.
 */
package com.obsaro.jwrablive.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.StringUtils2;

import java.util.List;

public class NearbyPostingAdapter extends BaseListAdapter<PostingBean> {

    /**
     * Scratch fields that bindNearbyItem overwrites for every row. They hold no state between
     * rows.
     */
    private String postTitle;
    private String postTime;
    private int avatarSize;

    public NearbyPostingAdapter(AbsListView mListView,
                                List<PostingBean> data,
                                int resourceId) {
        super(mListView, data, resourceId);
        // The pixel size is computed once and reused both for the layout params and for Glide's
        // decode size.
        avatarSize = ScreenUtil.dp2px(context, 45);
    }

    @Override
    public void convert(ListViewHolder holder,
                        PostingBean item,
                        boolean isScrolling,
                        int position) {
        super.convert(holder, item, isScrolling, position);

        // Width and height are written straight into the layout params on every bind, so each
        // reused row keeps the same square thumbnail.
        holder.findView(R.id.img_near_by_head).getLayoutParams().width = avatarSize;
        holder.findView(R.id.img_near_by_head).getLayoutParams().height = avatarSize;
        bindNearbyItem(holder, item);
    }

    //绑定附近页数据
    private void bindNearbyItem(ListViewHolder holder, PostingBean item) {
        if (item != null) {

            // Decodes the frame as a bitmap at avatarSize, center-cropped to fill the square.
            // dontAnimate shows it without a fade-in on reused rows.
            Glide.with(context).load(item.videoFrame)
                    .asBitmap()
                    .override(avatarSize, avatarSize)
                    .centerCrop()
                    .placeholder(R.drawable.ic_feed_load_failed)
                    .error(R.drawable.ic_feed_load_failed)
                    .dontAnimate()
                    .into((ImageView) holder.findView(R.id.img_near_by_head));
            holder.setText3(R.id.txt_near_by_name, item.nickName);
            holder.setText3(R.id.txt_near_by_age, item.age);

            postTitle = item.postTitle;
            // A null or empty title is shown as empty text.
            if (TextUtils.isEmpty(postTitle)) {
                postTitle = "";
            }
            holder.setText3(R.id.txt_near_by_autograph, postTitle);
            // An empty distance hides the location text and its divider. The text on the next line
            // is still set, but it stays hidden.
            if (StringUtils2.isEmpty(item.distance)) {
                holder.findView(R.id.txt_near_by_location).setVisibility(View.GONE);
                holder.findView(R.id.txt_near_by_divider).setVisibility(View.GONE);
            } else {
                holder.findView(R.id.txt_near_by_location).setVisibility(View.VISIBLE);
                holder.findView(R.id.txt_near_by_divider).setVisibility(View.VISIBLE);
            }
            holder.setText3(R.id.txt_near_by_location, item.distance + "km");
            postTime = item.postTime;
            // An empty postTime becomes "0" so Long.parseLong gets a number. The value is read as
            // milliseconds and goes through DateUtil.fromMillis, then
            // StringUtils2.toNearbyTimeText.
            if (TextUtils.isEmpty(postTime)) {
                postTime = "0";
            }
            holder.setText3(R.id.txt_near_by_time, StringUtils2.toNearbyTimeText(DateUtil.fromMillis
                    (Long.parseLong(postTime))));
        }
    }
}
