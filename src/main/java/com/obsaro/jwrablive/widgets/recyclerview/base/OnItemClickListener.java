package com.obsaro.jwrablive.widgets.recyclerview.base;

public interface OnItemClickListener {
    void onItemClick(int position);
}
