/*
 * Feeds a ListView of photo folders straight from the static PhotoAlbumActivity.albumList, which
 * it reads on every call instead of copying. Because nothing is cached, an empty list shows no
 * rows. notifyDataSetChanged is needed after the list changes for the view to pick up the new
 * count and contents.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.common.PhotoAlbumActivity;
import com.obsaro.jwrablive.bean.ImageItemBean;
import com.obsaro.jwrablive.common.bitmap.AlbumBean;

import java.io.File;

/**
 * The photo folders that PhotoAlbumActivity loaded (PhotoAlbumActivity.albumList): the first
 * picture as cover, the folder's name and how many pictures it holds.
 */
public class ImageFileAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;

    public ImageFileAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Counts the static list again on each call.
        return PhotoAlbumActivity.albumList.size();
    }

    @Override
    public AlbumBean getItem(int position) {
        return PhotoAlbumActivity.albumList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id stays tied to a folder only while the list keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no reused view is passed in. Passing parent with false gives the
            // view its layout params without attaching it, since the ListView attaches it itself.
            convertView = inflater.inflate(R.layout.pick_picture_total_list_item, parent, false);
        }
        AlbumBean album = getItem(position);
        ImageView cover = (ImageView) convertView.findViewById(R.id.group_image);
        TextView title = (TextView) convertView.findViewById(R.id.group_title);
        TextView count = (TextView) convertView.findViewById(R.id.group_count);
        // A null image list counts as 0 and shows "(0)".
        int size = album.imageList == null ? 0 : album.imageList.size();
        title.setText(album.bucketName == null ? "" : album.bucketName);
        count.setText("(" + size + ")");
        if (size > 0) {
            ImageItemBean first = album.imageList.get(0);
            // The thumbnail is preferred; an empty thumbnailPath falls back to the full image
            // file.
            String path = TextUtils.isEmpty(first.thumbnailPath) ? first.imagePath : first.thumbnailPath;
            Glide.with(context).load(new File(path)).centerCrop()
                    .placeholder(R.drawable.jmui_picture_not_found).error(R.drawable.jmui_picture_not_found)
                    .into(cover);
        } else {
            // A folder without pictures shows the not-found picture directly, which also replaces
            // a cover left on a reused row.
            cover.setImageResource(R.drawable.jmui_picture_not_found);
        }
        return convertView;
    }
}
