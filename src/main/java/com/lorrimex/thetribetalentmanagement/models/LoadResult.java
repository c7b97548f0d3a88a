/*
 * Carries a Shift together with whether it came from cache and any error. Both constructors go
 * through update, the two-argument one with no error, and update can later overwrite all three
 * fields in place.
 */
package com.lorrimex.thetribetalentmanagement.models;

import app.model.Shift;

public class LoadResult {

    Shift result;
    boolean fromCache;
    Throwable error;

    public LoadResult(Shift result, boolean fromCache) {
        update(result, fromCache, null);
    }

    public LoadResult(Shift result, boolean fromCache, Throwable error) {
        update(result, fromCache, error);
    }

    public Shift getResult() {
        return result;
    }

    public Throwable getError() {
        return error;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void update(Shift result, boolean fromCache, Throwable error) {
        this.result = result;
        this.fromCache = fromCache;
        this.error = error;
    }
}
