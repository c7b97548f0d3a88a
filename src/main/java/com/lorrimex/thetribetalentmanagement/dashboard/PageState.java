/*
 * Mutable holder for a page's scroll offset and position, both zero until set, with no checks on
 * the values stored.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

public class PageState {

    private float scrollOffset;
    private int position;

    public void setScrollOffset(float scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public float getScrollOffset() {
        return scrollOffset;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
