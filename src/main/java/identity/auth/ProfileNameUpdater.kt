package identity.auth

import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import repository.AuthRepository
import updateuser.CacheRepository

/**
 * Updates the signed-in user's first and last name at the profile service (POST /api/v1/users/me under
 * [baseUrl], with the user's access token), then refreshes the session so that the new name shows wherever the
 * user state is observed.
 */
class ProfileNameUpdater(
    private val baseUrl: String,
    private val client: HttpClient,
    private val authRepository: AuthRepository,
) : CacheRepository {

    @Serializable
    data class NameProfile(val firstName: String, val lastName: String)

    @Serializable
    data class UpdateUserRequest(val profile: NameProfile)

    private val json = Json { ignoreUnknownKeys = true }

    override suspend fun updateName(firstName: String, lastName: String): Result<Unit> = runCatching {
        val token = authRepository.getAccessToken().getOrThrow()
        client.post("$baseUrl/api/v1/users/me") {
            contentType(ContentType.Application.Json)
            header(HttpHeaders.Authorization, "Bearer ${token.token}")
            setBody(json.encodeToString(UpdateUserRequest(NameProfile(firstName, lastName))))
        }
        authRepository.refreshAccessToken().getOrThrow()
        Unit
    }
}
