/*
 * Builds the profile screen: a data-bound layout hosting a Compose list of links, a header tinted
 * with the favorite team's color, back, logout and settings buttons, and an inbox options item
 * with a badge. onCreateView wires these and watches the user session, which either signs out or
 * loads preferences. Feature flags choose between history sections fed by session tokens and
 * history years, and a plain layout that prepends a history link and hides the headers.
 */
package com.brivovex.mobile.android.ballpark.ui.profile

import analytics.Analytics
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.okta.OktaUtils
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Team
import com.brivovex.mobile.android.ballpark.persistence.entity.identity.OktaSessionData
import config.FeatureFlags
import databinding.FragmentSkinnyProfileBinding
import history.HistoryYears
import javax.inject.Inject
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import screen.InboxNavigation
import screen.SkinnyProfileMenu
import settings.SdkSettings
import team.NotificationsComponent
import theme.ProfileScreen
import user.SessionHelper
import user.UserManager
import util.ActivityUtils
import viewmodel.AccountViewModel
import viewmodel.HistoryViewModel
import viewmodel.PreferencesViewModel

class SkinnyProfileFragment : Fragment() {

    /**
     * Assigned in onCreateView; the view helpers below read it, so they must not run before that.
     */
    lateinit var binding: FragmentSkinnyProfileBinding

    /**
     * Field-injected and lateinit, so onCreateView fails if these three are not set before it
     * reads them.
     */
    @Inject
    lateinit var userPreferencesHelper: SessionHelper

    @Inject
    lateinit var teamHelper: NotificationsComponent

    @Inject
    lateinit var userManager: UserManager

    /**
     * Koin's sharedViewModel scopes these to the host activity, so their state is shared with
     * other fragments of that activity.
     */
    private val historyViewModel: HistoryViewModel by sharedViewModel()
    private val preferencesViewModel: PreferencesViewModel by sharedViewModel()
    private val accountViewModel: AccountViewModel by sharedViewModel()
    /**
     * Its loading flag is set true when view state is restored and set false when My Teams is
     * opened.
     */
    private val profileViewModel: SdkSettings by inject()

    /**
     * Links in display order; each lambda tracks its string resource, or an empty string when
     * detached, then navigates. Mutable so addHistoryMenuItem can insert at index 0.
     */
    private val menuItems: MutableList<SkinnyProfileMenuItemViewState> = mutableListOf(
        SkinnyProfileMenuItemViewState(
            "My Teams",
            R.drawable.ic_my_teams
        ) {
            Analytics.getInstance().trackClick(context?.getString(R.string.link_teams) ?: "")
            profileViewModel.setLoading(false)
            val bundle = Bundle()
            bundle.putString("trackingLocationOrigin", "Profile")
            findNavController().navigate(R.id.teamsFragment, bundle)
        },
        SkinnyProfileMenuItemViewState(
            "My Notifications",
            R.drawable.ic_my_notifications
        ) {
            Analytics.getInstance().trackClick(context?.getString(R.string.link_notifications) ?: "")
            findNavController().navigate(Uri.parse("ballpark://notifications"))
        },
        SkinnyProfileMenuItemViewState(
            "My MLB Account Emails",
            R.drawable.ic_my_account
        ) {
            Analytics.getInstance().trackClick(context?.getString(R.string.link_mlb_account) ?: "")
            findNavController().navigate(Uri.parse("ballpark://mlb-account"))
        },
        SkinnyProfileMenuItemViewState(
            "My Ticket Accounts",
            R.drawable.ic_my_ticket_accounts
        ) {
            Analytics.getInstance().trackClick(context?.getString(R.string.link_ticket_accounts) ?: "")
            findNavController().navigate(Uri.parse("ballpark://ticket-accounts"))
        }
    )

    /**
     * Runs after the view exists: names the screen on the main activity, skipped when none is
     * found, and raises the loading flag.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        (activity?.let { ActivityUtils.findMainActivity(it) })?.uiHelper?.setScreenName("My Profile")
        profileViewModel.setLoading(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSkinnyProfileBinding.inflate(inflater)
        // Disposes the Compose content with the fragment's view tree rather than with the
        // fragment.
        binding.composeHostView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeHostView.setContent {
            ProfileScreen {
                SkinnyProfileMenu(menuItems)
            }
        }
        // Lets LiveData in layout expressions update against the view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.profileBack.setOnClickListener { onBackClick() }

        binding.profileLogoutButton.setOnClickListener { onLogoutClick() }
        binding.historyChevron.setOnClickListener { onSettingsClick() }

        setHasOptionsMenu(true)

        // Registers this fragment with the main activity component's session holder; nothing is
        // registered when no main activity is found.
        activity?.let { ActivityUtils.findMainActivity(it) }?.also { it ->
            ActivityUtils.getComponent(it).sessionHolder.register(this)
        }

        context?.let {
            val team: Team = teamHelper.getTeam(userPreferencesHelper.favoriteTeamId)
            if (!team.isPlaceholder) {
                binding.shortcutHeader.setBackgroundColor(team.teamPrimaryColor)
            }
        }

        observeSession()

        // toolbarState may be null, in which case the binding's toolbar state is never set.
        preferencesViewModel.toolbarState?.observe(viewLifecycleOwner) { state ->
            binding.toolbarState = state
        }
        binding.accountViewModel = accountViewModel

        // Runs after binding is inflated because the sections it sets up change view visibility.
        setupSections()

        Analytics.getInstance().trackState(getString(R.string.track_state_profile), null)

        return binding.root
    }

    /**
     * Inflation must precede findItem; enable_inbox controls only visibility, while click and
     * badge wiring are installed either way.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.profile_menu, menu)
        menu.findItem(R.id.inbox_item).isVisible = FeatureFlags.getInstance().isEnabled("enable_inbox")
        setupInboxMenu(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                findNavController().navigateUp()
            }
            R.id.inbox_item -> {
                Analytics.getInstance().trackAction(getString(R.string.track_action_profile_inbox_click), null)
                val directions: NavDirections = InboxNavigation.getDirections()
                findNavController().navigate(directions)
            }
        }
        // Returns true for every item, including ids not handled above.
        return true
    }

    /**
     * Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
     * re-added on the next onCreateView.
     */
    private fun observeSession() {
        userManager.session.observe(
            viewLifecycleOwner
        ) { oktaSessionData -> checkSession(oktaSessionData) }
    }

    /**
     * Ignores sessions whose access token has expired, logs the user out when the session requires it
     * and otherwise loads the preferences.
     */
    private fun checkSession(oktaSessionData: OktaSessionData) {
        if (OktaUtils.isAccessTokenExpired(oktaSessionData)) {
            return
        }
        if (OktaUtils.shouldLogoutUser(oktaSessionData)) {
            userManager.signOut()
        } else {
            preferencesViewModel.loadPreferences()
        }
    }

    private fun setupMenuItems() {
        addHistoryMenuItem()
        hideProfileSections()
    }

    /**
     * With enable_history_profile on, the history sections stay and may be personalized; with it
     * off, history moves into the link list instead.
     */
    private fun setupSections() {
        if (FeatureFlags.getInstance().isEnabled("enable_history_profile")) {
            setupPersonalizedProfile()
        } else {
            setupMenuItems()
        }
    }

    private fun setupPersonalizedProfile() {
        // Profile flag on but personalization flag off hides the history views while keeping the
        // shortcut and account headers.
        if (FeatureFlags.getInstance().isEnabled("enable_history_personalization")) {
            observeHistory()
            observePersonalization()
        } else {
            hideHistorySections()
        }
    }

    /**
     * While the session is valid, passes each session's access token to the account view model.
     * Otherwise refreshes the session using AccountViewModel.refreshSession.
     * */
    private fun observeHistory() {
        // isSessionValid is read once here. This adds a second session observer beside
        // observeSession, so each update reaches both.
        if (accountViewModel.isSessionValid) {
            userManager.session.observe(viewLifecycleOwner, Observer { updateAccessToken(it) })
        } else {
            accountViewModel.refreshSession()
        }
    }

    private fun updateAccessToken(oktaSessionData: OktaSessionData) {
        accountViewModel.setAccessToken(oktaSessionData.accessToken)
    }

    private fun observePersonalization() {
        preferencesViewModel.historyYears.observe(viewLifecycleOwner, Observer { bindHistoryYear(it) })
    }

    /**
     * Shows the year of the last history entry, or hides the submenu when there is no date to show.
     */
    private fun bindHistoryYear(historyYears: HistoryYears) {
        // lastOrNull makes an empty years list, or a last entry without a date, hide the submenu.
        val date = historyYears.years.lastOrNull()?.date
        if (date != null) {
            binding.historySubMenu.visibility = View.VISIBLE
            // Only the year of the last entry's date is formatted into the label.
            binding.historySubMenu.text = resources.getString(R.string.profile_history_submenu_history, DateTime(date).year)
        } else {
            binding.historySubMenu.visibility = View.GONE
        }
    }

    private fun hideHistorySections() {
        // Hiding the chevron also removes the shown click path to onSettingsClick.
        binding.historyShortcutItem.visibility = View.GONE
        binding.historyItem.visibility = View.GONE
        binding.historySubMenu.visibility = View.GONE
        binding.historyChevron.visibility = View.GONE
    }

    private fun hideProfileSections() {
        hideHistorySections()
        binding.shortcutHeader.visibility = View.GONE
        binding.accountHeader.visibility = View.GONE
    }

    private fun addHistoryMenuItem() {
        val historyLabel = resources.getString(R.string.my_history)
        // menuItems outlives the view, so this reruns on each view recreation; checking the first
        // title prevents a second insert. Example: after navigating back here the title already
        // matches and the list stays at five links.
        if (menuItems.first().title != historyLabel) {
            menuItems.add(
                0,
                SkinnyProfileMenuItemViewState(
                    historyLabel,
                    R.drawable.ic_my_history
                ) {
                    Analytics.getInstance().trackClick(context?.getString(R.string.link_history) ?: "")
                    findNavController().navigate(Uri.parse("ballpark://myhistory"))
                }
            )
        }
    }

    private fun setupInboxMenu(menu: Menu) {
        // Listener on the layout's default action view; BadgeInboxObserver later swaps in the mail
        // layout with its own listener on true, or removes the action view on false.
        menu.findItem(R.id.inbox_item).actionView.setOnClickListener { onInboxClick() }
        val badgeStatus = historyViewModel.inboxBadge
        badgeStatus.observe(viewLifecycleOwner, BadgeInboxObserver(menu, this))
    }

    private fun onBackClick() {
        // Navigates to the personalization destination instead of popping the back stack.
        findNavController().navigate(R.id.myPersonalizationFragment)
    }

    private fun onLogoutClick() {
        Analytics.getInstance().trackAction(getString(R.string.track_action_profile_logout_click), null)
        // Logout only clears the logged-in flag on userManager after tracking.
        userManager.setLoggedIn(false)
    }

    private fun onSettingsClick() {
        findNavController().navigate(R.id.settingsFragment)
    }

    private fun onInboxClick() {
        Analytics.getInstance().trackAction(getString(R.string.track_action_profile_inbox_click), null)
        val directions: NavDirections = InboxNavigation.getDirections()
        findNavController().navigate(directions)
    }
}
