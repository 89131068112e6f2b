/*
 * Binds each ContactBean in an AbsListView to the row template given at construction, letting
 * BaseListAdapter do its shared binding first and then writing the contact's name into the name
 * text view.
 */
package com.obsaro.jwrablive.adapter;

import android.widget.AbsListView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.bean.ContactBean;

import java.util.List;

public class ContactAdapter extends BaseListAdapter<ContactBean> {


    public ContactAdapter(AbsListView view, List<ContactBean> data, int templetId) {
        super(view, data, templetId);
    }

    @Override
    public void convert(ListViewHolder holder, ContactBean item, boolean isScrolling, final int position) {
        super.convert(holder, item, isScrolling, position);
        holder.setText3(R.id.item_contact_name, item.name);

    }
}
