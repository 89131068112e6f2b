package com.obsaro.jwrablive.widgets.recyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.obsaro.jwrablive.widgets.ExpandTextView;

/** A RecyclerView holder that finds each child view once and keeps it. */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /** Null text or a missing view is ignored. */
    public ViewHolder setExpandText(int viewId, String text) {
        ExpandTextView view = getView(viewId);
        if (view != null && text != null) {
            view.setText(text);
        }
        return this;
    }
}
