package imdf;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the indoor-map SDK's GeoJSON polygon (imdf.*; served by no registry): its outer
 * ring and its holes.
 */
public class ImdfPolygon extends ImdfGeometry {

    private final List<LatLng> coordinates;
    private final List<List<LatLng>> holes;

    public ImdfPolygon(List<LatLng> coordinates, List<List<LatLng>> holes) {
        super("Polygon");
        this.coordinates = coordinates;
        this.holes = holes != null ? holes : new ArrayList<>();
    }

    /** The outer ring. */
    public List<LatLng> getCoordinates() {
        return coordinates;
    }

    public List<List<LatLng>> getHoles() {
        return holes;
    }
}
