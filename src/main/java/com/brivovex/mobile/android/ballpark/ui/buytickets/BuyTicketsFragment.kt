/*
 * Specialises the game list screen for buying tickets. View creation hides the list header, shows
 * a tickets banner and adds a push-messaging trigger. A team id is then read from the parent
 * fragment's arguments to load that team's games. The title shows the team's short name, or an
 * all-teams label when no team id is set. Tapping the team name clears the games and opens the
 * tickets screen.
 */
package com.brivovex.mobile.android.ballpark.ui.buytickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.ui.game.GameListFragment
import com.onesignal.OneSignal
import org.koin.android.ext.android.getKoin
import appinfo.AppInfoKey
import ui.BackPressHandler
import app.ballpark.media.TeamRegistry
import tracking.EventTracker
import androidx.navigation.fragment.NavHostFragment

class BuyTicketsFragment : GameListFragment(), BackPressHandler {

    private var selectedTeamId: String? = null

    private val teamRegistry: TeamRegistry by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(TeamRegistry::class, null, null)
    }

    /**
     * Resolved from Koin on first access; used by onResume to report the screen state.
     */
    val trackingProvider: EventTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(EventTracker::class, null, null)
    }

    override fun loadBuyTickets(
        teamId: String,
        teamXrefId: String,
        isRegionalTeam: Boolean
    ) {
        // Title and team name are set, and pending bindings flushed at once, before the superclass
        // loads the games.
        binding.setTitle(viewModel.getTeamShortName())
        binding.teamName.setText(viewModel.getTeamShortName())
        binding.executePendingBindings()
        return super.loadBuyTickets(teamId, teamXrefId, isRegionalTeam)
    }

    override fun bindFilterButton() {
        binding.filterButton.setOnClickListener { showFilterSheet() }
    }

    fun navigateToTickets() {
        clearGames()
        val bundle: Bundle = Bundle()
        // The value 1 matches what newInstance puts in its own arguments; trackingLocationOrigin
        // records that the tickets flow started here.
        bundle.putInt("viewModelType", 1)
        bundle.putString("trackingLocationOrigin", "BuyTickets")
        NavHostFragment.findNavController(this).navigate(R.id.ticketsFragment, bundle)
    }

    fun loadTeamFromArguments() {
        val parentFragment: Fragment? = getParentFragment()
        val bundle: Bundle? = parentFragment?.getArguments()
        // Only runs when the parent supplied a teamId. That id is pushed into the view model and
        // passed as both teamId and teamXrefId, as a non-regional team.
        bundle?.getString("teamId")?.let { teamId ->
            viewModel.getTeamIdLive().setValue(teamId)
            loadBuyTickets(teamId, teamId, false)
        }
        // Read back from the LiveData rather than the bundle, so with no argument the view model's
        // existing team id, possibly null, decides the title.
        selectedTeamId = viewModel.getTeamIdLive().getValue()
        updateTitle(selectedTeamId)
    }

    fun updateTitle(teamId: String?) {
        if (teamId == null) {
            binding.setTitle(getResources().getString(R.string.all_teams))
        } else {
            binding.setTitle(viewModel.getTeamShortName())
        }
    }

    override fun onBackPressed() {
        // Pops this screen and then navigates to home, so back lands on the home destination.
        NavHostFragment.findNavController(this).popBackStack()
        NavHostFragment.findNavController(this).navigate(R.id.homeFragment)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // The superclass result is discarded, and binding.root is returned in its place.
        super.onCreateView(layoutInflater, viewGroup, bundle)
        // Swaps the list header for the tickets banner.
        binding.listHeader.setVisibility(View.GONE)
        binding.ticketsBanner.setVisibility(View.VISIBLE)
        binding.teamName.setOnClickListener { navigateToTickets() }
        OneSignal.addTrigger(getString(R.string.observability_tickets_flow), AppInfoKey.BUYTICKETS.view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the parent's arguments removes teamId, so a recreated view falls back to the
        // view model's team id.
        getParentFragment()?.getArguments()?.clear()
    }

    override fun onResume() {
        super.onResume()
        trackingProvider.trackState(getString(R.string.track_state_tickets_buy_tickets), null)
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {
        super.onViewCreated(view, bundle)
        loadTeamFromArguments()
    }

    companion object {
        /**
         * These arguments carry only viewModelType 1. The team id comes from the parent fragment's
         * arguments, not from these.
         */
        fun newInstance(): BuyTicketsFragment = BuyTicketsFragment().apply {
            arguments = Bundle().apply {
                putInt("viewModelType", 1)
            }
        }
    }
}
