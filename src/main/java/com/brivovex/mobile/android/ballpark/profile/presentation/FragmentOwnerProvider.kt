/*
 * Wraps one fragment as a function that returns that same fragment on every call.
 */
package com.brivovex.mobile.android.ballpark.profile.presentation

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
