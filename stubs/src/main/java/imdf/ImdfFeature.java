package imdf;

import java.util.Map;

import mapdata.Feature;

/**
 * Stand-in for the indoor-map SDK's IMDF feature (imdf.*; served by no registry): a mapdata
 * Feature read from GeoJSON, with its geometry (null for a feature without one).
 */
public class ImdfFeature extends Feature {

    private final ImdfGeometry geometry;

    public ImdfFeature(Map<String, String> properties, ImdfGeometry geometry) {
        super(properties);
        this.geometry = geometry;
    }

    public boolean hasGeometry() {
        return geometry != null;
    }

    public ImdfGeometry getGeometry() {
        return geometry;
    }
}
