/*
 * Signs users in with Okta in two stages and builds a UserSession from the tokens Okta stores.
 * Login first checks the username and password through authenticate, which turns the callback API
 * into a suspend call. It then trades the resulting session token for tokens via
 * syncAuthClient.signIn. login, refreshSession and readSession all build their result with
 * extractUserInfo from the token store in syncAuthClient.sessionClient; initialize, logout and a
 * failed extraction clear that store. Errors are turned into IdentityException subtypes before
 * they reach the caller.
 */
package app.profile.remote

import com.dalrira.identity.idk.api.exception.IdentityAuthorizationException
import com.dalrira.identity.idk.api.exception.IdentityException
import com.dalrira.identity.idk.api.exception.IdentityNetworkException
import com.dalrira.identity.idk.api.exception.IdentitySessionExpiredException
import com.dalrira.identity.idk.remote.datasource.model.RemoteAccessToken
import com.dalrira.identity.idk.remote.datasource.model.RemoteIdToken
import com.okta.authn.sdk.AuthenticationFailureException
import com.okta.authn.sdk.AuthenticationStateHandlerAdapter
import com.okta.authn.sdk.client.AuthenticationClient
import com.okta.authn.sdk.resource.AuthenticationResponse
import com.okta.oidc.AuthorizationStatus
import com.okta.oidc.clients.SyncAuthClient
import com.okta.oidc.clients.sessions.SyncSessionClient
import com.okta.oidc.util.AuthorizationException
import java.util.Base64
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.Logger
import model.AccessToken
import model.AuthState
import model.SessionInfo
import remote.AuthService
import session.UserSession

/**
 * Implementation of [AuthService] using the Okta SDKs.
 */
internal class OktaAuthService(
    private val authenticationClient: AuthenticationClient,
    private val syncAuthClient: SyncAuthClient,
    private val dispatcher: CoroutineDispatcher,
) : AuthService {
    companion object {
        /**
         * isRetryable checks the thrown exception against these entries with contains, which
         * compares them by equals.
         */
        private val retryableErrors = listOf(
            AuthorizationException.AuthorizationRequestErrors.TEMPORARILY_UNAVAILABLE,
            AuthorizationException.AuthorizationRequestErrors.SERVER_ERROR,
        )
    }

    /**
     * Token payloads carry more claims than RemoteAccessToken and RemoteIdToken declare; without
     * ignoreUnknownKeys decoding would throw, and extractUserInfo would then clear the stored
     * session.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    override suspend fun initialize() = withContext(dispatcher) {
        // The repository has just set the user Unauthenticated, so the stored tokens go too.
        syncAuthClient.sessionClient.clear()
    }

    override suspend fun logout() {
        // Both calls run in order on the dispatcher; if signOut throws, clear is skipped and the
        // exception goes to the caller.
        withContext(dispatcher) {
            syncAuthClient.signOut()
            syncAuthClient.sessionClient.clear()
        }
    }

    /**
     * Reads the token store directly on the caller's thread, unlike the suspend methods, which
     * switch to the dispatcher.
     */
    override fun hasStoredSession(): Boolean {
        return syncAuthClient.sessionClient.isAuthenticated
    }

    override suspend fun login(username: String, password: String): Result<AuthState> {
        return withContext(dispatcher) {
            // Any exception from authenticate is caught here so login returns a failed Result
            // instead of throwing.
            val authenticationResult = runCatching {
                authenticate(username, password)
            }
            if (authenticationResult.isFailure) {
                Logger.error(authenticationResult.exceptionOrNull(), "Okta authentication failed for user [$username]")
                return@withContext Result.failure(authenticationResult.exceptionOrNull().toIdentityException())
            }
            val response = authenticationResult.getOrNull()
            // authenticate is declared nullable, so a null result is treated as an authorization
            // failure instead of signing in without a session token.
            if (response == null) {
                Logger.warn("Okta authentication succeeded, but response was null")
                return@withContext Result.failure(IdentityAuthorizationException())
            }
            // The session token from the first stage goes to the OIDC client; this blocking call
            // is why the body runs inside withContext.
            val tokenResponse = syncAuthClient.signIn(response.sessionToken, null)
            Logger.debug("""
            oktaSignInUsername=$username 
            oktaSignInStatus=${tokenResponse?.status?.name}
            oktaSignInErrorDescription=${tokenResponse?.error?.errorDescription}
            oktaSignInMessage=${tokenResponse?.error?.message}
            oktaSignInCause=${tokenResponse?.error?.cause}
            oktaSignInException=${tokenResponse?.error}
            oktaSignInCauseMessage=${tokenResponse?.error?.cause?.message}
            oktaSignInDeviceTime=${System.currentTimeMillis()}
            """)
            // Any status other than AUTHORIZED gives the same IdentityAuthorizationException, with
            // no detail from tokenResponse.
            if (tokenResponse.status != AuthorizationStatus.AUTHORIZED) {
                return@withContext Result.failure(IdentityAuthorizationException())
            }
            // Reads the tokens that signIn has just stored, so the returned session reflects this
            // login.
            extractUserInfo()
        }
    }

    override suspend fun refreshSession(): Result<UserSession> {
        // check if successful & if yes, then extract the UserSession, if no then return a failure with an exception
        val attempt = withContext(dispatcher) {
            runCatching { syncAuthClient.sessionClient.refreshToken() }
        }
        return if (attempt.isSuccess) {
            extractUserInfo()
        } else {
            val throwable = attempt.exceptionOrNull()
            Logger.error(throwable, "Authenticated User Refresh Exception")
            // A temporary failure becomes IdentityNetworkException so the caller can retry; any
            // other failure means the session has expired.
            if (throwable.isRetryable()) {
                Result.failure(IdentityNetworkException())
            } else {
                Result.failure(IdentitySessionExpiredException())
            }
        }
    }

    override fun hasValidAccessToken(): Boolean {
        val isAccessTokenExpired = syncAuthClient.sessionClient.tokens.isAccessTokenExpired
        if (isAccessTokenExpired) {
            // Only blank checks, the lifetime and the scope are logged, never the token values.
            with(syncAuthClient.sessionClient.tokens) {
                Logger.debug("""
                Access token is expired,
                is id token null [${idToken.isNullOrBlank()}],
                is access token null [${accessToken.isNullOrBlank()}],
                token expiresIn [$expiresIn] seconds,
                scope [${scope?.map { it.toString() }}]
                    """.trimIndent())
            }
        }

        return !isAccessTokenExpired
    }

    override fun readSession(): Result<UserSession> {
        return extractUserInfo()
    }

    private suspend fun authenticate(
        username: String,
        password: String,
    ): AuthenticationResponse? {
        // handleSuccess resumes with the response. handleUnknown cancels the call. An exception
        // thrown by authenticate cancels it with that throwable as the cause.
        return suspendCancellableCoroutine { continuation ->
            try {
                authenticationClient.authenticate(username, password.toCharArray(), null, object : AuthenticationStateHandlerAdapter() {
                    override fun handleSuccess(successResponse: AuthenticationResponse) {
                        Logger.debug("Successfully authenticated user [$username]")
                        continuation.resume(successResponse) {}
                    }

                    override fun handleUnknown(unknownResponse: AuthenticationResponse) {
                        Logger.warn("Unknown error authenticating user [$username]")
                        continuation.cancel()
                    }
                })
            } catch (throwable: Throwable) {
                Logger.error(throwable, "Unable to authenticate user: [$username]")
                continuation.cancel(throwable)
            }
        }
    }

    /**
     * A token has the form header.payload.signature, so for "a.b.c" the middle part "b" is
     * base64url-decoded and returned as JSON text. The signature is not checked here. A token with
     * no dot makes parts[1] throw, and extractUserInfo turns that into a failure.
     */
    private fun decodeJwtPayload(token: String): String {
        val parts = token.split(".")
        val payload = parts[1] // base64url encoded JSON payload
        val decodedBytes = Base64.getUrlDecoder().decode(payload)

        return String(decodedBytes)
    }

    /**
     * A missing access token gives null, so uid, ipid and guid in the session are null rather than
     * an error.
     */
    private fun parseAccessToken(syncSessionClient: SyncSessionClient): RemoteAccessToken? {
        return syncSessionClient.tokens.accessToken?.let {
            json.decodeFromString<RemoteAccessToken>(decodeJwtPayload(it))
        }
    }

    private fun parseIdToken(syncSessionClient: SyncSessionClient): RemoteIdToken? {
        return syncSessionClient.tokens.idToken?.let {
            json.decodeFromString<RemoteIdToken>(decodeJwtPayload(it))
        }
    }

    /**
     * The raw token strings are copied from the store. The decoded claims only fill the name,
     * email and ID fields, each of which may be null.
     */
    private fun extractUserInfo(): Result<UserSession> {
        return runCatching {
            // Decode the JWT payload
            val idToken = parseIdToken(syncAuthClient.sessionClient)
            val accessToken = parseAccessToken(syncAuthClient.sessionClient)
            UserSession(
                firstName = idToken?.firstName,
                lastName = idToken?.lastName,
                email = idToken?.email,
                credentials = SessionInfo(
                    accessToken = AccessToken(
                        value = syncAuthClient.sessionClient.tokens.accessToken,
                        uid = accessToken?.uid,
                        ipid = accessToken?.ipid,
                        guid = accessToken?.guid,
                    ),
                    refreshToken = syncAuthClient.sessionClient.tokens.refreshToken,
                    idToken = syncAuthClient.sessionClient.tokens.idToken,
                ),
            )
        }.onFailure {
            Logger.error(it, "Unable to extract user info from JWT")
            // Clearing here means readSession will not keep decoding tokens that already failed to
            // parse.
            syncAuthClient.sessionClient.clear()
        }
    }

    private fun Throwable?.isRetryable(): Boolean {
        return when {
            this !is AuthorizationException -> false
            // Only an AuthorizationException whose type is 0, or which equals a listed error, can
            // be retried, and only if it has a message without "Bad Request" in any letter case.
            // For example, a message of "timeout" gives true, "400 bad request" gives false, and a
            // null throwable gives false.
            this.type == 0 || retryableErrors.contains(this) -> {
                val msg = this.message
                msg != null && !msg.contains("Bad Request", true)
            }

            else -> false
        }
    }

    /**
     * Okta authentication or authorization errors become IdentityAuthorizationException; any other
     * throwable, or null, becomes IdentityNetworkException.
     */
    private fun Throwable?.toIdentityException(): IdentityException {
        return when (this) {
            is AuthenticationFailureException,
            is AuthorizationException,
            -> {
                IdentityAuthorizationException()
            }

            else -> {
                IdentityNetworkException()
            }
        }
    }
}
