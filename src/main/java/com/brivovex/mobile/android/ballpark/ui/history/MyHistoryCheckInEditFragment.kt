/*
 * Lets the user edit one check-in, identified by the event id from the navigation arguments. The
 * check-in is loaded through the shared view model, a copy is kept as a baseline, and the state is
 * bound to the layout. The Save menu item compares the bound state with that baseline and either
 * sends an edit request or simply navigates up. The outcome of the edit arrives through a second
 * observed state: UPDATED refreshes the data and leaves the screen, and ERROR opens a retry
 * dialog. Because the baseline is lateinit, saving before the first load has been delivered would
 * throw.
 */
package com.brivovex.mobile.android.ballpark.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.retrofit.services.models.MyHistoryEditRequestModel
import com.brivovex.mobile.android.ballpark.viewmodel.MyHistoryViewModel
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryCheckInEditViewState
import app.databinding.CheckInEditBinding
import app.activity.toMainActivity
import app.history.MyHistoryCheckInEditFragmentArgs
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.history.viewstate.ValueHolder

/**
 * As the ValueHolder it exposes the currently bound state, and the fragment passes itself in that
 * role to checkInEditState.
 */
class MyHistoryCheckInEditFragment : Fragment(), ValueHolder<MyHistoryCheckInEditViewState?> {

    private val navArgs: MyHistoryCheckInEditFragmentArgs by navArgs()

    private val viewModel: MyHistoryViewModel by sharedViewModel()

    private lateinit var binding: CheckInEditBinding

    // Unmodified copy of the loaded state, used to detect edits before saving
    private lateinit var originalViewState: MyHistoryCheckInEditViewState

    /**
     * This reads binding, so it is only valid after onCreateView has assigned binding.
     */
    override fun getValue(): MyHistoryCheckInEditViewState? {
        return binding.viewState
    }

    private fun renderState(it: MyHistoryCheckInEditViewState) {
        binding.viewState = it

        // Both observers render through this method, so the toolbar title follows each new state.
        activity?.toMainActivity()?.uiHelper?.setToolbarTitle(it.formattedCheckInDateLong)

        // UPDATED refreshes the stats and the check-ins before leaving the screen. ERROR offers the
        // user a retry through the dialog.
        when (it.state) {
            MyHistoryCheckInEditViewState.CheckInState.UPDATED -> {
                viewModel.refreshStats()
                viewModel.refreshCheckIns()
                NavHostFragment.findNavController(this).navigateUp()
            }
            MyHistoryCheckInEditViewState.CheckInState.ERROR -> {
                showConfirmDialog()
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun saveChanges() {
        // A null bound state means nothing has loaded yet, so saving does nothing. Otherwise the
        // != check uses the state's equals against the copy taken at load.
        binding.viewState?.let { new ->
            if (new != originalViewState) {
                // The whole edited state goes into the request. The result returns through the
                // checkInEditState observer rather than from this call.
                viewModel.editEvent(navArgs.eventId, MyHistoryEditRequestModel(new))
            } else {
                NavHostFragment.findNavController(this).navigateUp()
            }
        }
    }

    /**
     * Continue calls saveChanges again, which diffs against the same baseline and resends. No
     * re-sends nothing and leaves the user on the screen. Nothing is shown while the fragment has
     * no context.
     */
    private fun showConfirmDialog() {
        context?.let {
            AlertDialog.Builder(it)
            .setMessage(getString(R.string.Edit_check_in_error_message))
            .setTitle(getString(R.string.Edit_check_in_error_title))
            .setCancelable(true)
            .setNegativeButton(R.string.Eula_no) { dialog, which ->
                dialog.cancel()
            }
            .setPositiveButton(R.string._continue) { dialog, which ->
                saveChanges()
            }
            .create()
            .show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The item is added without an id, so onOptionsItemSelected identifies it only by this
        // same title string.
        menu.add(getString(R.string.Save))
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CheckInEditBinding.inflate(inflater)

        // Every emission here replaces the baseline. The copy is taken before rendering, so the
        // baseline is a separate object from the one handed to the binding.
        viewModel.getCheckInEditEvent(navArgs.eventId).observe(viewLifecycleOwner, Observer<MyHistoryCheckInEditViewState> {
            originalViewState = it.copy()
            renderState(it)
        })

        // Result states are rendered without touching the baseline, so a retry after ERROR still
        // compares against the loaded values.
        viewModel.checkInEditState(this)
            .observe(viewLifecycleOwner, Observer<MyHistoryCheckInEditViewState> {
                renderState(it)
            })
        // Without this call, onCreateOptionsMenu is never invoked and the Save item does not
        // appear.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.title?.toString()) {
            getString(R.string.Save) -> saveChanges()
        }
        return super.onOptionsItemSelected(item)
    }
}
