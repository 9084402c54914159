/*
 * Holds one row of the wallet ticket list: three title and value column pairs, plus the ticket's
 * id, display and forward status, and its forward and resale flags.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist

import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketDisplayStatus
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForwardStatus

@Keep
data class TicketListItemData(
    var col1Title: String?,
    val col1Value: String?,
    val col2Title: String?,
    val col2Value: String?,
    val col3Title: String?,
    val col3Value: String?,
    val ticketId: String,
    val displayStatusString: String?,
    var status: TicketForwardStatus?,
    val displayStatus: TicketDisplayStatus,
    val forwardId: String?,
    val forwardEligibilityReason: String?,
    val passType: String?,
    val forwardable: Boolean?,
    val resellable: Boolean?
) : BaseObservable()
