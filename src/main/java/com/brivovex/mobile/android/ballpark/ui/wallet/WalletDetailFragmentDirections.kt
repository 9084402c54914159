/*
 * Builds navigation requests from the wallet detail screen. Each companion factory wraps its
 * arguments in a private NavDirections data class: actionId names the navigation action, and the
 * arguments getter copies the fields into a Bundle. Callers pass the result to a NavController,
 * which reads both properties, and only the factories can create these objects.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivovex.mobile.android.ballpark.R

/**
 * The private constructor leaves the companion factories as the only entry point, so the class
 * itself is never instantiated.
 */
public class WalletDetailFragmentDirections private constructor() {
  private data class ActionWalletDetailFragmentToPresenceSdkTicketmaster(
    public val providerId: String?,
    public val teamId: String?,
    public val venueId: String,
    public val trackingState: String?,
    public val trackingData: String?,
    public val backToHome: Boolean,
    public val backToTicketTab: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_wallet_detail_to_presence_sdk

    /**
     * Builds a fresh Bundle on every read, keyed by the names the destination reads back. A null
     * String is still stored under its key, so that key is present with a null value.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("providerId", this.providerId)
        result.putString("teamId", this.teamId)
        result.putString("venueId", this.venueId)
        result.putString("trackingState", this.trackingState)
        result.putString("trackingData", this.trackingData)
        result.putBoolean("backToHome", this.backToHome)
        result.putBoolean("backToTicketTab", this.backToTicketTab)
        return result
      }
  }

  private data class ActionWalletDetailFragmentToTicketListFragment(
    public val numTickets: String?,
    public val teamId: String?,
    public val eventId: String?,
    public val venueId: String?,
    public val providerId: String?,
    public val isFromTicketsTab: Boolean,
    public val isNonGameEvent: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_wallet_detail_to_ticket_list

    /**
     * The keys here are put in a different order from the constructor, which has no effect because
     * a Bundle is looked up by key.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("numTickets", this.numTickets)
        result.putString("teamId", this.teamId)
        result.putString("eventId", this.eventId)
        result.putBoolean("isFromTicketsTab", this.isFromTicketsTab)
        result.putBoolean("isNonGameEvent", this.isNonGameEvent)
        result.putString("venueId", this.venueId)
        result.putString("providerId", this.providerId)
        return result
      }
  }

  public companion object {
    public fun toTicketListAction(
      numTickets: String?,
      teamId: String?,
      eventId: String?,
      venueId: String?,
      providerId: String?,
      isFromTicketsTab: Boolean,
      isNonGameEvent: Boolean
    ): NavDirections =
        ActionWalletDetailFragmentToTicketListFragment(numTickets, teamId, eventId, venueId, providerId,
        isFromTicketsTab, isNonGameEvent)

    /**
     * venueId is the only non-null String argument of this action, and the other Strings may be
     * null.
     */
    public fun toPresenceSdkAction(
      providerId: String?,
      teamId: String?,
      venueId: String,
      trackingState: String?,
      trackingData: String?,
      backToHome: Boolean,
      backToTicketTab: Boolean
    ): NavDirections = ActionWalletDetailFragmentToPresenceSdkTicketmaster(providerId, teamId, venueId, trackingState,
        trackingData, backToHome, backToTicketTab)
  }
}
