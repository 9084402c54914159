/*
 * Shows one team's page as a tabbed pager and styles the activity toolbar and bottom navigation
 * for that team. The team comes from fragment arguments, from the team id held in the shared
 * BallparkSelectionViewModel, or from a team chooser opened from the toolbar header. applyTeam
 * requests that team's ballpark data, and ballparkObserver then builds the tabs, passes team and
 * ballpark into the shared GameCheckInViewModel, refreshes ticket data and records analytics. Both
 * view models are activity-scoped, so the team id and ballpark outlive this fragment's view. Each
 * new LiveData source has the previous observer detached before it is observed, so older sources
 * cannot keep delivering.
 */
package com.brivovex.mobile.android.ballpark.ui.team

import appinfo.AppInfoKey
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.viewpager.widget.ViewPager
import app.ui.bottomnav.BottomNavController
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.activity.MainActivity
import com.brivovex.mobile.android.ballpark.persistence.entity.buytickets.BuyTicketsResponse
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Team
import com.brivovex.mobile.android.ballpark.persistence.entity.venue.Ballpark
import com.brivovex.mobile.android.ballpark.ui.checkin.CheckinBarView
import com.brivovex.mobile.android.ballpark.ui.game.GameListFragment
import com.google.android.material.tabs.TabLayout
import com.onesignal.OneSignal
import app.databinding.CheckinTabsBinding
import app.databinding.IconRowBinding
import ui.BackPressHandler
import logging.Logger
import app.ballpark.media.Team2
import app.ballpark.media.TeamRegistry
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import snackbar.SnackbarHelper
import tracking.EventTracker
import app.util.DateFormatter
import app.util.TeamImageHelper
import app.util.WebViewNavigator
import app.viewmodel.BallparkSelectionViewModel
import app.viewmodel.GameCheckInViewModel

/**
 * Back press pops this entry and then goes to the home destination, instead of returning to
 * whatever was below.
 */
class TeamFragment : Fragment(), BackPressHandler {
    /**
     * Pager position last chosen by the user; setupTabs reapplies it, so a ballpark reload lands
     * on the same page.
     */
    private var selectedTabIndex = 0
    private val bottomNavController: BottomNavController by inject()
    private val dateFormatter: DateFormatter by inject()
    private val teamImageHelper: TeamImageHelper by inject()
    private val teamRepository: TeamRegistry by inject()
    val trackingProvider: EventTracker by inject()
    private val teamViewModel: GameCheckInViewModel by activityViewModel()
    /**
     * Latest ballpark that loaded without error; setupTabs and the pager adapter read their tab
     * list from it.
     */
    private var ballpark: Ballpark? = null
    private var binding: CheckinTabsBinding? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private val pageViewModel: BallparkSelectionViewModel by activityViewModel()
    /**
     * Set only when the pager adapter creates a "teamPage" page, so it stays null until then.
     */
    private var ballparkFragment: BallparkFragment? = null
    private var gameListFragment: GameListFragment? = null
    var headerView: View? = null
    private var checkinBar: CheckinBarView? = null
    private val webViewNavigator: WebViewNavigator by inject()
    private var teamId: String? = null
    /**
     * Team for which the team-switch action was last tracked; compared with teamId in
     * trackPageView.
     */
    private var lastTeamId: String? = null
    /**
     * These flags let trackPageView send each page state once, until the user moves to another tab
     * or team.
     */
    private var scheduleTracked = false
    private var teamPageTracked = false
    private var teamChanged = false
    private var firstTeamPageTracked = false
    /**
     * Set once arguments have opened a webview or chosen a venue, so a recreated view does not
     * handle the arguments again.
     */
    private var initialized = false
    /**
     * The first restore without a team opens the chooser; a later one (back from the chooser with
     * nothing picked) leaves the screen.
     */
    private var restoreHandled = false
    /**
     * Sources are kept so their observers can be removed on reload or in onDestroyView.
     */
    private var teamIdData: LiveData<String>? = null
    private var ballparkData: LiveData<Ballpark>? = null
    private var checkinData: LiveData<BuyTicketsResponse>? = null

    /**
     * Registered only by showTeamSheet, so it receives the chooser's pick; every emission marks a
     * team change, and a team is reloaded only when the id differs.
     */
    private val teamIdObserver =
        Observer<String> { newTeamId ->
            teamChanged = true
            if (newTeamId != teamId) {
                teamId = newTeamId
                loadTeam(newTeamId)
            }
        }

    /**
     * A null emission skips straight to clearing the loading state; an error ballpark shows a
     * retry snackbar and leaves the old tabs.
     */
    private val ballparkObserver =
        Observer<Ballpark?> { ballparkPage ->
            ballparkPage?.let { ballpark ->
                if (ballpark.miscError) {
                    showErrorSnackbar()
                } else {
                    // Views are taken from the current binding here, so setupTabs works on the
                    // views of the latest inflation.
                    tabLayout = binding?.tabLayout
                    viewPager = binding?.pager
                    pageViewModel.setBallpark(ballpark)
                    this.ballpark = ballpark
                    setupTabs()
                    teamViewModel.setTeam(teamRepository.getTeamById(teamId))
                    teamViewModel.setBallpark(ballpark)
                    refreshGamesAndCheckin()
                    // A real team id in the shared view model replaces the local one; otherwise
                    // the local id is published. lastTeamId is only filled when empty, so the
                    // first load is not counted as a switch.
                    if (pageViewModel.teamIdLive.getValue() != null && pageViewModel.teamIdLive.getValue() != "0") {
                        teamId = pageViewModel.teamIdLive.getValue()
                        if (lastTeamId == null) {
                            lastTeamId = teamId
                        }
                    } else {
                        pageViewModel.teamIdLive.setValue(teamId)
                    }
                    // Runs after teamId is settled, so any team-switch check compares the final
                    // id.
                    trackPageView()
                    bindTeamHeader()
                    binding?.executePendingBindings()
                }
            }
            // Runs for null, error and success alike, so the loading indicator always clears.
            binding?.setLoading(false)
            (requireActivity() as MainActivity).uiHelper.setToolbarElevation(0f)
        }

    override fun onBackPressed() {
        val mainNavController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        mainNavController.popBackStack()
        mainNavController.navigate(R.id.action_back_to_home)
    }

    override fun onCreateView(
        getter: LayoutInflater,
        nav: ViewGroup?,
        data: Bundle?,
    ): View? {
        // The binding is inflated on every call; arguments are processed only while initialized is
        // false.
        binding = DataBindingUtil.inflate(getter, R.layout.team_fragment, nav, false)
        if (!initialized) {
            loadWebviewFromArguments()
            readVenueArgument()
            applyTopicArguments()
        }
        // When a team id already sits in the shared view model, that team is loaded again for the
        // new view.
        val teamIdCheck = pageViewModel.teamIdLive.getValue()
        if (teamIdCheck != null) {
            teamId = teamIdCheck
            loadTeam(teamIdCheck)
        }
        OneSignal.sendTag(getString(R.string.onesignal_app_id), AppInfoKey.TEAM.view)
        return binding?.root
    }

    private fun readVenueArgument() {
        // A venue id is mapped to its team through the stadium id, and that team is published to
        // the shared view model.
        val venueArguments = arguments ?: return
        if (venueArguments.containsKey("venueId") && venueArguments.getString("venueId") != null) {
            val loadedTeam = teamRepository.getTeamByStadiumId(venueArguments.getString("venueId"))
            teamId = loadedTeam.teamId()
            pageViewModel.setTeamId(teamId)
            applyTeam(loadedTeam)
            initialized = true
        }
    }

    private fun applyTopicArguments() {
        val args = arguments ?: return
        // Topic and title are optional and applied independently of each other.
        if (args.containsKey("topicId") && args.getString("topicId") != null) {
            pageViewModel.setQuery(args.getString("topicId"))
        }
        if (args.containsKey("title") && args.getString("title") != null) {
            pageViewModel.setCategory(args.getString("title"))
        }
    }

    private fun loadTeam(next: String?) {
        applyTeam(teamRepository.getTeamById(next))
    }

    /**
     * executePendingBindings makes the loading state show at once. The old ballpark observer is
     * removed first, so data for an earlier team cannot arrive after the new request; the new one
     * follows the view lifecycle.
     */
    private fun applyTeam(team: Team) {
        binding?.setLoading(true)
        binding?.executePendingBindings()
        teamViewModel.setTeam(team)
        ballparkData?.removeObserver(ballparkObserver)
        ballparkData = pageViewModel.fetchVenues(team.stadiumId, "12.7.0")
        ballparkData?.observe(viewLifecycleOwner, ballparkObserver)
    }

    private fun loadWebviewFromArguments() {
        val args = this.arguments
        if (args != null && args.containsKey("webviewUrl") && args.getString("webviewUrl") != null) {
            val url = args.getString("webviewUrl")
            val tempVenueId = args.getString("venueId")
            // Missing or non-numeric values fall back to 4, e.g. "abc" gives 4.
            val dataTier = args.getString("dataTier")?.toIntOrNull() ?: 4
            if (url != null) {
                openWebview(url, tempVenueId, dataTier, true)
            }
        }
    }

    private fun openWebview(
        url: String,
        venueId: String?,
        dataTier: Int,
        isDeeplink: Boolean,
    ) {
        // Deferred until the fragment is at least STARTED; initialized is set only after
        // navigation has been issued.
        this.lifecycleScope.launchWhenStarted {
            val headers =
                webViewNavigator.buildHeaders(
                    dataTier,
                    venueId,
                    teamViewModel.wasCheckedInRecently(venueId),
                    url,
                    isDeeplink,
                )
            webViewNavigator.navigateToWebView(
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment),
                headers,
                teamTabActive = true,
                url = url,
            )
            initialized = true
        }
    }

    /**
     * teamIdLive is observed before navigating, so the chooser's selection comes back through
     * teamIdObserver. A navigation IllegalArgumentException is only logged.
     */
    private fun showTeamSheet() {
        val data = pageViewModel.teamIdLive
        teamIdData = data
        data.observe(viewLifecycleOwner, teamIdObserver)
        val args = Bundle()
        args.putInt("viewModelType", 2)
        activity?.let {
            val mainNavController = Navigation.findNavController(it, R.id.nav_host_fragment)
            try {
                mainNavController.navigate(R.id.action_team_choice, args)
            } catch (e: IllegalArgumentException) {
                Logger.error(e, "")
            }
        }
    }

    private fun showErrorSnackbar() {
        SnackbarHelper.show(
            context,
            binding?.coordinator,
            getString(R.string.error_loading_ballpark),
            getString(R.string.error_loading_retry),
        ) {
            // Retry reloads whatever teamId holds at the time of the tap.
            loadTeam(teamId)
        }
    }

    private fun setupTabs() {
        val ballpark = ballpark ?: return
        val tabs = ballpark.tabs
        // At least two tabs are needed; otherwise the existing tabs and pager are left untouched.
        if (tabs == null || tabs.size < 2) {
            Logger.warning("ballpark has no tabs, or number of tabs is less than 2")
            return
        }
        // Listeners and tabs are cleared first, so repeated ballpark loads do not stack
        // duplicates.
        viewPager?.clearOnPageChangeListeners()
        tabLayout?.clearOnTabSelectedListeners()
        tabLayout?.removeAllTabs()
        for (i in tabs.indices) {
            // Only the tab matching the pager position set below is added selected.
            tabLayout?.let { it.addTab(it.newTab().setText(tabs[i]?.title), i, i == selectedTabIndex) }
        }
        tabLayout?.setTabGravity(TabLayout.GRAVITY_FILL)
        ballparkFragment?.bindBallpark(ballpark)

        // FragmentPagerAdapter first looks for page fragments already in childFragmentManager, so
        // getItem runs only for pages it does not yet hold.
        viewPager?.adapter = TeamPagerAdapter(childFragmentManager)
        viewPager?.currentItem = selectedTabIndex
        // Pager swipes update the tab strip; the tab listener below moves the pager and records
        // the view.
        viewPager?.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))

        tabLayout?.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    selectedTabIndex = tab.position
                    viewPager?.currentItem = tab.position
                    trackPageView()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) = Unit

                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            },
        )
    }

    /**
     * Restores the toolbar elevation that ballparkObserver set to 0, detaches both observers and
     * removes the header added in setupHeaderButtons.
     */
    override fun onDestroyView() {
        val mainActivity = requireActivity() as MainActivity
        mainActivity.uiHelper.setToolbarElevation(14f)
        super.onDestroyView()
        teamIdData?.removeObserver(teamIdObserver)
        ballparkData?.removeObserver(ballparkObserver)

        mainActivity.uiHelper.removeCustomView(headerView)
    }

    /**
     * date holds teamViewModel.teamId. When the view model already has a ticket for it, only the
     * game list padding is refreshed; otherwise tickets are fetched and observed against the
     * fragment lifecycle, not the view's.
     */
    private fun refreshGamesAndCheckin() {
        checkinBar = binding?.checkinBar
        teamViewModel.markReady()
        val date = teamViewModel.teamId
        if (teamViewModel.isTicketFor(date)) {
            gameListFragment?.updateBottomPadding()
        } else {
            // The previous team's check-in source is dropped, so its updates can't replace this team's game.
            checkinData?.removeObservers(this)
            val startGamesLiveData = teamViewModel.fetchTicketsForDate(date)
            checkinData = startGamesLiveData
            startGamesLiveData?.observe(
                this,
                object : Observer<BuyTicketsResponse?> {
                    override fun onChanged(bought: BuyTicketsResponse?) {
                        // Null responses are ignored; a response updates padding and then the view
                        // model.
                        if (bought != null) {
                            gameListFragment?.updateBottomPadding()
                            teamViewModel.applyTicketResponse(bought, dateFormatter)
                        }
                    }
                },
            )
        }
        // The check-in bar is bound in both branches.
        checkinBar?.bindViewModel(teamViewModel)
    }

    /**
     * Needs a teamId and a header made by setupHeaderButtons; a header whose binding is not
     * IconRowBinding keeps its old content, while the selected-tab color is still set.
     */
    private fun bindTeamHeader() {
        val currentTeamId = teamId ?: return
        (requireActivity() as MainActivity).uiHelper.setToolbarVisible(true)
        val team = teamRepository.getTeamById(currentTeamId)
        val binder = headerView?.let { DataBindingUtil.getBinding<ViewDataBinding>(it) }
        (binder as? IconRowBinding)?.viewModel =
            Team2(
                team.teamShortname,
                teamImageHelper.getTeamIconResId(team),
                teamImageHelper.getTeamIconResId(team, true),
                teamImageHelper.getSvgDarkLogo(team),
                teamImageHelper.getSvgDarkLogo(team, true),
                team.teamId(),
                team.teamPrimaryColor,
                0,
            )
        binding?.setSelectedTab(team.teamPrimaryColor)
    }

    /**
     * Runs after onCreateView, so the header and bottom navigation are rebuilt for each new view.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setupHeaderButtons()
        updateHeaderState()
        val teamIdCheck = teamId
        // "0" stands for no team chosen yet
        if (teamIdCheck == null || teamIdCheck == "0") {
            if (!restoreHandled) {
                restoreHandled = true
                showTeamSheet()
            } else {
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigateUp()
            }
        }
    }

    private fun setupHeaderButtons() {
        val mainActivity = requireActivity() as MainActivity
        mainActivity.uiHelper.setVisibility(View.VISIBLE)
        // A new header is inflated on each restore; onDestroyView removes it again.
        headerView = mainActivity.uiHelper.inflateBinding<IconRowBinding>(layoutInflater, R.layout.team_tab_toolbar).root
        // The icon and the title both open the team chooser.
        headerView?.findViewById<ImageButton?>(R.id.info_icon)?.setOnClickListener {
            showTeamSheet()
        }
        headerView?.findViewById<TextView?>(R.id.icon_row_title)?.setOnClickListener {
            showTeamSheet()
        }
        bindTeamHeader()
    }

    private fun updateHeaderState() {
        // Without a team the bottom navigation keeps its current style.
        if (teamId == null) return
        val team = teamRepository.getTeamById(teamId)
        bottomNavController.setBottomNavigationVisible(true)
        bottomNavController.setTeamStyle(
            teamImageHelper.getNavIconResId(team),
            teamImageHelper.getNavIconResId(team, true),
            teamImageHelper.getSvgLightLogo(team),
            teamImageHelper.getSvgLightLogo(team, true),
            team.teamShortname,
            team.primaryColor,
        )
        bottomNavController.applyTeamTheme(true)
    }

    /**
     * Pages are chosen by tab type, ignoring case. "teamPage" and "schedule" pages are kept in
     * fields for later calls; any other type gets a BallparkFragment that is not stored.
     */
    private inner class TeamPagerAdapter(
        fm: FragmentManager,
    ) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            val tab = ballpark?.tabs?.get(position)
            return when {
                tab?.type.equals("teamPage", ignoreCase = true) -> {
                    ballparkFragment = BallparkFragment()
                    ballparkFragment!!
                }

                tab?.type.equals("schedule", ignoreCase = true) -> {
                    val args = Bundle()
                    // Same viewModelType value that showTeamSheet passes to the chooser.
                    args.putInt("viewModelType", 2)
                    val fragment = GameListFragment()
                    fragment.arguments = args
                    gameListFragment = fragment
                    fragment
                }

                else -> {
                    BallparkFragment()
                }
            }
        }

        /**
         * Zero pages while no ballpark has loaded.
         */
        override fun getCount(): Int = ballpark?.tabs?.size ?: 0
    }

    /**
     * A team switch counts only when teamChanged is set, both ids exist and they differ ignoring
     * case; e.g. lastTeamId "10" and teamId "12" sends the action and resets both page flags.
     */
    private fun trackPageView() {
        if (teamChanged && lastTeamId != null && teamId != null && !lastTeamId.equals(teamId, ignoreCase = true)) {
            teamChanged = false
            lastTeamId = teamId
            teamPageTracked = false
            scheduleTracked = false
            trackingProvider.trackAction(getString(R.string.team_page_tracking_with_id, teamViewModel.getTeamCode()), null)
        }

        // Page 0 sends the first-page state once per fragment, then the no-schedule state once
        // each time it is reached from the schedule; page 1 sends the schedule state once per
        // visit. E.g. 0, 1, 0, 1 sends first-page, schedule, no-schedule, schedule. Other
        // positions send nothing.
        when (viewPager?.currentItem) {
            0 -> {
                if (!firstTeamPageTracked) {
                    firstTeamPageTracked = true
                    teamPageTracked = true
                    scheduleTracked = false
                    trackingProvider.trackState(
                        getString(R.string.team_first_page_tracking_with_id, teamViewModel.getTeamCode()),
                        null,
                    )
                } else if (!teamPageTracked) {
                    teamPageTracked = true
                    scheduleTracked = false
                    trackingProvider.trackState(getString(R.string.team_page_no_schedule_tracking_with_id, teamViewModel.getTeamCode()), null)
                }
            }

            1 -> {
                if (!scheduleTracked) {
                    scheduleTracked = true
                    teamPageTracked = false
                    trackingProvider.trackState(getString(R.string.schedule_tracking_with_id, teamViewModel.getTeamCode()), null)
                }
            }
        }
    }

    companion object
}
