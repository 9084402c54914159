package app.telemetry

/**
 * Contract for cleaning telemetry attributes, tags and timings. Inputs are read-only types, so
 * results come back as returned values. With the defaults, keys get no prefix or group and no key
 * is reserved.
 */
interface AttributeSanitizer {
    /**
     * Sanitizes the input attribute map.
     *
     * @param attributes The input attributes map to be sanitized.
     * @param keyPrefix Optional string to prefix to all attribute keys.
     * @param attributesGroupName Optional string to specify the group of attributes that [attributes] belongs to.
     * @param reservedKeys Optional string set to specify any reserved keys for this group of attributes.
     *
     * @return Sanitized attribute map.
     */
    fun <T> validateAttributes(attributes: Map<String, T>, keyPrefix: String? = null,
                               attributesGroupName: String? = null, reservedKeys: Set<String> = setOf()
    ): Map<String, T>

    /**
     * Sanitizes a list of input tags.
     *
     * @param tags The input list of tags to be sanitized.
     *
     * @return List of sanitized tags.
     */
    fun validateTags(tags: List<String>): List<String>

    /**
     * Sanitizes a map of input timings.
     *
     * @param timings The input timings map to be sanitized.
     *
     * @return Map of sanitized timings.
     */
    fun validateTimings(timings: Map<String, Long>): Map<String, Long>

}
