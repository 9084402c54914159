package support;

/**
 * The event-hub event types the Target visual editor extension listens for and dispatches. Each value's
 * last dot-separated part, upper-cased, is the constant's name (TargetVECEventListener.hear relies on it).
 */
public enum EventType {
    ANALYTICS("com.adobe.eventType.analytics"),
    TARGET("com.adobe.eventType.target"),
    CONFIGURATION("com.adobe.eventType.configuration"),
    LIFECYCLE("com.adobe.eventType.lifecycle"),
    IDENTITY("com.adobe.eventType.identity");

    private final String value;

    EventType(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
