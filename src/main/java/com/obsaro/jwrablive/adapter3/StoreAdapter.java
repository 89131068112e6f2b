/*
 * Binds job-posting shop rows from JobPlaceBean: a 30dp center-cropped logo loaded with Glide, and
 * the shop name. A missing logo URL or name falls back to an empty string. convert runs the base
 * adapter's conversion before bindDetails, and shopName is a field overwritten for each row.
 */
package com.obsaro.jwrablive.adapter3;

import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.bean.JobPlaceBean;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.widgets.springview.utils.DensityUtil;

import java.util.List;

/**
 * 招聘的店铺
 */

public class StoreAdapter extends BaseListAdapter<JobPlaceBean> {

    private String shopName;

    public StoreAdapter(AbsListView lv, List<JobPlaceBean> datas, int itemLayoutId) {
        super(lv, datas, itemLayoutId);
    }

    @Override
    public void convert(ListViewHolder lvh, JobPlaceBean data, boolean init, int position) {
        super.convert(lvh, data, init, position);
        bindDetails(lvh, data, position);
    }

    private void bindDetails(ListViewHolder lvh, JobPlaceBean data, int position) {
        //设置头像
        String url = data.shopLogo;
        // A null or empty logo URL becomes "", and the load then shows the load-failed drawable.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        // Width and height are both 30dp; at density 2 Glide decodes the logo at 60×60 px before
        // the center crop.
        com.bumptech.glide.Glide.with(context).load(url).override(ScreenUtil.dip2px(context, 30), DensityUtil.dip2px(context, 30)).centerCrop().
                placeholder(R.drawable.ic_feed_load_failed).error(R.drawable.ic_feed_load_failed).
                into((ImageView) lvh.findView(R.id.img_store_head));
        //设置名字
        shopName =  data.shopName;
        // A null or empty name is shown as blank text.
        if (TextUtils.isEmpty(shopName)) {
            shopName = "";
        }
        lvh.setText3(R.id.txt_store_name, shopName);
    }

}
