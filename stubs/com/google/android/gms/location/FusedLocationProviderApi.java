// Stand-in for Google Play services' FusedLocationProviderApi (needs Play services on a device): the last location is the one set by the location.lat/location.lng properties.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public interface FusedLocationProviderApi {
    Location getLastLocation(GoogleApiClient client);
}
