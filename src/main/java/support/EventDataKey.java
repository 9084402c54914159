package support;

/**
 * Keys of the event data of the analytics request that the Target visual editor extension dispatches.
 */
public enum EventDataKey {
    ACTION("action"),
    TRACK_INTERNAL("trackinternal"),
    CONTEXT_DATA("contextdata");

    private final String value;

    EventDataKey(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
