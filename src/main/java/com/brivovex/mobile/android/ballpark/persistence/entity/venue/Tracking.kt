/*
 * Carries nullable string context data for tracking plus a reporting string suffix.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.venue

import androidx.annotation.Keep
import java.util.HashMap

@Keep
data class Tracking(
    val contextData: HashMap<String, String>?,
    val reportingStringSuffix: String = ""
)
