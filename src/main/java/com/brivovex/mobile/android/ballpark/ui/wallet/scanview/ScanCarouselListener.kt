package com.brivovex.mobile.android.ballpark.ui.wallet.scanview

/**
 * Click on a scan card's action (the card of one ticket in the scan carousel); the scan screen
 * handles it for the ticket shown on the card.
 */
interface ScanCarouselListener {
    fun onCarouselItemClicked(itemData: TicketScanCarouselData?)
}
