/*
 * Adds authentication headers to each request. It chooses Archtics or host credentials from the
 * Data it was built with by checking an "isArchtics" request header.
 */
package com.dranotix.presencesdk.network.retrofit

import okhttp3.Interceptor
import okhttp3.Response

internal class SessionInterceptor(private val data: Data) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val newRequest = original.newBuilder()

        val isArchtics = original.header("isArchtics")
        isArchtics?.let {
            // Only the exact value "true" selects Archtics; a missing header or any other value,
            // such as "TRUE", falls through to host headers. The isArchtics header itself stays on
            // the request that is sent onward.
            if ("true" == it) {
                // Archtics Headers
                newRequest.header("Access-Token-Archtics", data.archticsToken)
                newRequest.header("Member-Id", data.memberId)
                newRequest.header("x-tmx-email-archtics", data.archticsEmail)
                newRequest.header("Authorization", "Bearer ${data.archticsToken}")
                return chain.proceed(newRequest.build())
            }
        }

        // Host Headers
        newRequest.header("Access-Token-Host",data.hostToken)
        newRequest.header("x-tmx-email-host", data.hostEmail)
        newRequest.header("Authorization", "Bearer ${data.hostToken}")
        return chain.proceed(newRequest.build())
    }

    data class Data(
        val hostToken:String,
        val archticsToken:String,
        val memberId:String,
        val hostEmail:String,
        val archticsEmail:String
    )
}
