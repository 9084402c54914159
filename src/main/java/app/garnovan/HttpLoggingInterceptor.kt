/*
 * OkHttp interceptor that sends each request on down the chain unchanged and returns the response
 * it gets back. Every Builder setter returns the same Builder so calls can be chained. build
 * creates the interceptor from the context alone.
 */
package app.garnovan

import android.content.Context
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/** Interceptor that passes every request through unchanged. */
class HttpLoggingInterceptor @JvmOverloads constructor(
    context: Context,
    collector: Any? = null,
    maxContentLength: Any? = null,
    headersToRedact: Any? = null,
    alwaysReadResponseBody: Any? = null
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // proceed hands the request to the next interceptor or the network and may throw
        // IOException, which @Throws declares for Java callers.
        return chain.proceed(chain.request())
    }

    class Builder(private val context: Context) {
        fun build(): HttpLoggingInterceptor {
            return HttpLoggingInterceptor(context)
        }

        fun setEnabled(enable: Boolean): Builder {
            return this
        }

        fun setCollector(collector: CollectorConfig): Builder {
            return this
        }

        fun setMaxContentLength(length: Long): Builder {
            return this
        }

        fun setHeadersToRedact(vararg headerNames: String): Builder {
            return this
        }
    }
}
