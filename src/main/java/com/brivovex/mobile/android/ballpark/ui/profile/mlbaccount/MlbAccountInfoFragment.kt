/*
 * Records a screen-tracking event for ticket access each time the view is created, then returns
 * the root of the binding built from the account-info layout; it keeps no state.
 */
package com.brivovex.mobile.android.ballpark.ui.profile.mlbaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import bindings.MlbAccountInfoBinding
import com.brivovex.mobile.android.ballpark.R
import n3.f_2
import analytics.Analytics

class MlbAccountInfoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Analytics.getInstance().trackScreen(getString(R.string.track_state_ticket_access))
        // The binding is a local value, so nothing keeps a reference to it after the root is
        // returned.
        val binding =  f_2.h<MlbAccountInfoBinding>(inflater, R.layout.mlb_account_info_fragment, container, false)
        return  binding.root
    }
}
