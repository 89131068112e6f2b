/*
 * Fills play-service list rows from RecreationServiceBean: title, cover image, current price and
 * the original price drawn struck through. convert runs the base adapter's conversion first, then
 * bindPlaceholder, then bindDetails. title and picture are fields reused as scratch values for
 * every row.
 */
package com.obsaro.jwrablive.adapter3;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.bean.RecreationServiceBean;

import java.util.List;

/**
 * 玩乐服务Adapter
 */

public class ServiceAdapter extends BaseListAdapter<RecreationServiceBean> {
    private String title;
    private String picture;
    private int style;

    public ServiceAdapter(AbsListView lv, List<RecreationServiceBean> datas, int itemLayoutId) {
        super(lv, datas, itemLayoutId);
    }

    public void setStyle(int style) {
        this.style = style;
    }

    @Override
    public void convert(ListViewHolder lvh, RecreationServiceBean data, boolean init, int position) {
        super.convert(lvh, data, init, position);
        bindPlaceholder(lvh, position);
        bindDetails(lvh, data);
    }

    private void bindPlaceholder(ListViewHolder lvh, int position) {
    }

    private void bindDetails(ListViewHolder lvh, RecreationServiceBean data) {
        title = data.serviceName;
        // A null or empty name is replaced with an empty string before it is set on the row.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        lvh.setText3(R.id.txt_service_title, title);
        picture = data.servicePicture;
        // A null or empty URL becomes "", and the female default drawable set as the error image
        // is what the row then shows.
        if (TextUtils.isEmpty(picture)) {
            picture = "";
        }
        com.bumptech.glide.Glide.with(context).load(picture).centerCrop().dontAnimate().error(R.drawable.ic_normal_female).placeholder(R.drawable.ic_normal_female).
                into((ImageView) lvh.findView(R.id.img_service_head));
        // The price field is concatenated as-is after the yuan sign, so a null value prints as
        // "null".
        lvh.setText3(R.id.txt_service_price, "¥" + data.servicePriceCur);
        // The original price uses the same concatenation behind its label; the next statement sets
        // the strike-through paint flag on this view.
        lvh.setText3(R.id.txt_service_old_price, "原价¥" + data.servicePriceOri);
        (((TextView) lvh.findView(R.id.txt_service_old_price))).getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG);
        TextView txtServiceTitle = (TextView) lvh.findView(R.id.txt_service_title);
    }
}
