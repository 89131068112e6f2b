/*
 * Binds city entries into list rows and shows a letter header only on the first row of each letter
 * group. convert sets the city name and replaces a null index string with "#" on the item itself.
 * It then asks getPositionForLetter for the first row carrying that letter, and only that row
 * shows the header.
 */
package com.obsaro.jwrablive.adapter;

import android.view.View;
import android.widget.AbsListView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.bean.AreaBean;

import java.util.List;

public class AreaAdapter extends BaseListAdapter<AreaBean> {


    public AreaAdapter(AbsListView listView, List<AreaBean> areaBeanList, int itemLayoutId) {
        super(listView, areaBeanList, itemLayoutId);
    }

    @Override
    public void convert(final ListViewHolder holder, final AreaBean item, final boolean isSelected, final int position) {
        super.convert(holder, item, isSelected, position);

        holder.setText3(R.id.txt_area_name, item.city_name);
        if (item.city_st == null) {
            item.city_st = "#";
        }
        // The first character is taken as a char code so it can be compared with the uppercased
        // codes in getPositionForLetter.
        int section = item.city_st.charAt(0);
        if (getPositionForLetter(section) == position) {
            holder.setText3(R.id.item_contact_tv_header, item.city_st);
            holder.findView(R.id.item_contact_tv_header).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.item_contact_tv_header).setVisibility(View.GONE);
        }
    }

    /**
     * Scans rows from the top and returns the first index whose index string, uppercased, starts
     * with letter. Rows with a null index string are skipped, and the result is -1 when nothing
     * matches. For example, rows "A", "A", "B" with letter 'B' give 2. Each bound row pays a full
     * linear scan.
     */
    public int getPositionForLetter(int letter) {
        for (int i = 0; i < getCount(); i++) {
            String cityStr = data.get(i).city_st;
            if (cityStr != null
                    && cityStr.toUpperCase().charAt(0) == letter) {

                return i;

            }

        }



        return -1;
    }
}
