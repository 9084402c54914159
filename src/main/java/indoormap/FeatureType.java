/*
 * Maps the names of baseball field map features to constants by case-insensitive match. fromString
 * scans values() in declaration order and returns unknown when nothing matches, including null,
 * because equalsIgnoreCase(null) is false. toString returns the mapped string, so infielddirtOuter
 * prints as "infielddirt-outer".
 */
package indoormap;

public enum FeatureType {
    outerboundary ("outerboundary"),
    field ("field"),
    basepaths ("basepaths"),
    mound ("mound"),
    homeplate ("homeplate"),
    firstbase ("firstbase"),
    secondbase ("secondbase"),
    thirdbase ("thirdbase"),
    foullines ("foullines"),
    infielddirtOuter ("infielddirt-outer"),
    infielddirtInner ("infielddirt-inner"),
    unknown ("");

    private final String stringValue;

    FeatureType(final String s) {
        stringValue = s;
    }

    //Convert string to FeatureType
    public static FeatureType fromString(final String text) {
        for (FeatureType b : FeatureType.values()) {
            if (b.stringValue.equalsIgnoreCase(text)) {
                return b;
            }
        }
        return unknown;
    }

    @Override
    public String toString() {
        return stringValue;
    }

}
