/*
 * ListView adapter for rows of several holder types. A TypeResolver gives the ItemHolder class,
 * the view-type count and the enabled state for each position. getView builds a new row or reuses
 * one whose tag holds its holder, stores the position, calls bind with the item and records the
 * holder in attachedHolders. Going from paused to running calls detach on every recorded holder
 * and clears the set, while onItemClick releases and drops the clicked row's holder. data is an
 * extra value that is stored and returned unchanged.
 */
package com.obsaro.jwrablive.chat.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultiTypeAdapter<T> extends BaseAdapter implements ItemClickListener {
    private final List<T> items;
    protected final Context context;
    private final LayoutInflater inflater;
    private final TypeResolver typeResolver;
    /**
     * Maps holder classes to the int view types ListView needs, numbered in the order each class
     * is first seen.
     */
    private final Map<Class<?>, Integer> viewTypes;  // 控件类 和 类型 map

    private boolean paused;
    private Object data;  // essential data about list-info

    /**
     * Holders bound since the last resume; bindView adds to it, while setPaused and onItemClick
     * remove from it.
     */
    private Set<ItemLifecycle> attachedHolders;

    public MultiTypeAdapter(Context context, List<T> items, TypeResolver typeResolver) {
        this.context = context;
        this.items = items;
        this.typeResolver = typeResolver;
        this.inflater = LayoutInflater.from(context);
        // The resolver is queried here during construction, but the count only sets the map's
        // initial capacity.
        this.viewTypes = new HashMap<Class<?>, Integer>(getViewTypeCount());
        this.attachedHolders = new HashSet<>();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // A position at or past the end returns null instead of throwing; a negative position
        // still reaches the list.
        return position < getCount() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return typeResolver.isItemEnabled(position);
    }

    public List<T> getItems() {
        return items;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, true);
    }

    public View bindView(int position, View convertView, ViewGroup parent, boolean bind) {
        if (convertView == null) {
            // A new row comes from createView; a recycled convertView already carries its holder
            // in its tag.
            convertView = createView(position);
        }
        ItemHolder holder = (ItemHolder) convertView.getTag();
        // Set before bind so that isFirst and isLast inside bind see the current row.
        holder.setPosition(position);  // bind时 已经知道position 所以 position必须要从外部存进去
        if (bind) {  // if bind is true , view's data will set in , otherwise , just a container exist
            try {
                // A RuntimeException from bind is caught, and the row is returned in whatever
                // state bind left it.
                holder.bind(getItem(position));
            } catch (RuntimeException e) {
            }
        }
        
        // Every ItemHolder implements ItemLifecycle, so each bound holder is recorded here.
        if (holder instanceof ItemLifecycle) {
            attachedHolders.add(holder);
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return typeResolver.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // 一个列表里可能是多个类型 此处 记录 item 对应的类型
        int viewType = 0;
        // With a single type every position is type 0, and the resolver's class is never looked
        // up.
        if(getViewTypeCount() == 1) {
            return viewType;
        }
        Class<? extends ItemHolder> clazz = typeResolver.getViewClass(position);
        if (viewTypes.containsKey(clazz)) {
            viewType = viewTypes.get(clazz);
        } else {
            // New classes take the next free number: with 3 types the first three distinct classes
            // become 0, 1 and 2, and a fourth class returns 0 without being stored.
            viewType = viewTypes.size();
            if(viewType < getViewTypeCount()) {
                viewTypes.put(clazz, viewType);
            } else {
                viewType = 0;
            }
        }
        return viewType;
    }

    public View createView(int position) {
        ItemHolder holder = null;
        try {
            // The resolved class must have a public no-argument constructor for newInstance to
            // succeed.
            holder = (ItemHolder)typeResolver.getViewClass(position).newInstance();
            holder.setAdapter(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        View convertView = holder.createView(inflater);
        convertView.setTag(holder);
        // The context is assigned only after holder.createView has returned, so onViewCreated runs
        // before context is set.
        holder.setContext(convertView.getContext());
        return convertView;
    }

    @Override
    public void onItemClick(View item) {
        // A view without a holder tag is ignored; otherwise the holder is released and no longer
        // tracked.
        if (item != null) {
            ItemHolder holder = (ItemHolder) item.getTag();
            if (holder != null) {
                holder.release();
                attachedHolders.remove(holder);
            }
        }
    }

    public void setPaused(boolean paused) {
        boolean wasPaused = this.paused;
        this.paused = paused;
        // Only the paused-to-running transition acts; pausing, or setting the same state again,
        // just stores the flag.
        if (wasPaused && !paused) {
            for (ItemLifecycle holder : attachedHolders) {
                holder.detach();
            }
            attachedHolders.clear();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
