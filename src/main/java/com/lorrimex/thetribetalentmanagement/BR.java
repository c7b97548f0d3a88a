/*
 * Only _all, value 0, exists; it stands for every bindable property when change notifications are
 * sent.
 */
package com.lorrimex.thetribetalentmanagement;

/**
 * Written by the data-binding processor: the ids of the bindable variables and properties. The
 * app's layouts declare no variables, so only the catch-all id is here.
 */
public class BR {
  public static final int _all = 0;
}
