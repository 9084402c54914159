/*
 * Model of a titled, colored section holding an optional list of cards, all fields nullable.
 */
package com.brivovex.mobile.android.ballpark.ui.home

import androidx.annotation.Keep

@Keep
data class Section(
    val title: String? = null,
    val sectionID: String? = null,
    val textColor: String? = null,
    val bgColor: String? = null,
    val cards: List<Card>? = null
)
