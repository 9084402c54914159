/*
 * Scales the shared image matrix about the fingers' midpoint by the ratio of the two-finger spread
 * between successive move events. totalScale keeps the product of all applied factors, and only
 * reset sets it back to 1, so the limits hold for the zoom since the last reset rather than for
 * each pinch.
 */
package com.brivovex.mobile.android.ballpark.maps.views;

import android.graphics.Matrix;
import android.view.MotionEvent;

/**
 * Zooms the map image with two fingers (by changing the image matrix) around the point between
 * them, within MIN_SCALE and MAX_SCALE of the scale the pinch started at.
 */
public class ZoomHandler {
    static final float MIN_SCALE = 0.25f;
    static final float MAX_SCALE = 8f;

    private Matrix matrix;
    private float lastDistance;
    private float totalScale = 1f;
    private boolean zooming;

    public ZoomHandler(Matrix matrix) {
        this.matrix = matrix;
    }

    public void handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    lastDistance = distance(event);
                    // A zero spread would make the first factor divide by zero, so such a pinch
                    // never zooms.
                    zooming = lastDistance > 0f;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (zooming && event.getPointerCount() >= 2) {
                    float distance = distance(event);
                    if (distance > 0f) {
                        float factor = distance / lastDistance;
                        float newTotal = totalScale * factor;
                        // A step that would pass a limit is dropped whole: at totalScale 7, a
                        // factor of 1.2 gives 8.4 and nothing changes.
                        if (newTotal >= MIN_SCALE && newTotal <= MAX_SCALE) {
                            float midX = (event.getX(0) + event.getX(1)) / 2f;
                            float midY = (event.getY(0) + event.getY(1)) / 2f;
                            matrix.postScale(factor, factor, midX, midY);
                            totalScale = newTotal;
                        }
                        // This is updated even for a dropped step, so the next factor is measured
                        // from the current spread.
                        lastDistance = distance;
                    }
                }
                break;
            // Any finger lifting ends the zoom; a new one needs exactly two fingers down again.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                zooming = false;
                break;
            default:
                break;
        }
    }

    public void reset(Matrix matrix) {
        this.matrix = matrix;
        totalScale = 1f;
        zooming = false;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
