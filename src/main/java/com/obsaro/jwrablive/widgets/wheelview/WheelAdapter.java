/*
 * Supplies a wheel with its item count, item text, maximum length and ids.
 */
package com.obsaro.jwrablive.widgets.wheelview;

public interface WheelAdapter
{

    public int getItemsCount();

    public String getItem(int index);

    public int getMaximumLength();
    
    public String getCurrentId(int index);
}
