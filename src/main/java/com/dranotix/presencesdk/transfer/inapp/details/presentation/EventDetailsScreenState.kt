/*
 * Four states for the details screen; only Error carries data, a message copied from the accept
 * result.
 */
package com.dranotix.presencesdk.transfer.inapp.details.presentation

sealed class EventDetailsScreenState {
    object Idle : EventDetailsScreenState()
    object Accepted : EventDetailsScreenState()
    object Loading : EventDetailsScreenState()
    data class Error(val errorMsg: String) : EventDetailsScreenState()
}
