package imdf;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Stand-in for the indoor-map SDK's GeoJSON line (imdf.*; served by no registry): the lines of a
 * LineString or MultiLineString geometry, as IMDF openings are.
 */
public class ImdfLineString extends ImdfGeometry {

    private final List<List<LatLng>> lines;

    public ImdfLineString(String type, List<List<LatLng>> lines) {
        super(type);
        this.lines = lines;
    }

    public List<List<LatLng>> getLines() {
        return lines;
    }
}
