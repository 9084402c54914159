package imdf;

/**
 * Stand-in for the indoor-map SDK's geometry of an IMDF feature (imdf.*; the SDK is served by no
 * registry). getType is the GeoJSON type ("Polygon", "MultiPolygon", "LineString", ...).
 */
public class ImdfGeometry {

    private final String type;

    public ImdfGeometry(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
