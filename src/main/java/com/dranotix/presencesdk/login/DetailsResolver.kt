/*
 * Turns a raw response body string into a typed details object; the SportXR resolver parses JSON
 * with Gson into a SportXRDetails that wraps one SportXRMember.
 */
package com.dranotix.presencesdk.login

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

internal interface DetailsResolver<T> {
    fun resolve(responseBody: String): T?

    class SportXRDetailsResolver : DetailsResolver<SportXRDetailsResolver.SportXRDetails> {
        override fun resolve(responseBody: String): SportXRDetails? {
            return try {
                val gson = GsonBuilder().create()
                gson.fromJson(responseBody, SportXRDetails::class.java)
            } catch (exception: Exception) {
                // Any parsing exception, such as malformed JSON, returns null instead of
                // propagating, so callers must handle a missing result.
                null
            }
        }

        internal data class SportXRDetails(
            @SerializedName("sportXrMember")
            val sportXrMember: SportXRMember
        )

        // Gson fills these fields by reflection, so a key missing from the JSON can leave a
        // non-null String property holding null.
        internal data class SportXRMember(
            @SerializedName("id")
            val id: String,
            @SerializedName("firstName")
            val firstName: String,
            @SerializedName("lastName")
            val lastName: String,
            @SerializedName("email")
            val email: String,
            @SerializedName("postalCode")
            val postalCode: String,
            @SerializedName("country")
            val country: String
        )
    }
}
