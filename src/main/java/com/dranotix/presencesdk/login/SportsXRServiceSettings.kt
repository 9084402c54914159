/*
 * Holds nullable configuration that the resolver reads to build its request URLs and parameters.
 */
package com.dranotix.presencesdk.login

data class SportsXRServiceSettings(
    val consumerKey: String?,
    val tenantId: String?,
    val redirectScheme: String?,
    val scope: String?,
    val host: String?,
    val cookieName: String?
)
