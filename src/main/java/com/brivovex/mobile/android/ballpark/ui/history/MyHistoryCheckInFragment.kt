/*
 * Shows the user's check-ins in a single RecyclerView by observing checkInsViewState on the shared
 * view model. An empty list shows a placeholder adapter. Otherwise an existing CheckInAdapter is
 * reused, or a new one is created with stable ids, and it receives the rows. The fragment acts as
 * the adapter's Callback: onResult opens the edit screen for the chosen event id.
 */
package com.brivovex.mobile.android.ballpark.ui.history

import app.binding.adapter.PlaceholderAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivovex.mobile.android.ballpark.viewmodel.MyHistoryViewModel
import app.databinding.RecyclerOnlyBinding
import app.history.Callback
import app.history.CheckInAdapter
import app.ballpark.media.TeamRegistry
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.util.TeamImageHelper
import app.history.viewstate.MyHistoryCheckInViewState

class MyHistoryCheckInFragment : Fragment(), Callback {

    private val viewModel: MyHistoryViewModel by sharedViewModel()
    private val teamRegistry: TeamRegistry by inject()
    private val imageLoader: TeamImageHelper by inject()
    private lateinit var binding: RecyclerOnlyBinding

    /**
     * binding is assigned inside apply so that renderCheckIns can later reach the root view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = RecyclerOnlyBinding.inflate(inflater).apply {
        binding = this

        viewModel.checkInsViewState.observe(viewLifecycleOwner, Observer<MyHistoryCheckInViewState> {
            renderCheckIns(it)
        })
    }.root

    override fun onResult(eventId: String) {
        NavHostFragment.findNavController(this@MyHistoryCheckInFragment).navigate(
            MyHistoryFragmentDirections.actionToCheckInEdit(eventId)
        )
    }

    /**
     * If the root is not a RecyclerView, the cast yields null and nothing is rendered.
     */
    private fun renderCheckIns(checkInState: MyHistoryCheckInViewState) {

        (binding.root as? RecyclerView)?.also { recyclerView ->
            if (checkInState.checkInRecyclerViewStates.isEmpty()) {
                // The placeholder replaces any CheckInAdapter. The next non-empty state therefore
                // fails the cast below and builds a fresh adapter.
                recyclerView.adapter = PlaceholderAdapter()
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            } else {
                // A zero change duration redraws updated rows without the cross-fade change
                // animation.
                recyclerView.itemAnimator?.changeDuration = 0

                ((recyclerView.adapter as? CheckInAdapter ?: run {
                    CheckInAdapter(listener = this@MyHistoryCheckInFragment, teamHelper = teamRegistry, imageHelper = imageLoader).apply {
                        setHasStableIds(true)
                    }
                }).also {
                    it.submitCheckIns(checkInState.checkInRecyclerViewStates)
                }).also {
                    recyclerView.adapter = it
                }
            }
        }
    }
}
