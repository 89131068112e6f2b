/*
 * Inflates mLayoutId for each row holder. On each bind, it sets click and long-click listeners on
 * the row view, then hands the holder, item and position to the subclass's convert. The list is
 * used directly, so callers change mListData and then call the usual notify methods.
 */
package com.obsaro.jwrablive.widgets.recyclerview.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list, one layout for every row. Subclasses fill a row in convert;
 * a click or long click on a row goes to the listener set for it.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    public Context mContext; // public: the adapters' helper classes in other packages read it
    public List<T> mListData;
    protected int mLayoutId;
    protected LayoutInflater mInflater;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BaseRecyclerViewAdapter(Context context, List<T> listData, int layoutId) {
        this.mContext = context;
        // A null list becomes a new empty one, so getItemCount never meets null.
        this.mListData = listData == null ? new ArrayList<T>() : listData;
        this.mLayoutId = layoutId;
        this.mInflater = LayoutInflater.from(context);
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Listeners are set on every bind because holders are reused. They read the listener
        // fields at tap time, so listeners set later still take effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at tap time, so the position follows inserts and
                    // removals made since binding; during a pending change it can be NO_POSITION.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns false, leaving the long press unconsumed, when no listener is set.
                return onItemLongClickListener != null
                        && onItemLongClickListener.onItemLongClick(holder.getAdapterPosition());
            }
        });
        convert(holder, mListData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    public List<T> getListData() {
        return mListData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }
}
