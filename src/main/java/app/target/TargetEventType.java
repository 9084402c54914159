package app.target;

/**
 * Enum containing the Target event types.
 */
public enum TargetEventType {
    /**
     * getValue returns the lowercase string, not the constant name.
     */
    DISPLAY("display"), CLICK("click");

    private String value;

    TargetEventType(final String targetEventType) {
        value = targetEventType;
    }

    public String getValue() {
        return value;
    }
}
