/*
 * Models a reply whose code is required, while transaction ID, success and message may be null.
 */
package com.brivovex.mobile.android.ballpark.retrofit.services.models

import androidx.annotation.Keep

@Keep
data class GenerateHomeResponse (
        val transactionID: String?,
        val success: Success?,
        val code: String,
        val message: String?
) {
    @Keep
    data class Success (
            val message: String
    )
}
