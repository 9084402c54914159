package remote

import identity.IdentityClient
import io.ktor.client.HttpClient

/** The profile service's remote data source, over the client that di/ProfileModulesKt.kt builds for it. */
class ProfileRemoteDataSource(override val httpClient: HttpClient) : IdentityClient
