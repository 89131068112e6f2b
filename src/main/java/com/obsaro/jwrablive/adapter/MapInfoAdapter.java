/*
 * Plain BaseAdapter that lists MapInfo entries as an icon and a name per row, inflated from
 * item_dialog. The list comes in through setMapInfos. getView reuses row views by keeping a
 * MapInfoViewHolder in each view's tag, so child lookups happen only when a view is first
 * inflated.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.bean.MapInfo;

import java.util.List;

public class MapInfoAdapter extends BaseAdapter {

    private List<MapInfo> mapInfos ;
    private Context context;

    /**
     * Only swaps the list reference and does not call notifyDataSetChanged. Callers must set the
     * list before the adapter is attached, or refresh it themselves afterwards.
     */
    public void setMapInfos(List<MapInfo> mapInfos) {
        this.mapInfos = mapInfos;
    }

    public MapInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // mapInfos has no default value, so setMapInfos must run before the list view asks for the
        // count.
        return mapInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mapInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes when entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MapInfoViewHolder viewHolder = new MapInfoViewHolder();
        // A new view is inflated and its two child views are cached in its tag. A reused view gets
        // that holder back from the tag instead of calling findViewById again.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog,parent,false);
            viewHolder.logoView = (ImageView) convertView.findViewById(R.id.iv_map_logo);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_map_name);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (MapInfoViewHolder) convertView.getTag();
        }
        // MapInfo.id is used as a drawable resource id for the logo.
        viewHolder.logoView.setImageResource(mapInfos.get(position).id);
        viewHolder.nameView.setText(mapInfos.get(position).name);

        return convertView;
    }

    class MapInfoViewHolder{
        ImageView logoView;
        TextView nameView;
    }
}
