/*
 * Holds one action as a title and an optional icon drawable. Constructors take the values directly
 * or read them through a Context from resource ids. The title-only form leaves the icon null.
 */
package com.obsaro.jwrablive.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionItem {
    public ActionItem(Drawable drawable, CharSequence title) {
        mDrawable = drawable;
        mTitle = title;
    }

    public ActionItem(CharSequence title) {
        mDrawable = null;
        mTitle = title;
    }

    public ActionItem(Context ctx, CharSequence title, int iconRes) {
        mTitle = title;
        mDrawable = ctx.getResources().getDrawable(iconRes);
    }

    public ActionItem(Context ctx, int titleRes, int iconRes) {
        mTitle = ctx.getResources().getText(titleRes);
        mDrawable = ctx.getResources().getDrawable(iconRes);
    }

    /**
     * The action's title
     */
    public CharSequence mTitle;

    /**
     * The action's icon
     */
    public Drawable mDrawable;

    /**
     * Replaces only the title, and the icon stays as it was.
     */
    public void setItemTv(CharSequence title) {
        mTitle = title;
    }
}
