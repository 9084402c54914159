package app.network.interceptor

import android.content.Context
import app.garnovan.CollectorConfig
import app.garnovan.HttpLoggingInterceptor
import okhttp3.Interceptor
import okhttp3.Response

class ChuckerLoggingInterceptor(private val context: Context, private val chuckerCollector: CollectorConfig) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Builds a fresh HttpLoggingInterceptor on every call; only the context and collector are shared
        // across requests.
        return HttpLoggingInterceptor.Builder(context)
            .setCollector(chuckerCollector)
            .setMaxContentLength(250000L)
            .setHeadersToRedact("Authorization", "Bearer")
            .setEnabled(true)
            .build()
            .intercept(chain)
    }
}
