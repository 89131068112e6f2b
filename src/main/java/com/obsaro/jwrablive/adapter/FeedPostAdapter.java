/*
 * Binds PostingBean posts into two-column cards. bindView calls initViews, which looks up the
 * card's views into instance fields and sizes the card, cover and both frames to columnWidth. It
 * then calls bindData, which fills those same fields from the bean. The view fields are shared
 * state that only refer to the row currently being bound, so bindData must run after initViews for
 * the same holder. Posts whose status is "2" or "6" get a blurred cover and a checking notice;
 * other posts get a plain cropped cover.
 */
package com.obsaro.jwrablive.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.widgets.roundconner.BlurTransformationNo;

import java.util.List;

/**
 * 用户发布的视频、图片动态适配器
 */
public class FeedPostAdapter extends BaseListAdapter<PostingBean> {

    /**
     * Half the screen width after 4dp is taken off, using integer division. For example, 1080 with
     * dip2px returning 12 gives (1080 - 12) / 2 = 534.
     */
    private int columnWidth;
    /**
     * These view fields are overwritten on every bindView, so outside a bind they point at
     * whichever row was bound last.
     */
    private FrameLayout mFrameVideo, mFrameVideo1;
    private ImageView coverImage;
    private TextView priceText, titleText, connectRateText;
    private ImageView mPlayIcon;
    private TextView authorText, ageText, detailText, checkingText;
    private ImageView sexIcon;
    private int currentPosition = 0;
    private String job;

    public FeedPostAdapter(AbsListView listView, List<PostingBean> list, int dataType) {
        super(listView, list, dataType);
        columnWidth = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 4f)) / 2;
    }

    @Override
    public void bindView(ListViewHolder holder, PostingBean bean, boolean isScrolling, int position) {
        super.bindView(holder, bean, isScrolling);

        // Must come before bindData, which reads the fields that initViews sets for this holder.
        initViews(holder);

        bindData(bean, holder);

    }


    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    private void initViews(ListViewHolder holder) {
        mFrameVideo = (FrameLayout) holder.findView(R.id.fl_feed_video_frame);
        coverImage = (ImageView) holder.findView(R.id.img_feed_video_frame);
        priceText = (TextView) holder.findView(R.id.txt_feed_price);
        mPlayIcon = (ImageView) holder.findView(R.id.img_feed_video_player_icon);

        titleText = (TextView) holder.findView(R.id.txt_feed_title);


        authorText = (TextView) holder.findView(R.id.txt_feed_author);
        // Caps the author name at the column width minus 50dp, leaving room beside it in the card.
        authorText.setMaxWidth(columnWidth - ScreenUtil.dip2px(context, 50f));
        sexIcon = (ImageView) holder.findView(R.id.img_feed_sex);
        ageText = (TextView) holder.findView(R.id.txt_feed_age);
        connectRateText = (TextView) holder.findView(R.id.txt_feed_connect_rate);
        detailText = (TextView) holder.findView(R.id.txt_feed_detail);

        mFrameVideo1 = (FrameLayout) holder.findView(R.id.fl_feed_video_frame1);
        checkingText = (TextView) holder.findView(R.id.txt_feed_checking_notification);


        // Each resize is guarded because the convert view or a frame may not be found in the
        // layout. The existing layout params are changed in place.
        if (holder.getConvertView() != null)
            holder.getConvertView().getLayoutParams().width = columnWidth;
        if (coverImage != null) {
            coverImage.getLayoutParams().width = columnWidth;
            coverImage.getLayoutParams().height = columnWidth;
            // FIT_XY stretches the image to the square set above.
            coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        if (mFrameVideo != null) {
            mFrameVideo.getLayoutParams().width = columnWidth;
            mFrameVideo.getLayoutParams().height = columnWidth;

        }
        if (mFrameVideo1 != null) {
            mFrameVideo1.getLayoutParams().width = columnWidth;
            mFrameVideo1.getLayoutParams().height = columnWidth;

        }


    }

    private void bindData(PostingBean bean, ListViewHolder holder) {

        // A null bean leaves every view as it was last bound.
        if (bean != null) {
            //价格
            String price = bean.postPrice;
            // The fractional part is cut at the last dot, so "12.50" shows as "12" plus the price
            // unit. An empty price clears the text.
            if (!TextUtils.isEmpty(price)) {
                if (price.contains(".")) {
                    // Cuts at the last dot, so "1.2.3" keeps "1.2".
                    String integerPart = price.substring(0, price.lastIndexOf("."));
                    priceText.setText(integerPart + StringUtils2.getString(context, R.string.txt_feed_price));
                } else {
                    priceText.setText(price + StringUtils2.getString(context, R.string.txt_feed_price));
                }

            } else {
                priceText.setText("");
            }
            //标题
            job = bean.job;
            if (TextUtils.isEmpty(job)) {
                job = "";
            }
            // A null or empty job shows as an empty title.
            titleText.setText(job);

            //主播昵称
            if (!TextUtils.isEmpty(bean.nickName))
                authorText.setText(bean.nickName);

            //接通率
            if (!TextUtils.isEmpty(bean.rateOfCall))
                connectRateText.setText(StringUtils2.getString(context, R.string.txt_rateOfCall) + bean.rateOfCall + "%");


            // Status "2" or "6" hides the play icon, shows the checking text and loads the cover
            // blurred through BlurTransformationNo with 60f. The same image is used as placeholder
            // and error image.
            if ("2".equals(bean.status) || "6".equals(bean.status)) {
                mPlayIcon.setVisibility(View.GONE);
                checkingText.setVisibility(View.VISIBLE);

                Glide.with(context)
                        .load(bean.videoFrame + HttpUrls.imageResize200Suffix)
                        .transform(new BitmapTransformation[]{new BlurTransformationNo(context, 60f)})
                        .crossFade()
                        .placeholder(R.drawable.ic_feed_load_failed)
                        .error(R.drawable.ic_feed_load_failed)
                        .into(coverImage);
            } else {
                // Every other status hides both the checking text and the play icon. Glide shows a
                // 10% thumbnail first, caches the source on disk, and crops to a columnWidth
                // square.
                checkingText.setVisibility(View.GONE);
                mPlayIcon.setVisibility(View.GONE);
                //缩略图设定大小
                Glide.with(context).load(bean.videoFrame + HttpUrls.imageResize200Suffix).thumbnail(0.1f).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.ic_feed_load_failed)
                        .error(R.drawable.ic_feed_load_failed).centerCrop().override(columnWidth, columnWidth).crossFade().into(coverImage);
            }
            // Only "0" and "1" set the sex icon. Any other value leaves the icon from the previous
            // bind.
            if ("0".equals(bean.sex)) {
                sexIcon.setImageResource(R.drawable.ic_female);
            } else if ("1".equals(bean.sex)) {
                sexIcon.setImageResource(R.drawable.ic_male);
            }

            // The check is for null, not for empty, so an empty age shows just "岁".
            if (ageText != null) {
                if (bean.age != null) {
                    ageText.setText(bean.age + "岁");
                } else {
                    ageText.setText("");
                }
            }
            //粉丝数
            String fansCount = bean.fansCnt;
            // A null or empty fan count shows "0".
            if (TextUtils.isEmpty(fansCount))
                fansCount = "0";
            //在线状态
            String onlineStatus = bean.online;

            TextView mRoomState = (TextView) holder.findView(R.id.txt_feed_online_status);
            ImageView mRoomStateIcon = (ImageView) holder.findView(R.id.img_status_icon);
            //显示不同的在线状态
            if (!TextUtils.isEmpty(onlineStatus) && (onlineStatus.equals("2") || onlineStatus.equals("3"))) {

                // Only "2" or "3" count as online. Null, empty or any other value takes the
                // offline branch.
                mRoomState.setBackgroundResource(R.drawable.shape_online);
                holder.setText3(R.id.txt_feed_online_status, context.getString(R.string.txt_status_online));
                mRoomStateIcon.setImageResource(R.drawable.ic_hot_video_icon);
            }
            //显示不同的在线状态
            else {
                holder.setText3(R.id.txt_feed_online_status, context.getString(R.string.txt_status_offline));
                mRoomState.setBackgroundResource(R.drawable.shape_offline);
                mRoomStateIcon.setImageResource(R.drawable.ic_hot_chat_icon);
            }

            // The fan count is written after the status block, through the holder rather than a
            // field.
            holder.setText3(R.id.txt_home_fans, fansCount);

            ImageView jbImg = (ImageView) holder.findView(R.id.img_feed_jb);

            // Only "1" selects the self badge. Null or any other value selects ic_feed_jb_no_self.
            if ("1".equals(bean.isCertified)) {
                jbImg.setImageResource(R.drawable.ic_feed_jb_self);
            } else {
                jbImg.setImageResource(R.drawable.ic_feed_jb_no_self);
            }


        }
    }
}
