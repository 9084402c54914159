/*
 * Builds the navigation action that moves from scan view to the ticket-provider screen with seven
 * arguments. Callers use the companion factory, and the navigation library reads actionId and the
 * arguments getter, whose Bundle keys must match the destination's declared argument names.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.scanview

import android.os.Bundle
import com.brivovex.mobile.android.ballpark.R
import androidx.navigation.NavDirections

class ScanViewDirections {
    /**
     * As a data class it gives value equality over all seven fields, and venueId is the one string
     * that cannot be null.
     */
    data class ActionTicketScanViewFragmentToTicketMasterFragment(
        val providerId: String?,
        val teamId: String?,
        val venueId: String,
        val trackingState: String?,
        val trackingData: String?,
        val backToHome: Boolean,
        val backToTicketTab: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_ticket_master_fragment

        /**
         * A new Bundle is built on each read. Null strings go in as null, and the qualified this
         * reads the action's fields rather than the Bundle's.
         */
        override val arguments: Bundle get() {
            return Bundle().apply {
                putString("providerId", this@ActionTicketScanViewFragmentToTicketMasterFragment.providerId)
                putString("teamId", this@ActionTicketScanViewFragmentToTicketMasterFragment.teamId)
                putString("venueId", this@ActionTicketScanViewFragmentToTicketMasterFragment.venueId)
                putString("trackingState", this@ActionTicketScanViewFragmentToTicketMasterFragment.trackingState)
                putString("trackingData", this@ActionTicketScanViewFragmentToTicketMasterFragment.trackingData)
                putBoolean("backToHome", this@ActionTicketScanViewFragmentToTicketMasterFragment.backToHome)
                putBoolean("backToTicketTab", this@ActionTicketScanViewFragmentToTicketMasterFragment.backToTicketTab)
            }
        }
    }

    companion object {
        /**
         * Returns the interface type, which hides the concrete class from callers.
         */
        fun actionToTicketMasterFragment(
            providerId: String?,
            teamId: String?,
            venueId: String,
            trackingState: String?,
            trackingData: String?,
            backToHome: Boolean,
            backToTicketTab: Boolean
        ): NavDirections {
            return ActionTicketScanViewFragmentToTicketMasterFragment(providerId, teamId, venueId, trackingState, trackingData, backToHome, backToTicketTab)
        }
    }
}
