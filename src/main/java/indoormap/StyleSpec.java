package indoormap;

/**
 * How MapStyle draws one kind of feature: its name, stroke and fill colours, stroke width, whether
 * it is hidden, and its z-index (draw order; 0 unless given).
 */
public class StyleSpec {

    private final String name;
    private final int strokeColor;
    private final int fillColor;
    private final float strokeWidth;
    private final boolean hidden;
    private final int zIndex;

    public StyleSpec(String name, int strokeColor, int fillColor, float strokeWidth, boolean hidden) {
        this(name, strokeColor, fillColor, strokeWidth, hidden, 0);
    }

    public StyleSpec(String name, int strokeColor, int fillColor, float strokeWidth, boolean hidden, int zIndex) {
        this.name = name;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.strokeWidth = strokeWidth;
        this.hidden = hidden;
        this.zIndex = zIndex;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getZIndex() {
        return zIndex;
    }
}
