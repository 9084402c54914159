package com.dranotix.presencesdk.network.retrofit

import nw.d0_2
import nw.w_2

internal class SportXRInterceptor(val data: SessionInterceptor.Data) : w_2 {

    override fun intercept(chain: w_2.a_2): d0_2 {

        val newRequest = chain.c().i()

        // Host SportXR Header
        if (data.hostToken.isNotBlank()) {
            newRequest.k("access-token-sportxr", data.hostToken)
        }

        return chain.a(newRequest.b())
    }

}
