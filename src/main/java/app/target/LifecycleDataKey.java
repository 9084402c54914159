/*
 * Names the lifecycle context data key, mapping its single constant to the lowercase string that
 * getValue returns.
 */
package app.target;

/**
 * Enum containing the Lifecycle Data keys.
 */
public enum LifecycleDataKey {
    LIFECYCLE_CONTEXT_DATA("lifecyclecontextdata");

    private String value;

    LifecycleDataKey(final String lifecycleDataKey) {
        value = lifecycleDataKey;
    }

    public String getValue() {
        return value;
    }
}
