/*
 * Maps each of the four visitor constants to the lowercase string key that getValue returns
 * unchanged.
 */
package app.target;

/**
 * Enum containing all the visitor keys.
 */
public enum VisitorKey {
    MID("mid"),
    LOCATION_HINE("locationhint"),
    BLOB("blob"),
    VISITOR_IDS_LIST("visitoridslist");

    private String value;

    VisitorKey(final String key) {
        value = key;
    }

    public String getValue() {
        return value;
    }
}
