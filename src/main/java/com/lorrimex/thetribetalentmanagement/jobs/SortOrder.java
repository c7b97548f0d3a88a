/*
 * The crew-member comparators read this to choose lowest-first or highest-first order.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

public enum SortOrder {
    ASCENDING,
    DESCENDING
}
