package com.brivovex.mobile.android.ballpark.ui.home

import androidx.annotation.Keep

/**
 * @param cardID Card unique identifier
**/
@Keep
data class Card(
    val cardID: String? = null,
    val nextTicketedEventV1: NextTicketedEventV1? = null,
    val contextV1: ContextV1? = null,
    val gameMatchupV1: GameMatchupV1? = null,
    val reportingContext: ReportingContext? = null,
    val reportingString: String? = null
)
