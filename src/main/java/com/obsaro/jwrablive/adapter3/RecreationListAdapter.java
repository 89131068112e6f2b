/*
 * Fills each row of a shop list from a RecreationBean: logo, name, star rating, county, business
 * items, minimum charge, distance, and comma-separated evaluation labels shown as tags. Most blank
 * fields are replaced with "0" or an empty string before being written to the row. The string
 * fields and tagLayout are scratch state, overwritten for whichever row is being bound, not data
 * kept per row.
 */
package com.obsaro.jwrablive.adapter3;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.RecreationBean;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.widgets.RatingBar;
import com.obsaro.jwrablive.widgets.flowlayout.FlowLayout;
import com.obsaro.jwrablive.widgets.flowlayout.TagAdapter;
import com.obsaro.jwrablive.widgets.flowlayout.TagFlowLayout;

import java.util.List;

public class RecreationListAdapter extends BaseListAdapter<RecreationBean> {
    private String businessItems;
    private String countyName;
    /**
     * Logo edge of 64 dp converted to pixels; Glide decodes logos at this square size.
     */
    private int imageSize = ScreenUtil.dp2px(context, 64.0F);

    private String judgeLevel;
    private String minCharge;
    private String shopName;
    private String distance;
    private String judgeLabel;
    private TagFlowLayout tagLayout;

    public RecreationListAdapter(AbsListView listView, List<RecreationBean> list, int layoutRes) {
        super(listView, list, layoutRes);
    }

    @Override
    public void bindItemAt(ListViewHolder holder, final RecreationBean item, boolean scrolling, int position) {
        super.bindItemAt(holder, item, scrolling, position);

        // Remote logos get imageResize150Suffix appended and are center-cropped into the square; a
        // missing logo shows a fixed drawable instead.
        if(!TextUtils.isEmpty(item.shopLogo)){
           Glide.with(this.context).load(item.shopLogo + HttpUrls.imageResize150Suffix)
                    .override(this.imageSize, this.imageSize)
                    .placeholder(R.drawable.ic_feed_load_failed)
                    .error(R.drawable.ic_feed_load_failed)
                    .centerCrop()
                   .dontAnimate()
                    .into((ImageView) holder.findView(R.id.img_near_by_head));
       } else{
           Glide.with(this.context).load(Integer.valueOf(R.drawable.ic_male_forbid)).into((ImageView) holder.findView(R.id.img_near_by_head));
       }

        this.shopName = item.shopName;
        if(!TextUtils.isEmpty(this.shopName)){
            holder.setText3(R.id.txt_recreation_name, this.shopName);
        }

        RatingBar ratingBar = (RatingBar) holder.findView(R.id.rating_bar_recreation);
        this.judgeLevel = item.judgeLevel;
        // A blank rating becomes 0 stars; other values are parsed as floats, so "3.5" is passed to
        // setStar as 3.5f.
        if(TextUtils.isEmpty(this.judgeLevel)){
            this.judgeLevel = "0";
        }
        ratingBar.setStar(Float.parseFloat(this.judgeLevel));

        this.countyName = item.countyName;
        if(TextUtils.isEmpty(this.countyName)){
            this.countyName = "";
        }
        holder.setText3(R.id.txt_recreation_location, this.countyName);

        this.businessItems = item.businessItems;
        if(TextUtils.isEmpty(this.businessItems)){
            this.businessItems = "";
        }
        holder.setText3(R.id.txt_recreation_type, this.businessItems);
        this.minCharge = item.minCharge;
        // A blank charge shows 0, unlike the blank county and business text, which become empty.
        if(TextUtils.isEmpty(this.minCharge)){
            this.minCharge = "0";
        }
        holder.setText3(R.id.txt_recreation_price, this.minCharge);

        distance = item.distance;
        // Distance is shown with a km suffix: "2.5" becomes 2.5km and a blank value 0km.
        if(TextUtils.isEmpty(distance)){
            distance = "0";
        }
        holder.setText3(R.id.txt_recreation_distance, (distance + "km"));

        tagLayout = (TagFlowLayout)holder.findView(R.id.flow_layout_recreation);

        judgeLabel = item.judgeLabel;
        // Labels are split on commas, and each becomes one inflated tag view, so "quiet,clean"
        // gives two tags. Rows without labels hide the layout, so a recycled row shows no old
        // tags.
        if (!TextUtils.isEmpty(this.judgeLabel)) {
            tagLayout.setVisibility(View.VISIBLE);
            final String[] judgeLabelArr = this.judgeLabel.split(",");
            tagLayout.setAdapter(new TagAdapter(judgeLabelArr) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    return createLabelView(parent, position, (String) o);
                }

                public View createLabelView(FlowLayout parent, int postion, String text) {
                    // attachToRoot is false, so the parent only supplies layout params and the
                    // label view is returned unattached.
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_recreation_evaluate_label, tagLayout, false);
                    textView.setText(text);
                    return textView;
                }
            });
        } else{
            tagLayout.setVisibility(View.GONE);
        }
    }
}
