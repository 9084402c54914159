package model

/**
 * The access token of a signed-in user with the user ids it carries.
 *
 * @param value the raw token sent to the services
 * @param uid the user's id in the identity provider
 */
data class AccessToken(
    val value: String?,
    val uid: String?,
    val ipid: String?,
    val guid: String?,
) {
    /** The raw token, empty when there is none. */
    val token: String
        get() = value.orEmpty()

    /** The user's id in the identity provider. */
    fun userId(): String? = uid

    /** The raw token, empty when there is none. */
    fun sessionToken(): String = token
}
