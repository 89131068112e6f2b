/*
 * Tracks dialog tags per activity in a static WeakHashMap and removes fragments by tag.
 * registerTag and its aliases add a tag. removeFragment removes the fragment from both the
 * framework and support fragment managers, then drops the tag. Keys are weak, so an activity's
 * entry disappears once the activity is garbage collected, with no unregister call needed.
 */
package com.obsaro.jwrablive.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v4.app.FragmentActivity;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Dialog fragments by tag: a screen records the tag of a dialog it shows, and removes any
 * fragment under a tag before it shows another one there, so two never stack.
 */
public class FragmentUtil {
    /**
     * WeakHashMap is not thread-safe, and no locking is done here.
     */
    private static final Map<Activity, Set<String>> TAGS = new WeakHashMap<>();

    /** Records the tag of a dialog the activity shows. */
    public static void registerTag(Activity activity, String tag) {
        Set<String> tags = TAGS.get(activity);
        if (tags == null) {
            // The set is created with the first tag for an activity; recording the same tag twice
            // keeps one entry.
            tags = new HashSet<>();
            TAGS.put(activity, tags);
        }
        tags.add(tag);
    }

    public static void recordTag(Activity activity, String tag) { registerTag(activity, tag); }
    public static void recordFragment(Activity activity, String tag) { registerTag(activity, tag); }
    public static void setTag(Activity activity, String tag) { registerTag(activity, tag); }
    public static void trackFragment(Activity activity, String tag) { registerTag(activity, tag); }
    public static void logFragment(Activity activity, String tag) { registerTag(activity, tag); }
    public static void onDialogShown(Activity activity, String tag) { registerTag(activity, tag); }
    public static void registerDialog(Activity activity, String tag) { registerTag(activity, tag); }

    /** The tags the activity recorded and has not removed. */
    public static Set<String> getTags(Activity activity) {
        Set<String> tags = TAGS.get(activity);
        // With nothing recorded, a new empty set is returned that is not stored, so adding to it
        // records nothing.
        return tags == null ? new HashSet<String>() : tags;
    }

    /** Removes the fragment under the tag, if any, from the activity's fragment managers. */
    public static void removeFragment(Activity activity, String tag) {
        // A null activity does nothing, including the tag bookkeeping.
        if (activity == null) {
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            // commitAllowingStateLoss lets the removal go through after the activity has saved its
            // state, where commit would throw IllegalStateException.
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        // A tag may live in either manager, so a FragmentActivity's support manager is checked
        // too.
        if (activity instanceof FragmentActivity) {
            android.support.v4.app.FragmentManager sfm = ((FragmentActivity) activity).getSupportFragmentManager();
            android.support.v4.app.Fragment sf = sfm.findFragmentByTag(tag);
            if (sf != null) {
                sfm.beginTransaction().remove(sf).commitAllowingStateLoss();
            }
        }
        // The tag is dropped even when no fragment was found under it.
        Set<String> tags = TAGS.get(activity);
        if (tags != null) {
            tags.remove(tag);
        }
    }

    public static void removeByTag(Activity activity, String tag) { removeFragment(activity, tag); }
    public static void removeFragmentByTag(Activity activity, String tag) { removeFragment(activity, tag); }
    public static void removeDialog(Activity activity, String tag) { removeFragment(activity, tag); }
}
