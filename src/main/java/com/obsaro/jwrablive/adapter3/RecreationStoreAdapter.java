/*
 * Adapts a list of RecreationStoreBean items for a RecyclerView. convert casts each item and
 * passes it to bindStore, which binds nothing, so rows show the inflated layout unchanged unless a
 * subclass overrides it.
 */
package com.obsaro.jwrablive.adapter3;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.obsaro.jwrablive.bean.RecreationStoreBean;
import com.obsaro.jwrablive.widgets.recyclerview.base.BaseRecyclerViewAdapter;
import com.obsaro.jwrablive.widgets.recyclerview.base.ViewHolder;

import java.util.List;

public class RecreationStoreAdapter extends BaseRecyclerViewAdapter {
    @Override
    public void convert(ViewHolder holder, Object bean, int position) {
        bindStore(holder, (RecreationStoreBean) bean, position);
    }

    public RecreationStoreAdapter(Context context, List list, @LayoutRes int layoutResId) {
        super(context, list, layoutResId);
    }

    public void bindStore(ViewHolder holder, RecreationStoreBean bean, int position) {}
}
