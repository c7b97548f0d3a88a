/*
 * Handles geofence transition intents one at a time on the IntentService worker thread, turning
 * each into a single Timber log line. It keeps no state and starts nothing else.
 */
package com.lorrimex.thetribetalentmanagement.home.clocktime;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Receives the geofence transitions MapFragment registers for its areas (through a PendingIntent)
 * and records each entering or leaving in the log.
 */
public class GeofenceTransitionService extends IntentService {

    public GeofenceTransitionService() {
        // The name labels the worker thread that IntentService creates.
        super("GeofenceTransitionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        if (event == null) {
            return;
        }
        if (event.hasError()) {
            Timber.e("Geofencing error %d", event.getErrorCode());
            return;
        }
        int transition = event.getGeofenceTransition();
        // Only enter and exit are reported, and any other transition code goes to the warning. For
        // an enter on fences with request ids a and b, the log reads "Geofence entered: [a, b]".
        if (transition == Geofence.GEOFENCE_TRANSITION_ENTER || transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            List<String> ids = new ArrayList<>();
            for (Geofence geofence : event.getTriggeringGeofences()) {
                ids.add(geofence.getRequestId());
            }
            Timber.i("Geofence %s: %s", transition == Geofence.GEOFENCE_TRANSITION_ENTER ? "entered" : "exited", ids);
        } else {
            Timber.w("Unknown geofence transition %d", transition);
        }
    }
}
