/*
 * Holds the section, row, seat and message of a check-in edit as a request model.
 */
package com.brivovex.mobile.android.ballpark.retrofit.services.models

import androidx.annotation.Keep
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryCheckInEditViewState

@Keep
data class MyHistoryEditRequestModel (
        val section: String,
        val row: String,
        val seat: String,
        val message: String
) {
    /**
     * Builds the model directly from the edit view state, copying each same-named field.
     */
    constructor(myHistoryCheckInEditViewState: MyHistoryCheckInEditViewState): this (
            section = myHistoryCheckInEditViewState.section,
            row     = myHistoryCheckInEditViewState.row,
            seat    = myHistoryCheckInEditViewState.seat,
            message = myHistoryCheckInEditViewState.message
    )
}
