/*
 * BaseAdapter for a gift picker grid using the convertView/tag holder pattern. A new item view is
 * inflated once, given a square image sized from FolkApplication.width, and paired with a
 * GiftViewHolder stored in its tag. Recycled views reuse that holder. Each bind shows the
 * selection mark, the price with a yuan suffix and the name. The image comes from the gift's local
 * file when it decodes, and from giftImage through Glide otherwise.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.GiftBean;

import java.util.List;

public class GiftGridAdapter extends BaseAdapter {


    private final List<GiftBean> gifts;
    private final Context context;
    private final AbsListView listView;

    /**
     * Delegates to getGift, so an out-of-range index throws from List.get.
     */
    @Override
    public Object getItem(int index) {
        return getGift(index);
    }

    public GiftGridAdapter(AbsListView listView, Context context, List<GiftBean> gifts) {
        this.context = context;
        this.gifts = gifts;
        this.listView = listView;
    }


    @Override
    public int getCount() {
        return gifts.size();
    }

    public GiftBean getGift(int index) {
        return gifts.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The id is just the position.
        return index;
    }

    /**
     * 刷新item界面
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftViewHolder viewHolder = null;
        // Layout params and view lookups run only for a newly inflated view. Recycled views get
        // their holder back from the tag.
        if (convertView == null) {
            viewHolder = new GiftViewHolder();
            convertView = View.inflate(context, R.layout.item_gift_image, null);
            // The cast applies before the division. For example, a width of 1080 gives (int) 864.0
            // = 864, and 864 / 5 = 172.
            int columnWidth = (int) (FolkApplication.width * 0.8) / 5;
            LinearLayout.LayoutParams itemImageLayoutParams = new LinearLayout.LayoutParams(columnWidth, columnWidth);
            viewHolder.giftImage = (ImageView) convertView.findViewById(R.id.gift_iv_image);
            viewHolder.giftImage.setLayoutParams(itemImageLayoutParams);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.gift_tv_price);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.gift_tv_name);
            viewHolder.selectedIcon = (ImageView) convertView.findViewById(R.id.gift_iv_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GiftViewHolder) convertView.getTag();
        }

        GiftBean gift = gifts.get(position);
        // GONE removes the mark's space when the gift is not selected.
        viewHolder.selectedIcon.setVisibility(gift.isSelected ? View.VISIBLE : View.GONE);
        viewHolder.priceText.setText(gift.giftPrice + context.getString(R.string.txt_yuan));
        viewHolder.nameText.setText(gift.giftName);
        //如果原生的资源存在则直接加载
        Bitmap mBitmap = BitmapFactory.decodeFile(gift.nativePath);
        // BitmapFactory.decodeFile returns null for a null path or an undecodable file, and in
        // that case the image loads from giftImage through Glide.
        if (mBitmap != null)
            viewHolder.giftImage.setImageBitmap(mBitmap);
        else
            Glide.with(context).load(gift.giftImage).into(viewHolder.giftImage);

        return convertView;
    }

    /**
     * An inner, non-static class, so each instance is tied to its adapter.
     */
    class GiftViewHolder {
        public TextView priceText;
        public TextView nameText;
        public ImageView giftImage;
        public ImageView selectedIcon;
    }


}
