package com.brivovex.mobile.android.ballpark.maps.views;

/**
 * A place drawn on the venue map image: its position in the image's own pixels and the name of
 * the drawable shown there (null or unknown: a plain dot).
 */
public interface MapMarker {
    float getX();

    float getY();

    String getIconName();
}
