/*
 * Shows the inbox list. On view creation it inflates the data-bound layout, records a screen-state
 * event and starts observing the messages of the view model shared with the activity. Every
 * emitted list rebuilds the list's layout manager and adapter, with this fragment as the click
 * listener. A click records an action event and navigates to the message details screen. The
 * toolbar title is set after view state is restored, only when the activity, its toMainActivity
 * result and uiHelper are all non-null.
 */
package com.brivovex.mobile.android.ballpark.ui.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.brivovex.mobile.android.ballpark.R
import app.databinding.InboxFragmentBinding
import app.activity.toMainActivity
import belsazo.InboxMessageAdapter
import belsazo.InboxMessageClickListener
import androidx.lifecycle.Observer
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import tracking.EventTracker
import app.viewmodel.InboxViewModel

class InboxFragment() : Fragment(), InboxMessageClickListener {

    // View model shared with the hosting activity, resolved through Koin
    // View model shared with the hosting activity, resolved through Koin
    private val viewModel: InboxViewModel by activityViewModel()

    /**
     * Builds a new layout manager and adapter on every emission, discarding the previous ones. It
     * reads binding, which is set only in onCreateView, so it must not run before that assignment.
     */
    private val messagesObserver =
        Observer<List<InboxMessageDetailsData?>> { list ->
            binding.messageList.run {
                // If messageList is not a RecyclerView, the emission is ignored.
                if (this is RecyclerView) {
                    layoutManager = LinearLayoutManager(context)
                    adapter = InboxMessageAdapter(this@InboxFragment, list)
                    binding.loading = list.isEmpty().not()
                }
            }
        }

    private fun observeInboxMessages() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. A recreated view
        // observes afresh and receives the latest value again.
        viewModel.inboxMessages.observe(viewLifecycleOwner, messagesObserver)
    }

    val trackingProvider: EventTracker by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private lateinit var binding: InboxFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.inbox_fragment, container, false)
        binding.fragment = this
        trackingProvider.trackState(getString(R.string.track_state_inbox_list), null)
        // Runs after binding is assigned because the observer writes to binding.
        observeInboxMessages()
        return binding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        activity
            ?.toMainActivity()
            ?.uiHelper
            ?.setToolbarTitle(getString(R.string.inbox))
    }

    override fun onMessageClick(inboxMessageDetailsData: InboxMessageDetailsData) {
        trackingProvider.trackAction(getString(R.string.track_action_inbox_list_click), null)
        // The clicked item is passed into the directions, so the details screen receives this
        // message's data.
        findNavController().navigate(InboxNavigation.toMessageDetailsDirections(inboxMessageDetailsData))
    }
}
