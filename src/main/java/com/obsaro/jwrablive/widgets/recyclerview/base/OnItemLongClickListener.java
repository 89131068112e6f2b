package com.obsaro.jwrablive.widgets.recyclerview.base;

public interface OnItemLongClickListener {
    boolean onItemLongClick(int position);
}
