package com.lorrimex.thetribetalentmanagement;

/**
 * Attribute sets read by the app's own widgets.
 */
public final class StyleableResources {

    private StyleableResources() {
    }

    /** Read by ChaiOneImageView: index 0 the border colour, index 1 the border width. */
    public static final int[] CircleImageView = R.styleable.CircleImageView;
}
