/*
 * Fills a half-screen-wide feed card from a PostingBean: a square cover frame, price, job title,
 * author, sex, age, connect rate, online state, fan count and certification badge. bind first runs
 * bindViews, which looks up the card's views into fields and sizes the card, then bindData, which
 * reads those fields. The order matters because bindData only sees what bindViews stored for the
 * current holder. The view fields are shared by all cards and only reflect the holder bound last.
 */
package com.obsaro.jwrablive.adapter.item;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.widgets.recyclerview.base.BaseRecyclerViewAdapter;
import com.obsaro.jwrablive.widgets.recyclerview.base.ViewHolder;
import com.obsaro.jwrablive.widgets.roundconner.BlurTransformationNo;

import java.util.List;

public class PostingFeedAdapter extends BaseRecyclerViewAdapter {
    private FrameLayout videoFrameContainer;
	private ImageView videoFrame;
	private TextView priceText;
	private ImageView playerIcon;
    private TextView titleText;
	private TextView authorText;
	private ImageView sexIcon;
	private TextView ageText;
	private TextView connectRateText;
	private FrameLayout videoFrameContainer1;
	private TextView checkingText;
	/**
	 * Half the screen width in pixels, fixed at construction; it sizes the card, both frame
	 * containers and the cover image, each as a square.
	 */
	private int width;
    private String job;
    private int mode = 0;

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        bind(holder, (PostingBean) item, position);
    }

    public PostingFeedAdapter(Context context, List datas, @LayoutRes int layoutRes) {
        super(context, datas, layoutRes);
        width = ScreenUtil.getScreenWidth(context) / 2;
    }
    public void setMode(int mode){
        this.mode = mode;
    }
    public void bind(ViewHolder holder, PostingBean item, int position) {
        bindViews(holder);
        bindData(item, holder);
    }

	private void bindViews(ViewHolder holder){
		videoFrameContainer = (FrameLayout)holder.getView(R.id.fl_feed_video_frame);
		videoFrame = (ImageView)holder.getView(R.id.img_feed_video_frame);
		priceText = (TextView)holder.getView(R.id.txt_feed_price);
		playerIcon = (ImageView)holder.getView(R.id.img_feed_video_player_icon);
		titleText = (TextView)holder.getView(R.id.txt_feed_title);
		authorText = (TextView)holder.getView(R.id.txt_feed_author);
		// Caps the author name 50dp short of the card width: on a 1080px screen with density 3
		// that is 540 - 150 = 390px.
		authorText.setMaxWidth(width-ScreenUtil.dp2px(mContext,50.0F));
		sexIcon = (ImageView)holder.getView(R.id.img_feed_sex);
		ageText = (TextView)holder.getView(R.id.txt_feed_age);
		connectRateText = (TextView)holder.getView(R.id.txt_feed_connect_rate);
		videoFrameContainer1 = (FrameLayout)holder.getView(R.id.fl_feed_video_frame1);
		checkingText = (TextView)holder.getView(R.id.txt_feed_checking_notification);
		// Forces the root view and the frames to width by width pixels, and FIT_XY stretches the
		// cover to fill that square; the null checks let a layout without some of these views
		// still bind.
		if (holder.itemView!=null){
			holder.itemView.getLayoutParams().width = width;
		}
		if (videoFrame != null){
            videoFrame.getLayoutParams().width = width;
			videoFrame.getLayoutParams().height = width;
            videoFrame.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		if (videoFrameContainer != null){
			videoFrameContainer.getLayoutParams().width = width;
			videoFrameContainer.getLayoutParams().height = width;
		}
		if (videoFrameContainer1 != null){
			videoFrameContainer1.getLayoutParams().width = width;
			videoFrameContainer1.getLayoutParams().height = width;
		}
	}
	private void bindData(PostingBean bean,ViewHolder holder){
		if (bean != null ){
			String price = bean.postPrice;
			// An empty price clears the price text.
			if (!TextUtils.isEmpty(price)){
                // Cuts everything from the last dot, so "25.00" shows as 25 followed by the price
                // unit string; a price without a dot is used whole.
                if (price.contains(".")){
                    priceText.setText(price.substring(0,price.lastIndexOf("."))+ StringUtils2.getString(mContext,R.string.txt_feed_price));
                }else
				    priceText.setText(price+StringUtils2.getString(mContext,R.string.txt_feed_price));
			} else {
				priceText.setText("");
			}
            // Empty job text becomes "" so the title is cleared rather than left from a recycled
            // card.
            this.job = bean.job;
            if (TextUtils.isEmpty(job)) {
                job = "";
            }
            titleText.setText(job);
			if (!TextUtils.isEmpty(bean.nickName)){
				authorText.setText(bean.nickName);
			}
			if (!TextUtils.isEmpty(bean.rateOfCall)){
				connectRateText.setText(StringUtils2.getString(mContext,R.string.txt_rateOfCall)+bean.rateOfCall+"%");
			}
            // Status "2" or "6" shows the checking notice over a cover blurred by
            // BlurTransformationNo with 60.0F; other statuses show the cover center-cropped to
            // width by width, with a 10% thumbnail first and the source image kept in the disk
            // cache. Both branches hide the player icon.
            if ("2".equals(bean.status) || "6".equals(bean.status)){
                playerIcon.setVisibility(View.GONE);
                checkingText.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(bean.videoFrame+ HttpUrls.imageResize200Suffix)
                        .transform(new BlurTransformationNo(mContext, 60.0F))
                        .crossFade()
                        .placeholder(R.drawable.ic_feed_load_failed)
                        .error(R.drawable.ic_feed_load_failed)
                        .into(videoFrame);
            }else{
                checkingText.setVisibility(View.GONE);
                playerIcon.setVisibility(View.GONE);
                Glide.with(mContext).load(bean.videoFrame+HttpUrls.imageResize200Suffix)
                        .thumbnail(0.1f)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.ic_feed_load_failed)
                        .error(R.drawable.ic_feed_load_failed)
                        .centerCrop()
                        .override(width, width)
                        .crossFade()
                        .into(videoFrame);
            }
			// Only "0" and "1" pick an icon; any other value leaves the icon as it was.
			if ("0".equals(bean.sex)) {
                sexIcon.setImageResource(R.drawable.ic_female);
			} else if("1".equals(bean.sex)) {
                sexIcon.setImageResource(R.drawable.ic_male);
			}
			if (ageText != null){
				// A null age clears the text; otherwise the 岁 suffix is appended, so "22" shows as
				// 22岁.
				if (bean.age != null){
					ageText.setText(bean.age+"岁");
				}else{
					ageText.setText("");
				}
			}
			// A missing fan count shows as 0 when set below.
			String fansCnt = bean.fansCnt;
			if (TextUtils.isEmpty(fansCnt)){
				fansCnt = "0";
			}
            String online = bean.online;
            TextView txtFeedOnlineStatus = (TextView) holder.getView(R.id.txt_feed_online_status);
            ImageView imgOnlineStatusIcon = (ImageView) holder.getView(R.id.img_status_icon);
            // Online "2" or "3" counts as online and gets the online label, background and video
            // icon; anything else, empty included, gets the offline set.
            if(!TextUtils.isEmpty(online) && (online.equals("2")||online.equals("3"))){
                txtFeedOnlineStatus.setBackgroundResource(R.drawable.shape_online);
                holder.setText(R.id.txt_feed_online_status,
                        mContext.getString(R.string.txt_status_online));
                imgOnlineStatusIcon.setImageResource(R.drawable.ic_hot_video_icon);
            }else{
                holder.setText(R.id.txt_feed_online_status,
                        mContext.getString(R.string.txt_status_offline));
                txtFeedOnlineStatus.setBackgroundResource(R.drawable.shape_offline);
                imgOnlineStatusIcon.setImageResource(R.drawable.ic_hot_chat_icon);
            }
			holder.setText(R.id.txt_home_fans,fansCnt);
            ImageView imgFeedJb = (ImageView) holder.getView(R.id.img_feed_jb);
            // Certified "1" gets the self badge; any other value gets the no-self badge.
            if ("1".equals(bean.isCertified)) {
                imgFeedJb.setImageResource(R.drawable.ic_feed_jb_self);
            } else {
                imgFeedJb.setImageResource(R.drawable.ic_feed_jb_no_self);
            }
        }
	}
}
