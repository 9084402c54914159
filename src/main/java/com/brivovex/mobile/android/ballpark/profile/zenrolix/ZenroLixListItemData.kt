/*
 * Immutable row data for one account, with empty-string and zero defaults so it can be built with
 * no arguments.
 */
package com.brivovex.mobile.android.ballpark.profile.zenrolix

import androidx.annotation.Keep
import androidx.databinding.BaseObservable

@Keep
data class ZenroLixListItemData constructor(
        val teamName: String = "",
        val venueName: String = "",
        val emailAddress: String = "",
        val zenroLixNumber: String = "",
        val teamId: Long = 0
): BaseObservable() {
        /**
         * Declared outside the constructor, so equals, hashCode, toString and copy ignore it, and
         * a copy starts at false.
         */
        var isFirstAccountForTeam: Boolean = false
}
