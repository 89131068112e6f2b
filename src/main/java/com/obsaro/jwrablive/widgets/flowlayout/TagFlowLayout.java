/*
 * Builds one child view for each adapter item and tracks the selected positions in a sorted set.
 * setAdapter hooks the adapter's change callback to build. Every data change or new preselection
 * therefore discards all views and the current selection and starts again from the adapter's
 * preselected positions. Taps go through toggle, which enforces the maximum.
 */
package com.obsaro.jwrablive.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

/**
 * A FlowLayout of tags from a TagAdapter. Tapping a tag selects or unselects it (the view's
 * selected state); with a maximum set, a tap beyond it selects nothing and tells the
 * OnSelectMaxListener. A maximum of 0 or less means tags are only shown.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnSelectMaxListener {
        void onSelectMaxTips();
    }

    private TagAdapter tagAdapter;
    /**
     * -1 by default, so taps do nothing until a positive maximum is set.
     */
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new TreeSet<>();
    private OnSelectMaxListener onSelectMaxListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setOnSelectMaxListener(OnSelectMaxListener onSelectMaxListener) {
        this.onSelectMaxListener = onSelectMaxListener;
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy in ascending order, so callers cannot change the selection through it.
        return new TreeSet<>(selected);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        // The adapter holds a single callback, so only the layout it was last given is rebuilt on
        // its changes.
        adapter.setOnDataChanged(new Runnable() {
            @Override
            public void run() {
                build();
            }
        });
        build();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    @SuppressWarnings("unchecked")
    private void build() {
        removeAllViews();
        // Selections made by taps are dropped on each rebuild; only the adapter's preselected
        // positions carry over.
        selected.clear();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            final int position = i;
            final View tag = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            // Preselected positions are marked even beyond the maximum, because the limit is
            // checked only on taps.
            if (tagAdapter.getPreSelected().contains(i)) {
                selected.add(i);
                tag.setSelected(true);
            }
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position, tag);
                }
            });
            addView(tag);
        }
    }

    private void toggle(int position, View tag) {
        if (maxSelectCount <= 0) {
            return;
        }
        // With a maximum of 2 and positions 0 and 3 selected, tapping 5 only calls the listener;
        // tapping 3 unselects it, after which 5 can be selected.
        if (selected.contains(position)) {
            selected.remove(position);
            tag.setSelected(false);
        } else if (selected.size() >= maxSelectCount) {
            if (onSelectMaxListener != null) {
                onSelectMaxListener.onSelectMaxTips();
            }
        } else {
            selected.add(position);
            tag.setSelected(true);
        }
    }
}
