// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps needs Play services on a device).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
