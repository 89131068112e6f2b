/*
 * Base class for one row of a multi-type list. MultiTypeAdapter creates an instance reflectively,
 * hands it the adapter, then calls createView, which inflates getLayoutId and runs onViewCreated.
 * The adapter stores the position before each bind. Subclasses implement bind and find their views
 * through findViewById, which searches the inflated itemView. release, detach and onHide are empty
 * hooks for subclasses to fill in.
 */
package com.obsaro.jwrablive.chat.item;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

/**
 * <p>
 * 一个复杂列表可能会根据不同类型展示不同信息，使用viewtype
 */
public abstract class ItemHolder implements ItemLifecycle {
    protected View itemView;
    /**
     * Holds the row last bound to this holder; because views are recycled it changes from one bind
     * to the next.
     */
    protected int position;  // bindView时传入
    protected Context context;  // 所属View的context
    protected Fragment fragment;
    protected MultiTypeAdapter adapter;

    protected void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    protected void setContext(Context context) {
        this.context = context;
    }

    protected void setAdapter(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }


    protected MultiTypeAdapter getAdapter() {
        return adapter;
    }

    protected void setPosition(int position) {
        this.position = position;
    }

    /**
     * The adapter's bindView sets position before calling this, which isFirst and isLast rely on.
     */
    protected abstract void bind(Object data);  // 不要直接调用bind 而应该调用bindView

    protected abstract int getLayoutId();

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException at
     * the caller's assignment; itemView must already exist through createView.
     */
    protected <T extends View> T findViewById(int resourceId) {
        return (T)itemView.findViewById(resourceId);
    }

    protected abstract void onViewCreated();

    public View createView(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout params are not resolved against any
        // container at this point.
        itemView = inflater.inflate(getLayoutId(), null);
        onViewCreated();
        return itemView;
    }

    public boolean isFirst() {
        return position == 0;
    }

    public boolean isLast() {
        // Requires setAdapter to have been called; with 5 items, position 4 is the last.
        return position == adapter.getCount() - 1;
    }

    @Override
    public void release() {
        // sub-class
    }

    @Override
    public void detach() {
        // sub-class
    }

    protected boolean isAdapterPaused() {
        return adapter.isPaused();
    }

    public void onHide() {
        // sub-class
    }
}
