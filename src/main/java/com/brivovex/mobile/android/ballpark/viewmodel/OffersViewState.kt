/*
 * Wraps the offers for display, defaulting to an empty list.
 */
package com.brivovex.mobile.android.ballpark.viewmodel

import androidx.annotation.Keep

@Keep
data class OffersViewState(val offers : List<OffersViewModelData> = emptyList())
