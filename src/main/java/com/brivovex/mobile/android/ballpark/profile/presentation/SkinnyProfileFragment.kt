/*
 * Builds the profile screen: a toolbar bound to history state, a Compose list of four menu
 * entries, a Compose personalization header fed by profile state, and an options menu with an
 * inbox item. onCreateView must run first because it assigns the binding that setupPersonalization
 * later reads. onViewStateRestored then sets the title, shows the bottom navigation and starts the
 * header. The inbox, auth and history view models are scoped to the activity, so their state is
 * shared with other screens of that activity.
 */
package com.brivovex.mobile.android.ballpark.profile.presentation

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
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.activity.toMainActivity
import app.databinding.MyHistoryToolbarBinding
import app.profile.components.ProfileMenuItemList
import app.ui.bottomnav.BottomNavController
import app.ui.theme.BallparkTheme
import app.viewmodel.AuthViewModel
import app.viewmodel.InboxViewModel
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.viewmodel.MyHistoryViewModel
import imageloader.ImageLoader
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import remoteconfig.RemoteConfigProvider
import tracking.EventTracker

class SkinnyProfileFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MyHistoryToolbarBinding
    /**
     * The activity is passed as owner, so the unread state is shared across the activity, like the
     * activityViewModel delegates below.
     */
    private val inboxViewModel: InboxViewModel by viewModel(ownerProducer = { requireActivity() })
    private val authViewModel: AuthViewModel by activityViewModel()
    private val myHistoryViewModel: MyHistoryViewModel by activityViewModel()
    private val bottomNavController: BottomNavController by inject()
    private val remoteConfigProvider: RemoteConfigProvider by inject()
    val trackingProvider: EventTracker by inject()
    /**
     * Scoped to this fragment, unlike the activity-scoped view models above.
     */
    private val profileViewModel: ProfileViewModel by viewModel()
    val imageLoader: ImageLoader by inject()

    /**
     * List order is display order. Each action tracks a label first, falling back to an empty
     * string when detached, then navigates. Only My Teams hides the bottom navigation and passes
     * an origin argument; onViewStateRestored shows the navigation again on return.
     */
    private val menuItems = mutableListOf(
        SkinnyProfileMenuItemViewState(
            title = "My Teams",
            imageResourceId = R.drawable.vector_team_icon,
            onClickAction = {
                trackingProvider.trackAction(context?.getString(R.string.my_teams) ?: "")
                bottomNavController.setBottomNavigationVisible(false)
                findNavController()
                    .navigate(
                        R.id.my_teams_fragment,
                        Bundle().apply { putString("trackingLocationOrigin", "Profile") },
                    )
            },
        ),
        SkinnyProfileMenuItemViewState(
            title = "My Notifications",
            imageResourceId = R.drawable.vector_bell_icon,
            onClickAction = {
                trackingProvider.trackAction(context?.getString(R.string.my_notifications) ?: "")
                findNavController()
                    .navigate(Uri.parse("ballpark://notifications"))
            },
        ),
        SkinnyProfileMenuItemViewState(
            title = "My Contoso Account Emails",
            imageResourceId = R.drawable.vector_mail_icon,
            onClickAction = {
                trackingProvider.trackAction(context?.getString(R.string.my_mlb_account_emails) ?: "")
                findNavController()
                    .navigate(Uri.parse("ballpark://mlb-account"))
            },
        ),
        SkinnyProfileMenuItemViewState(
            title = "My Ticket Accounts",
            imageResourceId = R.drawable.vector_tickets_icon,
            onClickAction = {
                trackingProvider.trackAction(context?.getString(R.string.my_ticket_accounts) ?: "")
                findNavController()
                    .navigate(Uri.parse("ballpark://ticket-accounts"))
            },
        ),
    )

    /**
     * Sets up the personalization header view and, while the fragment is attached
     * to a context, collects the profile state for it.
     */
    private fun setupPersonalization() {
        val personalizationView = binding.toolbarCompose
        // Disposes the composition when the view tree lifecycle is destroyed, so a recreated view
        // gets a fresh composition.
        personalizationView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        personalizationView.setContent {
            BallparkTheme {
                // Constructs PersonalizationContent with this fragment and the host view, then
                // invokes the result as the composable body.
                PersonalizationContent(this@SkinnyProfileFragment, personalizationView)()
            }
        }
        // Collection is skipped when the fragment has no context.
        context?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                // Runs in the view lifecycle scope, so it is cancelled with the view.
                // distinctUntilChanged drops repeated equal states, so TeamColorCollector runs
                // only when the loaded data changes.
                LoadedDataFlow(LoadedOnlyFlow(profileViewModel.uiState))
                    .distinctUntilChanged()
                    .collect(TeamColorCollector(this@SkinnyProfileFragment))
            }
        }
    }

    /**
     * Wires the inbox item's action view. While unread is true it shows a dot layout; otherwise
     * the action view is cleared and taps reach onOptionsItemSelected instead.
     */
    private fun observeInboxBadge(menu: Menu) {
        menu.findItem(R.id.inbox).actionView?.setOnClickListener {
            trackingProvider.trackAction(getString(R.string.track_action_profile_inbox_click), null)
            val destination = EditProfileForm.actionToInbox()
            findNavController().navigate(destination)
        }

        // Uses viewLifecycleOwner, so the menu must be created while the view exists. LiveData
        // also delivers the current value once the observer becomes active.
        inboxViewModel.hasUnread.observe(viewLifecycleOwner) { badgeInbox ->
            if (badgeInbox) {
                // Replacing the action view drops the listener set above, so a new one is attached
                // right after.
                menu.findItem(R.id.inbox).setActionView(R.layout.action_bar_dot)

                menu.findItem(R.id.inbox).actionView?.setOnClickListener {
                    trackingProvider.trackAction(getString(R.string.track_action_profile_inbox_click), null)
                    findNavController().navigate(R.id.navigate_to_inbox)
                }
            } else {
                // With no action view, the item renders normally and clicks go to
                // onOptionsItemSelected.
                menu.findItem(R.id.inbox).actionView = null
            }
        }
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        inflater.inflate(R.menu.my_history_menu, menu)
        // set default visibility for menu items
        menu.findItem(R.id.inbox).isVisible = remoteConfigProvider.inboxSettings().isEnabled()

        observeInboxBadge(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent container, before any code reads binding.
        binding = MyHistoryToolbarBinding.inflate(inflater)

        binding.composeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                BallparkTheme {
                    ProfileMenuItemList(menuItems)
                }
            }
        }

        // The fragment itself, not viewLifecycleOwner, is the data binding lifecycle owner.
        binding.lifecycleOwner = this

        binding.badgeText.setOnClickListener {
            findNavController().navigate(R.id.back_to_feed)
        }
        binding.backButton.setOnClickListener {
            trackingProvider.trackAction(getString(R.string.track_action_profile_logout_click), null)
            authViewModel.signOut()
        }

        // Without this call, onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true)

        // Stats are refreshed every time the view is created.
        myHistoryViewModel.refreshStats()

        // If toolbarViewState is null, nothing is observed, but the state is still tracked because
        // also runs on the null result too.
        myHistoryViewModel
            .toolbarViewState
            ?.observe(viewLifecycleOwner) { viewState -> binding.bindViewState(viewState) }
            .also { trackingProvider.trackState(getString(R.string.track_state_profile), null) }

        return binding.getRoot()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> findNavController().navigateUp()
            R.id.inbox -> {
                trackingProvider.trackAction(getString(R.string.track_action_profile_inbox_click), null)
                val destination = EditProfileForm.actionToInbox()

                findNavController().navigate(destination)
            }
        }
        // Returns true for every item, handled or not, so no selection is passed on to other
        // handlers.
        return true
    }

    /**
     * Runs after the view is created, so binding is set. The bottom navigation is shown here
     * because the My Teams action hides it before navigating.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        activity
            ?.toMainActivity()
            ?.uiHelper
            ?.setToolbarTitle("My Profile")
        bottomNavController.setBottomNavigationVisible(true)

        setupPersonalization()
    }

    companion object
}
