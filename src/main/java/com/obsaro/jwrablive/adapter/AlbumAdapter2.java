/*
 * Shows a grid of album pictures as square thumbnails loaded through Glide. An empty path stands
 * for the add-picture tile. Call setPaths before the grid asks for its count. The side of each
 * square is the screen width divided by 3 in two specific activities and by 4 everywhere else.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.mine.SendDynamicActivity;
import com.obsaro.jwrablive.activities.recreation.EditRecreationDynamicActivity;
import com.obsaro.jwrablive.common.ImageViewTarget;
import com.obsaro.jwrablive.util.ScreenUtil;

import java.util.List;

public class AlbumAdapter2 extends BaseAdapter {

    private Context context;
    private List<String> paths;

    /**
     * The list is stored by reference, not copied, so later changes to it appear after the next
     * refresh. getCount and getView read it directly, so it must be set before the adapter is
     * attached to a view.
     */
    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    public AlbumAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumHolder holder;
        // A recycled cell already carries its AlbumHolder as a tag, so findViewById runs only when
        // a new cell is inflated.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_album_item, null);
            holder = new AlbumHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_album_item);
            convertView.setTag(holder);
        } else {
            holder = (AlbumHolder) convertView.getTag();
        }
        ImageView imageView = holder.imageView;
        // Divisor of the screen width that gives the thumbnail side. On a 1080px-wide screen, 4
        // gives 270px squares and 3 gives 360px squares.
        int delta = 4;
        if (context instanceof SendDynamicActivity
                || context instanceof EditRecreationDynamicActivity) {
            delta = 3;
        }
        // An empty or null path draws the add-picture drawable at the same square size, so that
        // tile lines up with the real photos.
        if (TextUtils.isEmpty(paths.get(position))) {
            com.bumptech.glide.Glide.with(context)
                    .load(Integer.valueOf(R.drawable.ic_add_pic))
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.ic_none_head)
                    .error(R.drawable.ic_none_head)
                    .override(ScreenUtil.getScreenWidth(context) / delta, ScreenUtil.getScreenWidth(context) / delta)
                    .into(imageView);
        } else {
            // Decodes the picture as a bitmap, crops it to the square and hands it to
            // ImageViewTarget rather than to the view directly.
            com.bumptech.glide.Glide.with(context).load(paths.get(position))
                    .asBitmap().centerCrop().placeholder(R.drawable.ic_none_head)
                    .error(R.drawable.ic_none_head).dontAnimate()
                    .override(ScreenUtil.getScreenWidth(context) / delta, ScreenUtil.getScreenWidth(context) / delta)
                    .into(
                            new ImageViewTarget(imageView));
        }
        return convertView;
    }
}
