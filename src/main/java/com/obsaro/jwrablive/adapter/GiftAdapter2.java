/*
 * Binds gift cells in a RecyclerView, showing each gift's name, formatted price and image. The
 * image comes from a local file when that file decodes to a bitmap. Otherwise it is fetched from
 * the gift's image URL through Glide.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.bean.GiftBean;
import com.obsaro.jwrablive.widgets.recyclerview.base.BaseRecyclerViewAdapter;
import com.obsaro.jwrablive.widgets.recyclerview.base.ViewHolder;

import java.util.List;

public class GiftAdapter2 extends BaseRecyclerViewAdapter<GiftBean> {

    public GiftAdapter2(Context context, List<GiftBean> listData) {
        super(context, listData, R.layout.item_gift_show);
    }

    @Override
    public void convert(ViewHolder helper, GiftBean item, int position) {
        // Every bind is handed to bindGift.
        bindGift(helper, item, position);
    }

    public void bindGift(ViewHolder holder, GiftBean item, int position) {
        holder.setText(R.id.item_gift_info, item.giftName);
        ImageView img_gift = (ImageView) holder.getView(R.id.item_gift_iv);
        TextView tv_price = (TextView) holder.getView(R.id.item_gift_price);
        // The price view is made visible on every bind, so a recycled cell always shows it.
        tv_price.setVisibility(View.VISIBLE);
        // Inserts giftPrice into the txt_gift_price format string resource.
        tv_price.setText(String.format(mContext.getString(R.string.txt_gift_price), item.giftPrice));

        String nativiePath = item.nativePath;
        // decodeFile returns null when the file is missing or cannot be decoded. That null is what
        // sends the cell to the remote image.
        Bitmap mBmp = BitmapFactory.decodeFile(nativiePath);
        if (null != mBmp) {
            img_gift.setImageBitmap(mBmp);
        } else {
            com.bumptech.glide.Glide.with(mContext).load(item.giftImage).into(img_gift);
        }
    }
}
