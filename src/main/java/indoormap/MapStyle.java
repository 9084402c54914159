/*
 * Turns map features into rendering styles. applyLayerStyle chooses a path by layer, reads the
 * feature's "name" or "CATEGORY" property, maps it to an enum, looks up a StyleSpec for that value
 * and copies the spec into a polygon style and a line style on the feature. Details, Openings and
 * Levels skip the StyleSpec step and build their styles inline. Colours are parsed once per
 * instance into public ints, and DEFAULT is a single shared instance.
 */
package indoormap;

import android.graphics.Color;

import mapdata.Feature;
import mapdata.LineStyle;
import mapdata.PolygonStyle;

public class MapStyle {
    // Color constants
    public int white = Color.parseColor("#ffffff");
    public int red = Color.parseColor("#ff0000");
    public int steel = Color.parseColor("#8AAFC2");
    public int paleBlue = Color.parseColor("#D8E8EF");
    public int slate = Color.parseColor("#a6bbc6");
    public int cream = Color.parseColor("#F1ECE4");
    public int lightGray = Color.parseColor("#F4F4F4");
    public int offWhite = Color.parseColor("#F2F2F2");
    public int lightSlate = Color.parseColor("#e2e6ed");
    public int paleSlate = Color.parseColor("#E2E6EE");
    public int gray = Color.parseColor("#acadb0");
    public int blue = Color.parseColor("#4ba1ff");
    public int paleGreen = Color.parseColor("#D2F2C3");
    /**
     * This eight-digit form is ARGB with alpha zero, which is fully transparent. pureBlue uses the
     * same form with full alpha.
     */
    public int transparent = Color.parseColor("#00000000");
    public int tan = Color.parseColor("#D0C8B9");
    public int pureBlue = Color.parseColor("#FF0000ff");
    public int paleAqua = Color.parseColor("#d8e8ef");
    public int steelBlue = Color.parseColor("#81a8bc");
    public int mint = Color.parseColor("#D8F0C6");
    public int smoke = Color.parseColor("#f4f4f4");
    public int sand = Color.parseColor("#FCFCE0");
    public int brown = Color.parseColor("#8B4513");


    // Line width constants
    public final float thinStroke = 0.5f;
    public final float thickStroke = 1f;
    /**
     * Created when the class initialises, and getDefault returns this same instance on every call.
     */
    public static final MapStyle DEFAULT = new MapStyle();

    public static MapStyle getDefault() {
        return DEFAULT;
    }



    /**
     * One spec drives both styles, and its stroke colour also serves as the line colour. Polygon
     * and line geometry therefore get the same outline colour, width and z-index. For example,
     * basepaths gets a line width of 2f.
     */
    public final void applyStyle(StyleSpec spec, Feature feature) {
        PolygonStyle polygonStyle = new PolygonStyle();
        polygonStyle.setFillColor(spec.getFillColor());
        polygonStyle.setStrokeColor(spec.getStrokeColor());
        polygonStyle.setStrokeWidth(spec.getStrokeWidth());
        polygonStyle.setZIndex(spec.getZIndex());
        feature.addPolygonStyle(polygonStyle);

        LineStyle lineStyle = new LineStyle();
        lineStyle.setColor(spec.getStrokeColor());
        lineStyle.setWidth(spec.getStrokeWidth());
        lineStyle.setZIndex(spec.getZIndex());
        feature.addLineStyle(lineStyle);
    }

    /**
     * Each field feature type passes its own value from 1 to 11 as the last argument. unknown
     * instead uses the five-argument constructor with transparent colours and true.
     */
    public final StyleSpec styleForFeature(FeatureType type) {
        switch (type) {
            case outerboundary:
                return new StyleSpec(type.toString(), smoke, smoke, thickStroke, false, 1);
            case field:
                return new StyleSpec(type.toString(), mint,  mint, thickStroke, false, 2);
            case basepaths:
                // 2*thickStroke is 2f, and basepaths is the only feature type with a doubled
                // width.
                return new StyleSpec(type.toString(), brown, brown, 2*thickStroke, false, 6);
            case mound:
                return new StyleSpec(type.toString(), brown, brown, thickStroke, false, 7);
            case homeplate:
                return new StyleSpec(type.toString(), white, white, thickStroke, false, 8);
            case firstbase:
                return new StyleSpec(type.toString(), white, white, thickStroke, false, 9);
            case secondbase:
                return new StyleSpec(type.toString(), white, white, thickStroke, false, 10);
            case thirdbase:
                return new StyleSpec(type.toString(), white, white, thickStroke, false, 11);
            case foullines:
                return new StyleSpec(type.toString(), pureBlue, pureBlue, thickStroke, false, 3);
            case infielddirtOuter:
                return new StyleSpec(type.toString(), mint, mint, thickStroke, false, 4);
            case infielddirtInner:
                return new StyleSpec(type.toString(), sand, sand, thickStroke, false, 5);
            case unknown:
            default:
                return new StyleSpec(type.toString(), transparent, transparent, thickStroke, true);
        }
    }

    /**
     * Every obstruction type except VEGETATION, WALL and WATER shares lightGray and white. WATER
     * is the only one that uses blue.
     */
    public final StyleSpec styleForObstruction(ObstructionType type) {
        switch (type) {
            case COLUMN:
                return new StyleSpec(type.toString(), lightGray, white, thickStroke,false);
            case FURNITURE:
                return new StyleSpec(type.toString(), lightGray, white, thickStroke,false);
            case FURNITURECUBICLE:
                return new StyleSpec(type.toString(), lightGray, white, thickStroke,false);
            case KIOSK:
                return new StyleSpec(type.toString(), lightGray, white, thickStroke,false);
            case OBSTRUCTION:
                return new StyleSpec(type.toString(), lightGray, white, thickStroke,false);
            case VEGETATION:
                return new StyleSpec(type.toString(), lightGray, paleGreen, thickStroke,false);
            case WALL:
                return new StyleSpec(type.toString(), white, white, thickStroke,false);
            case WATER:
                return new StyleSpec(type.toString(), gray, blue, thickStroke,false);
            case UNKNOWN:
                return new StyleSpec(type.toString(), lightGray, white, thickStroke,false);
            default:
                return new StyleSpec(SpaceCategory.UNKNOWN.toString(), white, white, thickStroke,false);
        }
    }

    public final StyleSpec styleForCategory(SpaceCategory category) {
        switch (category) {
            case UNKNOWN:
                // A missing or unmatched CATEGORY becomes UNKNOWN through categoryOf, so those
                // units draw in opaque pure blue.
                return new StyleSpec(category.toString(), pureBlue, pureBlue, thickStroke,false);
            case ELEVATOR:
                return new StyleSpec(category.toString(), white, steel, thickStroke,false);
            case ESCALATOR:
                return new StyleSpec(category.toString(), white, steel, thickStroke,false);
            case MOVINGWALKWAY:
                return new StyleSpec(category.toString(), white, steel, thickStroke,false);
            case NATURALAREA:
                return new StyleSpec(category.toString(), white, cream, thickStroke,false);
            case NONPUBLIC:
                return new StyleSpec(category.toString(), lightGray, white, thickStroke,false);
            case OPENTOBELOW:
                return new StyleSpec(category.toString(), paleBlue, transparent, thickStroke,false);
            case PARKING:
                return new StyleSpec(category.toString(), white, offWhite, thickStroke,false);
            case RAMP:
                return new StyleSpec(category.toString(), white, lightSlate, thickStroke,false);
            case RESTROOM:
                return new StyleSpec(category.toString(), white, paleSlate, thickStroke,false);
            case RESTROOMMALE:
                return new StyleSpec(category.toString(), white, paleSlate, thickStroke,false);
            case RESTROOMFEMALE:
                return new StyleSpec(category.toString(), white, paleSlate, thickStroke,false);
            case ROAD:
                return new StyleSpec(category.toString(), white, offWhite, thickStroke,false);
            case ROOM:
                return new StyleSpec(category.toString(), steelBlue, paleAqua, thickStroke,false);
            case STAIRS:
                return new StyleSpec(category.toString(), white, slate, thickStroke,false);
            case TRANSITPLATFORM:
                return new StyleSpec(category.toString(), tan, white, thickStroke,false);
            case WALKWAY:
                return new StyleSpec(category.toString(), white, lightSlate, thickStroke,false);
            default:
                return new StyleSpec(category.toString(), white, steel, thickStroke,false);
        }
    }

    /**
     * Parses the colour again on every call. getOutlineColor returns the same value, so outlines
     * blend into the background.
     */
    public int getBackgroundColor() {
        return Color.parseColor("#EFECE5");
    }

    public int getOutlineColor() {
        return Color.parseColor("#EFECE5");
    }


    /**
     * Reads the "name" property and compares it case-insensitively, so "Mound" becomes mound. A
     * missing name gives unknown, which is styled transparent.
     */
    public final FeatureType featureTypeOf(Feature feature) {
        if(feature.getProperty("name") != null) {
            return FeatureType.fromString(feature.getProperty("name"));
        } else {
            return FeatureType.unknown;
        }
    }

    /**
     * Reads the same "CATEGORY" property as categoryOf, and the layer decides which enum
     * interprets it. For example, "Wall" becomes WALL under Fixtures but SpaceCategory.UNKNOWN
     * under Units.
     */
    public final ObstructionType obstructionTypeOf(Feature feature) {
        if(feature.getProperty("CATEGORY") != null) {
            return ObstructionType.fromString(feature.getProperty("CATEGORY"));
        } else {
            return ObstructionType.UNKNOWN;
        }
    }

    /**
     * Every LayerType constant has a case here. A null layer throws NullPointerException, because
     * a switch on a null enum does.
     */
    public void applyLayerStyle(Feature f, LayerType layer) {
        switch (layer) {
            case Units:
                SpaceCategory category = categoryOf(f);
                applyStyle(styleForCategory(category), f);
                break;
            case Field:
                FeatureType type = featureTypeOf(f);
                applyStyle(styleForFeature(type), f);
                break;
            case Fixtures:
                ObstructionType fixtureType = obstructionTypeOf(f);
                applyStyle(styleForObstruction(fixtureType), f);
                break;

            case Details:
                // Details features get only a white line style at width 0.5 and no polygon style.
                LineStyle detailsLine = new LineStyle();
                detailsLine.setColor(white);
                detailsLine.setWidth(thinStroke);
                f.addLineStyle(detailsLine);

                break;

            case Openings:
                // The Openings polygon uses the background and outline colour at width 0.5, while
                // its line is white at thickStroke.
                PolygonStyle openingsPolygon = new PolygonStyle();
                openingsPolygon.setFillColor(getBackgroundColor());
                openingsPolygon.setStrokeColor(getOutlineColor());
                openingsPolygon.setStrokeWidth(0.5f);
                f.addPolygonStyle(openingsPolygon);

                LineStyle openingsLine = new LineStyle();
                openingsLine.setColor(white);
                openingsLine.setWidth(thickStroke);
                f.addLineStyle(openingsLine);

                f.addPolygonStyle(openingsPolygon);

                break;

            case Levels:
                // Levels adds its line style before its polygon style. Both use the outline colour
                // at width 0.5, and the polygon is filled with the background colour.
                PolygonStyle levelsPolygon = new PolygonStyle();
                levelsPolygon.setFillColor(getBackgroundColor());
                levelsPolygon.setStrokeColor(getOutlineColor());
                levelsPolygon.setStrokeWidth(0.5f);

                LineStyle levelsLine = new LineStyle();
                levelsLine.setColor(getOutlineColor());
                levelsLine.setWidth(0.5f);
                f.addLineStyle(levelsLine);

                f.addPolygonStyle(levelsPolygon);
                break;
        }
    }

    /**
     * Same lookup pattern as featureTypeOf, but it reads "CATEGORY" and falls back to
     * SpaceCategory.UNKNOWN.
     */
    public final SpaceCategory categoryOf(Feature feature) {
        if(feature.getProperty("CATEGORY") != null) {
            return SpaceCategory.fromString(feature.getProperty("CATEGORY"));
        } else {
            return SpaceCategory.UNKNOWN;
        }
    }
}
