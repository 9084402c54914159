/*
 * Keeps a copy of the marker list and of the image matrix, and maps each marker from image pixels
 * to view pixels into one shared two-float buffer that drawing and tap lookup read straight after
 * mapping. Call init once before use, because until then the dot and hit radii are zero: dots
 * vanish and only an exact hit counts. Every new image matrix has to be passed to onMatrixChanged,
 * and taps go to onTap in view coordinates.
 */
package com.brivovex.mobile.android.ballpark.maps.views;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Draws the map markers over the zoomable map image and finds the marker under a tap. Marker
 * positions are in image pixels; the image matrix (onMatrixChanged) places them on the view. A
 * marker's icon is the drawable of the app package named by getIconName, else a dot.
 */
public class MarkerOverlay {

    public interface MapMarkerClickListener {
        void onMarkerClicked(MapMarker clickedMarker);
    }

    private final Resources resources;
    private final String packageName;
    private final Matrix matrix = new Matrix();
    /**
     * Scratch buffer that toView writes and the caller reads at once; each mapping overwrites the
     * one before.
     */
    private final float[] point = new float[2];
    private List<? extends MapMarker> markers = Collections.emptyList();
    private MapMarkerClickListener clickListener;
    private float dotRadius;
    private float hitRadius;

    public MarkerOverlay(Resources resources, String packageName) {
        this.resources = resources;
        this.packageName = packageName;
    }

    public void init() {
        float density = resources.getDisplayMetrics().density;
        dotRadius = 6f * density;
        // Radii are in dp scaled to pixels: at density 2 the dot is 12 px and a tap reaches 48 px.
        hitRadius = 24f * density;
    }

    public void onMatrixChanged(Matrix imageMatrix) {
        // The matrix is copied, so later changes to the view's matrix are not seen until this is
        // called again.
        matrix.set(imageMatrix);
    }

    public void setMarkers(List<? extends MapMarker> mapMarkers) {
        // The list is copied, so later changes to the caller's list show only after another call;
        // null gives no markers.
        markers = mapMarkers != null ? new ArrayList<>(mapMarkers) : Collections.<MapMarker>emptyList();
    }

    public void setClickListener(MapMarkerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Reports the marker nearest to the tap, if one lies within the hit radius.
     */
    public void onTap(float x, float y) {
        MapMarker nearest = null;
        float nearestDistance = hitRadius;
        for (MapMarker marker : markers) {
            toView(marker);
            float distance = (float) Math.hypot(point[0] - x, point[1] - y);
            // Because of <=, a tie goes to the later marker. With hitRadius 48, a marker mapped to
            // (100,100) and a tap at (130,140) are 50 px apart, so nothing is reported.
            if (distance <= nearestDistance) {
                nearest = marker;
                nearestDistance = distance;
            }
        }
        if (nearest != null && clickListener != null) {
            clickListener.onMarkerClicked(nearest);
        }
    }

    public void draw(Canvas canvas, Paint paint) {
        for (MapMarker marker : markers) {
            toView(marker);
            Drawable icon = iconOf(marker);
            if (icon != null) {
                int w = icon.getIntrinsicWidth();
                int h = icon.getIntrinsicHeight();
                // The icon stands on the point, centred across it with its bottom edge there: a
                // 20x30 icon at (100,200) gets bounds 90,170 to 110,200.
                int left = Math.round(point[0] - w / 2f);
                int top = Math.round(point[1] - h);
                icon.setBounds(left, top, left + w, top + h);
                icon.draw(canvas);
            } else {
                canvas.drawCircle(point[0], point[1], dotRadius, paint);
            }
        }
    }

    private void toView(MapMarker marker) {
        point[0] = marker.getX();
        point[1] = marker.getY();
        matrix.mapPoints(point);
    }

    private Drawable iconOf(MapMarker marker) {
        String name = marker.getIconName();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // getIdentifier returns 0 for an unknown name, which falls back to the dot.
        int id = resources.getIdentifier(name, "drawable", packageName);
        return id != 0 ? resources.getDrawable(id) : null;
    }
}
