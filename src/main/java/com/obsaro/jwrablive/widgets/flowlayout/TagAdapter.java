/*
 * Holds the tag data list and the set of positions to select at first, for a TagFlowLayout. The
 * layout registers a callback through setOnDataChanged. setSelectedList and notifyDataChanged both
 * run that callback, which makes the layout rebuild all tag views from this adapter.
 */
package com.obsaro.jwrablive.widgets.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The tags of a TagFlowLayout: one view a tag, and the positions selected at first. */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> preSelected = new HashSet<>();
    private Runnable onDataChanged;

    public TagAdapter(List<T> datas) {
        // A null list becomes empty; otherwise the given list is used directly, so changes to it
        // show after notifyDataChanged.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public TagAdapter(T[] datas) {
        // The array is copied into a new list, so later changes to the array are not seen.
        this(datas == null ? null : new ArrayList<>(Arrays.asList(datas)));
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void setSelectedList(int... positions) {
        // Replaces the earlier selection instead of adding to it; duplicate positions collapse in
        // the set, and null means none.
        preSelected.clear();
        if (positions != null) {
            for (int p : positions) {
                preSelected.add(p);
            }
        }
        notifyDataChanged();
    }

    Set<Integer> getPreSelected() {
        return preSelected;
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }

    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }
}
