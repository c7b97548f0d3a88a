/*
 * Turns raw touches on a RecyclerView into item click and long-click callbacks. Each touch event
 * first records the child view under the finger and its adapter position. The event is then fed to
 * a gesture detector whose tap and long-press handlers report that recorded child to the listener.
 */
package com.lorrimex.thetribetalentmanagement.profile;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);

        public void onItemLongClick(View view, int position);
    }

    protected OnItemClickListener listener;
    private GestureDetector gestureDetector;
    private View touchedChild;
    private int touchedPosition;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.gestureDetector = new GestureDetector(context, new GestureListener());
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Recomputed on every intercepted event, so the gesture callbacks see the child under the
        // most recent event.
        touchedChild = rv.findChildViewUnder(e.getX(), e.getY());
        touchedPosition = rv.getChildAdapterPosition(touchedChild);

        // Events over empty space never reach the detector. A true result would send the rest of
        // the gesture to onTouchEvent below, which ignores it.
        return touchedChild != null && gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    protected class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if(touchedChild != null) {
                listener.onItemLongClick(touchedChild, touchedPosition);
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if(touchedChild != null){
                listener.onItemClick(touchedChild, touchedPosition);
            }
            // Returning false leaves the tap unconsumed.
            return false;
        }
    }
}
