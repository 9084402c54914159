package com.dranotix.presencesdk.transfer.inapp.invites.ui.recyclerview

/** What an invite row's buttons do. */
internal interface InviteViewCallback {
    val onAccept: (InviteItem) -> Unit
    val onDetails: (InviteItem) -> Unit
}
