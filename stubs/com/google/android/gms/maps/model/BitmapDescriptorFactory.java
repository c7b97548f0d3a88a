// Stand-in for Google Maps' BitmapDescriptorFactory (play-services-maps needs Play services on a device).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * Works without the maps initialization the real factory requires.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
