// Stand-in for Google Play services' FusedLocationProviderClient (needs Play services on a device): the last location is the one set by the location.lat/location.lng properties, or null.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /**
     * Completes at once from system properties, where the real client asks the device for its last
     * fix.
     */
    public Task<Location> getLastLocation() {
        return Tasks.forResult(LocationServices.currentLocation());
    }
}
