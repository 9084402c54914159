package com.brivovex.mobile.android.ballpark.profile.mlbaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.brivovex.mobile.android.ballpark.R
import app.databinding.StatsBinding
import org.koin.android.ext.android.inject
import tracking.EventTracker

/**
 * Managing Ticket Access screen. Simple fragment as there are no actions on this screen.
 */
class MlbAccountInfoFragment : Fragment() {

    /**
     * used for tracking screen events
     */
    val trackingProvider: EventTracker by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Fires on every view creation, so returning to this screen from the back stack tracks the
        // state again.
        trackingProvider.trackState(getString(R.string.track_state_ticket_access))
        // The root is not attached here (false) because the fragment manager adds the returned
        // view to the container itself.
        val binding: StatsBinding = DataBindingUtil.inflate(
            inflater, R.layout.mlb_account_info_fragment, container, false)
        return binding.root
    }
}
