package model

/** The tokens of one signed-in session. */
data class SessionInfo(
    val accessToken: AccessToken,
    val refreshToken: String?,
    val idToken: String?,
) {
    /** The user the session belongs to, as its access token names them. */
    fun user(): AccessToken = accessToken
}
