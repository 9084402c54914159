/*
 * Shows the signed-in user's ticket accounts as a list sorted and grouped by team. onCreateView
 * injects dependencies, inflates the layout with its adapter in a loading state, and logs the
 * screen view. onViewStateRestored then sets the title, obtains the view model from the main
 * activity and reacts to session data. Each usable session triggers an account fetch whose result
 * goes through showAccounts, which sorts the rows, marks team boundaries and hands them to the
 * adapter.
 */
package com.brivovex.mobile.android.ballpark.ui.profile.zenrolix

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.config.AppConfig
import com.brivovex.mobile.android.ballpark.okta.OktaUtils
import com.brivovex.mobile.android.ballpark.persistence.entity.ticketaccounts.TicketAccountsResponse
import user.SessionHelper
import user.UserManager
import team.NotificationsComponent
import databinding.TicketAccountFragmentBinding
import viewmodel.TicketAccountsViewModel
import javax.inject.Inject
import kotlin.comparisons.compareBy
import adapter.ClickListener
import adapter.TicketAccountListAdapter
import analytics.Analytics
import app.activity.toMainActivity
import helper.mainComponent

class ZenroLixFragment : Fragment() {

    lateinit var binding: TicketAccountFragmentBinding
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var teamHelper: NotificationsComponent

    @Inject
    lateinit var sessionHelper: SessionHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var ticketAccountsViewModel: TicketAccountsViewModel
    private lateinit var listAdapter: TicketAccountListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Field injection has to happen before onViewStateRestored reads userManager and before
        // showAccounts reads teamHelper; if any step of this chain yields null, those fields stay
        // uninitialized.
        activity?.apply { findMainActivity()?.mainComponent()?.fragmentInjector()?.inject(this@ZenroLixFragment) }
        activity?.let {
            it.toMainActivity()?.apply {
                // appConfig comes from the main activity's component rather than from field
                // injection.
                this@ZenroLixFragment.appConfig = this.mainComponent().appConfig()
            }
        }
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.ticket_account_fragment, container, false)
        listAdapter = TicketAccountListAdapter()
        binding.recyclerView.adapter = listAdapter
        // Tapping the accounts action navigates the main nav host by deep link rather than by
        // destination id.
        binding.setAccountsClickListener(object : ClickListener {
            override fun onClick(v: View) {
                activity?.toMainActivity()?.apply {
                    Navigation.findNavController(this, R.id.main_nav_host_fragment).navigate(Uri.parse("ballpark://mlb-account"))
                }
            }
        })

        // The screen starts in its loading state, which is cleared only once an account fetch
        // emits; executePendingBindings applies it immediately rather than on the next frame.
        binding.setLoading(true)
        binding.executePendingBindings()

        Analytics.instance.trackScreen(getString(R.string.track_state_profile_tickets), null)

        return binding.root
    }

    /**
     * Restores the toolbar's standard elevation when this screen stops being visible.
     */
    override fun onStop() {
        activity?.let {
            val helper = it.toMainActivity()?.uiHelper()
            helper?.setElevation(resources.getDimension(R.dimen.main_toolbar_elevation))
        }

        super.onStop()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        activity?.let {
            it.toMainActivity()?.apply {
                uiHelper().setTitle(resources.getString(R.string.my_ticket_accounts))
                // The view model is scoped to the main activity, so it outlives this fragment's
                // view and is shared with anything else in that activity asking for the same
                // class.
                ticketAccountsViewModel = ViewModelProvider(this, this.viewModelFactory).get(TicketAccountsViewModel::class.java)
            }
        }

        // Observed with viewLifecycleOwner so the observer is removed when the view is destroyed.
        userManager.sessionData.observe(viewLifecycleOwner, Observer { sessionData ->
            if (OktaUtils.isAccessTokenExpired(sessionData)){
                return@Observer
            }

            if (OktaUtils.shouldLogoutUser(sessionData)) {
                userManager.logout()
            } else {
                // Whatever this fetch emits ends the loading state, but rows are replaced only
                // when a non-null account list arrives.
                ticketAccountsViewModel.fetchAccounts(sessionData).observe(viewLifecycleOwner, Observer {
                    if (it?.accountList != null) {
                        showAccounts(it)
                    }
                    binding.setLoading(false)
                    binding.executePendingBindings()
                })
            }
        })
    }

    private fun showAccounts(ticketAccountsResponse: TicketAccountsResponse) {
        val listItems: MutableList<ZenroLixListItemData> = mutableListOf()

        // Build a list of ZenroLixListItemData objects that can be sorted.
        ticketAccountsResponse.accountList
            .forEach { account ->
                listItems.add(
                    ZenroLixListItemData(teamHelper.getTeam(account.teamID.toString()).teamName,
                        account.venueName,
                        account.email,
                        account.accountID,
                        account.teamID.toLong())
                )
            }

        // Sort the ZenroLixListItemData in ascending team name, venue name, email address order.
        // For accounts belonging to the same team we need to indicate this wherever they appear in the list.
        var prevTeamName = ""
        // compareBy orders by team name, falls back to venue name and then email only on ties;
        // sortWith is stable, so rows equal on all three keys keep their built order.
        listItems.sortWith(compareBy(ZenroLixListItemData::teamName, ZenroLixListItemData::venueName, ZenroLixListItemData::emailAddress))
        // After sorting, same-team rows sit together, so a row is flagged when its team name
        // differs from the previous one; for teams A, A, B the first A and B are flagged. A
        // leading row with an empty team name is not flagged, since prevTeamName starts empty.
        listItems.forEach {
                when (it.teamName) {
                    prevTeamName -> {
                        // Nothing to do here.
                    }
                    else -> {
                        it.isFirstAccountForTeam = true
                        prevTeamName = it.teamName
                    }
                }
            }

        listAdapter.submitList(listItems)
        // hasAccounts is false only for an empty list, letting the layout react to having no
        // accounts.
        binding.setHasAccounts(listItems.size > 0)
        // Returns to the top so a refreshed list is not shown mid-scroll.
        binding.recyclerView.layoutManager?.scrollToPosition(0)
    }
}
