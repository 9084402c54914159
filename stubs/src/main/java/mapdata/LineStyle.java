package mapdata;

/**
 * Stand-in for the indoor-map SDK's line style (mapdata.LineStyle; the SDK is served by no
 * registry): colour, width and z-index of a feature's lines. Only the members the app calls, plus
 * the getters that the stand-in's own drawing (imdf.ImdfFeatureCollection) reads.
 */
public class LineStyle {

    private int color;
    private float width;
    private float zIndex;

    public void setColor(int color) {
        this.color = color;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public float getZIndex() {
        return zIndex;
    }
}
