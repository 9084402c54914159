package auth.token

/** Hands out the signed-in user's access token for calls that must carry it. */
interface TokenRequester {
    /** The raw access token, refreshed when it has expired; a failure when nobody is signed in. */
    suspend fun requestToken(): Result<String>
}
