/*
 * Forwards invite-flow navigation requests to the event list view. Both load methods call
 * refreshEventList and differ only in the flag they pass: false for a normal load, true to skip
 * the cache. A details request opens the details activity from that view.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.ui.interactions

import com.dranotix.presencesdk.eventlist.TmxEventListView
import com.dranotix.presencesdk.transfer.inapp.details.TransferInAppDetailsActivity
import com.dranotix.presencesdk.transfer.inapp.details.ui.model.EventDetailUIModel

internal class InvitesFlowActionsImpl(
    private val fragment: TmxEventListView
) : InvitesFlowActions {

    override fun loadEvents() {
        fragment.refreshEventList(false)
    }

    override fun loadEventsSkipCache() {
        fragment.refreshEventList(true)
    }

    override fun goToDetailsScreen(event: EventDetailUIModel) {
        TransferInAppDetailsActivity.newInstance(fragment, event)
    }

}
