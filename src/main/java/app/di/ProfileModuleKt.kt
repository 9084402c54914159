/*
 * Koin module for the profile feature: it provides the profile view model, a shared favorite-team
 * flow, a top app bar manager and named lists for the profile remote data source. Consumers look
 * the interceptor and event listener lists up by their qualifier strings, so those strings must
 * match exactly on both sides. The team color entry holds a function that builds a flow, not a
 * flow itself.
 */
package app.di

import auth.AccessTokenProvider
import app.ballpark.media.TeamRegistry
import app.network.interceptor.AccessTokenInterceptor
import app.network.interceptor.ChuckerLoggingInterceptor
import app.network.interceptor.DefaultHeadersInterceptor
import app.prefs.UserPreferences
import app.ui.autosize.TopAppBarManager
import com.brivovex.mobile.android.ballpark.config.AppConfig
import com.brivovex.mobile.android.ballpark.profile.presentation.ProfileViewModel
import favoriteteam.FavoriteTeamColorFlow
import favoriteteam.FavoriteTeamFlow
import com.datadog.android.okhttp.DatadogEventListener
import com.datadog.android.okhttp.DatadogInterceptor
import com.datadog.android.okhttp.trace.TracingInterceptor
import okhttp3.EventListener
import okhttp3.Interceptor
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val profileModule = module {
    // viewModelOf resolves each ProfileViewModel constructor parameter from this container.
    viewModelOf(::ProfileViewModel)
    // One FavoriteTeamFlow is shared by every consumer for as long as the container lives.
    singleOf(::FavoriteTeamFlow)

    single<List<Interceptor>>(named("PROFILE_REMOTE_DATA_SOURCE_KTOR_INTERCEPTORS")) {
        // Both Datadog interceptors below read the same traced URL list from this config.
        val appConfig = get<AppConfig>()

        // The access token and default headers come first in the list, ahead of tracing, Chucker
        // logging and Datadog.
        listOf(
            AccessTokenInterceptor(get<AccessTokenProvider>()),
            DefaultHeadersInterceptor(),
            TracingInterceptor.Builder(appConfig.dataDogTracedUrls.urls).build(),
            get<ChuckerLoggingInterceptor>(),
            DatadogInterceptor.Builder(appConfig.dataDogTracedUrls.urls).build(),
        )
    }

    // OkHttp asks the factory for a new listener on each call, so listener state is not shared
    // between requests.
    single<List<EventListener.Factory>>(named("PROFILE_REMOTE_DATA_SOURCE_KTOR_EVENT_LISTENERS")) {
        listOf(
            DatadogEventListener.Factory(),
        )
    }

    // Edit profile's top app bar: the screen sets its title and back icon, ProfileTopAppBar shows them.
    single { TopAppBarManager() }

    // Every call builds a new color flow from the current dependencies
    single(named("EDIT_PROFILE_TEAM_COLOR")) {
        { FavoriteTeamColorFlow(get<UserPreferences>(), get<TeamRegistry>()).observeFavoriteTeamColor() }
    }
}
