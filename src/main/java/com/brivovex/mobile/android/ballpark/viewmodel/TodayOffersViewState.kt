/*
 * Holds an offer list plus an error flag, defaulting to empty and false.
 */
package com.brivovex.mobile.android.ballpark.viewmodel

import androidx.annotation.Keep

@Keep
data class TodayOffersViewState(
    val offers: List<OffersViewModelData> = emptyList(),
    val isError : Boolean = false)
