/*
 * Shows an event's tickets one card per page in a ViewPager2. On view creation it reads the event
 * and the ticket file name from its arguments and loads the tickets from that file. Each page gets
 * a TmxSingleTicketView, an "n / total" indicator follows the page, and the pager jumps to the
 * requested ticket if it finds it. The host is taken as RequestTickets on attach and dropped on
 * detach.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.util.PresenceSdkFileUtils

/**
 * The tickets of an event, one card a page ("event_tickets" names the file that holds them;
 * "ticket_to_select" is the page to open on). The host activity hears what the member does with
 * the tickets through RequestTickets.
 */
class TmxTicketsPagerView : Fragment() {

    /** What the pager asks of the tickets screen. */
    interface RequestTickets {
        fun onTicketsChanged(curPostion: Int, hasLoaded: Boolean)
        fun refreshTicketsView()
        fun onInitiateTransferStarted(transferTickets: List<TmxEventTicketsResponseBody.EventTicket>?)
        fun onCancelTransferStarted(transferId: String?)
        fun onInitiatePostingStarted(resaleTickets: List<TmxEventTicketsResponseBody.EventTicket>?, desiredPrice: String?)
        fun onCancelPostingStarted(postingId: String?)
    }

    private var requestTickets: RequestTickets? = null
    private var pager: ViewPager2? = null
    private var tickets: List<TmxEventTicketsResponseBody.EventTicket> = emptyList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves this null for a host that does not implement RequestTickets,
        // without a crash.
        requestTickets = context as? RequestTickets
    }

    override fun onDetach() {
        super.onDetach()
        requestTickets = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.presence_sdk_view_tickets_pager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments are treated as an empty bundle, so the event and the file name both
        // read as null.
        val args = arguments ?: Bundle()
        val eventInfo: TmxEventListModel.EventInfo? = args.getParcelable("selected_event")
        tickets = PresenceSdkFileUtils.retrieveTicketList(requireContext(), args.getString("event_tickets"))
        // Only a present event that is explicitly not a host event counts as Archtics-only; a
        // missing event gives false.
        val isArchticsOnly = eventInfo?.mIsHostEvent == false
        val indicator = view.findViewById<TextView>(R.id.presence_sdk_tv_tickets_pager_indicator)
        val viewPager = view.findViewById<ViewPager2>(R.id.presence_sdk_vp_tickets)
        viewPager.adapter = TicketsAdapter(tickets, isArchticsOnly)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The position is 0-based, so the third of five tickets shows "3 / 5"; with no
                // tickets the text is empty.
                indicator.text = if (tickets.isEmpty()) "" else "${position + 1} / ${tickets.size}"
            }
        })
        // Sets the text for the first page before any page change is reported.
        indicator.text = if (tickets.isEmpty()) "" else "1 / ${tickets.size}"
        pager = viewPager
        val toSelect = args.getSerializable("ticket_to_select") as? TmxEventTicketsResponseBody.EventTicket
        if (toSelect != null) {
            // Tickets with a null id never match, so a selected ticket without an id leaves the
            // pager on the first page. The first matching index wins.
            val index = tickets.indexOfFirst { it.mTicketId != null && it.mTicketId == toSelect.mTicketId }
            if (index >= 0) navigateTo(index)
        }
    }

    /** Shows the ticket at the position (ignored when out of range). */
    fun navigateTo(position: Int) {
        // smoothScroll is false, so the pager jumps straight to the page without animating past
        // the others.
        if (position in tickets.indices) pager?.setCurrentItem(position, false)
    }

    fun getTickets(): List<TmxEventTicketsResponseBody.EventTicket> = tickets

    private class TicketsAdapter(
        private val tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        private val isArchticsOnly: Boolean
    ) : RecyclerView.Adapter<TicketsAdapter.Holder>() {

        class Holder(val ticketView: TmxSingleTicketView) : RecyclerView.ViewHolder(ticketView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = TmxSingleTicketView(parent.context)
            /**
             * ViewPager2 requires every page to fill it and throws otherwise, so each card is
             * given MATCH_PARENT in both directions.
             */
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return Holder(view)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) = holder.ticketView.bind(tickets[position], isArchticsOnly)

        override fun getItemCount(): Int = tickets.size
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle): TmxTicketsPagerView = TmxTicketsPagerView().apply { arguments = args }
    }
}
