package com.dranotix.presencesdk.localization

/**
 * The SDK's texts by localization key. A key the map lacks gives the fallback's text for it.
 */
class LocalizationMap(
    private val texts: Map<String, String>,
    private val fallback: (String) -> String?
) {
    /** The text of the key; "" when neither the map nor the fallback has one. */
    fun getString(key: String): String = texts[key] ?: fallback(key) ?: ""
}
