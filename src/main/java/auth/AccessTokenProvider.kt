package auth

import model.AccessToken

/** The signed-in user's access token, refreshed when it has expired. */
interface AccessTokenProvider {
    suspend fun getAccessToken(): Result<AccessToken>
}
