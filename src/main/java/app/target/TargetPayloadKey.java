/*
 * Maps each Target payload constant to the lowercase string key that getValue returns. The strings
 * have no separators and do not always follow the constant names: PROFILE_PARAMETERS, for example,
 * reads as profileparams.
 */
package app.target;

/**
 * Enum containing Target payload keys.
 */
public enum TargetPayloadKey {
    TARGET_PARAMS("targetparams"), CACHE_ONLY("cacheonly"), VIEW_NOTIFICATIONS("viewnotifications"), PROPERTY_TOKEN(
            "propertytoken"), PREFETCH_ERROR("prefetcherror"), PREFETCH_VIEWS("prefetchviews"), MBOX_PARAMETERS(
            "mboxparameters"), PROFILE_PARAMETERS("profileparams"), ORDER_PARAMETERS("orderparameters"), PRODUCT_PARAMETERS(
            "productparameters"), VIEW_PARAMETERS("viewparameters"), ID("id"), TIMESTAMP("timestamp"), TYPE("type"), TOKENS(
            "tokens"), SHOULD_PREFETCH_VIEWS("shouldprefetchviews"), IS_PREVIEW_INITIATED("ispreviewinitiated");

    /**
     * Assigned only in the constructor.
     */
    private String value;

    TargetPayloadKey(final String targetPayloadKey) {
        value = targetPayloadKey;
    }

    public String getValue() {
        return value;
    }
}
