/*
 * Shows the user's ticket accounts as a list grouped by team. The view is inflated with the
 * refreshing flag already set. When the view state is restored, the fragment starts fetching
 * accounts and observing the result. Each result is turned into sorted rows for the adapter, and
 * the refreshing flag is cleared whether or not data came back. A click handler in the bound feed
 * model navigates to a deep link through the main activity's navigation host.
 */
package com.brivovex.mobile.android.ballpark.profile.zenrolix

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.persistence.entity.ticketaccounts.TicketAccountsResponse
import app.databinding.ListScreenBinding
import app.activity.toMainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ballpark.media.TeamRegistry
import zenrolix.FeedModel
import zenrolix.ZenroLixAdapter
import tracking.EventTracker
import app.viewmodel.TicketAccountsViewModel

class ZenroLixFragment : Fragment() {


//region ViewModels

    private val viewModel: TicketAccountsViewModel by viewModel()

//endregion


//region Koin Fields
    private val teamRepository: TeamRegistry by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    val trackingProvider: EventTracker by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)


//endregion

    private lateinit var binding : ListScreenBinding
    private lateinit var listAdapter : ZenroLixAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.ticket_account_fragment, container, false)
        // A new adapter is made for each view, and showAccounts relies on it, so showAccounts must
        // run only after onCreateView.
        listAdapter = ZenroLixAdapter()
        binding.recyclerView.adapter = listAdapter
        binding.feed = object : FeedModel {
            override fun onClick(v: View) {
                // Nothing happens when there is no host activity or toMainActivity gives null.
                activity?.toMainActivity()?.let { Navigation.findNavController(it, R.id.nav_host_fragment).navigate(Uri.parse("ballpark://mlb-account")) }
            }
        }
        // Start in the refreshing state, and apply it at once with executePendingBindings rather
        // than waiting for the next frame.
        binding.refreshing = true
        binding.executePendingBindings()
        trackingProvider.trackState(getString(R.string.track_state_profile_tickets), null)
        return binding.root
    }

    override fun onStop() {
        // Sets the toolbar elevation back to the dimension resource when the fragment stops.
        activity?.toMainActivity()?.uiHelper?.let { it.setToolbarElevation(resources.getDimension(R.dimen.toolbar_elevation))}
        super.onStop()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        activity?.toMainActivity()?.let {
            it.uiHelper.setToolbarTitle(it.resources.getString(R.string.my_ticket_accounts))
        }
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed,
        // and each restore calls fetchTicketAccounts again.
        viewModel.fetchTicketAccounts().observe(viewLifecycleOwner) {
            // A null response or null account list keeps the rows already shown, but refreshing
            // still ends below.
            if (it != null && it.accountList != null) {
                showAccounts(it)
            }
            binding.refreshing = false
            binding.executePendingBindings()
        }
    }

    internal fun showAccounts(response: TicketAccountsResponse) {
        val data : MutableList<ZenroLixListItemData> = ArrayList()
        for (account in response.accountList) {
            val team = teamRepository.getTeamById(account.teamID.toString())
            val teamName = team.teamName
            data.add(ZenroLixListItemData(teamName, account.venueName, account.email, account.accountID, account.teamID.toLong()))
        }
        // Rows are sorted by team name, then venue, then email, so all accounts of one team sit
        // next to each other.
        val sorted = data.sortedWith(compareBy(
            { it.teamName },
            { it.venueName },
            { it.emailAddress }
        ))
        // Flag the first account of each team so the list can show a team header
        var currentTeam = ""
        // For example, sorted team names A, A, B flag the first A and the B, because the flag is
        // set only when the team name changes from the previous row.
        for (item in sorted) {
            if (item.teamName != currentTeam) {
                item.isFirstAccountForTeam = true
                currentTeam = item.teamName
            }
        }

        listAdapter.updateItems(sorted.toMutableList())
        // The loading flag is true only when at least one row exists, so zero rows give false.
        binding.loading = sorted.size > 0
        // After each update the list scrolls back to the top, and this is skipped when no layout
        // manager is set.
        binding.recyclerView.layoutManager?.scrollToPosition(0)
    }

}
