/*
 * Keeps a crop frame in picture coordinates (cropRect) and maps it through the picture's screen
 * matrix into drawRect, which is recomputed after every change. The owning view first calls setup,
 * then sets the matrix again whenever the picture is zoomed or panned. A touch goes to getHit to
 * pick edge flags, then to handleMotion with screen deltas, which are scaled into picture units
 * and passed to moveBy or growBy. Both of those clamp the frame to the picture and ask the owning
 * view to redraw.
 */
package com.brivovex.mobile.android.lib.bamimagelib;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

/**
 * The crop frame drawn over a CropImageView: a rectangle (or circle) in the picture's coordinates that the user
 * moves or resizes by its edges; outside it the picture is dimmed. getCropRect is the part of the picture kept.
 */
public class CropHighlightView {

    /**
     * Bit flags that can be OR-ed together; getHit keeps the GROW_NONE bit set in combined results
     * (left edge alone gives 1 | 2 = 3), so callers test single bits rather than equality, except
     * for the exact GROW_NONE and MOVE values.
     */
    static final int GROW_NONE = 1;
    static final int GROW_LEFT_EDGE = 1 << 1;
    static final int GROW_RIGHT_EDGE = 1 << 2;
    static final int GROW_TOP_EDGE = 1 << 3;
    static final int GROW_BOTTOM_EDGE = 1 << 4;
    static final int MOVE = 1 << 5;

    /** How near (in pixels) to an edge a touch grabs it. */
    private static final float HYSTERESIS = 20F;
    /** The smallest frame side, in screen pixels. */
    private static final float MIN_SIDE = 25F;

    /**
     * The owning view, used for its drawing bounds and to trigger a redraw.
     */
    private final View context;
    private final Paint focusPaint = new Paint();
    private final Paint noFocusPaint = new Paint();
    private final Paint outlinePaint = new Paint();

    /**
     * Copied in setup and refreshed by setMatrix; it stays null until setup runs, and
     * computeLayout needs it.
     */
    Matrix matrix;
    Rect drawRect;
    private RectF cropRect;
    private RectF imageRect;
    private boolean circle;
    private boolean maintainAspectRatio;
    private float initialAspectRatio;
    private boolean focused;
    private boolean hidden;

    public CropHighlightView(View context) {
        this.context = context;
    }

    /**
     * m: the picture's matrix on screen; imageRect: the whole picture; cropRect: the starting frame (picture
     * coordinates); circle: a round frame; maintainAspectRatio: resizing keeps the frame's ratio.
     */
    public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean circle, boolean maintainAspectRatio) {
        this.circle = circle;
        // A round frame always keeps its ratio, so it stays round as long as it starts square.
        this.maintainAspectRatio = circle || maintainAspectRatio;
        this.matrix = new Matrix(m);
        // Kept by reference, so moves and resizes also change the caller's RectF.
        this.cropRect = cropRect;
        this.imageRect = new RectF(imageRect);
        // The ratio used by growBy for the rest of this frame's life; for example a 300 x 150
        // start gives 2.
        this.initialAspectRatio = cropRect.width() / cropRect.height();
        this.drawRect = computeLayout();

        focusPaint.setARGB(125, 50, 50, 50);
        noFocusPaint.setARGB(125, 50, 50, 50);
        outlinePaint.setStrokeWidth(3F);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
    }

    public void setFocus(boolean focused) {
        this.focused = focused;
    }

    public boolean hasFocus() {
        return focused;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /** The kept part of the picture, in the picture's pixels. */
    public Rect getCropRect() {
        // The float edges are truncated, so 10.7 becomes 10.
        return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
    }

    /**
     * Ignored before setup, because matrix is still null then.
     */
    void setMatrix(Matrix m) {
        if (matrix != null) {
            matrix.set(m);
            invalidate();
        }
    }

    void invalidate() {
        drawRect = computeLayout();
    }

    void draw(Canvas canvas) {
        if (hidden || drawRect == null) {
            return;
        }
        canvas.save();
        Path path = new Path();
        // An unfocused frame gets only an outline; a focused one dims the rest of the view.
        if (!focused) {
            outlinePaint.setColor(Color.BLACK);
            canvas.drawRect(drawRect, outlinePaint);
        } else {
            Rect viewDrawingRect = new Rect();
            context.getDrawingRect(viewDrawingRect);
            if (circle) {
                float width = drawRect.width();
                float height = drawRect.height();
                path.addCircle(drawRect.left + (width / 2), drawRect.top + (height / 2), width / 2, Path.Direction.CW);
                outlinePaint.setColor(0xFFEF04D6);
            } else {
                path.addRect(new RectF(drawRect), Path.Direction.CW);
                outlinePaint.setColor(0xFFFF8A00);
            }
            // DIFFERENCE limits the dimming fill to the area outside the frame.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawRect(viewDrawingRect, focused ? focusPaint : noFocusPaint);
            // The clip is restored before the outline is drawn, so the stroke's half inside the
            // frame is not cut away.
            canvas.restore();
            canvas.drawPath(path, outlinePaint);
            return;
        }
        canvas.restore();
    }

    /** Which edges (or MOVE, or GROW_NONE) a touch at x, y (screen) grabs. */
    int getHit(float x, float y) {
        Rect r = computeLayout();
        int retval = GROW_NONE;
        if (circle) {
            // A touch within HYSTERESIS of the ring grabs one edge, picked by the larger axis
            // distance. With centre (200,200), radius 100 and a touch at (200,105): the distance
            // is 95, delta is -5, and |distY| > |distX|, so the top edge is grabbed.
            float distX = x - r.centerX();
            float distY = y - r.centerY();
            int distanceFromCenter = (int) Math.sqrt(distX * distX + distY * distY);
            int radius = r.width() / 2;
            int delta = distanceFromCenter - radius;
            if (Math.abs(delta) <= HYSTERESIS) {
                if (Math.abs(distY) > Math.abs(distX)) {
                    retval = distY < 0 ? GROW_TOP_EDGE : GROW_BOTTOM_EDGE;
                } else {
                    retval = distX < 0 ? GROW_LEFT_EDGE : GROW_RIGHT_EDGE;
                }
            } else if (distanceFromCenter < radius) {
                retval = MOVE;
            }
            return retval;
        }
        boolean verticalCheck = (y >= r.top - HYSTERESIS) && (y < r.bottom + HYSTERESIS);
        boolean horizCheck = (x >= r.left - HYSTERESIS) && (x < r.right + HYSTERESIS);
        // For example, with r.left = 100, a touch at x = 110 inside the vertical band gives |100 -
        // 110| = 10 < 20, so the left edge is added. Touches near a corner can pick up two edges.
        if ((Math.abs(r.left - x) < HYSTERESIS) && verticalCheck) {
            retval |= GROW_LEFT_EDGE;
        }
        if ((Math.abs(r.right - x) < HYSTERESIS) && verticalCheck) {
            retval |= GROW_RIGHT_EDGE;
        }
        if ((Math.abs(r.top - y) < HYSTERESIS) && horizCheck) {
            retval |= GROW_TOP_EDGE;
        }
        if ((Math.abs(r.bottom - y) < HYSTERESIS) && horizCheck) {
            retval |= GROW_BOTTOM_EDGE;
        }
        // MOVE only when no edge matched and the touch lies inside the frame.
        if (retval == GROW_NONE && r.contains((int) x, (int) y)) {
            retval = MOVE;
        }
        return retval;
    }

    /** A drag of dx, dy screen pixels on what getHit returned. */
    void handleMotion(int edge, float dx, float dy) {
        Rect r = computeLayout();
        if (edge == GROW_NONE) {
            return;
        } else if (edge == MOVE) {
            // Screen pixels become picture pixels: a frame 400 picture pixels wide drawn 200
            // pixels wide on screen doubles a 10-pixel drag to 20.
            moveBy(dx * (cropRect.width() / r.width()), dy * (cropRect.height() / r.height()));
        } else {
            // Drop the part of the drag across the axis that no grabbed edge lies on.
            if (((GROW_LEFT_EDGE | GROW_RIGHT_EDGE) & edge) == 0) {
                dx = 0;
            }
            if (((GROW_TOP_EDGE | GROW_BOTTOM_EDGE) & edge) == 0) {
                dy = 0;
            }
            float xDelta = dx * (cropRect.width() / r.width());
            float yDelta = dy * (cropRect.height() / r.height());
            // growBy widens both sides equally, so dragging the left or top edge outward (a
            // negative delta) must count as growth.
            growBy((((edge & GROW_LEFT_EDGE) != 0) ? -1 : 1) * xDelta,
                    (((edge & GROW_TOP_EDGE) != 0) ? -1 : 1) * yDelta);
        }
    }

    void moveBy(float dx, float dy) {
        Rect invalRect = new Rect(drawRect);
        cropRect.offset(dx, dy);
        // keep the frame on the picture
        cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
        // The first offset pushes the frame right or down if it passed the left or top; this one
        // pushes it back if it passed the right or bottom. With a 0..1000 picture and a frame
        // moved to 950..1050, this shifts it by -50.
        cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));
        drawRect = computeLayout();
        invalRect.union(drawRect);
        invalRect.inset(-10, -10);
        context.invalidate();
    }

    void growBy(float dx, float dy) {
        if (maintainAspectRatio) {
            if (dx != 0) {
                // With ratio 2, a dx of 10 forces dy to 5.
                dy = dx / initialAspectRatio;
            } else if (dy != 0) {
                dx = dy * initialAspectRatio;
            }
        }
        // grow at most to the picture's size, in both directions at once
        RectF r = new RectF(cropRect);
        // The width grows by 2 * dx, so a 900-wide frame on a 1000-wide picture with dx = 80 is
        // cut back to dx = 50.
        if (dx > 0F && r.width() + 2 * dx > imageRect.width()) {
            dx = (imageRect.width() - r.width()) / 2F;
            if (maintainAspectRatio) {
                dy = dx / initialAspectRatio;
            }
        }
        if (dy > 0F && r.height() + 2 * dy > imageRect.height()) {
            dy = (imageRect.height() - r.height()) / 2F;
            if (maintainAspectRatio) {
                dx = dy * initialAspectRatio;
            }
        }
        // Negative insets grow the frame on both sides around its centre.
        r.inset(-dx, -dy);
        // and to no less than the smallest side
        float widthCap = MIN_SIDE;
        // r is in picture coordinates, so the floor applies in picture pixels; a width of 20 is
        // widened by 2.5 on each side to reach 25.
        if (r.width() < widthCap) {
            r.inset(-(widthCap - r.width()) / 2F, 0F);
        }
        float heightCap = maintainAspectRatio ? (widthCap / initialAspectRatio) : widthCap;
        if (r.height() < heightCap) {
            r.inset(0F, -(heightCap - r.height()) / 2F);
        }
        // then back on the picture
        if (r.left < imageRect.left) {
            // Growth is centred, so it can push one side past the picture; the frame is shifted
            // back rather than cut.
            r.offset(imageRect.left - r.left, 0F);
        } else if (r.right > imageRect.right) {
            r.offset(-(r.right - imageRect.right), 0);
        }
        if (r.top < imageRect.top) {
            r.offset(0F, imageRect.top - r.top);
        } else if (r.bottom > imageRect.bottom) {
            r.offset(0F, -(r.bottom - imageRect.bottom));
        }
        cropRect.set(r);
        drawRect = computeLayout();
        context.invalidate();
    }

    /** The frame in screen coordinates. */
    private Rect computeLayout() {
        // A copy, so mapRect leaves cropRect untouched; rounding turns the mapped floats into
        // whole screen pixels.
        RectF r = new RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
        matrix.mapRect(r);
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }
}
