/*
 * Shows ballpark history as a list. Creating the view inflates the recycler binding and records a
 * tracking state. It then observes ballpark state from the shared MyHistoryViewModel, and each
 * emitted state is rendered into the list.
 */
package com.brivovex.mobile.android.ballpark.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import app.history.HistoryAdapter
import app.databinding.RecyclerBinding4
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.viewmodel.MyHistoryViewModel
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryBallparkViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import tracking.EventTracker

class MyHistoryBallparkFragment : Fragment() {
    /**
     * Assigned in onCreateView; renderState must not run before that.
     */
    private lateinit var binding: RecyclerBinding4
    private val viewModel: MyHistoryViewModel by sharedViewModel()
    val trackingProvider: EventTracker by inject()

    private fun renderState(state: MyHistoryBallparkViewState) {
        (binding.root as? RecyclerView)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = HistoryAdapter(state)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Uses the fragment's own layoutInflater and no container, so the root is not attached
        // here.
        binding = RecyclerBinding4.inflate(layoutInflater)
        // Runs on every view creation, so returning to a recreated view tracks the state again.
        trackingProvider.trackState(getString(R.string.track_state_history_ballparks), null)

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed and a
        // new view subscribes again.
        viewModel.getBallparkState().observe(viewLifecycleOwner) {
            renderState(it)
        }
        return binding.root
    }
}
