package app.di

import app.auth.AccessTokenProvider
import app.ballpark.media.TeamRegistry
import app.network.auth.AccessTokenInterceptor
import app.network.interceptor.ChuckerInterceptor
import app.network.interceptor.DefaultHeadersInterceptor
import app.prefs.UserPreferences
import com.brivovex.mobile.android.ballpark.config.AppConfig
import com.brivovex.mobile.android.ballpark.profile.presentation.ProfileViewModel
import favoriteteam.FavoriteTeamColorFlow
import favoriteteam.FavoriteTeamFlow
import okhttp3.EventListener
import okhttp3.Interceptor
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val profileModule = module {
    viewModelOf(::ProfileViewModel)
    // One instance is shared across the whole app, unlike the view model above.
    singleOf(::FavoriteTeamFlow)

    // The qualifier string must match the one used where this list is injected, because Koin looks
    // it up by name. The list keeps the order written here.
    single<List<Interceptor>>(named("PROFILE_REMOTE_DATA_SOURCE_KTOR_INTERCEPTORS")) {
        val appConfig = get<AppConfig>()

        listOf(
            AccessTokenInterceptor(get<AccessTokenProvider>()),
            DefaultHeadersInterceptor(),
            kd.e_2(appConfig.dataDogTracedUrls.urls),
            get<ChuckerInterceptor>(),
            ib.d_2(appConfig.dataDogTracedUrls.urls),
        )
    }

    // This list is looked up by name, like the interceptor list, and holds a single factory.
    single<List<EventListener.Factory>>(named("PROFILE_REMOTE_DATA_SOURCE_KTOR_EVENT_LISTENERS")) {
        listOf(
            ib.c_2.a_2(),
        )
    }

    // Every call builds a new color flow from the current dependencies
    single(named("EDIT_PROFILE_TEAM_COLOR")) {
        { FavoriteTeamColorFlow(get<UserPreferences>(), get<TeamRegistry>()).observe() }
    }
}
