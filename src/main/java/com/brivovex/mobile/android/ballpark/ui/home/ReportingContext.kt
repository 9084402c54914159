/*
 * Firestore-mapped holder of four optional strings; each property's getter and setter are bound to
 * a dotted field name, so reads and writes use those keys instead of the Kotlin property names.
 */
package com.brivovex.mobile.android.ballpark.ui.home

import androidx.annotation.Keep
import com.google.firebase.firestore.PropertyName

@Keep
data class ReportingContext(
    @get:PropertyName("action.category")
    @set:PropertyName("action.category")
    var actionCategory: String? = null,
    @get:PropertyName("action.index")
    @set:PropertyName("action.index")
    var actionIndex: String? = null,
    @get:PropertyName("user.gameDayStatus")
    @set:PropertyName("user.gameDayStatus")
    var userGameDayStatus: String? = null,
    @get:PropertyName("action.tags")
    @set:PropertyName("action.tags")
    var actionTags: String? = null
)
