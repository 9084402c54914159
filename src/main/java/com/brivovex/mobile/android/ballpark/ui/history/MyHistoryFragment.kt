/*
 * Runs the check-in history screen: it observes list and toolbar view states from a shared view
 * model and renders them into data bindings. The toolbar binding is inflated through the main
 * activity's UI helper in onViewStateRestored and removed again in onDestroyView, so both toolbar
 * callbacks depend on that order. Tapping the add-historic button opens a web view with the URL
 * and optional auth headers. It also sets a flag so that onResume reloads check-ins and stats once
 * the user returns. An optional eventId argument is read once and can jump straight to that
 * check-in's details.
 */
package com.brivovex.mobile.android.ballpark.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import appinfo.AppInfoKey
import app.ui.bottomnav.BottomNavController
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.config.AppConfig
import com.brivovex.mobile.android.ballpark.viewmodel.MyHistoryViewModel
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryToolbarViewState
import com.google.android.material.snackbar.Snackbar
import com.onesignal.OneSignal
import config.RemoteConfigProvider
import app.databinding.HistoryToolbarBinding
import app.databinding.RefreshBinding
import extensions.findActivity
import app.activity.toMainActivity
import kotlinx.coroutines.launch
import app.network2.RequestHeaderFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import tracking.EventTracker
import app.history.viewstate.MyHistoryViewState
import widget.BallparkSnackbar

class MyHistoryFragment : Fragment() {
    private val appConfig: AppConfig by inject()
    private lateinit var binding: RefreshBinding
    private val viewModel: MyHistoryViewModel by sharedViewModel()
    private var snackbar: Snackbar? = null
    private val refreshController: BottomNavController by inject()
    val trackingProvider: EventTracker by inject()
    private val remoteConfigProvider: RemoteConfigProvider by inject()
    /**
     * Set when leaving for the add-historic web view and cleared in onResume, so a reload happens
     * only after that trip.
     */
    private var needsRefresh = false
    private lateinit var toolbarBinding: HistoryToolbarBinding
    private val headerDataProvider: RequestHeaderFactory by inject()

    private val eventIdKey = "eventId"

    /**
     * Keeps a single snackbar instance and calls show only when it is not already visible; its
     * action reloads both check-ins and stats.
     */
    private fun showSnackbar() {
        if (snackbar != null) {
            if (!snackbar!!.isShown) {
                snackbar?.show()
            }
        } else {
            snackbar = BallparkSnackbar.make(
                context,
                binding.refreshCoordinator,
                getString(R.string.error_message),
                getString(R.string.ok)
            ) {
                viewModel.refreshCheckIns()
                viewModel.refreshStats()
            }
        }
    }

    /**
     * Asks the view model for details of the passed event and navigates only if the returned state
     * carries a non-blank eventId.
     */
    private fun consumeEventIdArgument() {
        arguments?.getString(eventIdKey)?.also { eventId ->
            viewModel.getCheckInDetails(eventId).observe(viewLifecycleOwner) { viewState ->
                val checkInDetails = viewState.eventId
                if (!checkInDetails.isNullOrBlank()) {
                    findNavController().navigate(MyHistoryFragmentDirections.toCheckInDetails(eventId))
                }
            }
        }
        // Removing the key stops a later onViewStateRestored, for example after coming back from
        // the details screen, from navigating again.
        arguments?.remove(eventIdKey)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RefreshBinding.inflate(inflater)

        // LiveData delivers only once the view lifecycle is started, which comes after
        // onViewStateRestored has assigned toolbarBinding.
        viewModel.toolbarViewState.observe(viewLifecycleOwner) { viewState ->
            onToolbarStateChanged(viewState!!)
        }

        viewModel.recentCheckInsViewState.observe(viewLifecycleOwner) {
            onListStateChanged(it!!)
        }
        // Records the history screen view with the tracker and tags the OneSignal user with the
        // page-seen key.
        trackingProvider.trackState(getString(R.string.track_state_history), null)
        OneSignal.sendTag(
            getString(R.string.one_signal_page_seen_key),
            AppInfoKey.MYHISTORY.view
        )

        return binding.root
    }

    private fun onListStateChanged(viewState: MyHistoryViewState) {
        binding.apply {
            this.setRefreshItem(viewState)

            // The pull-to-refresh spinner is stopped only when loading has finished; while loading
            // it is left as it is.
            if (!viewState.isLoading) {
                refreshLayout.isRefreshing = false
            }
        }
    }

    private fun onToolbarStateChanged(viewState: MyHistoryToolbarViewState) {
        toolbarBinding.setViewState(viewState)
        // The logo listener is set again on every toolbar state and pops the back stack.
        toolbarBinding.logo.setOnClickListener { onBackClicked() }

        if (viewState.shouldDisplaySnackbar) {
            showSnackbar()
        }
    }

    /**
     * searchBar goes to the history root, toolbar to the history action, and backButton starts the
     * add-historic flow.
     */
    private fun bindToolbarClicks() {
        toolbarBinding.searchBar.setOnClickListener { onOptionOneClicked() }
        toolbarBinding.toolbar.setOnClickListener { onOptionTwoClicked() }
        toolbarBinding.backButton.setOnClickListener { onAddHistoricClicked() }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        activity?.toMainActivity()?.let {
            // The toolbar is inflated again each time view state is restored, so it matches the
            // current view.
            toolbarBinding = it.uiHelper.inflateBinding<HistoryToolbarBinding>(
                LayoutInflater.from(context),
                R.layout.my_history_toolbar
            )
        }
        bindToolbarClicks()
        consumeEventIdArgument()
    }

    override fun onDestroyView() {
        // Dropping the reference makes showSnackbar build a new one against the next view's
        // coordinator instead of the destroyed one.
        snackbar = null
        toolbarBinding.unbind()
        activity?.toMainActivity()?.let {
            it.uiHelper?.removeCustomView(toolbarBinding.root)
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Also makes the bottom navigation visible again before reloading.
        if (needsRefresh) {
            refreshController.setBottomNavigationVisible(true)
            needsRefresh = false
            viewModel.refreshCheckIns()
            viewModel.refreshStats()
        }
    }

    private fun onBackClicked() {
        findNavController().popBackStack()
    }

    private fun onOptionOneClicked() {
        findNavController().navigate(
            MyHistoryFragmentDirections.toHistoryRoot()
        )
    }

    private fun onOptionTwoClicked() {
        findNavController().navigate(
            MyHistoryFragmentDirections.toHistoryAction()
        )
    }

    private fun onAddHistoricClicked() {
        trackingProvider.trackAction(getString(R.string.track_action_history_add_historic), null)
        val bundle = Bundle()
        activity?.findActivity()?.let {
            // The bundle is filled inside a coroutine on the fragment's lifecycle scope. If no
            // authenticated user is returned, the web view opens without header data.
            lifecycleScope.launch {
                bundle.putString("ballpark_webview_url_key", appConfig.addHistoricalCheckinUrl)
                viewModel.fetchAuthenticatedUser()?.let {
                    bundle.putSerializable(
                        "ballpark_header_data_key",
                        headerDataProvider.buildAuthHeaders(
                            3,
                            it,
                            appConfig.addHistoricalCheckinUrl,
                            tierLimiterEnabled = false
                        )
                    )
                }
                bundle.putString("ballpark_webview_track_state_key", getString(R.string.my_history_addEventState))
                bundle.putBoolean("use_web_title_enabled_key", true)
                findNavController().navigate(R.id.from_my_history_to_webview, bundle)
            }
        }
        // Set right away, before the coroutine navigates, so the next onResume reloads the data.
        needsRefresh = true
    }

    companion object
}
