/*
 * Shares each touch gesture with the first child of its parent: events seen while intercepting and
 * while handling touches are dispatched to that view too. onInterceptTouchEvent and onTouchEvent
 * keep touchDownY and dragIntercepted in step, both recording the Y of ACTION_DOWN and clearing
 * the flag on down, up or cancel. A move that travels more than touchSlop pixels vertically from
 * the down point turns the gesture into a drag, which this view then takes over.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Recycler view that forwards touch events to its parent's first child and
 * intercepts vertical drags once they pass the touch slop.
 */
public class BallparkGuideRecyclerView extends RecyclerView
{
    private static final String TAG = BallparkGuideRecyclerView.class.getSimpleName();

    /**
     * Distance in pixels a touch may move before it counts as a drag, scaled for the device.
     */
    private int touchSlop;
    private float touchDownY;
    boolean dragIntercepted;

    public BallparkGuideRecyclerView(Context context)
    {
        this(context, null);
    }

    public BallparkGuideRecyclerView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public BallparkGuideRecyclerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        final ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
    }

    /**
     * E.g. a down at y 100 and a move at y 130 give 30, which exceeds a slop of 24 and starts a
     * drag.
     */
    private float verticalDistanceFrom(MotionEvent e) {
        return Math.abs(e.getY() - this.touchDownY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // super is called for its side effects; its return value is not used.
        super.onInterceptTouchEvent(event);
        ((ViewGroup) getParent()).getChildAt(0).dispatchTouchEvent(event);
        // This view's own first child also receives the event directly.
        if (getChildCount() > 0) {
            getChildAt(0).dispatchTouchEvent(event);
        }

        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_MOVE:
                // Once set, the flag keeps every further move intercepted until the gesture ends.
                if (dragIntercepted) {
                    return true;
                } else if (verticalDistanceFrom(event) > touchSlop) {
                    // once the touch passes the slop, intercept the rest of the drag
                    dragIntercepted = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                this.touchDownY = event.getY();
                dragIntercepted = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragIntercepted = false;
                break;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // The event is reported as consumed except on up or cancel.
        boolean retResult = true;
        super.onTouchEvent(event);

        final ViewGroup parent = (ViewGroup) getParent();

        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_MOVE:
                if (dragIntercepted) {
                    // During a drag the event goes to the parent's first child and the method
                    // returns at once, skipping the dispatch at the end.
                    parent.getChildAt(0).dispatchTouchEvent(event);
                    return true;
                } else if (verticalDistanceFrom(event) > touchSlop) {
                    // once the touch passes the slop, cancel the parent's first child
                    // and treat the rest of the gesture as a drag
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    parent.getChildAt(0).dispatchTouchEvent(cancelEvent);
                    cancelEvent.recycle();

                    dragIntercepted = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                this.touchDownY = event.getY();
                dragIntercepted = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragIntercepted = false;
                retResult = false;
                break;
        }
        // Every event that did not return early above is also forwarded unchanged.
        parent.getChildAt(0).dispatchTouchEvent(event);
        return retResult;
    }

}
