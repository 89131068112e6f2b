/*
 * Adds a per-row switch for the swipe menu to BaseAdapter; subclasses override
 * getSwipEnableByPosition to refuse the menu on chosen rows.
 */
package com.obsaro.jwrablive.widgets.swipemenulistview;

import android.widget.BaseAdapter;

/** A list adapter whose rows may each allow or refuse the swipe menu. */
public abstract class BaseSwipListAdapter extends BaseAdapter {

    /** Whether the row at position opens its swipe menu; every row does unless overridden. */
    public boolean getSwipEnableByPosition(int position) {
        return true;
    }
}
