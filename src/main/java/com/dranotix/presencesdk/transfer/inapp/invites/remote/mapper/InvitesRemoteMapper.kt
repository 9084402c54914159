/*
 * Converts each parsed invite, in order, into a data model of sender email, first event id and
 * invite id; an invite with no events throws.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.remote.mapper

import com.dranotix.presencesdk.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.presencesdk.transfer.inapp.invites.remote.model.InvitesResponse

internal fun List<InvitesResponse>.mapToData(): List<InvitesDataModel> {
    return map { eventSuggestion ->
        InvitesDataModel(
            eventSuggestion.sender.email,
            eventSuggestion.events.first().id,
            eventSuggestion.id
        )
    }
}
