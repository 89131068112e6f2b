/*
 * Lists gifts as "name X count" with an image, by overriding BaseListAdapter's three-argument
 * bindView. A missing count shows "0", so a gift named "Rose" with an empty giftSum reads
 * "RoseX0".
 */
package com.obsaro.jwrablive.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.bean.GiftBean;

import java.util.List;

public class GiftRecordAdapter extends BaseListAdapter<GiftBean> {

    public GiftRecordAdapter(AbsListView listView, List<GiftBean> list, int dataType) {
        super(listView, list, dataType);
    }

    @Override
    public void bindView(ListViewHolder holder, GiftBean bean, boolean isScrolling) {
        super.bindView(holder, bean, isScrolling);

        String giftSum = bean.giftSum;
        if (TextUtils.isEmpty(giftSum))
            giftSum = "0";
        holder.setText3(R.id.item_gift_info, bean.giftName + "X" + giftSum);
        ImageView gift = (ImageView) holder.findView(R.id.item_gift_iv);
        // The local file is tried first. A null result from decodeFile, for a missing path or an
        // undecodable file, falls back to Glide with giftImage.
        Bitmap mBitmap = BitmapFactory.decodeFile(bean.nativePath);
        if (mBitmap != null)
            gift.setImageBitmap(mBitmap);
        else
            Glide.with(context).load(bean.giftImage).into(gift);
    }
}
