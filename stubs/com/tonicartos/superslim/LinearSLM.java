// Stand-in for SuperSLiM's LinearSLM (com.tonicartos:superslim, not served by the registry): only the id that names the linear section layout.
package com.tonicartos.superslim;

/**
 * Only the id; SuperSLiM's LinearSLM also holds the code that lays a section out.
 */
public class LinearSLM {
    /** Id of the linear section layout, as set on an item's LayoutParams. */
    public static final int ID = 1;
}
