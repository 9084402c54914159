/*
 * Pairs an invite id with whether its acceptance is loading or done.
 */
package com.dranotix.presencesdk.transfer.inapp.common

data class AcceptTicketHelperModel(val inviteId: String, val loadingType: LoadingType) {
    enum class LoadingType {
        LOADING,
        DONE
    }
}
