package com.brivovex.mobile.android.ballpark.maps.views;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the map image with one finger (by changing the image matrix), and fits a new image into
 * the view: scaled to fit whole, centred.
 */
public class PanHandler {
    private Matrix matrix;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public PanHandler(Matrix matrix) {
        this.matrix = matrix;
    }

    public void handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger starts a pinch: stop panning until the fingers are lifted.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
    }

    public void reset(Matrix matrix) {
        this.matrix = matrix;
        dragging = false;
    }

    /**
     * Scales the image so it fits the view whole and centres it; nothing is done before the view
     * has a size or without an image.
     */
    public void fit(View view, Matrix matrix, Bitmap image) {
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        if (image == null || viewWidth == 0 || viewHeight == 0 || image.getWidth() == 0 || image.getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) viewWidth / image.getWidth(), (float) viewHeight / image.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - image.getWidth() * scale) / 2f, (viewHeight - image.getHeight() * scale) / 2f);
    }
}
