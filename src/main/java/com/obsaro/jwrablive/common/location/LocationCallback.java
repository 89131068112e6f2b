/*
 * Declares the four callbacks a location consumer implements: location changes, GPS status
 * updates, received locations, and provider status changes with extras.
 */
package com.obsaro.jwrablive.common.location;

import android.location.GpsStatus;
import android.location.Location;
import android.os.Bundle;

public interface LocationCallback {

    void onLocationChanged(Location location);

    void onGpsStatusChanged(GpsStatus status);

    void onLocationReceived(Location location);

    void onProviderStatusChanged(String provider, int status, Bundle extras);
}
