/*
 * Shows image sources in a grid of at most nine cells. Glide loads each source into the cell's
 * ImageView and shows a load-failed drawable when a load fails.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;

import java.util.List;

public class ImagePreviewAdapter extends BaseListAdapter<String> {
    private Context mContext;
    private boolean mEditable;

    public ImagePreviewAdapter(AbsListView mListView, List<String> data, int resourceId, Context context, boolean mEditable) {
        super(mListView, data, resourceId);
        this.mContext = context;
        this.mEditable = mEditable;
    }

    @Override
    public int getCount() {

        // Caps the count at 9. With 12 entries only positions 0 to 8 are bound; with 5 entries all
        // 5 show.
        return super.getCount() <= 9 ? super.getCount() : 9;
    }

    @Override
    public void convert(ListViewHolder holder, String item, boolean isScrolling, int position) {
        super.convert(holder, item, isScrolling, position);
        ImageView imageview = (ImageView) holder.findView(R.id.gv_imageview);
        // position stays below 9 because of the cap in getCount, so entries past the ninth are
        // never loaded.
        Glide.with(mContext).load(data.get(position)).error(R.drawable.ic_net_loadedfail).into(imageview);
    }
}
