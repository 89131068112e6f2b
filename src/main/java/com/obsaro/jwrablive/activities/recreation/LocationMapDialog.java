/*
 * Passes its constructor arguments straight to MapNavigationDialog and forwards setLocation
 * unchanged to setRoute, adding no state of its own.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.app.Activity;

/**
 * The map dialog a dynamic's place opens: the navigation dialog under the name that caller uses.
 * setLocation takes the same values, in the same order, as setRoute.
 */
public class LocationMapDialog extends MapNavigationDialog {

    public LocationMapDialog(Activity context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Own position comes first, then the destination and its name.
     */
    public void setLocation(double myLat, double myLng, double destLat, double destLng, String destName) {
        setRoute(myLat, myLng, destLat, destLng, destName);
    }
}
