package com.dranotix.presencesdk.transfer.inapp.details.ui.interactions

import com.dranotix.presencesdk.transfer.inapp.details.ui.model.EventDetailUIModel

/** What the invite details screen shows. */
interface EventDetailsUIActions {
    fun showDetails(event: EventDetailUIModel)
    fun showLoading()
    fun showError(errorMsg: String)
}

/** Where the invite details screen goes. */
interface EventDetailsFlowActions {
    fun onTicketAccepted()
}
