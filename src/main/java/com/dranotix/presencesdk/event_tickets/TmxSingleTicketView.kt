/*
 * Renders one ticket as a card that inflates its own layout into itself. bind fills the event
 * texts, then runs the same seat-part routine for section, row and seat. That routine gets each
 * part's seat-location state from the ticket, and the state sets both the label text and whether
 * the view shows, hides or keeps its space. The entry line shows the delivery barcode, and a
 * status line names any state other than regular.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dranotix.presencesdk.R

/**
 * One ticket card of the tickets pager: the event, the section, row and seat labels (as the venue
 * overrides or hides them), the entry text of the ticket's delivery and where the ticket stands.
 */
class TmxSingleTicketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Hears a tap on a ticket's "save to phone" action, with the wallet address to open. */
    interface AndroidPayCallback {
        fun onSaveToPhoneTapped(eventTicket: TmxEventTicketsResponseBody.EventTicket?, url: String?)
    }

    init {
        // With attachToRoot set to true, the layout's views become children of this FrameLayout,
        // so bind can find them with its own findViewById.
        LayoutInflater.from(context).inflate(R.layout.presence_sdk_view_single_ticket, this, true)
    }

    /**
     * isArchticsOnly is not used here directly; it is passed on to each seat part's state lookup.
     */
    fun bind(ticket: TmxEventTicketsResponseBody.EventTicket, isArchticsOnly: Boolean) {
        findViewById<TextView>(R.id.presence_sdk_tv_single_ticket_event).text = ticket.mEventName
        findViewById<TextView>(R.id.presence_sdk_tv_single_ticket_description).text = ticket.mEventDescription
        bindSeatPart(R.id.presence_sdk_tv_single_ticket_section, ticket, isArchticsOnly, SecRowSeatTypes.SEC,
            R.string.presence_sdk_section, ticket.mSectionLabel)
        bindSeatPart(R.id.presence_sdk_tv_single_ticket_row, ticket, isArchticsOnly, SecRowSeatTypes.ROW,
            R.string.presence_sdk_row, ticket.mRowLabel)
        bindSeatPart(R.id.presence_sdk_tv_single_ticket_seat, ticket, isArchticsOnly, SecRowSeatTypes.SEAT,
            R.string.presence_sdk_seat, ticket.mSeatLabel)
        val entry = findViewById<TextView>(R.id.presence_sdk_tv_single_ticket_entry)
        val barcode = ticket.delivery?.mBarcode
        entry.text = barcode ?: ""
        // A null or blank barcode removes the entry line, so a barcode of "  " gives GONE.
        entry.visibility = if (barcode.isNullOrBlank()) View.GONE else View.VISIBLE
        val status = ticket.getStatus()
        findViewById<TextView>(R.id.presence_sdk_tv_single_ticket_status).text =
            if (status == EventTicketStatus.REGULAR) "" else status.name
    }

    private fun bindSeatPart(
        viewId: Int,
        ticket: TmxEventTicketsResponseBody.EventTicket,
        isArchticsOnly: Boolean,
        type: SecRowSeatTypes,
        titleRes: Int,
        value: String?
    ) {
        val view = findViewById<TextView>(viewId)
        val state = ticket.getSeatLocationStatusWithGA(isArchticsOnly, type)
        view.text = type.getLabel(ticket.mGeneralAdmission, state, context.getString(titleRes), value)
        // For general admission, a GONE view state removes the part and any other view state hides
        // it while keeping its space. Every other state shows it.
        view.visibility = when (state) {
            is SeatLocationStateType.GeneralAdmission ->
                if (state.viewState == SeatLocationStateType.GeneralAdmission.GAViewState.GONE) View.GONE else View.INVISIBLE
            else -> View.VISIBLE
        }
    }
}
