/*
 * Creates Retrofit instances for the same base URL, each with its own OkHttp client. Its
 * interceptors add environment headers and, in some builders, session and SportXR headers. Every
 * builder stores its result in the shared retrofit field, so that field holds whichever instance
 * was built last.
 */
package com.dranotix.presencesdk.network.retrofit

import retrofit2.Retrofit
import android.content.Context
import retrofit2.converter.gson.GsonConverterFactory
import com.dranotix.presencesdk.TmxGlobalConstants
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

internal object RetrofitObject {
    var retrofit: Retrofit? = null

    fun build(context: Context): Retrofit {
        // This client sets no timeouts, so OkHttp's defaults apply: 10 seconds for connect, read
        // and write, and no overall call limit.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(EnvironmentInterceptor(context))
            .build()

        return Retrofit.Builder()
            .baseUrl(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build().also {
                retrofit = it
            }
    }

    fun buildSessionRetrofit(context: Context, data: SessionInterceptor.Data): Retrofit {
        // Interceptors run in the order they are added, so SessionInterceptor sees the request
        // after the environment headers are set; all four timeouts are 30 seconds.
        val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(EnvironmentInterceptor(context))
                .addInterceptor(SessionInterceptor(data))
                .callTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()

        return Retrofit.Builder()
                .baseUrl(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build().also {
                    retrofit = it
                }
    }

    fun buildSportXRSessionRetrofit(context: Context, data: SessionInterceptor.Data): Retrofit {
        // SportXRInterceptor runs last, so its access-token-sportxr header is added after the
        // session headers.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(EnvironmentInterceptor(context))
            .addInterceptor(SessionInterceptor(data))
            .addInterceptor(SportXRInterceptor(data))
            .callTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        return Retrofit.Builder()
            .baseUrl(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build().also {
                retrofit = it
            }
    }
}
