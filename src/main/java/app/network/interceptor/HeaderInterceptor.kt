package app.network.interceptor

import nw.d0_2
import nw.w_2

/**
 * Every request gets the same key and value given at construction.
 */
class HeaderInterceptor(private val key: String, private val value: String) : w_2 {

    override fun intercept(chain: w_2.a_2): d0_2 {
        val newRequestBuilder = chain.c().i()
        newRequestBuilder.a(key, value)
        return chain.a(newRequestBuilder.b())
    }

    companion object
}
