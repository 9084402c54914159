package app.auth2

import com.dalrira.identity.idk.api.exception.IdentityNetworkException
import model.AccessToken
import repository.AuthRepository
import auth.AccessTokenProvider

/**
 * Implementation of [AccessTokenProvider] that fetches the access token from the [AuthRepository] and
 * logs out the user if the access token fetch fails.
 */
class AccessTokenProviderImpl(
    private val authRepository: AuthRepository
) : AccessTokenProvider {

    private val logger: org.slf4j.Logger by lazy { org.slf4j.LoggerFactory.getLogger(this::class.java) }

    /**
     * Fetches the access token from [AuthRepository.fetchAccessToken] and signs the user out if
     * the token fetch fails (except when the failure is an [IdentityNetworkException]).
     */
    override suspend fun getAccessToken(): Result<AccessToken> {
        val result = authRepository.getAccessToken()

        result.onSuccess {
            logger.debug("GetAccessToken result=success")
        }.onFailure { e ->
            logger.debug("GetAccessToken result=failure", e)

            // A network failure keeps the session, so a passing outage does not sign the user out.
            if (e is IdentityNetworkException) {
                logger.debug("User network error, skipping force logout")
            } else {
                logger.debug("Signing the user out")
                // Any other failure signs the user out before the failure is returned.
                authRepository.logout()
            }
        }

        // The caller gets the original result unchanged in every case.
        return result
    }
}
