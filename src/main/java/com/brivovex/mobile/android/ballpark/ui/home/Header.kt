/*
 * Holds an optional title, subtitle, image URL and text to overlay on that image.
 */
package com.brivovex.mobile.android.ballpark.ui.home

import androidx.annotation.Keep

@Keep
data class Header (
    val title : String? = null,
    val subtitle: String? = null,
    val imageURL: String? = null,
    val imageOverlayText : String? = null
)
