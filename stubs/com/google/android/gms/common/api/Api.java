/* Stand-in for Google Play services (see GoogleApiAvailability): names an API to connect to. */
package com.google.android.gms.common.api;

public final class Api {
}
