/*
 * Runs AppStart as a plain program through JUnitCore. It starts BackendStandIn, sets backend.url
 * and store.url to it exactly as BackendTest does, runs the test class, prints each failure's
 * stack trace, stops the server and exits with 0 on success or 1 on any failure.
 */
package com.lorrimex.thetribetalentmanagement.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import server.BackendStandIn;

/**
 * The start command (mvn -q test-compile exec:java): the backend stand-in on 127.0.0.1, the app
 * pointed at it through the backend.url and store.url settings, then the app under Robolectric from
 * its launcher.
 */
public final class StartMain {

    private StartMain() {
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("backend.url", BackendStandIn.start());
        System.setProperty("store.url", BackendStandIn.baseUrl() + BackendStandIn.STORE_PAGE);
        // The properties are set before the run so the app already sees them when AppStart
        // launches it.
        Result result = new JUnitCore().run(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        BackendStandIn.stop();
        // System.exit sets the process's exit status from the result, so a calling shell sees
        // whether the start succeeded.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
