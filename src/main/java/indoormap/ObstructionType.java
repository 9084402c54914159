/*
 * Turns fixture CATEGORY strings such as "Furniture (Cubicle)" into constants by case-insensitive
 * match against each constant's label. Null or unmatched text falls back to UNKNOWN. toString
 * returns the label, and the labels are all distinct, so fromString(x.toString()) gives back x for
 * every constant.
 */
package indoormap;

public enum ObstructionType {

    COLUMN ("Column"),
    FURNITURE ("Furniture"),
    FURNITURECUBICLE ("Furniture (Cubicle)"),
    KIOSK ("Kiosk"),
    OBSTRUCTION ("Obstruction"),
    VEGETATION ("Vegetation"),
    WALL ("Wall"),
    WATER ("Water"),
    UNKNOWN ("Unknown");

    private final String stringValue;

    ObstructionType(final String s) {
        stringValue = s;
    }

    //Convert string to ObstructionType
    public static ObstructionType fromString(final String text) {
        for (ObstructionType b : ObstructionType.values()) {
            if (b.stringValue.equalsIgnoreCase(text)) {
                return b;
            }
        }
        return UNKNOWN;
    }

    @Override
    public String toString() {
        return stringValue;
    }

}
