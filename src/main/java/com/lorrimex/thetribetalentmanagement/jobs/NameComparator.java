/*
 * Orders crew members by name with String.compareTo, reversed for DESCENDING, but only after empty
 * names have been placed first in either direction.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import android.text.TextUtils;

import app.model.CrewMember2;

import java.util.Comparator;

public class NameComparator implements Comparator<CrewMember2> {

    private SortOrder sortOrder;

    public NameComparator(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(final CrewMember2 o1, final CrewMember2 o2) {
        // A null or empty name sorts before any other name; two such names compare as equal.
        boolean empty1 = TextUtils.isEmpty(o1.getName());
        boolean empty2 = TextUtils.isEmpty(o2.getName());
        if(empty1 || empty2){
            return empty1 == empty2 ? 0 : (empty1 ? -1 : 1);
        }

        // compareTo compares UTF-16 code units, so it is case-sensitive: "Zed" sorts before "adam"
        // in ascending order.
        switch (this.sortOrder){
            case ASCENDING:
                return o1.getName().compareTo(o2.getName());
            case DESCENDING:
                return o2.getName().compareTo(o1.getName());
            default:
                return o1.getName().compareTo(o2.getName());
        }
    }
}
