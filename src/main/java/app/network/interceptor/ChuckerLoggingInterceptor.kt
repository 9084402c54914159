package app.network.interceptor

import android.content.Context
import app.garnovan.b_2
import app.garnovan.c_2
import nw.d0_2
import nw.w_2

class ChuckerLoggingInterceptor(private val context: Context, private val chuckerCollector: b_2) : w_2 {

    override fun intercept(chain: w_2.a_2): d0_2 {
        // Builds a fresh c_2 interceptor on every call; only the context and collector are shared
        // across requests.
        return c_2.a_2(context)
            .c(chuckerCollector)
            .d(250000L)
            .e("Authorization", "Bearer")
            .a(true)
            .b()
            .intercept(chain)
    }
}
