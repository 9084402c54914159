package com.dranotix.presencesdk.network.retrofit

import a20.t_2
import android.content.Context
import c20.a_2
import com.dranotix.presencesdk.TmxGlobalConstants
import nw.z_2
import java.util.concurrent.TimeUnit

internal object RetrofitObject {
    /**
     * Holds whichever builder ran last, because each of the three builders overwrites it.
     */
    var retrofit: t_2? = null

    fun build(context: Context): t_2 {
        // Passes no 30-second values, unlike the session builders, so the client defaults apply.
        val okHttpClient = z_2.a_2()
            .a(EnvironmentInterceptor(context))
            .c()

        return t_2.b_2()
            .c(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/")
            .b(a_2.f())
            .h(okHttpClient)
            .e().also {
                retrofit = it
            }
    }

    /**
     * Environment values are applied before session tokens, and each later interceptor sees the
     * request as built by the earlier ones.
     */
    fun buildSessionRetrofit(context: Context, data: SessionInterceptor.Data): t_2 {
        val okHttpClient = z_2.a_2()
                .a(EnvironmentInterceptor(context))
                .a(SessionInterceptor(data))
                .e(30, TimeUnit.SECONDS)
                .f(30, TimeUnit.SECONDS)
                .U(30, TimeUnit.SECONDS)
                .m0(30, TimeUnit.SECONDS)
                .c()

        return t_2.b_2()
                .c(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/")
                .b(a_2.f())
                .h(okHttpClient)
                .e().also {
                    retrofit = it
                }
    }

    /**
     * Same as the session client, plus SportXRInterceptor, which runs last. It adds
     * access-token-sportxr only when the host token is non-blank.
     */
    fun buildSportXRSessionRetrofit(context: Context, data: SessionInterceptor.Data): t_2 {
        val okHttpClient = z_2.a_2()
            .a(EnvironmentInterceptor(context))
            .a(SessionInterceptor(data))
            .a(SportXRInterceptor(data))
            .e(30, TimeUnit.SECONDS)
            .f(30, TimeUnit.SECONDS)
            .U(30, TimeUnit.SECONDS)
            .m0(30, TimeUnit.SECONDS)
            .c()

        return t_2.b_2()
            .c(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/")
            .b(a_2.f())
            .h(okHttpClient)
            .e().also {
                retrofit = it
            }
    }
}
