/*
 * Decodes a bootstrap-token error body, where any missing field defaults to null, and maps its
 * error code to a BootstrapException subtype.
 */
package app.sso

import com.dalrira.identity.sso.api.BootstrapException
import com.dalrira.identity.sso.api.GenericBootstrapTokenFetchException
import com.dalrira.identity.sso.api.InvalidRefreshTokenException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FetchBootstrapTokenErrorResponse(
    val error: String? = null,
    @SerialName("error_description")
    val errorDescription: String? = null,
    val errorCode: String? = null,
    val errorSummary: String? = null,
    val errorId: String? = null,
    val errorLink: String? = null,
    val errorCauses: List<ErrorCause>? = null,
) {
    /**
     * Both "access_denied" and "invalid_grant" map to InvalidRefreshTokenException; any other or
     * null error gives a generic exception whose message is the data-class toString, with every
     * field.
     */
    fun toBootstrapException(): BootstrapException =
        when (error) {
            "access_denied" -> InvalidRefreshTokenException()
            "invalid_grant" -> InvalidRefreshTokenException()
            else -> GenericBootstrapTokenFetchException(toString())
        }
}
