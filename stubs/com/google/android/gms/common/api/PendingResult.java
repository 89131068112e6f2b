/* Stand-in for Google Play services (see GoogleApiAvailability): the result of a request. */
package com.google.android.gms.common.api;

public class PendingResult {
}
