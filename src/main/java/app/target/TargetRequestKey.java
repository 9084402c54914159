/*
 * Maps each Target request constant to the string key that getValue returns. Unlike the payload
 * keys, these strings keep camel case, as in profileParameters and purchasedProductIds, and
 * at_property keeps its underscore.
 */
package app.target;

/**
 * Enum containing keys used in Target request.
 */
public enum TargetRequestKey {
    ID("id"),
    VIEW("view"),
    PARAMETERS("parameters"),
    PROFILE_PARAMETERS("profileParameters"),
    PRODUCT("product"),
    ORDER("order"),
    TYPE("type"),
    TOKENS("tokens"),
    TIMESTAMP("timestamp"),
    HTTPS("https"),
    PAYLOAD("payload"),
    AT_PROPERTY("at_property"),
    CATEGORY_ID("categoryId"),
    TOTAL("total"),
    PURCHASED_PRODUCT_IDS("purchasedProductIds");

    private String value;

    TargetRequestKey(final String key) {
        value = key;
    }

    public String getValue() {
        return value;
    }
}
