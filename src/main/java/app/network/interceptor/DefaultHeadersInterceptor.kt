package app.network.interceptor

import app.util.AppInfo
import nw.d0_2
import nw.w_2

class DefaultHeadersInterceptor : w_2 {

    override fun intercept(chain: w_2.a_2): d0_2 {
        val request = chain.c()

        // User-Agent carries the version name, e.g. version 5.1.0 gives "bp-android-5.1.0".
        return chain.a(
            request
                .i()
                .k("Accept", "application/json")
                .k("User-Agent", "bp-android-${AppInfo.getVersionName()}")
                .b()
        )
    }

    companion object
}
