/*
 * Converts unit CATEGORY strings into space categories by case-insensitive match against each
 * constant's label, so "restroom (male)" becomes RESTROOMMALE. Null or unmatched input returns
 * UNKNOWN. MapStyle.categoryOf feeds the result to styleForCategory, which picks the unit's
 * colours.
 */
package indoormap;

public enum SpaceCategory {
    ELEVATOR ("Elevator"),
    ESCALATOR ("Escalator"),
    MOVINGWALKWAY ("Moving Walkway"),
    NATURALAREA ("Natural Area"),
    NONPUBLIC ("Non-Public"),
    OPENTOBELOW ("Open to Below"),
    PARKING ("Parking"),
    RAMP ("Ramp"),
    RESTROOM ("Restroom"),
    RESTROOMMALE ("Restroom (Male)"),
    RESTROOMFEMALE ("Restroom (Female)"),
    ROAD ("Road"),
    ROOM ("Room"),
    STAIRS ("Stairs"),
    TRANSITPLATFORM ("Transit Platform"),
    WALKWAY ("Walkway"),
    UNKNOWN ("");

    private final String stringValue;

    SpaceCategory(final String s) {
        stringValue = s;
    }

    //Convert string to SpaceCategory
    public static SpaceCategory fromString(final String text) {
        for (SpaceCategory b : SpaceCategory.values()) {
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
