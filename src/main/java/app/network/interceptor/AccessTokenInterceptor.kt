package app.network.interceptor

import app.auth.AccessTokenProvider
import nw.d0_2
import nw.w_2
import uv.f

class AccessTokenInterceptor : w_2 {
    private val accessTokenProvider: AccessTokenProvider

    constructor(getAccessToken: AccessTokenProvider) {
        this.accessTokenProvider = getAccessToken
    }

    override fun intercept(chain: w_2.a_2): d0_2 {
        val newRequestBuilder = chain.c().i()
        // The token is resolved synchronously; the header is only skipped when the lookup fails
        val getAccessTokenResult = f { runCatching { accessTokenProvider.fetchAccessToken().getOrNull()?.uid } }
        if (getAccessTokenResult.isSuccess) {
            // A missing token or uid still counts as success, so the header then carries the text
            // "null".
            newRequestBuilder.a("mlb-uid", getAccessTokenResult.getOrNull().toString())
        }
        return chain.a(newRequestBuilder.b())
    }

    companion object
}
