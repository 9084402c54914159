/*
 * Builds navigation requests from the forward list screen. One goes to the contacts screen with
 * teamIdsJson alone, and the other goes straight to the email screen with teamIdsJson plus an
 * optional recipient name and address. TicketForwardContactsFragmentArgs reads the contacts Bundle
 * back and rejects a missing or null teamIdsJson.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.forwarding

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivovex.mobile.android.ballpark.R

public class TicketForwardListFragmentDirections private constructor() {
  private data class ActionTicketForwardListFragmentToTicketForwardContactsFragment(
    public val teamIdsJson: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_ticket_forward_list_to_contacts

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("teamIdsJson", this.teamIdsJson)
        return result
      }
  }

  /**
   * Carries the same keys as the contacts screen's email action but uses its own actionId, so each
   * source screen has a separate navigation action to the email screen.
   */
  private data class ActionTicketForwardListFragmentToTicketForwardEmailFragment(
    public val teamIdsJson: String,
    public val recipientName: String?,
    public val emailAddress: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_ticket_forward_list_to_email

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("teamIdsJson", this.teamIdsJson)
        result.putString("recipientName", this.recipientName)
        result.putString("emailAddress", this.emailAddress)
        return result
      }
  }

  public companion object {
    public fun toEmailAction(
      teamIdsJson: String,
      recipientName: String?,
      emailAddress: String?
    ): NavDirections = ActionTicketForwardListFragmentToTicketForwardEmailFragment(teamIdsJson, recipientName, emailAddress)

    public fun toContactsAction(teamIdsJson: String): NavDirections =
        ActionTicketForwardListFragmentToTicketForwardContactsFragment(teamIdsJson)
  }
}
