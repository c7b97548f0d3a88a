package com.lorrimex.thetribetalentmanagement.utilities;

/**
 * Defines Scale modes.
 */
public enum ScaleMode {

    CROP,

    FIT,
}
