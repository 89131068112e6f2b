/*
 * Wraps the caller's adapter in an inner adapter that puts one full row of cells per header in
 * front of the items, so H headers in an N-column grid add H times N positions. A header position
 * maps to a full-width frame in the first column and invisible fillers in the other columns. Item
 * positions are shifted back by the header cell count before they reach the caller's adapter. The
 * wrapper observes the caller's adapter and relays its changes, and adding or removing a header
 * notifies it too. getAdapter returns the caller's adapter, not the wrapper.
 */
package com.obsaro.jwrablive.widgets.PullToRefresh.headergridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with header views that span the whole width above the items. Each header fills the
 * first cell of its own row and is drawn across the row; the row's other cells are empty. Item
 * clicks report the adapter's own item id, so callers index their data by id.
 */
public class HeaderGridView extends GridView {
    private final List<View> headers = new ArrayList<>();
    /**
     * Holds the caller's adapter, while the wrapper is what GridView actually sees. setAdapter
     * always sets both, or clears both on null.
     */
    private ListAdapter innerAdapter;
    private HeaderAdapter wrapper;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        // Before an adapter is set there is nothing to notify; the header is counted once a
        // wrapper exists.
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    public boolean removeHeaderView(View view) {
        boolean removed = headers.remove(view);
        if (removed && wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
        return removed;
    }

    public int getHeaderViewCount() {
        return headers.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering stops the old adapter from pushing changes into a wrapper the grid no
        // longer uses.
        if (innerAdapter != null && wrapper != null) {
            innerAdapter.unregisterDataSetObserver(wrapper.observer);
        }
        innerAdapter = adapter;
        // A null adapter leaves no wrapper, so the grid is emptied and the wrapper never calls
        // into a null adapter.
        wrapper = adapter == null ? null : new HeaderAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(wrapper.observer);
        }
        super.setAdapter(wrapper);
    }

    @Override
    public ListAdapter getAdapter() {
        return innerAdapter;
    }

    private int columns() {
        // A non-positive column count, as can occur before layout, is treated as one column, so
        // each header then takes a single cell.
        int n = getNumColumns();
        return n > 0 ? n : 1;
    }

    private int headerCells() {
        // For example, 2 headers in a 3-column grid take 6 cells, positions 0 to 5, and item 0
        // sits at position 6.
        return headers.size() * columns();
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header cells are dropped. The position passed on is still the grid position, so
                // the item index is position minus header cells, while id comes from the caller's
                // adapter.
                if (position >= headerCells()) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    /** Holds a header and measures itself as wide as the grid's content area. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Uses the grid's full measured width rather than the cell width the grid offers, so
            // the header spans every column.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            View child = getChildAt(0);
            if (child != null) {
                // Shifts the child by the grid's left padding minus this frame's left so it starts
                // at the content's left edge; a frame starting right at the padding gets offset 0.
                int offset = HeaderGridView.this.getPaddingLeft() - left;
                child.layout(offset, 0, offset + getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }

    private class HeaderAdapter extends BaseAdapter {
        /**
         * Relays the caller's adapter changes to the grid, which observes only the wrapper.
         */
        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        @Override
        public int getCount() {
            return headerCells() + innerAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            int cells = headerCells();
            return position < cells ? null : innerAdapter.getItem(position - cells);
        }

        @Override
        public long getItemId(int position) {
            int cells = headerCells();
            return position < cells ? -1 : innerAdapter.getItemId(position - cells);
        }

        @Override
        public boolean isEnabled(int position) {
            int cells = headerCells();
            return position >= cells && innerAdapter.isEnabled(position - cells);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header cells are disabled, so not every item is enabled.
            return false;
        }

        @Override
        public int getViewTypeCount() {
            // Declares one type beyond the caller's. Header cells return IGNORE_ITEM_VIEW_TYPE, so
            // their views are never recycled.
            return innerAdapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int cells = headerCells();
            return position < cells ? IGNORE_ITEM_VIEW_TYPE : innerAdapter.getItemViewType(position - cells);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int cells = headerCells();
            if (position >= cells) {
                return innerAdapter.getView(position - cells, convertView, parent);
            }
            // Integer division picks the header for the row; position 4 in a 3-column grid belongs
            // to header 1.
            final View header = headers.get(position / columns());
            if (position % columns() == 0) {
                // A fresh frame each time, since header cells are never given a convertView to
                // reuse.
                FullWidthLayout holder = new FullWidthLayout(parent.getContext());
                // A view can have only one parent, so the header is detached from any earlier
                // frame before it is added here.
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                holder.addView(header);
                return holder;
            }
            // The row's other cells take the header's height so the row is as tall as it.
            View filler = new View(parent.getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
                }
            };
            // INVISIBLE keeps the filler's measured size in the row while drawing nothing.
            filler.setVisibility(INVISIBLE);
            return filler;
        }
    }
}
