/*
 * Shows a team-history list in a RecyclerView fed by the activity-shared history view model, and
 * lets the user pick a team filter from a bottom sheet. Each teamState emission builds a new
 * adapter wired to the filter click listener. The sheet reports the choice back through
 * onItemClick, which hands it to the current adapter and stores it so the next sheet opens with it
 * preselected.
 */
package com.brivovex.mobile.android.ballpark.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerBinding2
import app.history.ItemClickListener
import app.history.MyHistoryTeamAdapter
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.viewmodel.MyHistoryTeamViewState
import com.brivovex.mobile.android.ballpark.viewmodel.MyHistoryViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import tracking.EventTracker

class MyHistoryTeamFragment : Fragment(), ItemClickListener {

    /**
     * Shared with the host activity, so sibling fragments observe the same teamState.
     */
    private val viewModel: MyHistoryViewModel by sharedViewModel()
    val trackingProvider: EventTracker by inject()
    private lateinit var binding: RecyclerBinding2

    /**
     * Nothing opens while the fragment is detached, since activity is then null.
     */
    private val filterClickListener = View.OnClickListener { view ->
        activity?.supportFragmentManager?.run {
            MyHistoryTeamFilterBottomSheetFragment()
                .apply { filterListener = this@MyHistoryTeamFragment; selectedFilter = currentFilter }
                .show(this, "my_history_team_filter_bottom_sheet_fragment")
        }
    }

    /**
     * Passed to each new sheet as its preselected filter.
     */
    var currentFilter = TeamFilter.OVERALL

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = RecyclerBinding2.inflate(inflater)
        trackingProvider.trackState(getString(R.string.track_state_history_teams), null)

        // Tied to the view lifecycle, so emissions stop once the view is destroyed.
        viewModel.teamState.observe(viewLifecycleOwner,
            Observer<MyHistoryTeamViewState> {
                with(it) {
                    binding.root.run {
                        // Emissions are ignored unless the inflated root is itself a RecyclerView.
                        val recyclerView = this as? RecyclerView
                        recyclerView?.run {
                            layoutManager = LinearLayoutManager(context)
                            adapter = MyHistoryTeamAdapter(it, filterClickListener)
                        }
                    }
                }
            }
        )

        return binding.root
    }

    override fun onItemClick(filter: TeamFilter) {
        // If the view is null, the cast yields null and the choice is dropped without updating
        // currentFilter.
        view.run {
            val recyclerView = this as? RecyclerView
            recyclerView?.run {
                val adapter = this.adapter
                if (adapter is MyHistoryTeamAdapter) {
                    // The existing adapter is kept and only its filter is changed.
                    adapter.filter = filter
                    currentFilter = filter
                }
            }
        }
    }
}
