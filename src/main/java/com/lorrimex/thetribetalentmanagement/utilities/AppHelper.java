/*
 * Defines no fields or methods beyond Object's, so its whole use lies in the one instance the
 * component shares.
 */
package com.lorrimex.thetribetalentmanagement.utilities;

/**
 * The app-wide helper that the component hands out (as utilities, preferences, app settings and
 * paginator). It carries no state of its own; every holder gets the same instance from the
 * component.
 */
public class AppHelper {

    public AppHelper() {
    }
}
