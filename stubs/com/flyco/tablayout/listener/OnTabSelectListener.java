// Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry serves: what a tab layout
// tells of taps on its tabs.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
