package com.dranotix.presencesdk.network.retrofit

import nw.d0_2
import nw.w_2

internal class SessionInterceptor(private val data: Data) : w_2 {

    override fun intercept(chain: w_2.a_2): d0_2 {
        val original = chain.c()
        val newRequest = original.i()

        // Only the exact string "true" selects Archtics tokens. A missing or different value falls
        // through to host tokens.
        val isArchtics = original.d("isArchtics")
        isArchtics?.let {
            if ("true" == it) {
                // Archtics Headers
                newRequest.k("Access-Token-Archtics", data.archticsToken)
                newRequest.k("Member-Id", data.memberId)
                newRequest.k("x-tmx-email-archtics", data.archticsEmail)
                newRequest.k("Authorization", "Bearer ${data.archticsToken}")
                // Returns early, so an Archtics request never receives host headers.
                return chain.a(newRequest.b())
            }
        }

        // Host Headers
        newRequest.k("Access-Token-Host",data.hostToken)
        newRequest.k("x-tmx-email-host", data.hostEmail)
        newRequest.k("Authorization", "Bearer ${data.hostToken}")
        return chain.a(newRequest.b())
    }

    /**
     * Every field is a non-null string. Empty values are still sent, because no blank check is
     * made here.
     */
    data class Data(
        val hostToken:String,
        val archticsToken:String,
        val memberId:String,
        val hostEmail:String,
        val archticsEmail:String
    )
}
