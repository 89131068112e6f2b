/*
 * Shows media files from a list of paths as a grid of square cells, each half the screen width.
 * Each cell holds the file name and either a decoded image or, for video paths, a placeholder
 * background. The same path list backs both the ArrayAdapter base and the count and lookups here.
 * addPaths grows that list without duplicates.
 */
package com.obsaro.jwrablive.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsaro.jwrablive.R;

import java.io.File;
import java.util.List;

public class MediaGridAdapter extends ArrayAdapter {
    private Context context;
    private List<String> paths;
    /**
     * Set whenever a new cell is inflated, which happens before any recycled cell is bound, so it
     * is filled before it is used.
     */
    private int screenWidth;
    LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        // Returns the path string at position, not a File.
        return getFilePath(position);
    }

    public MediaGridAdapter(Context context, int textViewResourceId, List paths) {
        super(context, textViewResourceId, paths);
        this.paths = paths;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return paths.size();
    }

    public String getFilePath(int position) {
        return paths.get(position);
    }

    /**
     * Appends only paths not already held, keeping the order of newPaths. A null list is ignored. A
     * path repeated inside newPaths is added once, because each check runs against the growing list.
     */
    public void addPaths(List<String> newPaths) {
        if (newPaths == null) {
            return;
        }
        int N = newPaths.size();
        for (int i = 0; i < N; i++) {
            if (!paths.contains(newPaths.get(i))) {
                paths.add(newPaths.get(i));
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder gridItemHolder = null;
        if (convertView == null) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            convertView = inflater.inflate(R.layout.view_grid_item, parent, false);
            gridItemHolder = new GridItemHolder();
            gridItemHolder.imageView = (ImageView) convertView.findViewById(R.id.imageViewFromGridItemRowView);
            gridItemHolder.nameView = (TextView) convertView.findViewById(R.id.nameTextView);
            convertView.setTag(gridItemHolder);
        } else {
            gridItemHolder = (GridItemHolder) convertView.getTag();
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gridItemHolder.imageView
                .getLayoutParams();
        // Example: a 1080 px wide screen gives 540 by 540 px image views.
        params.width = screenWidth / 2;
        params.height = screenWidth / 2;
        gridItemHolder.imageView.setLayoutParams(params);
        File file = new File(paths.get(position));
        // A path with no file behind it leaves a recycled cell showing its previous image and
        // name.
        if (file.exists()) {
            // Video files get a placeholder background instead of a decoded thumbnail
            if (!file.getPath().contains("mp4") && !file.getPath().contains("wmv") &&
                    !file.getPath().contains("avi") && !file.getPath().contains("3gp")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPurgeable = true;
                // Sample size 2 decodes at half width and half height, so a quarter of the pixels.
                // inPurgeable lets the system reclaim the pixel memory on older Android versions.
                options.inSampleSize = 2;
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                gridItemHolder.imageView.setImageBitmap(bitmap);
            } else {
                // The video check matches the four strings anywhere in the path, folder names
                // included. The bitmap is cleared so the background shows through.
                gridItemHolder.imageView.setImageBitmap(null);
                // setBackground exists from API 16, so older versions use setBackgroundDrawable.
                // The SuppressLint annotation above covers the newer call.
                if (Build.VERSION.SDK_INT < 16) {
                    gridItemHolder.imageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_video_selected_from_media_chooser_header_bar));
                } else {
                    gridItemHolder.imageView.setBackground(context.getResources().getDrawable(R.drawable.ic_video_selected_from_media_chooser_header_bar));
                }
            }
            gridItemHolder.nameView.setText(file.getName());
        }

        return convertView;
    }

    /**
     * Cached in the cell's tag, so a recycled cell skips the findViewById lookups.
     */
    class GridItemHolder {
        ImageView imageView;
        TextView nameView;
    }
}
