/*
 * Delegates to FragmentUtil.removeFragment, which also forgets the tag recorded for the activity.
 */
package com.obsaro.jwrablive.util;

import android.app.Activity;

/** Removes a dialog fragment by tag before another is shown there. */
public class DialogUtils {
    public static void removeDialogFragment(Activity activity, String tag) {
        FragmentUtil.removeFragment(activity, tag);
    }
}
