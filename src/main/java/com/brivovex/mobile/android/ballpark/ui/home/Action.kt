package com.brivovex.mobile.android.ballpark.ui.home

import androidx.annotation.Keep

/**
 * @param iconPngURL URL to png icon resource
 * @param iconSvgURL URL to svg icon resource
 * @param text Action description
 * @param type Method of action
 * @param url URL the action points to
 */
@Keep
data class Action(
    val bgColor: String? = null,
    val iconColor: String? = null,
    val iconPngURL: String? = null,
    val iconSvgURL: String? = null,
    val text: String? = null,
    val textColor: String? = null,
    val type: String? = null,
    val url: String? = null
)
