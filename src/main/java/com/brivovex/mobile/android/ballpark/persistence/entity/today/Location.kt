/*
 * Describes a seat as row, seat and section, each a label paired with its value.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.today

import androidx.annotation.Keep

@Keep
data class Location(
    var row: SeatInfo,
    val seat: SeatInfo,
    var section: SeatInfo
) {

    @Keep
    data class SeatInfo(
        val label: String,
        val value: String
    )
}
