package app.ticket.status

import androidx.databinding.BaseObservable
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForwardStatus

/**
 * One ticket of a forward in the forward details list: the ticket's seat location (section, row
 * and seat, each a label and a value), the recipient, when the forward was created and completed
 * (display dates, empty when unknown), the ticket's forward status, and the forward and ticket ids
 * that a cancel hands on.
 */
class EmailListItem(
    val sectionLabel: String?,
    val sectionValue: String?,
    val rowLabel: String?,
    val rowValue: String?,
    val seatLabel: String?,
    val seatValue: String?,
    val recipientAddress: String?,
    val dateTimeCreated: String?,
    val dateTimeCompleted: String?,
    val status: TicketForwardStatus?,
    val forwardId: String?,
    val ticketId: String?
) : BaseObservable() {
    /**
     * The row's cancel text shows only while the forward is in progress; other states can no
     * longer be cancelled.
     */
    val isCancelVisible: Boolean
        get() = status == TicketForwardStatus.IN_PROGRESS
}
