package com.brivovex.mobile.android.ballpark.persistence.entity.venue

import androidx.annotation.Keep

/**
 * A tab of a team page: its title and its type ("teamPage" or "schedule").
 */
@Keep
data class Tab(
    val title: String? = null,
    val type: String? = null
)
