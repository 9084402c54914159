package mapdata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the indoor-map SDK's feature (mapdata.Feature; the SDK is served by no registry):
 * a map feature's text properties and the styles it is drawn with. The last style added is the one
 * drawn. Only the members the app calls, plus what the stand-in's own drawing reads.
 */
public class Feature {

    private final Map<String, String> properties = new HashMap<>();
    private final List<PolygonStyle> polygonStyles = new ArrayList<>();
    private final List<LineStyle> lineStyles = new ArrayList<>();

    public Feature(Map<String, String> properties) {
        this.properties.putAll(properties);
    }

    /** The property's text, or null when the feature has no such property. */
    public String getProperty(String name) {
        return properties.get(name);
    }

    public void addPolygonStyle(PolygonStyle style) {
        polygonStyles.add(style);
    }

    public void addLineStyle(LineStyle style) {
        lineStyles.add(style);
    }

    public PolygonStyle getPolygonStyle() {
        return polygonStyles.isEmpty() ? null : polygonStyles.get(polygonStyles.size() - 1);
    }

    public LineStyle getLineStyle() {
        return lineStyles.isEmpty() ? null : lineStyles.get(lineStyles.size() - 1);
    }
}
