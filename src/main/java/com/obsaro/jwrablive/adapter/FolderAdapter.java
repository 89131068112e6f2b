/*
 * Lists image folders, each showing the folder name, its image count in parentheses, and a
 * thumbnail of its top image. getView recycles rows through a FolderViewHolder kept in the view
 * tag and tags each thumbnail with its image path. It then asks the ImageLoader singleton for a
 * bitmap: a non-null return is shown at once, otherwise a placeholder is shown. A later callback
 * finds the view in the list by its path tag and sets the bitmap there.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.bean.ImageBean;
import com.obsaro.jwrablive.util.ImageLoader;
import com.obsaro.jwrablive.widgets.MyImageView;

import java.util.List;

/**
 * 文件夹 LIstView Adapter
 */
public class FolderAdapter extends BaseAdapter {
    /**
     * Shared by all rows; each thumbnail's measure listener overwrites it with that view's
     * measured width and height.
     */
    private Point measuredSize = new Point(0, 0);
    private List<ImageBean> folders;
    private ListView listView;
    protected LayoutInflater inflater;
    /**
     * Scale factor for the requested load size, which is 80 times this value. For example, 1.5
     * requests 120.
     */
    private float thumbSize;

    public FolderAdapter(Context context, List<ImageBean> folders, ListView listView, float thumbSize) {
        this.folders = folders;
        this.listView = listView;
        inflater = LayoutInflater.from(context);
        this.thumbSize = thumbSize;
    }

    @Override
    public int getCount() {
        // Yields the list size, so an empty list gives zero rows.
        return folders.size() > 0 ? folders.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return folders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageBean folder = folders.get(i);
        FolderViewHolder holder = null;
        String path = folder.getTopImagePath();
        if (view == null) {
            holder = new FolderViewHolder();
            // The row is inflated without a parent, so its root layout params are not resolved
            // against the list.
            view = inflater.inflate(R.layout.pick_picture_total_list_item, null);
            holder.thumbnail = (MyImageView) view.findViewById(R.id.group_image);
            holder.title = (TextView) view.findViewById(R.id.group_title);
            holder.count = (TextView) view.findViewById(R.id.group_count);
            holder.thumbnail.setOnMeasureListener(new MyImageView.OnMeasureListener() {
                @Override
                public void onMeasureSize(int width, int height) {
                    measuredSize.set(width, height);

                }
            });
            view.setTag(holder);
        } else {
            holder = (FolderViewHolder) view.getTag();
            //每次都设置不是当前的图片资源
            holder.thumbnail.setImageResource(R.drawable.jmui_picture_not_found);
        }
        holder.title.setText(folder.getFolderName());
        String text = "(" + Integer.toString(folder.getImageCounts()) + ")";
        holder.count.setText(text);
        // The path tag is how the async callback finds its target. If the row has since been
        // rebound to another folder, findViewWithTag misses and the late bitmap is dropped.
        holder.thumbnail.setTag(path);
        int size = (int) (80 * thumbSize);
        Bitmap bitmap = ImageLoader.getInstance().loadBitmap(path, size, new ImageLoader.ImageLoadCallback() {
            @Override
            public void onImageLoaded(Bitmap bitmap, String tag) {
                // The lookup goes through listView rather than the holder, so a result lands only
                // on a view still tagged with this path.
                ImageView mImageView = (ImageView) listView.findViewWithTag(tag);
                if (bitmap != null && mImageView != null) {
                    mImageView.setImageBitmap(bitmap);
                }
            }
        });

        if (bitmap != null) {
            holder.thumbnail.setImageBitmap(bitmap);
        } else {
            holder.thumbnail.setImageResource(R.drawable.jmui_picture_not_found);
        }

        return view;
    }

    public static class FolderViewHolder {
        public MyImageView thumbnail;
        public TextView title;
        public TextView count;

    }
}
