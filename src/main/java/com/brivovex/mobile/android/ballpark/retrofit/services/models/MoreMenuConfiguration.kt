/*
 * Describes menu entries, each with a title, a PNG image URL and a deep link URL.
 */
package com.brivovex.mobile.android.ballpark.retrofit.services.models

import androidx.annotation.Keep

@Keep
data class MoreMenuConfiguration (
        val items: List<MoreMenuItem>
) {
    @Keep
    data class MoreMenuItem (
            val title: String,
            val imagePngUrl: String,
            val deepLinkUrl: String
    )
}
