// Stand-in for Google Play services' Result (Play services need a device and Google's service): a call's outcome carrying a Status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
