/* Stand-in for Google Play services (see common.GoogleApiAvailability): fused location listener. */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
