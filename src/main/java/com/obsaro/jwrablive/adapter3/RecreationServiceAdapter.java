/*
 * Adapts a list of RecreationServiceBean items for a RecyclerView. convert casts each item and
 * hands it to bindService, which binds nothing, so rows keep the inflated layout as is unless a
 * subclass overrides it.
 */
package com.obsaro.jwrablive.adapter3;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.obsaro.jwrablive.bean.RecreationServiceBean;
import com.obsaro.jwrablive.widgets.recyclerview.base.BaseRecyclerViewAdapter;
import com.obsaro.jwrablive.widgets.recyclerview.base.ViewHolder;

import java.util.List;

public class RecreationServiceAdapter extends BaseRecyclerViewAdapter {
    @Override
    public void convert(ViewHolder holder, Object bean, int position) {
        bindService(holder, (RecreationServiceBean) bean, position);
    }

    public RecreationServiceAdapter(Context context, List list, @LayoutRes int layoutResId) {
        super(context, list, layoutResId);
    }

    public void bindService(ViewHolder holder, RecreationServiceBean bean, int position) {}
}
