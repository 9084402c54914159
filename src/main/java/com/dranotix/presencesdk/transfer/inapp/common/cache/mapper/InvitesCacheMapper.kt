/*
 * Converts invites and their statuses between the cache entity and the data model, field for field
 * and in both directions. The cache implementation uses these functions on every read and write.
 */
package com.dranotix.presencesdk.transfer.inapp.common.cache.mapper

import com.dranotix.presencesdk.transfer.inapp.common.cache.model.InviteEntity
import com.dranotix.presencesdk.transfer.inapp.common.data.model.InvitesDataModel

/**
 * This `when` must cover every enum constant, so a new status fails to compile until a branch is
 * added here.
 */
internal fun InviteEntity.AcceptedStatus.mapAcceptedStatusFromCacheToData(): InvitesDataModel.AcceptedStatus {
    return when (this) {
        InviteEntity.AcceptedStatus.IDLE -> InvitesDataModel.AcceptedStatus.IDLE
        InviteEntity.AcceptedStatus.LOADING -> InvitesDataModel.AcceptedStatus.LOADING
        InviteEntity.AcceptedStatus.DONE -> InvitesDataModel.AcceptedStatus.DONE
    }
}

internal fun InvitesDataModel.AcceptedStatus.mapAcceptedStatusFromDataToCache(): InviteEntity.AcceptedStatus {
    return when (this) {
        InvitesDataModel.AcceptedStatus.IDLE -> InviteEntity.AcceptedStatus.IDLE
        InvitesDataModel.AcceptedStatus.LOADING -> InviteEntity.AcceptedStatus.LOADING
        InvitesDataModel.AcceptedStatus.DONE -> InviteEntity.AcceptedStatus.DONE
    }
}

/**
 * Builds a new list in the same order with new entities, and copies each status through the enum
 * mapper.
 */
internal fun List<InvitesDataModel>.mapToCache(): List<InviteEntity> {
    return map {
        InviteEntity(
            sender = it.sender,
            eventId = it.eventId,
            inviteId = it.inviteId,
            acceptedStatus = it.acceptedStatus.mapAcceptedStatusFromDataToCache()
        )
    }
}

/**
 * Builds new data models, so callers who change the results do not touch the stored entities.
 */
internal fun List<InviteEntity>.mapToData(): List<InvitesDataModel> {
    return map {
        InvitesDataModel(
            sender = it.sender,
            eventId = it.eventId,
            inviteId = it.inviteId,
            acceptedStatus = it.acceptedStatus.mapAcceptedStatusFromCacheToData()
        )
    }
}
