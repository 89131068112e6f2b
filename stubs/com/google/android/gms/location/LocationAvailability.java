/* Stand-in for Google Play services (see common.GoogleApiAvailability): no fused location. */
package com.google.android.gms.location;

public class LocationAvailability {
    public boolean isLocationAvailable() {
        return false;
    }
}
