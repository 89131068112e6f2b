/*
 * Backs a four-column RecyclerView grid of one folder's media, installing its own
 * GridLayoutManager and attaching itself in the constructor. showFolder copies the folder's items
 * into the adapter's own list and redraws every cell. With needRecord every position shifts by
 * one, so cell 0 is the capture entry, bound as a dark cell with a label. Thumbnails come from the
 * MediaResourceManager, and a tap hands the cell's item, or null for the capture entry, to
 * MediaManager2.selectMedia.
 */
package com.obsaro.jwrablive.util.media;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsaro.jwrablive.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The gallery grid (four square cells a row) of the shown folder; with needRecord the first cell
 * is the capture entry. A video cell shows its length. A tap hands the item (null for the capture
 * entry) to the media manager.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.Holder> {
    private static final int COLUMNS = 4;

    private final MediaManager2 mediaManager;
    private final MediaResourceManager resourceManager;
    private final boolean needRecord;
    /**
     * Own list, so later changes to a folder's list show only after the next showFolder.
     */
    private final List<MediaInfo> medias = new ArrayList<>();

    public GalleryAdapter(RecyclerView view, GalleryPanel panel, MediaManager2 mediaManager,
                          MediaResourceManager resourceManager, boolean needRecord) {
        this.mediaManager = mediaManager;
        this.resourceManager = resourceManager;
        this.needRecord = needRecord;
        view.setLayoutManager(new GridLayoutManager(view.getContext(), COLUMNS));
        view.setAdapter(this);
    }

    public void showFolder(MediaFolder folder) {
        medias.clear();
        if (folder != null) {
            // A null folder leaves the grid empty, or with only the capture entry.
            medias.addAll(folder.medias);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return medias.size() + (needRecord ? 1 : 0);
    }

    private MediaInfo itemAt(int position) {
        // Maps an adapter position to an item: with needRecord, position 0 gives null and position
        // 3 gives medias[2].
        return needRecord ? (position == 0 ? null : medias.get(position - 1)) : medias.get(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The height is a quarter of the parent's width, so the cells are square; before layout
        // the width is 0 and the cell falls back to wrap content.
        int size = parent.getWidth() > 0 ? parent.getWidth() / COLUMNS : ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        cell.setPadding(2, 2, 2, 2);
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView label = new TextView(parent.getContext());
        label.setTextColor(Color.WHITE);
        label.setShadowLayer(2, 0, 0, Color.BLACK);
        cell.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        return new Holder(cell, image, label);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final MediaInfo media = itemAt(position);
        if (media == null) {
            // Clears any thumbnail a recycled cell still shows.
            holder.image.setImageDrawable(null);
            holder.image.setBackgroundColor(Color.DKGRAY);
            holder.label.setText(R.string.aliyun_gallery_record);
        } else {
            // Drops the dark background that a recycled capture cell may carry.
            holder.image.setBackgroundColor(Color.TRANSPARENT);
            resourceManager.displayThumbnail(media, holder.image);
            // Only video mime types get a length; pictures clear the label a recycled cell may
            // still hold.
            holder.label.setText(media.mimeType.startsWith("video") ? duration(media.duration) : "");
        }
        // The listener is set on each bind, so a recycled cell reports its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaManager.selectMedia(media);
            }
        });
    }

    private static String duration(long ms) {
        // Whole seconds, truncated: 125400 ms gives 125 s, shown as 02:05; an hour shows as 60:00
        // because minutes are not wrapped into hours.
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Holds the cell's image and label so binding needs no view lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView label;

        Holder(View itemView, ImageView image, TextView label) {
            super(itemView);
            this.image = image;
            this.label = label;
        }
    }
}
