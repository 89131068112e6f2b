/*
 * BaseAdapter that lists quality names, one TextView per row. It keeps a static holder in each
 * view's tag so recycled rows skip findViewById. getItem returns the name string and getItemId
 * returns the position.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obsaro.jwrablive.R;

import java.util.List;

public class VideoQualityAdapter extends BaseAdapter {
    private List<String> qualities;
    private Context context;

    public VideoQualityAdapter(Context context, List<String> qualities) {
        this.context = context;
        this.qualities = qualities;

    }

    @Override
    public int getCount() {
        return qualities.size();
    }

    @Override
    public Object getItem(int i) {
        return qualities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        QualityViewHolder qualityViewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_video_quliaty_item, null);
            qualityViewHolder = new QualityViewHolder();
            // The tag holds a reference to the holder, so setting it before nameText is filled
            // still leaves the filled holder on the view.
            view.setTag(qualityViewHolder);
            qualityViewHolder.nameText = (TextView) view.findViewById(R.id.item_video_quality);
        } else {
            // A recycled row gets its holder back from the tag, so no lookup is repeated.
            qualityViewHolder = (QualityViewHolder) view.getTag();
        }
        String name = qualities.get(i);
        qualityViewHolder.nameText.setText(name);

        return view;
    }

    static class QualityViewHolder {
        TextView nameText;
    }

}
