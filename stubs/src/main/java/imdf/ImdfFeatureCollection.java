/*
 * Reads a GeoJSON object's features array into ImdfFeature objects, with property values turned to
 * strings (JSON nulls dropped) and geometry parsed by its type. A feature without a geometry
 * object gets null, and one with an unknown type or no coordinates array gets a bare ImdfGeometry
 * that prepare skips. prepare first calls clear, so repeated calls replace shapes rather than
 * stack them. It then adds each polygon (outer ring plus holes) and each line to the map, styled
 * when the feature has a style and skipped when its ring or line is empty. clear removes the
 * shapes that prepare recorded.
 */
package imdf;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mapdata.LineStyle;
import mapdata.PolygonStyle;

/**
 * Stand-in for the indoor-map SDK's IMDF layer (imdf.*; served by no registry): a GeoJSON feature
 * collection read from JSON (any thread), drawn on the map with each feature's last styles by
 * prepare and taken off by clear (main thread). Polygons and lines are drawn; points are not.
 */
public class ImdfFeatureCollection {

    private final GoogleMap map;
    private final List<ImdfFeature> features = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();

    public ImdfFeatureCollection(GoogleMap map, JSONObject json) throws JSONException {
        this.map = map;
        JSONArray array = json.optJSONArray("features");
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject feature = array.optJSONObject(i);
            if (feature != null) {
                features.add(new ImdfFeature(readProperties(feature.optJSONObject("properties")),
                        readGeometry(feature.optJSONObject("geometry"))));
            }
        }
    }

    /** The features; removing from this list leaves them out of prepare. */
    public List<ImdfFeature> getFeatures() {
        return features;
    }

    /** Draws every feature's polygons and lines on the map. */
    public void prepare() {
        clear();
        for (ImdfFeature feature : features) {
            if (feature == null || !feature.hasGeometry()) {
                continue;
            }
            ImdfGeometry geometry = feature.getGeometry();
            if (geometry instanceof ImdfPolygon) {
                drawPolygon((ImdfPolygon) geometry, feature.getPolygonStyle());
            } else if (geometry instanceof ImdfMultiPolygon) {
                for (ImdfPolygon polygon : ((ImdfMultiPolygon) geometry).getPolygons()) {
                    drawPolygon(polygon, feature.getPolygonStyle());
                }
            } else if (geometry instanceof ImdfLineString) {
                for (List<LatLng> line : ((ImdfLineString) geometry).getLines()) {
                    drawLine(line, feature.getLineStyle());
                }
            }
        }
    }

    /** Takes what prepare drew off the map. */
    public void clear() {
        for (Polygon polygon : polygons) {
            polygon.remove();
        }
        polygons.clear();
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
    }

    private void drawPolygon(ImdfPolygon polygon, PolygonStyle style) {
        if (polygon.getCoordinates().isEmpty()) {
            return;
        }
        PolygonOptions options = new PolygonOptions().addAll(polygon.getCoordinates());
        for (List<LatLng> hole : polygon.getHoles()) {
            options.addHole(hole);
        }
        if (style != null) {
            options.fillColor(style.getFillColor())
                    .strokeColor(style.getStrokeColor())
                    .strokeWidth(style.getStrokeWidth())
                    .zIndex(style.getZIndex());
        }
        polygons.add(map.addPolygon(options));
    }

    private void drawLine(List<LatLng> line, LineStyle style) {
        if (line.isEmpty()) {
            return;
        }
        PolylineOptions options = new PolylineOptions().addAll(line);
        if (style != null) {
            options.color(style.getColor()).width(style.getWidth()).zIndex(style.getZIndex());
        }
        polylines.add(map.addPolyline(options));
    }

    private static Map<String, String> readProperties(JSONObject properties) {
        Map<String, String> values = new HashMap<>();
        if (properties == null) {
            return values;
        }
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = properties.opt(key);
            if (value != null && value != JSONObject.NULL) {
                values.put(key, value.toString());
            }
        }
        return values;
    }

    private static ImdfGeometry readGeometry(JSONObject geometry) throws JSONException {
        if (geometry == null) {
            return null;
        }
        String type = geometry.optString("type");
        JSONArray coordinates = geometry.optJSONArray("coordinates");
        if (coordinates == null) {
            return new ImdfGeometry(type);
        }
        switch (type) {
            case "Polygon":
                return readPolygon(coordinates);
            case "MultiPolygon": {
                List<ImdfPolygon> polygons = new ArrayList<>();
                for (int i = 0; i < coordinates.length(); i++) {
                    polygons.add(readPolygon(coordinates.getJSONArray(i)));
                }
                return new ImdfMultiPolygon(polygons);
            }
            case "LineString": {
                List<List<LatLng>> lines = new ArrayList<>();
                lines.add(readRing(coordinates));
                return new ImdfLineString(type, lines);
            }
            case "MultiLineString": {
                List<List<LatLng>> lines = new ArrayList<>();
                for (int i = 0; i < coordinates.length(); i++) {
                    lines.add(readRing(coordinates.getJSONArray(i)));
                }
                return new ImdfLineString(type, lines);
            }
            default:
                return new ImdfGeometry(type);
        }
    }

    private static ImdfPolygon readPolygon(JSONArray rings) throws JSONException {
        List<LatLng> outer = rings.length() > 0 ? readRing(rings.getJSONArray(0)) : new ArrayList<>();
        List<List<LatLng>> holes = new ArrayList<>();
        for (int i = 1; i < rings.length(); i++) {
            holes.add(readRing(rings.getJSONArray(i)));
        }
        return new ImdfPolygon(outer, holes);
    }

    /** GeoJSON positions are longitude first. */
    private static List<LatLng> readRing(JSONArray positions) throws JSONException {
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < positions.length(); i++) {
            JSONArray position = positions.getJSONArray(i);
            points.add(new LatLng(position.getDouble(1), position.getDouble(0)));
        }
        return points;
    }
}
