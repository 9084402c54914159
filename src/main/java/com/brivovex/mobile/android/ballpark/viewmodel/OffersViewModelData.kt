/*
 * Holds one offer's display fields, each with a default, so an offer can be built from partial
 * data.
 */
package com.brivovex.mobile.android.ballpark.viewmodel

import androidx.annotation.Keep

@Keep
data class OffersViewModelData(
    val name : String = "",
    val description : String = "",
    val webUrl : String = "",
    val title : String = "",
    val awardDate : String? = "",
    val expirationDate : String = "",
    val imageUrl : String? = "",
    val offerId : Long = -1L)
