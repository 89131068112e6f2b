/*
 * Tells MultiTypeAdapter, for each position, which ItemHolder class to instantiate and whether the
 * row is enabled, and gives the fixed number of view types.
 */
package com.obsaro.jwrablive.chat.item;

public interface TypeResolver {

    Class<? extends ItemHolder> getViewClass(int position);

    int getViewTypeCount();

    boolean isItemEnabled(int position);
}
