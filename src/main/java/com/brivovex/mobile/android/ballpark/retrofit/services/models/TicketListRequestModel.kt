package com.brivovex.mobile.android.ballpark.retrofit.services.models

import androidx.annotation.Keep
import uv.e1_2
import uv.k0_2

/**
 * Kept from shrinking. The dispatcher defaults to e1_2.b() and counts in equals and hashCode.
 */
@Keep
data class TicketListRequestModel(
        val oktaSessionToken: String,
        val teamId: String,
        val eventId: String,
        val includeTicketBack: String,
        val includeSummary: String,
        val refreshServer: String,
        val dispatcher: k0_2 = e1_2.b()
)
