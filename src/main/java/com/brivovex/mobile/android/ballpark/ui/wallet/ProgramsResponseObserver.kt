/*
 * Shows the user's chosen loyalty program on the wallet screen whenever observed program data
 * changes. It matches programs by the id kept in the fragment's user preferences and writes the
 * result into the fragment's data binding.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet

import androidx.lifecycle.Observer
import app.loyalty.ui.LoyaltyProgramItem
import com.brivovex.mobile.android.ballpark.persistence.entity.loyalty.LoyaltyProgramsResponse
import android.graphics.Color

class ProgramsResponseObserver(val fragment: WalletFragment, val url: String?) : Observer<LoyaltyProgramsResponse> {
    override fun onChanged(loyaltyProgramsResponse: LoyaltyProgramsResponse) {
        if (loyaltyProgramsResponse != null && loyaltyProgramsResponse.programs != null) {
            loyaltyProgramsResponse.programs
                    .filter { it.id == fragment.userPreferences.loyaltyProgramId }
                    .forEach {
                        fragment.binding.setShowEmpty(true)
                        val team = fragment.teamRegistry.getTeamById(it.teamId)
                        val programItem = LoyaltyProgramItem(
                                it.programName,
                                it.clubName,
                                team.getClubCode(),
                                fragment.teamImageHelper.getTeamIconResId(team), // Team Icon resource
                                fragment.teamImageHelper.getSvgLightLogo(team),   // Team Logo url
                                it,
                                team.primaryColor)
                        fragment.binding.setTicketList(programItem)
                        // Color.parseColor throws IllegalArgumentException when the team's primary
                        // colour is not a valid colour string.
                        fragment.binding.emptyText.setTextColor(Color.parseColor(team.primaryColor))
                        fragment.binding.setWalletItems(fragment.createLoyaltyListener(url))
                    }
        }
        // This runs even with no match, so pending binding changes are applied immediately.
        fragment.binding.executePendingBindings()
    }
}
