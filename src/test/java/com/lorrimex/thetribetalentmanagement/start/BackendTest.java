/*
 * Starts one BackendStandIn per test class and, before any test in the class runs, sets the
 * backend.url and store.url system properties to it; the store URL is the server's base URL plus
 * its store page path. The server is stopped after the class's last test.
 */
package com.lorrimex.thetribetalentmanagement.start;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import server.BackendStandIn;

/** A test class that drives the app against the backend stand-in, one stand-in a class. */
public abstract class BackendTest {

    @BeforeClass
    public static void backend() throws Exception {
        System.setProperty("backend.url", BackendStandIn.start());
        System.setProperty("store.url", BackendStandIn.baseUrl() + BackendStandIn.STORE_PAGE);
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }
}
