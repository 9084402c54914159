package app.network.interceptor

import app.auth.AuthenticatedUserProvider
import nw.d0_2
import nw.w_2
import uv.f

class UserIdInterceptor : w_2 {
    private val authenticatedUserProvider: AuthenticatedUserProvider

    constructor(getAuthenticatedUser: AuthenticatedUserProvider) {
        this.authenticatedUserProvider = getAuthenticatedUser
    }

    override fun intercept(chain: w_2.a_2): d0_2 {
        val newRequestBuilder = chain.c().i()
        val getAccessTokenResult = f { runCatching { authenticatedUserProvider()?.credentials?.idToken } }
        if (getAccessTokenResult.isSuccess) {
            // A null user, credentials or idToken still counts as success, so the header is sent
            // as the text "null".
            newRequestBuilder.a("user-id-token", getAccessTokenResult.getOrNull().toString())
        }
        return chain.a(newRequestBuilder.b())
    }

    companion object
}
