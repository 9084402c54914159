package support;

/**
 * The event-hub event sources the Target visual editor extension listens on and dispatches with.
 */
public enum InputValidator {
    REQUEST_CONTENT("com.adobe.eventSource.requestContent"),
    RESPONSE_CONTENT("com.adobe.eventSource.responseContent"),
    RESPONSE_IDENTITY("com.adobe.eventSource.responseIdentity");

    private final String value;

    InputValidator(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
