/*
 * Shows suggested ticket-forward recipients as a list in a bottom sheet. Recipients may arrive
 * before or after the view exists: setSuggestedRecipients stores the state and binds it at once if
 * the RecyclerView is ready, and onCreateView binds any stored state after it creates the list.
 * forwardShareClickListener must be assigned before a bind reaches a created view.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.forwarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivovex.mobile.android.ballpark.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.ActionsBinding
import androidx.databinding.DataBindingUtil
import org.koin.android.ext.android.inject
import app.ticket.status.ForwardShareClickListener
import app.ticket.status.SuggestedRecipientsAdapter
import tracking.EventTracker
import app.history.viewstate.SuggestedRecipientsViewState

/**
 * Implementation of [BottomSheetDialogFragment] to host [SuggestedRecipientsAdapter] list.
 */
class TicketForwardBottomDialogFragment : BottomSheetDialogFragment() {

    private val trackingProvider: EventTracker by inject()
    private var recyclerView: RecyclerView? = null
    private var suggestedRecipients: SuggestedRecipientsViewState? = null
    /**
     * Must be set before recipients are bound to a created view, because the adapter reads it
     * without an initialization check.
     */
    lateinit var forwardShareClickListener: ForwardShareClickListener

    private fun bindSuggestedRecipients(suggestedRecipientsViewState: SuggestedRecipientsViewState) =
            recyclerView?.let {
                // Tracking happens on each bind that has a non-empty email list. A state set
                // before the view exists is therefore tracked once, in onCreateView.
                if (suggestedRecipientsViewState.emails.isNotEmpty())
                    trackingProvider.trackAction(getString(R.string.suggested_recipients), null)

                it.adapter = SuggestedRecipientsAdapter(
                        suggestedRecipientsViewState,
                        forwardShareClickListener)
            }

    /**
     * A null state is ignored and leaves any earlier state in place.
     */
    fun setSuggestedRecipients(viewState: SuggestedRecipientsViewState?) {
        viewState?.let {
            suggestedRecipients = it
            bindSuggestedRecipients(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ActionsBinding = DataBindingUtil.inflate(inflater, R.layout.ticket_forward_sheet, null, false)
        if (::forwardShareClickListener.isInitialized) {
            binding.presenter = forwardShareClickListener
        }
        recyclerView = binding.recyclerView
        suggestedRecipients?.let { bindSuggestedRecipients(it) }
        return binding.root
    }
}
