package identity.auth

import android.content.SharedPreferences
import com.dalrira.identity.idk.api.exception.IdentityAuthorizationException
import com.dalrira.identity.idk.api.exception.IdentityNetworkException
import com.dalrira.identity.idk.api.exception.IdentitySessionExpiredException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import model.AccessToken
import model.AuthState
import model.SessionInfo
import remote.AuthService
import session.UserSession

/**
 * Stand-in for the identity provider's sign-in client (the app's Okta client, app/profile/remote/OktaAuthService,
 * is not built). It signs users in at the identity endpoints of the local stand-in server, which accepts the
 * accounts that sign-up created at the profile service, and keeps the session in [preferences] so that it
 * outlives the process.
 *
 * Endpoints, under [baseUrl]: POST /api/v1/authn {username, password}, POST /api/v1/token/refresh {refreshToken}
 * and POST /api/v1/logout {refreshToken}; the first two answer with [TokenResponse].
 */
class StandInIdentityClient(
    private val baseUrl: String,
    private val client: HttpClient,
    private val preferences: SharedPreferences,
    private val dispatcher: CoroutineDispatcher,
) : AuthService {

    @Serializable
    data class SignInRequest(val username: String, val password: String)

    @Serializable
    data class RefreshRequest(val refreshToken: String)

    /** Tokens and profile names of a session; [expiresIn] is in seconds. */
    @Serializable
    data class TokenResponse(
        val accessToken: String,
        val refreshToken: String,
        val idToken: String? = null,
        val expiresIn: Long,
        val uid: String,
        val firstName: String? = null,
        val lastName: String? = null,
        val email: String? = null,
    )

    /** What is kept on the device: the last token response and when its access token expires. */
    @Serializable
    data class StoredSession(val tokens: TokenResponse, val expiresAtMillis: Long)

    private val json = Json { ignoreUnknownKeys = true }

    override suspend fun initialize() {
        // Nothing to set up: the session is read from the preferences when it is needed.
    }

    override suspend fun login(username: String, password: String): Result<AuthState> = withContext(dispatcher) {
        try {
            val tokens = client.post("$baseUrl/api/v1/authn") {
                contentType(ContentType.Application.Json)
                accept(ContentType.Application.Json)
                setBody(json.encodeToString(SignInRequest(username, password)))
            }.body<String>().let { json.decodeFromString<TokenResponse>(it) }
            Result.success(store(tokens))
        } catch (e: ClientRequestException) {
            // The server refuses an unknown user or a wrong password.
            Result.failure(IdentityAuthorizationException())
        } catch (e: Exception) {
            Result.failure(IdentityNetworkException())
        }
    }

    override fun hasValidAccessToken(): Boolean {
        val stored = readStored() ?: return false
        return stored.expiresAtMillis > System.currentTimeMillis()
    }

    override suspend fun refreshSession(): Result<UserSession> = withContext(dispatcher) {
        val stored = readStored() ?: return@withContext Result.failure(IdentitySessionExpiredException())
        try {
            val tokens = client.post("$baseUrl/api/v1/token/refresh") {
                contentType(ContentType.Application.Json)
                accept(ContentType.Application.Json)
                setBody(json.encodeToString(RefreshRequest(stored.tokens.refreshToken)))
            }.body<String>().let { json.decodeFromString<TokenResponse>(it) }
            Result.success(store(tokens))
        } catch (e: ClientRequestException) {
            // The refresh token is no longer known: the session is over.
            clear()
            Result.failure(IdentitySessionExpiredException())
        } catch (e: Exception) {
            Result.failure(IdentityNetworkException())
        }
    }

    override fun hasStoredSession(): Boolean = preferences.contains(KEY_SESSION)

    override fun readSession(): Result<AuthState> = runCatching {
        val stored = readStored() ?: throw IdentitySessionExpiredException()
        stored.tokens.toUserSession()
    }

    override suspend fun logout() {
        val stored = readStored()
        clear()
        if (stored != null) {
            withContext(dispatcher) {
                // The device forgets the session even when the server can't be told.
                runCatching {
                    client.post("$baseUrl/api/v1/logout") {
                        contentType(ContentType.Application.Json)
                        setBody(json.encodeToString(RefreshRequest(stored.tokens.refreshToken)))
                    }
                }
            }
        }
    }

    private fun store(tokens: TokenResponse): UserSession {
        val stored = StoredSession(tokens, System.currentTimeMillis() + tokens.expiresIn * 1000)
        preferences.edit().putString(KEY_SESSION, json.encodeToString(stored)).apply()
        return tokens.toUserSession()
    }

    private fun readStored(): StoredSession? =
        preferences.getString(KEY_SESSION, null)?.let { runCatching { json.decodeFromString<StoredSession>(it) }.getOrNull() }

    private fun clear() {
        preferences.edit().remove(KEY_SESSION).apply()
    }

    private fun TokenResponse.toUserSession() = UserSession(
        firstName = firstName,
        lastName = lastName,
        email = email,
        credentials = SessionInfo(
            accessToken = AccessToken(value = accessToken, uid = uid, ipid = null, guid = null),
            refreshToken = refreshToken,
            idToken = idToken,
        ),
    )

    companion object {
        const val PREFERENCES_NAME = "identity_session"
        private const val KEY_SESSION = "session"
    }
}
