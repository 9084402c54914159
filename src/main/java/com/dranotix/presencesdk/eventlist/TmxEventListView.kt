/*
 * A Fragment that shows the member's events, with pending transfer invites above them. When the
 * view is created, it sets up the adapter, whose non-event rows come from the invites factory. It
 * shows any stored events at once and then requests a fresh list. A successful answer is stored,
 * shown and starts invite loading. A failed or unparsable answer shows an error text only when no
 * events are on screen.
 */
package com.dranotix.presencesdk.eventlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.datastore.TmxListDataStorage
import com.dranotix.presencesdk.event_tickets.EventTicketsActivityChooser
import com.dranotix.presencesdk.login.ConfigManager
import com.dranotix.presencesdk.network.TmxNetworkRequestListener
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue
import com.dranotix.presencesdk.transfer.inapp.invites.di.InvitesDIFactory
import com.dranotix.presencesdk.transfer.inapp.invites.ui.recyclerview.InviteItem

/**
 * The SDK's event list, shown by PresenceSDK.start in the host's container: the signed-in member's
 * events from the events endpoint (kept in TmxEventList.ser, which the tickets screen reads back);
 * a tap on an event opens its tickets. The member's pending in-app transfer invites are listed above
 * the events (InvitesDIFactory).
 */
class TmxEventListView : Fragment(), TmxNetworkRequestListener {

    /**
     * Set in onViewCreated, so refreshEventList and reportError throw if called before the view
     * exists.
     */
    internal lateinit var mAdapter: TmxEventListAdapter
    private var invites: InvitesDIFactory? = null
    private var loader: ProgressBar? = null
    private var message: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.presence_sdk_fragment_event_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loader = view.findViewById(R.id.presence_sdk_event_list_loader)
        message = view.findViewById(R.id.presence_sdk_tv_event_list_message)
        // The holder factory reads invites only when it runs. invites is assigned on the next
        // statement, before the RecyclerView gets the adapter, so it is set by the time rows are
        // created.
        mAdapter = TmxEventListAdapter(::openEventTickets) { parent, _ ->
            val row = LayoutInflater.from(parent.context).inflate(R.layout.presence_sdk_item_transfer_invite, parent, false)
            invites!!.newViewHolder(row)
        }
        invites = InvitesDIFactory(this, TmxNetworkRequestQueue.getInstance(requireContext())).also {
            it.screenController.listenEvents()
        }
        view.findViewById<RecyclerView>(R.id.presence_sdk_rv_event_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        // Shows the last stored list first so the screen has content while the request runs. The
        // refresh below passes false, so it keeps these rows.
        val cached = eventStorage().getLatestKnownDataFromLocalFile(EVENT_LIST_FILE)
        if (cached.isNotEmpty()) showEvents(cached)
        refreshEventList(false)
    }

    private fun eventStorage() =
        TmxListDataStorage(requireContext(), TmxEventListResponseBody.TmEvent::class.java)

    /** Fetches the event list again; skipCache hides what is shown until the answer comes. */
    fun refreshEventList(skipCache: Boolean) {
        // With skipCache, the event rows are cleared at once, while the invite rows stay.
        if (skipCache) mAdapter.setEvents(emptyList())
        loader?.visibility = View.VISIBLE
        TmxEventListRepoImpl(requireContext(), TmxNetworkRequestQueue.getInstance(requireContext())).getEventList(this)
    }

    override fun onResponse(response: String?) {
        // The answer can arrive after the fragment is detached. Without this check, requireContext
        // in eventStorage would throw.
        if (!isAdded) return
        loader?.visibility = View.GONE
        val body = TmxEventListResponseBody.fromJson(response)
        if (body == null) {
            // An unparsable body is handled like a network error.
            reportError(true)
            return
        }
        // Replaces the stored file before showing the list, so the next view creation starts from
        // this answer.
        eventStorage().storeLatestDataToLocalFile(body.events, EVENT_LIST_FILE)
        showEvents(body.events)
        // Passes whether the fresh event list came back empty.
        invites?.screenController?.loadInvites(body.events.isEmpty())
    }

    override fun onError(statusCode: Int, error: String?) {
        if (!isAdded) return
        loader?.visibility = View.GONE
        reportError(true)
    }

    private fun showEvents(events: List<TmxEventListResponseBody.TmEvent>) {
        mAdapter.setEvents(events.map { TmxEventListModel.EventInfo(it) })
        // The no-events text is shown whenever there are zero event rows, even if invite rows are
        // listed. swapInvitesList hides it once invites arrive.
        message?.visibility = if (mAdapter.eventCount() == 0) View.VISIBLE else View.GONE
        message?.setText(R.string.presence_sdk_no_events)
    }

    /** Shows the member's pending transfer invites above the events. */
    internal fun swapInvitesList(invites: List<InviteItem>) {
        mAdapter.setInvites(invites)
        if (invites.isNotEmpty()) message?.visibility = View.GONE
    }

    /** The listed invite with this id, or null. */
    internal fun getInviteAtPosition(inviteId: String): InviteItem? =
        mAdapter.items.firstOrNull { it is InviteItem && it.inviteId == inviteId } as? InviteItem

    /** Shows that the list could not be loaded, unless events are already shown. */
    fun reportError(show: Boolean) {
        // With show true and events present, nothing happens, so a failed refresh keeps the stored
        // list without an error. With show false, whatever message is visible is hidden, including
        // the no-events text.
        if (show && mAdapter.eventCount() == 0) {
            message?.setText(R.string.presence_sdk_events_error)
            message?.visibility = View.VISIBLE
        } else if (!show) {
            message?.visibility = View.GONE
        }
    }

    private fun openEventTickets(eventInfo: TmxEventListModel.EventInfo) {
        // Returns without action when the fragment is no longer attached.
        val context = context ?: return
        val intent = EventTicketsActivityChooser.chooseActivity(context, ConfigManager.getInstance(context))
        // EventInfo is Parcelable, so it travels as the single JSON string its writeToParcel
        // writes.
        intent.putExtra("selected_event", eventInfo)
        startActivity(intent)
    }

    companion object {
        const val TAG = "TmxEventListView"
        internal const val EVENT_LIST_FILE = "TmxEventList.ser"
    }
}
