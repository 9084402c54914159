/*
 * Shows a bottom sheet for choosing how to check in. It inflates a data-bound layout, hands this
 * fragment to the binding, and picks the today-matchup view model unless the saved state asks for
 * the game check-in one. It disables the detail text when that view model reports no camera. A
 * click records whether the user checked in, passes the view to the registered listener, and then
 * closes the sheet. Callers should register the listener before showing the sheet, and can read
 * checkedIn once the listener runs.
 */
package com.brivovex.mobile.android.ballpark.ui.checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.brivovex.mobile.android.ballpark.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.CheckinImageBaseBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.viewmodel.BaseCheckInViewModel
import timber.log.Timber
import app.viewmodel.GameCheckInViewModel
import app.viewmodel.TodayMatchupViewModel

class CheckinImageBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Each read of instance gives a new object, so checkedIn and the click listener belong to
         * one showing.
         */
        private val DEFAULT_INSTANCE = CheckinImageBottomSheetDialogFragment()

        val instance: CheckinImageBottomSheetDialogFragment
            get() = CheckinImageBottomSheetDialogFragment()
    }

    /**
     * Assigned only in onCreateView, so it stays null before the view exists or when there is no
     * activity.
     */
    private var viewModel: BaseCheckInViewModel? = null

    // Fragment binding
    private var binding: CheckinImageBaseBinding? = null

    /**
     * When unset, clicks still update checkedIn and dismiss the sheet, but nobody else is told.
     */
    private var clickListener: View.OnClickListener? = null

    val checkinTodayViewModel: TodayMatchupViewModel by sharedViewModel()

    private val checkinViewModel: GameCheckInViewModel by sharedViewModel()

    /**
     * Set to true only by the checkingeneral view and back to false by cancel; any other id leaves
     * it unchanged.
     */
    var checkedIn = false
        private set

    fun setClickListener(listener: View.OnClickListener) {
        clickListener = listener
    }

    /**
     * Updates checkedIn before calling the listener, so the listener sees the new value, and
     * dismisses only after the listener returns.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.checkingeneral -> {
                checkedIn = true
            }
            R.id.cancel -> {
                checkedIn = false
            }
            else -> Timber.w("Unsupported view with id: %d", view.id)
        }

        clickListener?.onClick(view)
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val checkInActivity = activity
        // With no activity the fragment returns no view, and viewModel is never assigned.
        return if (checkInActivity != null) {
            // Type 2 switches to the game check-in view model
            val type = savedInstanceState?.getInt("checkin_type") ?: 0
            viewModel = checkinTodayViewModel
            if (type == 2) {
                viewModel = checkinViewModel
            }
            binding = DataBindingUtil.inflate(inflater, R.layout.checkin_image_bottom_sheet_dialog_fragment, container, false)
            binding?.setFragment(this)
            val currentViewModel = viewModel
            // A null view model leaves the detail text enabled; only an explicit false from
            // hasCamera disables it.
            if (currentViewModel != null && !currentViewModel.hasCamera(context)) {
                binding?.detailText?.isEnabled = false
            }
            binding?.root
        } else {
            null
        }
    }
}
