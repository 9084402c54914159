package app.wallet

import app.loyalty.ui.LoyaltyProgramItem

/**
 * Click on the wallet's loyalty program entry; WalletFragment opens the program for it.
 */
fun interface WalletItemsModel {
    fun onTicketClick(loyaltyProgramItem: LoyaltyProgramItem)
}
