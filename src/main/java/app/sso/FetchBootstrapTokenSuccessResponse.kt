/*
 * Decodes the token endpoint's JSON success body, mapping snake_case keys such as access_token
 * onto properties; scope has no SerialName, so it matches the key scope.
 */
package app.sso

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dalrira.identity.sso.impl.internal.action.FetchBootstrapTokenSuccessResponse")
internal data class FetchBootstrapTokenSuccessResponse(
    @SerialName("token_type")
    val tokenType: String,
    @SerialName("expires_in")
    val expiresIn: Int,
    @SerialName("access_token")
    val accessToken: String,
    @Suppress("unused")
    val scope: String,
    @SerialName("refresh_token")
    val refreshToken: String,
)
