package imdf;

import java.util.List;

/**
 * Stand-in for the indoor-map SDK's GeoJSON multi-polygon (imdf.*; served by no registry).
 */
public class ImdfMultiPolygon extends ImdfGeometry {

    private final List<ImdfPolygon> polygons;

    public ImdfMultiPolygon(List<ImdfPolygon> polygons) {
        super("MultiPolygon");
        this.polygons = polygons;
    }

    public List<ImdfPolygon> getPolygons() {
        return polygons;
    }
}
