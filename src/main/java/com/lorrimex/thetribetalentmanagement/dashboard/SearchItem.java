/*
 * Stateless marker that the sites list adds as its search bar row.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

public class SearchItem {
    public SearchItem(){}
}
