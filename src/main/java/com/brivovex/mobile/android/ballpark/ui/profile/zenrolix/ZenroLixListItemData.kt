/*
 * Holds one ticket account row's display values, plus a mutable flag marking its team's first row.
 */
package com.brivovex.mobile.android.ballpark.ui.profile.zenrolix

import androidx.annotation.Keep
import n3.a

@Keep
data class ZenroLixListItemData(
    val teamName: String = "",
    val venueName: String = "",
    val emailAddress: String = "",
    val zenroLixNumber: String = "",
    val teamId: Long = 0L
) : a() {
    /**
     * Declared outside the constructor, so it takes no part in equals, hashCode or copy.
     */
    var isFirstAccountForTeam = false
}
