/*
 * Shows the user's loyalty programs in a list and lets them confirm an unlink request through a
 * dialog. onCreateView inflates the binding, creates the adapter, wires the unlink listener and
 * shows the empty state until data arrives. onViewStateRestored then configures the toolbar and
 * observes the view model's program list, and renderPrograms maps each emission into adapter
 * items. The toolbar elevation is flattened while the screen is shown and restored in onStop.
 * Tracking calls record the screen state and each unlink and confirm action.
 */
package com.brivovex.mobile.android.ballpark.ui.more.loyalty

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.persistence.entity.loyalty.LoyaltyProgramsResponse
import app.databinding.ListBinding
import app.activity.toMainActivity
import java.util.Locale
import app.loyalty.ui.LoyaltyProgramAdapter
import app.loyalty.ui.LoyaltyProgramItem
import app.loyalty.ui.UnlinkZenroLixListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.prefs.UserPreferences
import app.ballpark.media.TeamRegistry
import tracking.EventTracker
import app.util.TeamImageHelper
import app.viewmodel.LoyaltyViewModel

class LoyaltyProgramsFragment : Fragment() {

    /**
     * Koin's sharedViewModel takes the instance from the hosting activity, so the loaded programs
     * are shared with other fragments of that activity.
     */
    private val viewModel: LoyaltyViewModel by sharedViewModel()

    private val userPreferences: UserPreferences by inject()

    private val teamHelper: TeamImageHelper by inject()

    private val teamRepository: TeamRegistry by inject()

    val trackingProvider: EventTracker by inject()

    /**
     * Assigned in onCreateView; renderPrograms and the observer rely on it being set before they
     * run.
     */
    lateinit var binding: ListBinding

    lateinit var listAdapter: LoyaltyProgramAdapter

    /**
     * Builds one item per program that has a name and skips the rest, so three programs with one
     * unnamed give two items and a visible header, while all unnamed give none and hide the
     * header.
     */
    private fun renderPrograms(response: LoyaltyProgramsResponse) {
        val items = ArrayList<LoyaltyProgramItem>()

        response.programs.forEach { program ->
            val team = teamRepository.getTeamById(program.teamId)

            if (program.programName != null) {
                items.add(
                    LoyaltyProgramItem(
                        program.programName,
                        program.clubName,
                        team.getClubCode(),
                        teamHelper.getTeamIconResId(team),
                        teamHelper.getSvgLightLogo(team),
                        program
                    )
                )
            }
        }

        listAdapter.setItems(items)

        binding.setHeaderVisible(items.size > 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // All setup below runs only when the hosting activity converts to the main activity.
        activity?.let { it.toMainActivity() }?.let { activity ->
            binding = DataBindingUtil.inflate(inflater, R.layout.loyalty_programs_fragment, container, false)

            listAdapter = LoyaltyProgramAdapter()
            binding.setListAdapter(listAdapter)

            listAdapter.setUnlinkZenroLixListener(object : UnlinkZenroLixListener {
                override fun onUnlinkRequested(listItemData: LoyaltyProgramItem) {
                    // Locale.ROOT keeps the upper-casing of the club code independent of the
                    // device language, so the tracked action label stays the same everywhere.
                    trackingProvider.trackAction(activity.getString(R.string.action_menu_loyalty_unlink_root, listItemData.clubCode.toUpperCase(Locale.ROOT)), null)

                    context?.let { context ->
                        val builder = AlertDialog.Builder(context)

                        // The dialog's title, message and confirm button text come from the
                        // program's intro page.
                        listItemData.program.let { program ->
                            program.pages.intro.let {
                                builder.setTitle(it.title)
                                builder.setMessage(it.body)
                                builder.setCancelable(true)

                                builder.setPositiveButton(it.buttonText) { dialog, _ ->
                                    dialog.cancel()

                                    // Confirming only stores the chosen program id in preferences
                                    // and records a tracking action; the dialog is closed first.
                                    userPreferences.loyaltyProgramId = program.id

                                    trackingProvider.trackAction(activity.getString(R.string.track_action_loyalty_programs_click), null)
                                }

                                builder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.cancel() }

                                builder.create().show()
                            }
                        }
                    }
                }
            })
        }

        binding.list.adapter = listAdapter

        // The empty view is shown until the first emission from the observer below.
        binding.setEmptyVisible(true)
        binding.executePendingBindings()

        trackingProvider.trackState(getString(R.string.track_state_loyalty_programs), null)

        return binding.root
    }

    override fun onStop() {
        // Restores the standard elevation that onViewStateRestored set to zero while this screen
        // was visible.
        activity?.let { it.toMainActivity() }?.uiHelper?.setToolbarElevation(resources.getDimension(R.dimen.app_bar_elevation))

        super.onStop()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        activity?.let { it.toMainActivity() }?.let {
            it.uiHelper.setToolbarElevation(0f)
            it.uiHelper.setToolbarTitle(it.getString(R.string.loyalty_header))
        }

        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed.
        viewModel.getLoyaltyPrograms().observe(
            viewLifecycleOwner,
            object : Observer<LoyaltyProgramsResponse?> {
                override fun onChanged(response: LoyaltyProgramsResponse?) {
                    // A null response or null program list leaves the adapter's current items
                    // unchanged.
                    if (response != null && response.programs != null) {
                        renderPrograms(response)
                    }

                    // The empty view is hidden after any emission, including a null one.
                    binding.setEmptyVisible(false)
                    binding.executePendingBindings()
                }
            })
    }
}
