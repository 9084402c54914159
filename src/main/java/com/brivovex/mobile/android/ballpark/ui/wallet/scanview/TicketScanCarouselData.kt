/*
 * Holds the display values for one ticket card in a scan carousel: the section, row and seat
 * labels and values, the account, barcode and forwarding state, media URLs and back-side extended
 * data. Extending BaseObservable lets data binding observe it.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.scanview

import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import androidx.lifecycle.LiveData
import com.brivovex.mobile.android.ballpark.models.tickets.ExtendedData
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForwardStatus

/**
 * Keeps the class and its members from being removed or renamed by code shrinking.
 */
@Keep
data class TicketScanCarouselData(
    var sectionLabel: String?,
    val sectionValue: String?,
    val rowLabel: String?,
    val rowValue: String?,
    val seatLabel: String?,
    val seatValue: String?,
    val accountName: String?,
    val accountId: String?,
    val scanCardHomeTeamColor: Int?,
    val displayStatusString: String?,
    val ticketId: String?,
    val forwardStatus: TicketForwardStatus?,
    val forwardId: String?,
    val barcodeText: String? = null,
    val baseBarcodeMessage: String? = null,
    val barcodeMessage: LiveData<String>? = null,
    val hasBarcodeSecret: Boolean = false,
    val barcodeFormat: String? = null,
    val backgroundImage: String? = null,
    val bgVidPoster: String? = null,
    val bgVideo: String? = null,
    val isForwardable: Boolean? = null,
    val canRecall: Boolean? = null,
    val ticketBackDataList: List<ExtendedData>? = null,
    val isScanned: Boolean? = null,
    val unAvailable: Boolean = false
) : BaseObservable() {
    /**
     * These body properties are left out of the data-class equals, hashCode, copy and toString, so
     * two cards that differ only here compare equal.
     */
    var extended1Value: String? = null
    var extended1Label: String? = null
    var extended2Label: String? = null
    var extended2Value: String? = null
    var extended3Label: String? = null
    var extended3Value: String? = null
    var extended4Label: String? = null
    var extended4Value: String? = null
    /**
     * This is mutable display state, set after construction.
     */
    var isLoading: Boolean = false
}
