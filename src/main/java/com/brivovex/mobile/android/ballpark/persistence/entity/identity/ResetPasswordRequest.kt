/*
 * Pairs a username with two constant fields, which data-class equality and toString ignore.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.identity

import androidx.annotation.Keep

@Keep
data class ResetPasswordRequest(val username: String) {
    val relayState: String = "ballpark"
    val factorType: String = "EMAIL"
}
