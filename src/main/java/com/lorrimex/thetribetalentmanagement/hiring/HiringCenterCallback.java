/*
 * Lets a host act on row taps: dial a number or show a map location.
 */
package com.lorrimex.thetribetalentmanagement.hiring;

public interface HiringCenterCallback {
    void callPhone(String number);
    void openMap(String latitude, String longitude, String address);
}
