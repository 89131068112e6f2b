/*
 * Stand-in for Google Play services (not served, and a device service): the yayandroid
 * LocationManager library links against it. It reports the services as missing, so the library
 * falls back to the platform's GPS and network providers.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }

    public boolean isUserResolvableError(int errorCode) {
        // Always false here, though Play services itself treats SERVICE_MISSING as resolvable by
        // the user.
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode,
                                 DialogInterface.OnCancelListener cancelListener) {
        return null;
    }
}
