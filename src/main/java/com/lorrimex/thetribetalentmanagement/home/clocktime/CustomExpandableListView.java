/*
 * An ExpandableListView that takes every touch for itself. Once it has scrolled away from its top,
 * it asks its parent to stop intercepting, so the list keeps the rest of the gesture.
 */
package com.lorrimex.thetribetalentmanagement.home.clocktime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

public class CustomExpandableListView extends ExpandableListView {

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    // True once the list has scrolled away from its top.
    public boolean isAtScrollEdge(AbsListView listview) {
        // A null list or a list with no rows on screen reports false, so the parent may still take
        // the gesture.
        if (listview == null || listview.getChildCount() <= 0)
            return false;

        boolean isAtTop = listview.getFirstVisiblePosition() == 0 && listview.getChildAt(0)
                .getTop() == 0;
        boolean isAtBottom = !isAtTop &&
                listview.getLastVisiblePosition() == listview.getChildCount();

        return !isAtTop || isAtBottom;
    }
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning true sends every touch, including the down event, to this view's onTouchEvent
        // instead of to its child rows.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isAtScrollEdge(this)) {
            // The request lasts only for the current gesture, because a parent clears it on each
            // new down event; that is why it is asked again on each touch.
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        return super.onTouchEvent(event);
    }

}
