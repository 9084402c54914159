package com.brivovex.mobile.android.ballpark.maps.views;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Tells a tap (one finger down and up again close to where it went down, within the tap timeout)
 * apart from the drags and pinches of the map; a tap is reported to the listener in view
 * coordinates.
 */
public class TouchHandler {

    public interface Listener {
        void onTap(float x, float y);
    }

    private final Listener listener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private long downTime;
    private boolean tapPossible;

    public TouchHandler(Listener listener) {
        this.listener = listener;
        this.touchSlop = listener instanceof View
                ? ViewConfiguration.get(((View) listener).getContext()).getScaledTouchSlop() : 16;
    }

    public void handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = event.getEventTime();
                tapPossible = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
                tapPossible = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    tapPossible = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tapPossible && event.getEventTime() - downTime <= ViewConfiguration.getLongPressTimeout()) {
                    listener.onTap(event.getX(), event.getY());
                }
                tapPossible = false;
                break;
            default:
                break;
        }
    }

    public void reset() {
        tapPossible = false;
    }
}
