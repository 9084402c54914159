package com.brivovex.mobile.android.ballpark.retrofit.services.models

import androidx.annotation.Keep
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Kept from shrinking. The dispatcher defaults to Dispatchers.IO and counts in equals and hashCode.
 */
@Keep
data class TicketListRequestModel(
        val oktaSessionToken: String,
        val teamId: String,
        val eventId: String,
        val includeTicketBack: String,
        val includeSummary: String,
        val refreshServer: String,
        val dispatcher: CoroutineDispatcher = Dispatchers.IO
)
