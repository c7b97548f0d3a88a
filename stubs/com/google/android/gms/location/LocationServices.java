// Stand-in for Google Play services location (needs Play services on a device and Google's service): the device location comes from the system properties location.lat and location.lng (none when unset), and geofences are checked against it.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LocationServices {

    public static final Api<Object> API = new Api<>("LocationServices.API");

    /**
     * The client is ignored whether or not it is connected, where the real API reads the device's
     * last known fix through it.
     */
    public static final FusedLocationProviderApi FusedLocationApi = client -> currentLocation();

    public static final GeofencingApi GeofencingApi = new Geofencing();

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    /**
     * The location set through the system properties location.lat and location.lng, or null when
     * either is unset or not a number.
     */
    static Location currentLocation() {
        String lat = System.getProperty("location.lat");
        String lng = System.getProperty("location.lng");
        if (lat == null || lng == null) {
            return null;
        }
        try {
            Location location = new Location("fused");
            location.setLatitude(Double.parseDouble(lat.trim()));
            location.setLongitude(Double.parseDouble(lng.trim()));
            location.setTime(System.currentTimeMillis());
            return location;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Keeps the added geofences and, when the current location lies inside one that asks for an
     * initial enter trigger, sends its PendingIntent an enter event at once.
     */
    private static final class Geofencing implements GeofencingApi {

        /** Status code of GEOFENCE_NOT_AVAILABLE. */
        private static final int GEOFENCE_NOT_AVAILABLE = 1000;

        /** Geofences by request id; a new geofence with the same id replaces the old one. */
        private final Map<String, CircularGeofence> geofences = new LinkedHashMap<>();

        /**
         * Only an initial enter is ever sent: initial dwell and exit triggers are ignored and no
         * later transitions are reported, unlike the real service, which keeps monitoring the
         * location.
         */
        @Override
        public PendingResult<Status> addGeofences(GoogleApiClient client, GeofencingRequest request, PendingIntent pendingIntent) {
            if (client == null || !client.isConnected()) {
                return new PendingResult<>(new Status(GEOFENCE_NOT_AVAILABLE, "GoogleApiClient is not connected"));
            }
            ArrayList<String> entered = new ArrayList<>();
            Location location = currentLocation();
            long now = System.currentTimeMillis();
            synchronized (geofences) {
                // No limit on the number kept, unlike the real service's cap of 100 active
                // geofences per app.
                for (Geofence geofence : request.getGeofences()) {
                    CircularGeofence fence = (CircularGeofence) geofence;
                    geofences.put(fence.requestId, fence);
                    if (location != null
                            && (request.getInitialTrigger() & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0
                            && (fence.transitionTypes & Geofence.GEOFENCE_TRANSITION_ENTER) != 0
                            && !fence.isExpired(now)
                            && fence.contains(location)) {
                        entered.add(fence.requestId);
                    }
                }
            }
            if (!entered.isEmpty() && pendingIntent != null) {
                Intent fillIn = GeofencingEvent.toIntent(Geofence.GEOFENCE_TRANSITION_ENTER, entered, location);
                try {
                    pendingIntent.send(client.getContext(), 0, fillIn);
                } catch (PendingIntent.CanceledException e) {
                    return new PendingResult<>(new Status(GEOFENCE_NOT_AVAILABLE, "PendingIntent was cancelled"));
                }
            }
            return new PendingResult<>(Status.RESULT_SUCCESS);
        }
    }
}
