/*
 * Shows an event's tickets in a plain list. It reads the event from the intent and builds a
 * tickets fetcher from the config, a Retrofit carrying the member's session and the formatted
 * event description. A temp-file deleter goes with it into a TicketsContainerViewModel that
 * ViewModelProvider keeps. Each result hides the loader and then either shows the error text or
 * hands the sorted tickets to the adapter. The observer is registered before the loader is shown
 * and the fetch starts.
 */
package com.dranotix.presencesdk.event_tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.base.TmxBaseActivity
import com.dranotix.presencesdk.datastore.TmxListDataStorage
import com.dranotix.presencesdk.entry.PresenceEntry
import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.login.ConfigManager
import com.dranotix.presencesdk.login.TMLoginApi
import com.dranotix.presencesdk.login.TokenManager
import com.dranotix.presencesdk.login.UserInfoManager
import com.dranotix.presencesdk.network.retrofit.SessionInterceptor

/**
 * The legacy tickets screen of an event ("selected_event"): its tickets in a list, each with its
 * seat and where it stands (sent, listed, sold...). Chosen by EventTicketsActivityChooser when the
 * config turns the new tickets screen off.
 */
class TmxEventTicketsView : TmxBaseActivity() {

    /**
     * Assigned in onCreate only after the event check, so it stays unset when the activity
     * finishes early for a missing event.
     */
    private lateinit var adapter: TicketsAdapter
    private var viewModel: TicketsContainerViewModel? = null

    override fun getToolbar(): Toolbar = findViewById(R.id.presence_sdk_tb_event_tickets_legacy)

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.presence_sdk_activity_event_tickets_legacy)
        // The layout is set before super.onCreate, so the toolbar that getToolbar looks up already
        // exists if the base class asks for it during its own onCreate.
        super.onCreate(savedInstanceState)
        // Without the event nothing else can be built, so the activity closes before any view,
        // fetcher or view model is created.
        val eventInfo: TmxEventListModel.EventInfo? = intent.getParcelableExtra("selected_event")
        if (eventInfo == null) {
            finish()
            return
        }
        title = eventInfo.mEventName
        adapter = TicketsAdapter()
        findViewById<RecyclerView>(R.id.presence_sdk_rv_tickets_legacy).apply {
            layoutManager = LinearLayoutManager(this@TmxEventTicketsView)
            adapter = this@TmxEventTicketsView.adapter
        }
        val cfm = ConfigManager.getInstance(this)
        val fetcher = TicketsFetcher.Factory(cfm).create(
            eventInfo,
            cfm.configurationWrapper.getRetrofit(this, sessionData()),
            this,
            EventDescriptionFormatter(this, eventInfo).format()
        )
        val deleter = TicketsTempFileDeleter(TmxListDataStorage(this, TmxEventTicketsResponseBody.EventTicket::class.java))
        // A new TicketsContainerViewModel is built on every onCreate. If the provider already
        // holds one for this activity, as after a rotation, get returns the kept one and the new
        // instance is not used.
        val model = ViewModelProvider(this, TicketsContainerViewModel.Factory(TicketsContainerViewModel(fetcher, deleter)))
            .get(TicketsContainerViewModel::class.java)
        viewModel = model
        model.tickets.observe(this) { result ->
            findViewById<ProgressBar>(R.id.presence_sdk_tickets_legacy_loader).visibility = View.GONE
            val messageView = findViewById<TextView>(R.id.presence_sdk_tv_tickets_legacy_message)
            // The first lambda handles the error branch and the second the data branch; both hide
            // the loader.
            result.wrap(
                {
                    messageView.setText(R.string.presence_sdk_tickets_error)
                    messageView.visibility = View.VISIBLE
                },
                { response ->
                    messageView.visibility = View.GONE
                    // A null ticket list becomes empty before sorting, so the adapter never holds
                    // null.
                    adapter.tickets = response.ticketInfoList.orEmpty().sort()
                }
            )
        }
        // The loader is shown just before the fetch and is hidden again only by the observer
        // above.
        findViewById<ProgressBar>(R.id.presence_sdk_tickets_legacy_loader).visibility = View.VISIBLE
        model.fetchTickets(eventInfo, PresenceEntry.shared.isNfcSupported(this))
    }

    /**
     * Both backends' access tokens go in with the member id. A backend with no stored member info
     * adds an empty email instead of null.
     */
    private fun sessionData(): SessionInterceptor.Data {
        val tokens = TokenManager.getInstance(this)
        val users = UserInfoManager.getInstance(this)
        return SessionInterceptor.Data(
            tokens.getAccessToken(TMLoginApi.BackendName.HOST),
            tokens.getAccessToken(TMLoginApi.BackendName.ARCHTICS),
            users.memberId,
            users.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)?.email ?: "",
            users.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)?.email ?: ""
        )
    }

    private class TicketsAdapter : RecyclerView.Adapter<TicketsAdapter.Holder>() {
        var tickets: List<TmxEventTicketsResponseBody.EventTicket> = emptyList()
            set(value) {
                field = value
                // Every assignment redraws the whole list; there is no item-level diffing.
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.presence_sdk_item_ticket, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(tickets[position])

        override fun getItemCount(): Int = tickets.size

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            private val seat: TextView = view.findViewById(R.id.presence_sdk_tv_ticket_seat)
            private val status: TextView = view.findViewById(R.id.presence_sdk_tv_ticket_status)

            fun bind(ticket: TmxEventTicketsResponseBody.EventTicket) {
                val context = itemView.context
                // A part that is present is prefixed with its localized title, for example "Row
                // 12"; a missing part is passed as "".
                seat.text = getFormattedSeatInfoLabel(
                    ticket.mSectionLabel?.let { "${context.getString(R.string.presence_sdk_section)} $it" } ?: "",
                    ticket.mRowLabel?.let { "${context.getString(R.string.presence_sdk_row)} $it" } ?: "",
                    ticket.mSeatLabel?.let { "${context.getString(R.string.presence_sdk_seat)} $it" } ?: ""
                )
                val ticketStatus = ticket.getStatus()
                // A regular ticket shows no status; any other state shows its enum name as it is.
                status.text = if (ticketStatus == EventTicketStatus.REGULAR) "" else ticketStatus.name
            }
        }
    }
}
