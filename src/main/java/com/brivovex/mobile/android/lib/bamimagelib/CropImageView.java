/*
 * Displays the picture through a base matrix that fits it into the view, followed by the user's
 * supplementary zoom and pan. Every change to either matrix goes through applyMatrix, which hands
 * the combined matrix both to the ImageView and to the crop frame, so they stay aligned. Touches
 * on the frame are turned into grab, drag and release steps, and on release the picture is
 * re-centred. A bitmap set before layout is held back until onLayout runs.
 */
package com.brivovex.mobile.android.lib.bamimagelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The picture of the crop screen, fitted into the view (a base matrix) with the user's zoom and pan on top of
 * it (a supplementary matrix), and the crop frame (CropHighlightView) drawn over it, which the user drags.
 */
public class CropImageView extends ImageView {

    /**
     * Combined by getImageViewMatrix into displayMatrix, one shared buffer, so its result changes
     * on the next call.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];

    private Bitmap bitmap;
    private CropHighlightView highlightView;
    /**
     * The most recent bitmap request made before layout; only the last one is kept.
     */
    private Runnable onLayoutRunnable;

    /**
     * What the current touch grabbed; GROW_NONE means no drag is in progress.
     */
    private int motionEdge;
    /**
     * The previous touch position, so each ACTION_MOVE passes only the distance since the last
     * event.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    /** Shows bitmap fitted into the view; resetSupp also drops the user's zoom and pan. */
    public void setImageBitmapResetBase(final Bitmap bitmap, final boolean resetSupp) {
        // Without a size, fitBaseMatrix would divide by a zero view width.
        if (getWidth() <= 0) {
            // not laid out yet: done once the view has its size
            onLayoutRunnable = new Runnable() {
                @Override
                public void run() {
                    setImageBitmapResetBase(bitmap, resetSupp);
                }
            };
            return;
        }
        if (bitmap != null) {
            fitBaseMatrix(bitmap, baseMatrix);
        } else {
            // With no bitmap there is nothing to fit, so the base matrix goes back to identity.
            baseMatrix.reset();
        }
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        if (resetSupp) {
            suppMatrix.reset();
        }
        applyMatrix();
    }

    /** Shows no picture. */
    public void clear() {
        setImageBitmapResetBase(null, true);
    }

    public void setHighlightView(CropHighlightView highlightView) {
        this.highlightView = highlightView;
        if (highlightView != null) {
            // The frame receives the current matrix at once; if it has not been set up yet,
            // setMatrix ignores the call.
            highlightView.setMatrix(getImageViewMatrix());
        }
        invalidate();
    }

    /** The user's zoom (1: the picture as fitted). */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        // Only the x scale is read, since fitting and zooming scale both axes equally.
        return matrixValues[Matrix.MSCALE_X];
    }

    /** Moves the picture so that it is centred (or touches the view's edges) in the given directions. */
    public void center(boolean horizontal, boolean vertical) {
        if (bitmap == null) {
            return;
        }
        Matrix m = getImageViewMatrix();
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        m.mapRect(rect);
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0;
        float deltaY = 0;
        if (vertical) {
            int viewHeight = getHeight();
            if (height < viewHeight) {
                // For example, a view 800 high showing a picture 600 high at top 50 gets deltaY =
                // 100 - 50 = 50, which moves the top to 100.
                deltaY = (viewHeight - height) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
        }
        if (horizontal) {
            int viewWidth = getWidth();
            if (width < viewWidth) {
                deltaX = (viewWidth - width) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        // The shift goes on the supplementary matrix, so the fitted base stays as it is.
        suppMatrix.postTranslate(deltaX, deltaY);
        applyMatrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Runnable r = onLayoutRunnable;
        if (r != null) {
            // Cleared before running, so a request that defers itself again is not lost.
            onLayoutRunnable = null;
            r.run();
        } else if (bitmap != null && changed) {
            fitBaseMatrix(bitmap, baseMatrix);
            applyMatrix();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (highlightView != null) {
            highlightView.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (highlightView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                motionEdge = highlightView.getHit(event.getX(), event.getY());
                // A drag only starts when the touch grabs an edge or the inside of the frame.
                if (motionEdge != CropHighlightView.GROW_NONE) {
                    lastX = event.getX();
                    lastY = event.getY();
                    highlightView.setFocus(true);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (motionEdge != CropHighlightView.GROW_NONE) {
                    highlightView.handleMotion(motionEdge, event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                motionEdge = CropHighlightView.GROW_NONE;
                // On release the picture is pulled back into view in both directions.
                center(true, true);
                break;
            default:
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    private Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        // The supplementary matrix is applied after the base, so zoom and pan work in view
        // coordinates.
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    private void applyMatrix() {
        Matrix m = getImageViewMatrix();
        setImageMatrix(m);
        if (highlightView != null) {
            highlightView.setMatrix(m);
        }
        invalidate();
    }

    /** The matrix that fits the bitmap into the view, centred, enlarging it at most three times. */
    private void fitBaseMatrix(Bitmap bitmap, Matrix matrix) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        matrix.reset();
        // The smaller fit ratio wins, and each is capped at 3. A 4000 x 3000 bitmap in a 1080 x
        // 1600 view gives min(0.27, 0.533) = 0.27. A 200 x 100 bitmap gives min(5.4, 16), both
        // capped, so 3.
        float scale = Math.min(Math.min(viewWidth / w, 3.0f), Math.min(viewHeight / h, 3.0f));
        matrix.postScale(scale, scale);
        // Centres the scaled picture; the 4000 x 3000 example above lands at x = 0 and y = (1600 -
        // 810) / 2 = 395.
        matrix.postTranslate((viewWidth - w * scale) / 2F, (viewHeight - h * scale) / 2F);
    }
}
