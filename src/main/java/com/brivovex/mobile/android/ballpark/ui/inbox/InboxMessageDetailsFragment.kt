/*
 * Shows one inbox message taken from the navigation arguments, with the data binding able to call
 * back into the fragment when a link is tapped. Creating the view binds the message, asks the
 * activity-shared inbox view model to mark an unread message as read, and sends tracking events. A
 * link tap is tracked first, then a coroutine loads the signed-in user and passes the action to
 * the deep-link handler.
 */
package com.brivovex.mobile.android.ballpark.ui.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brivovex.mobile.android.ballpark.R
import app.databinding.InboxMessageDetailBinding
import belsazo.InboxMessageDetailsArgs
import kotlinx.coroutines.launch
import app.network2.RequestHeaderFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import tracking.EventTracker
import app.util.DeepLinkHandler
import app.viewmodel.InboxViewModel

class InboxMessageDetailsFragment : Fragment() {
    /**
     * Set in onCreateView, so reading it before the view is created throws.
     */
    private lateinit var binding: InboxMessageDetailBinding

    val trackingProvider: EventTracker by inject()
    private val requestHeaderFactory: RequestHeaderFactory by inject()
    private val viewModel: InboxViewModel by sharedViewModel()
    private val navArgs: InboxMessageDetailsArgs by navArgs()

    fun handleLinkClick(action: String) {
        val name = getString(R.string.track_action_inbox_details_link_click)
        trackingProvider.trackAction(name, navArgs.messageDetails.trackingParameters)

        // With no context, such as when the fragment is detached, only the click tracking above
        // happens.
        context?.let { context ->
            lifecycleScope.launch {
                // A null user drops the action silently, though the click was already tracked.
                viewModel.loadAuthenticatedUser()?.let {
                    DeepLinkHandler.handleAction(
                        action,
                        context,
                        it,
                        this@InboxMessageDetailsFragment.findNavController(),
                        requestHeaderFactory
                    )
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.inbox_message_details_fragment, container, false)
        // Lets the layout's binding expressions call handleLinkClick on this fragment.
        binding.fragment = this
        binding.data = navArgs.messageDetails

        // Only for messages that have an id and are not read yet
        if (navArgs.messageDetails.messageId.isNotBlank() && navArgs.messageDetails.status != "read") {
            viewModel.markAsRead(navArgs.messageDetails.docId)
        }

        val name = getString(R.string.track_state_inbox_details)
        trackingProvider.trackState(name, navArgs.messageDetails.trackingParameters)

        // The link impression is sent only when the message has a non-blank action URL.
        if (navArgs.messageDetails.actionUrl.isNotBlank()) {
            val name = getString(R.string.track_action_inbox_details_link_impression)
            trackingProvider.trackAction(name, navArgs.messageDetails.trackingParameters)
        }

        return binding.getRoot()
    }
}
