/*
 * Pairs received and sent ticket forwards in one response object.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.today

import androidx.annotation.Keep

@Keep
data class TicketForwardHistoryResponse(
    val received: List<TicketForward>,
    val sent: List<TicketForward>
)
