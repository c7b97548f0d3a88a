// Stand-in for Google Play services base (GoogleApiAvailability needs Play services on a device): answers as a device without Play services (SERVICE_MISSING).
package com.google.android.gms.common;

/** Status codes of the availability check. */
public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private ConnectionResult() {
    }
}
