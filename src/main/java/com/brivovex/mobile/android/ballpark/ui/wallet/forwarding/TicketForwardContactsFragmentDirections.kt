/*
 * Builds the navigation request from the forward contacts screen to the forward email screen. It
 * carries teamIdsJson and an optional recipient name and email address in a Bundle.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.forwarding

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivovex.mobile.android.ballpark.R

public class TicketForwardContactsFragmentDirections private constructor() {
  private data class ActionTicketForwardContactsFragmentToTicketForwardEmailFragment(
    public val teamIdsJson: String,
    public val recipientName: String?,
    public val emailAddress: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_ticket_forward_contacts_to_email

    /**
     * teamIdsJson is always non-null here, while recipientName and emailAddress may be stored as
     * null values under their keys.
     */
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
    ): NavDirections = ActionTicketForwardContactsFragmentToTicketForwardEmailFragment(teamIdsJson, recipientName, emailAddress)
  }
}
