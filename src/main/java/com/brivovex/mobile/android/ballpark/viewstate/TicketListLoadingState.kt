/*
 * Ticket list loading states, where stateIf(false) falls back to DEFAULT.
 */
package com.brivovex.mobile.android.ballpark.viewstate

import androidx.annotation.Keep

@Keep
enum class TicketListLoadingState{
    DEFAULT,
    LOADING,
    ERROR;
    fun stateIf(prodIf: Boolean) = if(prodIf) this else DEFAULT
}
