package com.obsaro.jwrablive.widgets.recyclerview.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.obsaro.jwrablive.widgets.recyclerview.base.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A RecyclerView with header and footer views around its adapter's rows. The item click listener
 * gets positions in the adapter's own data (headers not counted). In a grid, headers and footers
 * span the whole row.
 */
public class WrapRecyclerView extends RecyclerView {
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    protected final List<View> headerViews = new ArrayList<>();
    protected final List<View> footerViews = new ArrayList<>();
    private Adapter innerAdapter;
    private WrapAdapter wrapAdapter;
    private OnItemClickListener onItemClickListener;
    private final Map<View, Integer> fixedTypes = new WeakHashMap<>();
    private int nextFixedType = TYPE_HEADER;

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (innerAdapter != null && wrapAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(wrapAdapter.observer);
        }
        innerAdapter = adapter;
        wrapAdapter = adapter == null ? null : new WrapAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(wrapAdapter.observer);
        }
        super.setAdapter(wrapAdapter);
    }

    /** The adapter the caller set, without headers and footers. */
    public Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void addHeaderView(View view) {
        addHeaderView(headerViews.size(), view);
    }

    protected void addHeaderView(int index, View view) {
        if (!headerViews.contains(view)) {
            headerViews.add(index, view);
            changed();
        }
    }

    public void removeHeaderView(View view) {
        if (headerViews.remove(view)) {
            changed();
        }
    }

    public void addFooterView(View view) {
        if (!footerViews.contains(view)) {
            footerViews.add(view);
            changed();
        }
    }

    public void removeFooterView(View view) {
        if (footerViews.remove(view)) {
            changed();
        }
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        changed();
    }

    private void changed() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isDataPosition(position) ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    private boolean isDataPosition(int position) {
        int count = innerAdapter == null ? 0 : innerAdapter.getItemCount();
        return position >= headerViews.size() && position < headerViews.size() + count;
    }

    private int fixedType(View view) {
        Integer type = fixedTypes.get(view);
        if (type == null) {
            type = nextFixedType++;
            fixedTypes.put(view, type);
        }
        return type;
    }

    private View fixedView(int viewType) {
        for (View view : headerViews) {
            if (fixedType(view) == viewType) {
                return view;
            }
        }
        for (View view : footerViews) {
            if (fixedType(view) == viewType) {
                return view;
            }
        }
        return null;
    }

    private static class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        @Override
        public int getItemCount() {
            return headerViews.size() + innerAdapter.getItemCount() + footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int headers = headerViews.size();
            if (position < headers) {
                return fixedType(headerViews.get(position));
            }
            int count = innerAdapter.getItemCount();
            if (position < headers + count) {
                return innerAdapter.getItemViewType(position - headers);
            }
            return fixedType(footerViews.get(position - headers - count));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View fixed = fixedView(viewType);
            if (fixed != null) {
                return new FixedHolder(detach(fixed));
            }
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }

        private View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            return view;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(final ViewHolder holder, int position) {
            if (!isDataPosition(position)) {
                return;
            }
            innerAdapter.onBindViewHolder(holder, position - headerViews.size());
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition() - headerViews.size();
                        if (pos >= 0 && onItemClickListener != null) {
                            onItemClickListener.onItemClick(pos);
                        }
                    }
                });
            }
        }
    }
}
