/*
 * Holds one inflated row view and a cache of its child views by id, and is stored as the row
 * view's tag so obtain can recover it when the list hands back a recycled view. findView looks a
 * child up once and then serves it from the SparseArray; the setter methods build on findView and
 * return the holder so calls can be chained.
 */
package com.obsaro.jwrablive.adapter2;

import android.graphics.Bitmap;
import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsaro.jwrablive.widgets.ExpandTextView;

public class ListViewHolder {
    private final SparseArray<View> views;
    /**
     * Set when the holder is inflated; obtain returns the tagged holder for a recycled view, so it
     * keeps that first position.
     */
    private final int position;
    private final View itemView;

    private ListViewHolder(ViewGroup parent, int layoutRes, int postion) {
        this.position = postion;
        this.views = new SparseArray();
        // Inflated against parent for layout params but not attached, since the list view attaches
        // the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        this.itemView = itemView;
        itemView.setTag(this);
    }

    public SparseArray<View> getViews() {
        return views;
    }

    public static ListViewHolder obtain(View convertView, ViewGroup parent, int layoutRes, int position) {
        ListViewHolder holder;
        if (null == convertView) {
            holder = new ListViewHolder(parent, layoutRes, position);
        } else {
            // A non-null convertView must come from this class, or the tag cast fails.
            holder = (ListViewHolder) convertView.getTag();
        }
        return holder;
    }

    public View getConvertView() {
        return itemView;
    }

    public <T extends View> T findView(int viewId) {
        View view = this.views.get(viewId);
        // On a cache miss the row is searched once and the result stored; a missing id stores
        // null, and the setters then throw NullPointerException, except setExpandText.
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            this.views.put(viewId, view);
        }
        return (T) view;
    }

    public ListViewHolder setText(int id, CharSequence val) {
        TextView view = this.findView(id);
        view.setText(val);
        return this;
    }

    public ListViewHolder setExpandText(@IdRes int id, String val) {
        ExpandTextView textView = findView(id);
        // Skips a missing view or null text instead of throwing.
        if (textView != null && val != null) {
            textView.setText(val);
        }
        return this;
    }

    public ListViewHolder setTextColor(int id, int color) {
        TextView view = this.findView(id);
        view.setTextColor(color);
        return this;
    }

    public ListViewHolder setImageResource(int id, int resId) {
        ImageView view = this.findView(id);
        view.setImageResource(resId);
        return this;
    }

    public ListViewHolder setImageBitmap(int id, Bitmap bitmap) {
        ImageView view = this.findView(id);
        view.setImageBitmap(bitmap);
        return this;
    }
    // setText3 is the name other versions of the
    // adapters call for setText.
    public ListViewHolder setText3(int id, CharSequence val) {
        return setText(id, val);
    }

    public ListViewHolder skipText(int id,String val){
        return this;
    }

    public int getPosition() {
        return position;
    }
}
