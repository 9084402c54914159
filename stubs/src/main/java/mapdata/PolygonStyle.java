package mapdata;

/**
 * Stand-in for the indoor-map SDK's polygon style (mapdata.PolygonStyle; the SDK is served by no
 * registry): fill and stroke of a feature's polygons. Only the members the app calls, plus the
 * getters that the stand-in's own drawing (imdf.ImdfFeatureCollection) reads.
 */
public class PolygonStyle {

    private int fillColor;
    private int strokeColor;
    private float strokeWidth;
    private float zIndex;

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public float getZIndex() {
        return zIndex;
    }
}
