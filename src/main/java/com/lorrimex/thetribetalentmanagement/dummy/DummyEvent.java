/*
 * Empty marker type with no fields or methods, holding no state.
 */
package com.lorrimex.thetribetalentmanagement.dummy;

public class DummyEvent {
}
