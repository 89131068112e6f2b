/*
 * Supplies album thumbnails from a list of ImageItemBean, recycling item views through
 * AlbumViewHolder. setImageItems has to be called before the adapter is attached, because getCount
 * and getView read imageItems without a null check. An item with an empty imagePath is drawn as
 * the ic_add_pic tile, and any other item is loaded by Glide as a centre-cropped bitmap.
 */
package com.obsaro.jwrablive.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.bean.ImageItemBean;
import com.obsaro.jwrablive.common.ImageViewTarget;
import com.obsaro.jwrablive.util.ScreenUtil;

import java.util.List;

public class AlbumAdapter extends BaseAdapter {

    private Context context;
    private List<ImageItemBean> imageItems;

    public AlbumAdapter(Activity context) {
        this.context = context;
    }

    public void setImageItems(List<ImageItemBean> imageItems) {
        this.imageItems = imageItems;
    }

    @Override
    public int getCount() {
        return imageItems.size();
    }

    @Override
    public Object getItem(int position) {
        return imageItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // This is the target size for the decoded bitmap: 90dp converted to pixels, used for both
        // width and height so thumbnails come out square.
        int width = ScreenUtil.dip2px(context, 90.0f);

        AlbumViewHolder holder;
        // The ImageView is looked up and cached only for a new view. A recycled view already
        // carries its holder in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_album_item, null);
            holder = new AlbumViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_album_item);
            convertView.setTag(holder);
        }else{
            holder = (AlbumViewHolder) convertView.getTag();
        }

        String imagePath = imageItems.get(position).imagePath;
        if(TextUtils.isEmpty(imagePath)){
            Glide.with(context)
                    .load(Integer.valueOf(R.drawable.ic_add_pic))
                    .asBitmap()
                    .into(holder.imageView);
        }else{
            ImageView imageView = holder.imageView;
            // The bitmap is loaded into an ImageViewTarget rather than straight into the view.
            // ic_feed_load_failed is shown both while loading and if loading fails.
            Glide.with(context)
                    .load(imageItems.get(position).imagePath)
                    .asBitmap()
                    .override(width, width)
                    .centerCrop()
                    .placeholder(R.drawable.ic_feed_load_failed)
                    .error(R.drawable.ic_feed_load_failed)
                    .dontAnimate()
                    .into(new ImageViewTarget(imageView));
        }

        return convertView;
    }

    class AlbumViewHolder{
        ImageView imageView;
    }
}
