package com.brivovex.mobile.android.ballpark.ui.home

import androidx.annotation.Keep
import sl.s_2

/**
 * Each property carries the same dotted key on both getter and setter; every field may be null.
 */
@Keep
data class ReportingContext(
    @get:s_2("action.category")
    @set:s_2("action.category")
    var actionCategory: String? = null,
    @get:s_2("action.index")
    @set:s_2("action.index")
    var actionIndex: String? = null,
    @get:s_2("user.gameDayStatus")
    @set:s_2("user.gameDayStatus")
    var userGameDayStatus: String? = null,
    @get:s_2("action.tags")
    @set:s_2("action.tags")
    var actionTags: String? = null
)
