package geo;

import com.google.android.gms.maps.model.LatLng;

/**
 * Geometry on the earth's sphere.
 */
public final class GeoUtils {

    /** Mean earth radius in meters. */
    private static final double EARTH_RADIUS = 6371009;

    private GeoUtils() {
    }

    /**
     * The point distance meters from the start along the heading (degrees clockwise from north),
     * on a great circle.
     */
    public static LatLng offset(LatLng from, double distance, double heading) {
        double angular = distance / EARTH_RADIUS;
        double bearing = Math.toRadians(heading);
        double lat = Math.toRadians(from.latitude);
        double lng = Math.toRadians(from.longitude);
        double sinLat = Math.sin(lat) * Math.cos(angular) + Math.cos(lat) * Math.sin(angular) * Math.cos(bearing);
        double newLat = Math.asin(sinLat);
        double newLng = lng + Math.atan2(Math.sin(bearing) * Math.sin(angular) * Math.cos(lat),
                Math.cos(angular) - Math.sin(lat) * sinLat);
        return new LatLng(Math.toDegrees(newLat), Math.toDegrees(newLng));
    }
}
