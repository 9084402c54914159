/*
 * Gson maps the JSON value "confidenceScreen" to CONFIDENCE.
 */
package com.brivovex.mobile.android.ballpark.data.messagemanager

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class MessageConfigTemplateType {
    @SerializedName("confidenceScreen")
    CONFIDENCE
}
