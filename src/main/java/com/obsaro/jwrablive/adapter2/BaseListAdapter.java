/*
 * getView obtains a ListViewHolder for the row through createHolder and passes it, with the item
 * and the current scrolling flag, to the four-argument bind, which calls the three-argument bind
 * and then a fixed series of hook methods that subclasses may override. The constructor makes the
 * adapter its list view's scroll listener and forwards every scroll event to one optional outside
 * listener, so callers should register through setOnScrollListener here; setting a listener on the
 * list view itself would replace the adapter. When scrolling stops the flag is cleared and all
 * rows are redrawn, so rows bound during a scroll bind again with scrolling false.
 */
package com.obsaro.jwrablive.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 基础的ListAdapter
 * <p>
 * 封装了ViewHolder，并把滑动状态传给绑定方法
 */
public abstract class BaseListAdapter<T> extends BaseAdapter implements AbsListView.OnScrollListener {

    protected final int layoutRes; // 布局文件id
    protected AbsListView listView;
    protected LayoutInflater inflater;
    public Context context; // public: the adapters' helper classes in other packages read it
    public List<T> data;
    protected boolean scrolling; // 滑动状态
    private AbsListView.OnScrollListener scrollListener; // 滑动事件监听者

    public BaseListAdapter(AbsListView listView, List<T> data, int layoutRes) {
        // A null list becomes an empty ArrayList so getCount and getItem never see null.
        this.data = (data == null ? new ArrayList(0) : data);
        this.layoutRes = layoutRes;
        this.listView = listView;
        // The list view must be non-null: the context and inflater both come from it.
        this.context = listView.getContext();
        this.inflater = LayoutInflater.from(context);
        this.listView.setOnScrollListener(this);
    }

    public void setData(List<T> data) {
        this.data = (data == null ? new ArrayList(0) : data);
        // Keeps the given list reference itself and asks the list view to redraw every row.
        notifyDataSetChanged();
    }

    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        this.scrollListener = l;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        // An empty list yields null; a position out of range throws from List.get.
        T item = null;
        if (data instanceof List) {
            item = (data.size() == 0 ? null : data.get(position));
        } else if (data instanceof Set) {
            List<T> list = new ArrayList<>(data);
            item = list.get(position);
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获取or创建ViewHolder
        ListViewHolder holder = createHolder(position, convertView, parent);
        // viewHolder与数据绑定
        bind(holder, getItem(position), scrolling, position);
        // 返回convertView
        return holder.getConvertView();
    }

    // 获取ViewHolder
    public ListViewHolder createHolder(int position, View convertView, ViewGroup parent) {
        // Reuses the holder tagged on a recycled convertView, otherwise inflates layoutRes.
        return ListViewHolder.obtain(convertView, parent, layoutRes, position);
    }

    // 绑定ViewHolder与item数据
    public void bind(ListViewHolder holder, T item, boolean scrolling) {
    }


    /**
     * Called by getView for each row; the three-argument bind runs first, then the hooks below in
     * this fixed order.
     */
    public void bind(ListViewHolder holder, T item, boolean scrolling, int position) {
        bind(holder, getItem(position), scrolling);
        // The adapters of other versions override one of the names below instead of bind; each
        // base body is empty, so only the override a subclass has does work.
        convert(holder, item, scrolling, position);
        bindView(holder, item, scrolling, position);
        bindItem(holder, item, scrolling, position);
        bindItemView(holder, item, scrolling, position);
        convertItem(holder, item, scrolling, position);
        bindItemAt(holder, item, scrolling, position);
    }

    /**
     * Each four-argument hook except bindItemAt drops position and delegates to its three-argument
     * form, so a subclass may override either form.
     */
    public void convert(ListViewHolder holder, T item, boolean scrolling, int position) {
        convert(holder, item, scrolling);
    }

    public void convert(ListViewHolder holder, T item, boolean scrolling) {
    }

    public void bindView(ListViewHolder holder, T item, boolean scrolling, int position) {
        bindView(holder, item, scrolling);
    }

    public void bindView(ListViewHolder holder, T item, boolean scrolling) {
    }

    public void bindItem(ListViewHolder holder, T item, boolean scrolling, int position) {
        bindItem(holder, item, scrolling);
    }

    public void bindItem(ListViewHolder holder, T item, boolean scrolling) {
    }

    public void bindItemView(ListViewHolder holder, T item, boolean scrolling, int position) {
        bindItemView(holder, item, scrolling);
    }

    public void bindItemView(ListViewHolder holder, T item, boolean scrolling) {
    }

    public void convertItem(ListViewHolder holder, T item, boolean scrolling, int position) {
        convertItem(holder, item, scrolling);
    }

    public void convertItem(ListViewHolder holder, T item, boolean scrolling) {
    }

    public void bindItemAt(ListViewHolder holder, T item, boolean scrolling, int position) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 标记滑动状态
        if (scrollState == SCROLL_STATE_IDLE) {
            // Only SCROLL_STATE_IDLE clears the flag and redraws the rows so they rebind with
            // scrolling false; touch scrolling and flinging set it.
            scrolling = false;
            notifyDataSetChanged();
        }
        else {
            scrolling = true;
        }
        // Forwarded after the flag is updated, so the outside listener already sees the new state.
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
