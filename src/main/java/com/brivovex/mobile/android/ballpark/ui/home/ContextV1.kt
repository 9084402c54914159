package com.brivovex.mobile.android.ballpark.ui.home

import androidx.annotation.Keep

/**
 * @param description Relevant description accompanying the card
 * @param logoPngURL URL to png logo
 * @param logoSvgURL URL to svg logo
 * @param bigImagePngURL URL to large png image
 * @param title Card title
 */
@Keep
data class ContextV1(
    val action: Action? = null,
    val bgColor: String? = null,
    val description: String? = null,
    val logoPngURL: String? = null,
    val logoSvgURL: String? = null,
    val bigImagePngURL: String? = null,
    val textColor: String? = null,
    val title: String? = null,
    val titleColor: String? = null
)
