/*
 * Drives a photo picker grid. getView shows either a camera tile, a no-pictures placeholder or the
 * photo at each path, at one third of the screen width. It also restores each cell's checked state
 * from selectedItems. The toggle in each cell carries its position as a tag, and
 * CheckClickListener reports clicks to an OnItemCheckListener, which decides what selection means.
 * The constructor needs an Activity, because it casts the context to read display metrics.
 * setImageItems must be called before the grid asks for its count.
 */
package com.obsaro.jwrablive.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.bean.ImageItemBean;
import com.obsaro.jwrablive.common.bitmap.BitmapCache;
import com.obsaro.jwrablive.util.ScreenUtil;

import java.util.ArrayList;

public class ImageSelectAdapter extends BaseAdapter {
    final String TAG = getClass().getSimpleName();
    private Context context;
    private ArrayList<ImageItemBean> imageItems;
    private ArrayList<ImageItemBean> selectedItems;
    /**
     * Applies a bitmap only when the path in params[0] equals the image view's tag. This keeps a
     * late load from landing on a cell that has been recycled for another photo.
     */
    BitmapCache.ImageCallback loadCallback = new BitmapCache.ImageCallback() {

        @Override
        public void imageLoaded(ImageView imageView, Bitmap bmp, Object... params) {
            if (imageView != null && bmp != null) {
                String path = (String) params[0];
                if (path != null && path.equals((String) imageView.getTag())) {
                    imageView.setImageBitmap(bmp);
                } else {
                    Log.e(TAG, "callback, bmp not match");
                }
            } else {
                Log.e(TAG, "callback, bmp null");
            }
        }

    };
    private DisplayMetrics metrics;
    private OnItemCheckListener listener;
    BitmapCache bitmapCache;

    public ImageSelectAdapter(Context c, ArrayList<ImageItemBean> selectedItems) {
        context = c;
        this.bitmapCache = new BitmapCache();
        // A null list becomes a new empty list. Otherwise the caller's list is kept by reference,
        // so the caller's changes to it affect which cells show as checked.
        this.selectedItems = selectedItems == null ? new ArrayList<ImageItemBean>() : selectedItems;
        // Filled once from the activity's default display. dpToPx reads its density.
        this.metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    /**
     * A null argument becomes an empty list, so getCount returns 0 instead of failing.
     */
    public void setImageItems(ArrayList<ImageItemBean> data) {
        this.imageItems = data == null ? new ArrayList<ImageItemBean>() : data;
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
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = null;
        if (convertView == null) {
            holder = new ItemHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.plugin_camera_select_imageview, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            holder.toggleButton = (ToggleButton) convertView.findViewById(R.id.toggle_button);
            holder.chooseButton = (Button) convertView.findViewById(R.id.choosedbt);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // 相机
        String path = "camera_default";
        if (imageItems != null
                && imageItems.size() > position) {
            path = imageItems.get(position).imagePath;
        }
        // A camera-default path at any position other than 0 gets the no-pictures drawable.
        if (path.contains("camera_default") && position != 0) {
            holder.imageView.setImageResource(R.drawable.plugin_camera_no_pictures);
        } else {
            ImageItemBean item = imageItems.get(position);
            // The entry "000.jpg" at position 0 is drawn as the camera icon with fitCenter. Real
            // photos use centerCrop. Both are sized to a third of the screen width, so 360px
            // squares on a 1080px-wide screen.
            if (path.equals("000.jpg") && position == 0) {
                com.bumptech.glide.Glide.with(context)
                        .load(Integer.valueOf(R.drawable.ic_camera_persom))
                        .fitCenter()
                        .placeholder(R.drawable.ic_feed_load_failed)
                        .error(R.drawable.ic_feed_load_failed)
                        .override(ScreenUtil.getScreenWidth(context) / 3, ScreenUtil.getScreenWidth(context) / 3)
                        .into(holder.imageView);
            } else {
                com.bumptech.glide.Glide.with(context)
                        .load(item.imagePath)
                        .centerCrop()
                        .placeholder(R.drawable.ic_feed_load_failed)
                        .error(R.drawable.ic_feed_load_failed)
                        .override(ScreenUtil.getScreenWidth(context) / 3, ScreenUtil.getScreenWidth(context) / 3)
                        .into(holder.imageView);
            }
        }
        // The click listener reads the position back from these tags, because the cell is reused
        // for other positions.
        holder.toggleButton.setTag(Integer.valueOf(position));
        holder.chooseButton.setTag(Integer.valueOf(position));
        // A new listener is attached on each bind, holding the current cell's choose button.
        holder.toggleButton.setOnClickListener(new CheckClickListener(holder.chooseButton));
        // Marks the cell as checked when a selected item has the same image path.
        for (ImageItemBean item : selectedItems) {
            if (item.imagePath.equals(imageItems.get(position).imagePath)) {
                holder.toggleButton.setChecked(true);
                holder.chooseButton.setVisibility(View.VISIBLE);
            }
        }
        // This check decides the final checked state and the visibility of the choose button. It
        // uses the list's contains, which compares items through ImageItemBean's equals.
        if (selectedItems.contains(imageItems.get(position))) {
            holder.toggleButton.setChecked(true);
            holder.chooseButton.setVisibility(View.VISIBLE);
        } else {
            holder.toggleButton.setChecked(false);
            holder.chooseButton.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. At density 1.5, 5dp gives 7.5 +
     * 0.5 = 8.
     */
    public int dpToPx(int dp) {
        return (int) (dp * metrics.density + 0.5f);
    }

    private class ItemHolder {
        public ImageView imageView;
        public ToggleButton toggleButton;
        public Button chooseButton;
        public TextView titleView;
    }

    /**
     * A ToggleButton flips its state before its click listener runs, so isChecked already holds
     * the new state. Clicks are dropped when no listener is set or the tagged position is outside
     * the current list.
     */
    private class CheckClickListener implements View.OnClickListener {
        Button checkButton;

        public CheckClickListener(Button chooseButton) {
            checkButton = chooseButton;
        }

        @Override
        public void onClick(View v) {
            if (v instanceof ToggleButton) {
                ToggleButton tb = (ToggleButton) v;
                int position = (Integer) tb.getTag();
                if (imageItems != null && listener != null
                        && position < imageItems.size()) {
                    listener.onItemChecked(tb, position, tb.isChecked(), checkButton);
                }
            }
        }
    }

    public void setOnItemCheckListener(OnItemCheckListener l) {
        listener = l;
    }

    /**
     * Implemented by the host to react to a check change. It receives the toggle, the position,
     * the new state and that cell's choose button.
     */
    public interface OnItemCheckListener {
        void onItemChecked(ToggleButton checkBox, int position, boolean isChecked, Button button);
    }


}
