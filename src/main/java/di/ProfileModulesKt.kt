/*
 * Declares a Koin module that builds a Ktor HttpClient for the profile remote data source, then
 * the data source on top of it. The client is registered under a named qualifier and the data
 * source resolves it by that same name, so the two strings must stay identical.
 */
package di

import identity.IdentityClient
import io.ktor.client.HttpClient
import remote.ProfileRemoteDataSource
import okhttp3.Interceptor
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import auth.AccessTokenProvider
import app.network.interceptor.AccessTokenInterceptor
import network.ktor.KtorClientBuilder

val module: Module = module {
    single(named("PROFILE_REMOTE_DATA_SOURCE_KTOR_CLIENT")) {
            // Interceptors
            val interceptors = mutableListOf<Interceptor>()
            val authInterceptor =
                AccessTokenInterceptor(get<AccessTokenProvider>())
            // The access-token interceptor is placed first in the list, ahead of the injected
            // interceptors.
            interceptors.add(authInterceptor)
            interceptors.addAll(
                get<List<Interceptor>>(named("PROFILE_REMOTE_DATA_SOURCE_KTOR_INTERCEPTORS"))
            )
            KtorClientBuilder().apply {
                setInterceptors(interceptors.toList())
                setEventListenerFactories(
                    get(
                        named("PROFILE_REMOTE_DATA_SOURCE_KTOR_EVENT_LISTENERS")
                    )
                )
            }.build()
        }

    // Bound to IdentityClient as well, so requests for that type get this data source.
    single {
        val httpClient = get<HttpClient>(named("PROFILE_REMOTE_DATA_SOURCE_KTOR_CLIENT"))
        ProfileRemoteDataSource(httpClient)
    } bind (IdentityClient::class)
}
