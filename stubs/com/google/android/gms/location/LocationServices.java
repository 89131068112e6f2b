/*
 * Stand-in for Google Play services (see common.GoogleApiAvailability): the location API, which
 * knows no location.
 */
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public class LocationServices {
    public static final Api API = new Api();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        @Override
        public Location getLastLocation(GoogleApiClient client) {
            return null;
        }

        @Override
        public LocationAvailability getLocationAvailability(GoogleApiClient client) {
            return new LocationAvailability();
        }

        @Override
        public PendingResult requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                    LocationListener listener) {
            // The listener is never called, so no update is ever delivered, where the real API
            // reports fixes to it.
            return new PendingResult();
        }

        @Override
        public PendingResult removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            return new PendingResult();
        }
    };
}
