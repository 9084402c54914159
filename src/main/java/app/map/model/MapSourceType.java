package app.map.model;

/**
 * How a venue's map is drawn: one bitmap a level (PNG) or IMDF GeoJSON layers.
 */
public enum MapSourceType {
    PNG,
    IMDF
}
