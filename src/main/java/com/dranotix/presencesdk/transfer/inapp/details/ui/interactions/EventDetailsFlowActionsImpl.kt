package com.dranotix.presencesdk.transfer.inapp.details.ui.interactions

import android.app.Activity

/**
 * This class holds implementation of [EventDetailsFlowActions] interface
 * responsible for managing the flow in activity.
 */
internal class EventDetailsFlowActionsImpl(
    private val activity: Activity
) : EventDetailsFlowActions {

    /**
     * Closing the activity is the whole response to acceptance.
     */
    override fun onTicketAccepted() {
        activity.finish()
    }
}
