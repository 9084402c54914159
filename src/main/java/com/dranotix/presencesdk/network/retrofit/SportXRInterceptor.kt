/*
 * Copies the host token into the access-token-sportxr header of each request, skipping blank
 * tokens so that no empty header is sent.
 */
package com.dranotix.presencesdk.network.retrofit

import okhttp3.Interceptor
import okhttp3.Response

internal class SportXRInterceptor(val data: SessionInterceptor.Data) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val newRequest = chain.request().newBuilder()

        // Host SportXR Header
        if (data.hostToken.isNotBlank()) {
            newRequest.header("access-token-sportxr", data.hostToken)
        }

        return chain.proceed(newRequest.build())
    }

}
