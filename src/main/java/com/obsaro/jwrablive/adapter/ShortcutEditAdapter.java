/*
 * Shows each ShortBean as a pair of edit fields, key and content, with a save button on every row.
 * Typed text is copied back into the bean at that row's position only when save is tapped, and
 * nothing here stores it beyond the data list.
 */
package com.obsaro.jwrablive.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.bean.ShortBean;

import java.util.List;

public class ShortcutEditAdapter extends BaseListAdapter<ShortBean> {

	public ShortcutEditAdapter(AbsListView view, List<ShortBean> data, int templetId) {
		super(view, data, templetId);
	}

	@Override
	public void convert(ListViewHolder holder, ShortBean item, boolean isScrolling, 
			final int position) {
		
		super.convert(holder, item, isScrolling, position);
		
		final EditText keyEdit = (EditText) holder.findView(R.id.edit_short_key);
		final EditText valueEdit = (EditText) holder.findView(R.id.edit_short_value);
		
		keyEdit.setText(item.shortKey);
		valueEdit.setText(item.contentValue);
		
		holder.findView(R.id.edit_save).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reads the text at tap time; unsaved edits are overwritten with the bean's values
				// when the row is bound again.
				data.get(position).shortKey = keyEdit.getText().toString();
				data.get(position).contentValue = valueEdit.getText().toString();
			}
		});
	}
}
