// Stand-in for Google Play services' tasks (Play services need a device and Google's service).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
