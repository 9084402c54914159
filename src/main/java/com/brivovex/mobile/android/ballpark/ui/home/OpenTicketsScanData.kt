/*
 * Wraps one nullable, null-defaulted string, PLACEHOLDER, carried as event scan data.
 */
package com.brivovex.mobile.android.ballpark.ui.home

import androidx.annotation.Keep

@Keep
data class OpenTicketsScanData(
    val PLACEHOLDER: String? = null
)
