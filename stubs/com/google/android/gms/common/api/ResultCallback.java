// Stand-in for Google Play services' ResultCallback (Play services need a device and Google's service).
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
