package identity

import io.ktor.client.HttpClient

/**
 * The identity and profile services' client for the signed-in user: its requests carry the user's id
 * (see di/ProfileModulesKt.kt, which builds it with the access-token interceptor first).
 */
interface IdentityClient {
    val httpClient: HttpClient
}
